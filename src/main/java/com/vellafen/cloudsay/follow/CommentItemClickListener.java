package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellafen.cloudsay.activity.CommentDetaileActivity;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.UserInfo;

class CommentItemClickListener implements AdapterView.OnItemClickListener{

	final MessageCommentFragment	owner;
	public CommentItemClickListener(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		UserInfo uses=owner.messages.get(arg2);
		Profile2 profile2=new Profile2(uses.getArticleId(),uses.getArticleTitle(),
				uses.getCreateTimeStr(),"","","","",""
				,uses.getNickname(),uses.getHeadPic(),"","","","");
		Intent intent=new Intent();
		intent.setClass(owner.getActivity(), CommentDetaileActivity.class);
		intent.putExtra("user",owner.topic);
		intent.putExtra("reArticles", profile2);

		owner.startActivity(intent);
	}
}
