/*
 * Works like the back listener: a click finishes the member centre activity and the previous
 * screen on the back stack shows again.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RedsCentreActivity activity;

    CloseClickListener(RedsCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
