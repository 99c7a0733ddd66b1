/*
 * Registered by ImManager.setup as the TIM refresh listener. onRefresh does nothing, and the held
 * ImManager is never read.
 */
package com.vellafen.cloudsay.application;

import com.tencent.TIMRefreshListener;

class RefreshListener implements TIMRefreshListener {

    final ImManager imManager;

    RefreshListener(ImManager imManager){
        this.imManager = imManager;
    }

    @Override
    public void onRefresh() {
    }
}
