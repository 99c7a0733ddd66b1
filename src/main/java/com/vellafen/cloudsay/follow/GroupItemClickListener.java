/*
 * Starts joining the tapped discussion group by running the fragment's JoinGroupTask with the join
 * URL, member id, topic id and list index.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener{

	final TalkGroupFragment	owner;
	public GroupItemClickListener(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header placeholder added in onCreateView, so it is ignored and data
		// rows map to index position-1; tapping row 3 joins groups.get(2).
		if(position!=0){
				owner.new JoinGroupTask().execute("http://api.service.example/app/joinTalkGroup",owner.user.getMemberId()
						,owner.groups.get(position-1).getTopicId(),position-1);			
		}
	}
}
