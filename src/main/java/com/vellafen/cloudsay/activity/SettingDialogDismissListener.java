/*
 * Button handler for a settings-screen dialog. It only dismisses that dialog and takes no other
 * action.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class SettingDialogDismissListener implements
        DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
