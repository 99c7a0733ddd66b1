/*
 * Button handler for the no-network alert raised by the register click. It dismisses the alert and
 * does nothing else.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class RegisterDialogDismissListener implements DialogInterface.OnClickListener {

    final RegisterClickListener registerClick;

    RegisterDialogDismissListener(RegisterClickListener registerClick) {
        this.registerClick = registerClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
