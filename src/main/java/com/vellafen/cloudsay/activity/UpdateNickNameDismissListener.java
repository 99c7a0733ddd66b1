/*
 * Dialog button listener for UpdateNickNameActivity. Pressing it only dismisses the dialog and
 * leaves the nickname unchanged.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

 class UpdateNickNameDismissListener implements android.content.DialogInterface.OnClickListener{
     final UpdateNickNameActivity activity;
		UpdateNickNameDismissListener(UpdateNickNameActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}

	}
