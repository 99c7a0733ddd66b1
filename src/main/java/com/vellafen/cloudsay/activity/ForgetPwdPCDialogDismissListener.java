/*
 * Closes the network alert that ForgetPwdPCSubmitListener shows when offline; the button needs no
 * action beyond dismissing the dialog.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class ForgetPwdPCDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final ForgetPwdPCSubmitListener listener;

	ForgetPwdPCDialogDismissListener(ForgetPwdPCSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
