/*
 * Reloads the first page of system messages when the empty icon is tapped, but only if the network
 * is available; offline, the tap does nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.application.BaseApplication;

class SystemRetryClickListener implements View.OnClickListener {
    final MessageSystemFragment owner;

    SystemRetryClickListener(MessageSystemFragment messageSystemFragment) {
        owner = messageSystemFragment;
    }

    @Override
    public void onClick(View view){
    	if (BaseApplication.isNetworkAvailable()) {
			owner.loadFirstPage();
        }
    }
}
