/*
 * Handles results for UpdateDescActivity: a toast for failures, and on success a broadcast of the
 * new description followed by closing the screen.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateDescHandler extends Handler {
	final UpdateDescActivity activity;
	
	UpdateDescHandler(UpdateDescActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {

		// what 0 toasts msg.obj, which must be non-null. what 1
		// broadcasts the edited text tagged "updatedesc", then finishes.
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// The action name is shared with the nickname screen, so receivers tell the two apart
			// by the "name" extra.
			Intent reportIntent = new Intent("updateNicname");
			reportIntent.putExtra("name", "updatedesc");
			// The text is read from descEditText at send time, before finish runs.
			reportIntent.putExtra("newdesc",
					activity.descEditText.getText().toString());
			activity.sendBroadcast(reportIntent);

			activity.finish();

			break;
		default:
			break;
		}
	}
}
