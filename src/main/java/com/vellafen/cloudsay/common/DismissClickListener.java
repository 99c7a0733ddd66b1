/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.vellafen.cloudsay.common;

import android.content.DialogInterface;

/**
 * Dialog消失
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss() ;
	}
}
