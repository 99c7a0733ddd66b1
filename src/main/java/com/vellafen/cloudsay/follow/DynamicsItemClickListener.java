/*
 * Handles taps on the dynamics list. Topic items start a join-group request when a viewer is
 * logged in, and every other item opens the article detail screen.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellafen.cloudsay.activity.ArticleDetailsActivity;
import com.vellafen.cloudsay.activity.LoginActivity;

class DynamicsItemClickListener implements AdapterView.OnItemClickListener {
	final MemberDynamicsFragment fragment;

	DynamicsItemClickListener(final MemberDynamicsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header view added in onCreateView, so data rows sit at position minus
		// 1; tapping position 3 reads dynamics index 2.
		if (position != 0) {
			if (fragment.dynamics.get(position - 1).getType().equals("T")) {
				// 用户登录才能够加入话题群聊
				if (fragment.memberInfo == null) {
					fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
					return;
				}
				// 加入话题群聊
				fragment.new JoinGroupTask()
						.execute(
								"http://api.service.example/app/joinTalkGroup",
								fragment.memberInfo.getMemberId(),
								fragment.dynamics.get(position - 1).getTopicId(),
								position-1);
			}else{
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(),ArticleDetailsActivity.class);
				intent.putExtra("articleId", fragment.dynamics.get(position-1).getArticleId());
				// The author id is the profile owner's, while the viewer is passed separately
				// under "user".
				intent.putExtra("authorMemberId", fragment.user.getMemberId());
				intent.putExtra("user", fragment.memberInfo);
				fragment.startActivity(intent);
			}
		}
	}
}
