/*
 * Click handler for a member row's avatar. It opens RedsCentreActivity with the member at the
 * stored position, passing that member's id as "memberId" and the adapter's user as "user".
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.RedsCentreActivity;

class AvatarClickListener implements View.OnClickListener {
	final MemberAdapter adapter;
	private final int position;

	AvatarClickListener(MemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, RedsCentreActivity.class);
		intent.putExtra("memberId", adapter.members.get(position).getMemberId());
		intent.putExtra("user", adapter.user);
		adapter.context.startActivity(intent);
	}

}
