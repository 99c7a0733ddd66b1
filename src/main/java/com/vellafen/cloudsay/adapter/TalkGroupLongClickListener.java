/*
 * Long-press handler built with a TalkGroupHolder that reports every long press as handled.
 */
package com.vellafen.cloudsay.adapter;

import android.view.View;

class TalkGroupLongClickListener implements View.OnLongClickListener {

	final TalkGroupAdapter.TalkGroupHolder holder;
	
	TalkGroupLongClickListener(TalkGroupAdapter.TalkGroupHolder holder){
		
		this.holder = holder;
	}

	// Consumes the long click without doing anything
	public boolean onLongClick(final View v) {
	
		// Returning true marks the press as handled, so no ordinary click follows it.
		return true;
	}

}
