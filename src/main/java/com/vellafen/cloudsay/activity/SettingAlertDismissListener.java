/*
 * Button handler for a settings-screen alert. It only dismisses the dialog it belongs to.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class SettingAlertDismissListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingAlertDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
