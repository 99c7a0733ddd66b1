/*
 * Keeps the login button's colour and clickability in step with the password field: each edit
 * enables it only when the new password has 6 to 15 characters and the phone field is not empty.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

/**
 * 密码输入框内容变化监听...
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginTelActivity activity;

    PasswordTextWatcher(LoginTelActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, a 5-character password greys the button, 6 or 15 characters enable it if a
        // phone number is entered, and 16 grey it again.
        if (!s.toString().equals("") && s.toString().length() >= 6 && s.toString().length() <= 15) {
            if (!activity.phoneEdit.getText().toString().equals("")) {
                activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
                activity.loginButton.setClickable(true);
            } else {
                activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.hui));
                activity.loginButton.setClickable(false);
            }
        } else {
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.hui));
            activity.loginButton.setClickable(false);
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
