/*
 * Re-evaluates the forgot-password submit button whenever the watched field changes. The button is
 * enabled only when that field is non-empty, codeInput is non-empty and pwdInput is 6 to 15
 * characters long; in every other case it is greyed out and made unclickable.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

class ForgetPwdPhoneWatcher implements TextWatcher {
	final ForgetPwdActivity activity;

	ForgetPwdPhoneWatcher(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	// 设置submitButton按钮背景变化
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		if (!s.toString().equals("")) {
			// The non-empty test on pwdInput is covered by the length test. Example: a 3-character
			// password fails here even with the code filled in.
			if (!activity.codeInput.getText().toString().equals("")
					&& !activity.pwdInput.getText().toString().equals("")
					&& activity.pwdInput.getText().toString().length() >= 6
					&& activity.pwdInput.getText().toString().length() <= 15) {
				activity.submitButton.setBackgroundColor(activity
						.getResources().getColor(R.color.yellow));
				activity.submitButton.setClickable(true);
			} else {
				activity.submitButton.setBackgroundColor(activity
						.getResources().getColor(R.color.hui));
				activity.submitButton.setClickable(false);
			}
		} else {
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.hui));
			activity.submitButton.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
