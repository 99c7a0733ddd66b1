/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; the activity
 * is left untouched.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class PerfectDataDismissListener implements DialogInterface.OnClickListener {

	final PerfectDataActivity activity;

	PerfectDataDismissListener(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
