package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateNickNameHandler extends Handler {
	final UpdateNickNameActivity activity;

	UpdateNickNameHandler(UpdateNickNameActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {

		// what 0 toasts msg.obj, which must be non-null. what 1
		// broadcasts the nickname on the shared "updateNicname" action, tagged "updatename", then
		// finishes.
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Intent reportIntent = new Intent("updateNicname");
			reportIntent.putExtra("name", "updatename");
			reportIntent.putExtra("newNickname",
					activity.nameEditText.getText().toString());// 传递昵称
			activity.sendBroadcast(reportIntent);

			activity.finish();

			break;
		default:
			break;
		}
	}

}
