/*
 * Watches a field and keeps the register button enabled only when that field and the phone field
 * are non-empty and the password is 6 to 15 characters. Any failure turns the button the hui
 * colour and unclickable. Each register watcher rewrites the same button, so the field edited last
 * decides the state.
 */
package com.vellafen.cloudsay.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vellafen.cloudsay.R;

class PhoneAndPasswordWatcher implements TextWatcher {

    final RegisterActivity activity;

    PhoneAndPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the watched field's new text. An empty value disables the button without looking at
        // the other fields.
        if (s.toString().equals("")) {
            activity.btnRegister.setBackgroundColor(activity.getResources().getColor(
                    R.color.hui));
            activity.btnRegister.setClickable(false);
        } else {

            // The password bounds match the password watcher, so the button state agrees whichever
            // field changes.
            if (activity.edtPhone.getText().toString().equals("")
                    || activity.edtPassword.getText().toString().equals("")
                    || activity.edtPassword.getText().toString().length() < 6
                    || activity.edtPassword.getText().toString().length() > 15) {
                activity.btnRegister.setBackgroundColor(activity.getResources().getColor(
                        R.color.hui));
                activity.btnRegister.setClickable(false);
            } else {
                activity.btnRegister.setBackgroundColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.btnRegister.setClickable(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
