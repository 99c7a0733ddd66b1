package com.vellafen.cloudsay.common;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final IconDialogFragment owner;

    IconClickListener(IconDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Forwards the click to the owning fragment's load(View).
     */
    @Override
    public void onClick(View v) {
        owner.load(v);
    }
}
