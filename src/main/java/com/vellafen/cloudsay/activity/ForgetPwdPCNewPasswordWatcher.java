/*
 * Runs on each change to the watched field and sets the change-password submit button state. Both
 * this field and oldPwdInput must be 6 to 15 characters long for the button to turn yellow and
 * become clickable; otherwise it turns grey.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

class ForgetPwdPCNewPasswordWatcher implements TextWatcher {

	final ForgetPwdPCActivity activity;

	ForgetPwdPCNewPasswordWatcher(ForgetPwdPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The watched text is checked first, so a 5- or 16-character entry disables the button
		// whatever oldPwdInput holds.
		if (s.length() < 6 || s.length() > 15) {
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.hui));
			activity.submitButton.setClickable(false);
		} else if (!activity.oldPwdInput.getText().toString().equals("")
				&& activity.oldPwdInput.getText().toString().length() >= 6
				&& activity.oldPwdInput.getText().toString().length() <= 15) {
			// Reached only when both lengths are within 6 to 15. For example, entries of 6 and 15
			// characters enable the button.
			activity.submitButton
					.setBackgroundColor(activity.getResources().getColor(
							R.color.yellow));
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
