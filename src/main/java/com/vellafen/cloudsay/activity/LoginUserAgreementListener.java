/*
 * Opens UserAgreementActivity when the agreement link is clicked; the login screen stays open
 * underneath.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class LoginUserAgreementListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginUserAgreementListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, UserAgreementActivity.class);
		activity.startActivity(intent);
	}

}
