/*
 * Enables the submit button on ForgetPwdActivity only while the watched password field holds 6 to
 * 15 characters and both the phone and code fields are non-empty. Any other state greys the button
 * out and makes it unclickable. It reacts only to changes in the watched field.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

class ForgetPwdPasswordWatcher implements TextWatcher {

	final ForgetPwdActivity activity;

	ForgetPwdPasswordWatcher(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: a fifth character gives length 5, so the button stays grey; a sixth enables it
		// if phone and code are filled in, and a sixteenth disables it again.
		if (s.toString().equals("")
				|| s.toString().length() < 6
				|| s.toString().length() > 15) {
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.hui));
			activity.submitButton.setClickable(false);
		} else if (!activity.phoneInput.getText().toString()
				.equals("")
				&& !activity.codeInput.getText().toString()
						.equals("")) {
			activity.submitButton
					.setBackgroundColor(activity.getResources()
							.getColor(R.color.yellow));
			activity.submitButton.setClickable(true);
		} else {
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.hui));
			activity.submitButton.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
