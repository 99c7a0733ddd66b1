package com.vellafen.cloudsay.activity;

import com.ab.e.d.a_2;

//刷新首页话题
class RefreshTopicsCallback implements a_2 {

    final MainActivity activity;

    RefreshTopicsCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets a dialog trigger the same topic reload that pull-to-refresh uses.
     */
    @Override
    public void a() {
        activity.refreshTopics();
    }
}
