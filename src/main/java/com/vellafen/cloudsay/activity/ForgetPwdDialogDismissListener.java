/*
 * Closes the network alert that ForgetPwdSubmitListener shows when offline; the button needs no
 * action beyond dismissing the dialog.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class ForgetPwdDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final ForgetPwdSubmitListener listener;

	ForgetPwdDialogDismissListener(ForgetPwdSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
