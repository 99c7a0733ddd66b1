/*
 * Dialog button listener for UpdateDescActivity. Pressing it closes the dialog and changes nothing
 * else.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

 class UpdateDescDismissListener implements android.content.DialogInterface.OnClickListener{
     final UpdateDescActivity activity;
		UpdateDescDismissListener(UpdateDescActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}

	}
