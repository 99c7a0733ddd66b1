/*
 * Flips the locally held follow choice for one recommended member between "1" and "0" in the
 * activity's followFlags map, and swaps the button image to match; nothing is sent to a server
 * here.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;
import android.widget.Button;

import com.vellafen.cloudsay.R;

class FollowToggleClickListener implements View.OnClickListener {

	private final int position;
	private final Button button;
	final RecommendHotPersonHandler handler;

	FollowToggleClickListener(RecommendHotPersonHandler handler, int position,
			Button button) {
		this.handler = handler;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// followFlags must hold an entry for position. Any value other than "1" counts as
		// unfollowed and becomes "1".
		if (handler.activity.followFlags.get(position).equals("1")) {
			handler.activity.followFlags.put(position, "0");
			button.setBackgroundResource(R.drawable.jgz_recomm);
		} else {
			handler.activity.followFlags.put(position, "1");
			button.setBackgroundResource(R.drawable.ygz_recomm);
		}
	}

}
