/*
 * Closes the member centre screen on click by finishing the activity, so the previous screen on
 * the back stack shows again.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RedsCentreActivity activity;

    BackClickListener(RedsCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
