package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class TopicRetryClickListener implements View.OnClickListener {
    final MyTopicFragment owner;

    TopicRetryClickListener(MyTopicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view){
    	if (BaseApplication.isNetworkAvailable()) {
			owner.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(owner.getActivity(), R.drawable.ic_load, "");
            owner.loadingDialog.setAbDialogOnLoadListener(new TopicRetryCallback(this));
        }
    }
}
