/*
 * Binds TalkGroup entries to talk_group_item rows, reusing convertView and keeping the child views
 * in a holder stored as the row's tag. Each bind sets title, nickname, member count, create time
 * and avatar, and shows withdrawButton only when the group's hasNotRead value is exactly "true".
 * refresh asks the list to redraw from the current talkGroups contents.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.TalkGroup;
import com.vellafen.cloudsay.model.User;

import java.util.List;

public class TalkGroupAdapter extends BaseAdapter {
	
	User user;
	Context context;
	List<TalkGroup> talkGroups;
	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	TalkGroupHolder holder;
	
	class TalkGroupHolder {
		
		ImageView avatarView;
		TextView titleView;
		TextView nicknameView;
		TextView topicNumView;
		TextView createTimeView;
		Button withdrawButton;
	}

	public TalkGroupAdapter(List<TalkGroup> talkGroups, Context context, User user) {
	
		this.talkGroups = talkGroups;
		this.context = context;
		this.user = user;
	}

	public int getCount() {
		
		return talkGroups.size();
	}

	public Object getItem(int position) {
		
		return talkGroups.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}
	
	/**
	 * The index argument is not read; the whole list is redrawn through notifyDataSetChanged.
	 */
	public void refresh(int index){
		super.notifyDataSetChanged();
	}
	
	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 View view;
	     // A fresh row inflates the layout and looks up its children once; a recycled row takes
	     // them back from its tag.
	     if (convertView == null) {
	    	 holder = new TalkGroupHolder();
	         view = LayoutInflater.from(context).inflate(R.layout.talk_group_item, null);
	         holder.withdrawButton = (Button) view.findViewById(R.id.btn_tgi_wd);
	         holder.avatarView = (ImageView) view.findViewById(R.id.img_tgi_tx);
	         holder.titleView = (TextView) view.findViewById(R.id.tv_tgi_title);
	         holder.nicknameView = (TextView) view.findViewById(R.id.tv_tgi_nickname);
	         holder.topicNumView = (TextView) view.findViewById(R.id.tv_tgi_topicNum);
	         holder.createTimeView = (TextView) view.findViewById(R.id.tv_tgi_createtime);
	         view.setTag(holder);
	       
	     } else {
	         view = convertView;
	         holder = (TalkGroupHolder) view.getTag();
	     }
		 
	     final TalkGroup talkGroup = talkGroups.get(position);
	     holder.titleView.setText(talkGroup.getTitle());
	     holder.nicknameView.setText(talkGroup.getNickname());
	     holder.topicNumView.setText(talkGroup.getMemberCount());
	     holder.createTimeView.setText(talkGroup.getCreateTime());
	     CommonUtil.loadImage(talkGroup.getAvatarUrl(), holder.avatarView, context);
	     
	     // Any value other than "true", including "TRUE", hides the button; the value must not be
	     // null, since equals is called on it.
	     if(talkGroup.getHasNotRead().equals("true")){
	    	 holder.withdrawButton.setVisibility(View.VISIBLE);
	     }else{
	    	 // Set in both branches so a recycled row never keeps a button shown for an earlier
	    	 // group.
	    	 holder.withdrawButton.setVisibility(View.GONE);
	     }
	     
		 return view;
	}
	
	/**
	 * Drops a null observer instead of passing it to the base class's observable, which rejects
	 * null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
		if(observer != null){
			super.unregisterDataSetObserver(observer);
		}
	}
}
