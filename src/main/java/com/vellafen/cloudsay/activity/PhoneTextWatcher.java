/*
 * Mirror of the password watcher for the phone field: each edit enables the login button only when
 * the phone text is not empty and the password field holds 6 to 15 characters, so the button
 * reflects both fields whichever one changed last.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

/**
 * 手机号码输入框内容变化监听...
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginTelActivity activity;

    PhoneTextWatcher(LoginTelActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals("")) {
            // Any non-empty phone text counts; for example, a single digit with the password
            // "abc123" enables the button.
            if (!activity.passwordEdit.getText().toString().equals("")
                    && activity.passwordEdit.getText().toString().length() >= 6
                    && activity.passwordEdit.getText().toString().length() <= 15) {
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
