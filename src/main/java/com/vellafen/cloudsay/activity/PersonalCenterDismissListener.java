/*
 * Dismisses the dialog whose button was pressed, for any button, without touching the personal
 * centre activity.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

class PersonalCenterDismissListener implements DialogInterface.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalCenterDismissListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
