/*
 * Button handler for the no-network alert raised during logout. It only dismisses the alert and
 * does not retry the logout.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class NetworkDialogDismissListener implements
        DialogInterface.OnClickListener {

    final LogoutClickListener logoutClick;

    NetworkDialogDismissListener(LogoutClickListener logoutClick) {
        this.logoutClick = logoutClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
