/*
 * Runs on the handler's looper after LoadGroupsTask posts a message, and parses the raw JSON that
 * the task stored in the fragment's groupListJson. It appends the parsed TalkGroup entries to the
 * shared groups list and updates pageCount. It then shows either the empty-state icon and text or
 * the list adapter. It also hides the footer once the current page equals the page count.
 */
package com.vellafen.cloudsay.follow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.TalkGroupAdapter;
import com.vellafen.cloudsay.model.TalkGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListHandler extends Handler{
	final TalkGroupFragment	owner;
	public GroupListHandler(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		try {
			// The message itself carries nothing; the response is read from the fragment field, so
			// that field must be written before the message is sent.
			JSONObject jsonObject=new JSONObject(owner.groupListJson);
			String error=jsonObject.getString("error");
			String errMsg="";
			// count defaults to 1, so on an error response the footer check compares page against
			// 1.
			int count=1;
			// Any error value other than "1" is treated as success and the result object is
			// parsed.
			if(!error.equals("1")){
				JSONObject result=jsonObject.getJSONObject("result");
				JSONArray talkGroups= result.getJSONArray("talkGroupList");
				count =result.getInt("pageCount");
				owner.pageCount=count;
				for(int i=0;i<talkGroups.length();i++){
					JSONObject talkGroup=talkGroups.getJSONObject(i);
					TalkGroup group=new TalkGroup(talkGroup.getString("topicId")
							,talkGroup.getString("title"),talkGroup.getString("publishTime")
							,talkGroup.getString("publishTimeStr"),talkGroup.getString("memberCount")
							,talkGroup.getString("hasNotRead"),talkGroup.getString("hotspotId")
							,talkGroup.getString("hotspotTitle"),talkGroup.getString("nickname")
							,talkGroup.getString("headPic"));
					// Groups are appended, not replaced, so load-more pages accumulate; a refresh
					// depends on RefreshGroupsTask.update clearing the list.
					owner.groups.add(group);
				}
			}else{
				errMsg=jsonObject.getString("errMsg");
				Toast.makeText(owner.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
			}
			// The empty state is decided from the whole accumulated list, so a failed later page
			// still leaves the earlier groups on screen.
			if(owner.groups.size()==0){
				owner.emptyIcon.setImageResource(R.drawable.icon_taolun);
				owner.emptyText.setText("暂无参与的讨论组");
				owner.emptyIcon.setVisibility(View.VISIBLE);
				owner.emptyText.setVisibility(View.VISIBLE);
			}else{
				owner.emptyIcon.setVisibility(View.GONE);
				owner.emptyText.setVisibility(View.GONE);
				// An existing adapter is notified instead of rebuilt.
				if(owner.adapter==null){
					owner.adapter=new TalkGroupAdapter(owner.groups, owner.getActivity(), owner.user);
				}else{
					owner.adapter.notifyDataSetChanged();
				}
			}
			// With pageCount 3 the footer hides only once page reaches 3.
			if(count==owner.page){
				owner.refreshView.getFooterView().setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			// A parse failure part-way keeps the groups added before it and skips the view updates
			// below.
			e.printStackTrace();
		}
	}
}
