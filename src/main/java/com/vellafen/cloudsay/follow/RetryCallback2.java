package com.vellafen.cloudsay.follow;

class RetryCallback2 implements com.ab.e.d.a_2 {
    final RetryClickListener2 owner;

    RetryCallback2(RetryClickListener2 retryClickListener) {
        owner = retryClickListener;
    }

    @Override
    public void a() {
        owner.owner.loadTopics();
    }
}
