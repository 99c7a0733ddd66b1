/*
 * Opens the about screen from the settings screen when the bound view is clicked. It uses an
 * explicit intent that carries no extras.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }
}
