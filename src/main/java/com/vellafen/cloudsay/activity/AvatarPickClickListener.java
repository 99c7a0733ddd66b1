/*
 * On click, builds a new avatar menu popup and shows it anchored to the settings avatar row, at
 * the bottom and centred horizontally.
 */
package com.vellafen.cloudsay.activity;

import android.view.Gravity;
import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.view.PersonMenuPopup;

class AvatarPickClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AvatarPickClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示选择框
        activity.avatarMenu = new PersonMenuPopup(activity);
        // A new popup is built on every click and replaces whatever popup the activity held
        // before.
        activity.avatarMenu.showAtLocation((View) activity.findViewById(R.id.lin_settig_tx), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
