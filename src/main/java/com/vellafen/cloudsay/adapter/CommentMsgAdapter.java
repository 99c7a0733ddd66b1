/*
 * Binds UserInfo comment notifications to rows of comment_msg_item, reusing convertView and
 * fetching the child views from a holder stored as the row's tag. The message type only chooses
 * the fixed action text; nickname, time, content and avatar are bound identically for every row,
 * and the target nickname is always blanked.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.UserInfo;

import java.util.List;

public class CommentMsgAdapter extends BaseAdapter {
	
	Context context;
	List<UserInfo> comments;
	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	CommentMsgHolder holder;
	
	class CommentMsgHolder {
		
		ImageView avatarView;
		TextView nicknameView;
		TextView timeView;
		TextView targetNicknameView;
		TextView contentView;
		TextView replyView;
	}
	
	public CommentMsgAdapter(List<UserInfo> comments, Context context){
		
		this.comments = comments;
		this.context = context;
	}
	
	public int getCount() {
		
		return comments.size();
	}

	public Object getItem(int position) {
		
		return comments.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
	    // A fresh row inflates the layout and looks up its children once; a recycled row takes
	    // them back from its tag.
	    if (convertView == null) {
	    	holder = new CommentMsgHolder();
	        view = LayoutInflater.from(context).inflate(R.layout.comment_msg_item, null);
	        holder.avatarView = (ImageView) view.findViewById(R.id.img_comm_msg);
	        holder.nicknameView = (TextView) view.findViewById(R.id.tv_comm_msg_nc);
	        holder.timeView = (TextView) view.findViewById(R.id.tv_comm_msg_time);
	        holder.targetNicknameView = (TextView) view.findViewById(R.id.tv_comm_msg_cnc);
	        holder.contentView = (TextView) view.findViewById(R.id.tv_comm_msg_content);
	        holder.replyView = (TextView) view.findViewById(R.id.tv_comm_msg_hf);
	        view.setTag(holder);
	     } else {
	        view = convertView;
	        holder = (CommentMsgHolder) view.getTag();
	     }
	     
	    final UserInfo comment = comments.get(position);
	    // "AC" marks a comment on an article, anything else a reply to a comment
	    if(comment.getMessageType().equals("AC")){
	    	// Fixed Chinese action text for an article comment; the other branch uses fixed reply
	    	// text, and every bind sets one of the two.
	    	holder.replyView.setText("评论了你的文章");
	    }else{
	    	holder.replyView.setText("回复了你的评论");
	    }
	    holder.nicknameView.setText(comment.getNickname());
	    holder.timeView.setText(comment.getCreateTimeStr());
	    // Blanked on every bind so a recycled row never shows the previous row's target nickname.
	    holder.targetNicknameView.setText("");
	    holder.contentView.setText(comment.getCommentContent());
	   
	   
	   // Loaded on every bind, so a recycled row's old avatar gets replaced.
	   CommonUtil.loadImage(comment.getHeadPic(), holder.avatarView, context);
	   
	    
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
