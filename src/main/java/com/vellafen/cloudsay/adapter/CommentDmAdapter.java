/*
 * Binds Article like notifications to rows of comment_dm_item, reusing convertView and keeping the
 * looked-up child views in a holder stored as the row's tag. The message type picks one of two row
 * shapes: article likes show the article title, while every other type shows the quoted comment
 * block and its content. Nickname, time and avatar are bound the same way for both shapes.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Article;

import java.util.List;

public class CommentDmAdapter extends BaseAdapter {

	Context context;
	List<Article> comments;
	/**
	 * Reassigned on each getView call to the holder of the row being bound; it is not tied to any
	 * single row between calls.
	 */
	CommentDmHolder holder;
	
	class CommentDmHolder {
		
		ImageView avatarView;
		TextView nicknameView;
		TextView timeView;
		TextView targetNicknameView;
		TextView contentView;
		TextView replyView;
		TextView articleTitleView;
		LinearLayout layoutView;
	}
	
	/**
	 * The list is kept by reference and read on every getCount and getView call.
	 */
	public CommentDmAdapter(List<Article> comments, Context context){
		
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
	    // A recycled row keeps whatever the last bind left in it, which is why every branch below
	    // sets each visibility it relies on.
	    if (convertView == null) {
	    	holder = new CommentDmHolder();
	        view = LayoutInflater.from(context).inflate(R.layout.comment_dm_item, null);
	        holder.avatarView = (ImageView) view.findViewById(R.id.img_comm_dm);
	        holder.nicknameView = (TextView) view.findViewById(R.id.tv_comm_dm_nc);
	        holder.timeView = (TextView) view.findViewById(R.id.tv_comm_dm_time);
	        holder.targetNicknameView = (TextView) view.findViewById(R.id.tv_comm_dm_cnc);
	        holder.contentView = (TextView) view.findViewById(R.id.tv_comm_dm_content);
	        holder.replyView = (TextView) view.findViewById(R.id.tv_comm_dm_hf);
	        holder.articleTitleView = (TextView) view.findViewById(R.id.tv_comm_dm_wz);
	        holder.layoutView = (LinearLayout) view.findViewById(R.id.lin_comm_dm);
	        view.setTag(holder);
	     } else {
	        view = convertView;
	        holder = (CommentDmHolder) view.getTag();
	     }
	     
	    final Article comment = comments.get(position);
	    // "AD" marks a like on an article, anything else a like on a comment
	    if(comment.getMessageType().equals("AD")){
	    	
	    	// Article likes hide the quoted-comment layout and show the article title in its
	    	// place.
	    	holder.layoutView.setVisibility(View.GONE);
	    	// Both branches set both visibilities, so a row recycled from the other message type
	    	// does not keep the wrong block shown.
	    	holder.articleTitleView.setVisibility(View.VISIBLE);
	    	// Fixed Chinese action text for an article like; the comment-like branch uses its own
	    	// fixed text.
	    	holder.replyView.setText("赞了你的文章");
	    	holder.articleTitleView.setText(comment.getArticleTitle());
	    }else{
	    	holder.layoutView.setVisibility(View.VISIBLE);
	    	holder.articleTitleView.setVisibility(View.GONE);
	    	holder.replyView.setText("赞了你的评论");
	    	// For comment likes the liked comment's content is shown.
	    	holder.contentView.setText(comment.getCommentContent());
	    	// Cleared on every comment-like bind so a recycled row shows no leftover target
	    	// nickname.
	    	holder.targetNicknameView.setText("");
	    }
	    
	    
	    // getMessageType must not be null, since equals is called on it above.
	    holder.nicknameView.setText(comment.getNickname());
	    holder.timeView.setText(comment.getCreateTimeStr());
	    
	   // The avatar is loaded from the liker's head picture.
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
