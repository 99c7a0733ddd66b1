package com.vellafen.cloudsay.follow;

class TopicRetryCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final TopicRetryClickListener owner;

    TopicRetryCallback(TopicRetryClickListener retryClickListener) {
        owner = retryClickListener;
    }

    @Override
    public void onLoad() {
        owner.owner.loadTopics();
    }
}
