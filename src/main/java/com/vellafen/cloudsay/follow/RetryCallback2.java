package com.vellafen.cloudsay.follow;

class RetryCallback2 implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final RetryClickListener2 owner;

    RetryCallback2(RetryClickListener2 retryClickListener) {
        owner = retryClickListener;
    }

    @Override
    public void onLoad() {
        owner.owner.loadTopics();
    }
}
