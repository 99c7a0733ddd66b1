/*
 * Dialog button listener for UpdateDescActivity. It only dismisses the dialog and leaves the
 * description and the activity untouched.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

 class UpdateDescCancelListener implements android.content.DialogInterface.OnClickListener{
     final UpdateDescActivity activity;
		UpdateDescCancelListener(UpdateDescActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}

	}
