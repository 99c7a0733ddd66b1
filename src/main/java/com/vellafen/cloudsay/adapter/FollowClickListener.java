/*
 * Toggles following the member in a row. A followStates value of "1" starts CancelFollowTask and
 * anything else starts FollowMemberTask, each given the endpoint, both member ids, the position
 * and a follow button.
 */
package com.vellafen.cloudsay.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final MemberAdapter adapter;
	private final int position;

	FollowClickListener(MemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.followStates.get(position).equals("1"))
			adapter.new CancelFollowTask().execute(
					"http://api.talkapp.example/app/cancelFollowMember",
					adapter.user.getMemberId(),
					adapter.members.get(position).getMemberId(),
					position, adapter.holder.followButton);
		else
			adapter.new FollowMemberTask().execute(
					"http://api.talkapp.example/app/followMember",
					adapter.user.getMemberId(),
					adapter.members.get(position).getMemberId(),
					position, adapter.holder.followButton);
		// Runs before the task finishes, so this redraw still shows the old state; the task
		// refreshes again on success.
		adapter.refreshItem(position);
	}

}
