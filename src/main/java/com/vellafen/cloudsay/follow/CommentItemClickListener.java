/*
 * Opens the comment detail screen when a row of MessageCommentFragment's comment list is tapped.
 * It builds a Profile2 from that row's UserInfo and passes it to CommentDetaileActivity along with
 * the current user.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The tapped position is used directly as the index into messages, with no header offset,
		// unlike the group list.
		UserInfo message=owner.messages.get(position);
		// Only the article id, title, creation time, nickname and head picture are carried over;
		// every other Profile2 field is passed as an empty string.
		Profile2 profile2=new Profile2(message.getArticleId(),message.getArticleTitle(),
				message.getCreateTimeStr(),"","","","",""
				,message.getNickname(),message.getHeadPic(),"","","","");
		Intent intent=new Intent();
		intent.setClass(owner.getActivity(), CommentDetaileActivity.class);
		intent.putExtra("user",owner.user);
		intent.putExtra("reArticles", profile2);

		owner.startActivity(intent);
	}
}
