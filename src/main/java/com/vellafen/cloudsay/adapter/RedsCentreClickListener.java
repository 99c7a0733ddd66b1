/*
 * Opens RedsCentreActivity for the author of a ChoiceAdapter item, passing the author id as
 * memberId and the adapter's user as user.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.RedsCentreActivity;

class RedsCentreClickListener implements View.OnClickListener {
	
	private final int position;
	final ChoiceAdapter adapter;
	
	RedsCentreClickListener(ChoiceAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(final View v) {
		
		
		Intent intent = new Intent();
		intent.setClass(adapter.context, RedsCentreActivity.class);
		// The item is read from the adapter's list when the click happens, not when the listener
		// was created.
		intent.putExtra("memberId", adapter.items.get(position).getAuthorId());
		intent.putExtra("user", adapter.user);
		adapter.context.startActivity(intent);
	
	}

}
