/*
 * Loading-dialog callback that reloads the home topics by calling MainActivity.refreshTopics when
 * the dialog loads.
 */
package com.vellafen.cloudsay.activity;

import com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener;

//刷新首页话题
class RefreshTopicsCallback implements AbDialogOnLoadListener {

    final MainActivity activity;

    RefreshTopicsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.refreshTopics();
    }
}
