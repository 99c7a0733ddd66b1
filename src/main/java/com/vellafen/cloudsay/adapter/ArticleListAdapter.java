/*
 * List adapter for article rows. Each position gets its own inflated home_follow_item view, built
 * once and kept in viewCache with its FollowHolder, and convertView is never reused. Every getView
 * call rebinds the row from the current follows entry, so changes to the list show on the next
 * redraw. currentHolder is shared scratch state that getView sets before binding, so a bind must
 * complete within one call.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.HashMap;
import java.util.List;

/**
 * Shows a list of articles (my articles, favourite articles) with one cached view per position,
 * using the same caching scheme as ChoiceAdapter.
 */
@SuppressLint({ "UseSparseArrays", "ShowToast" }) 
public class ArticleListAdapter extends BaseAdapter {
	
	// positionCache and typeCache are never written here. The other three maps are filled together
	// on first inflate.
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	HashMap<Integer, Integer> positionCache = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> typeCache = new HashMap<Integer, Integer>();
	HashMap<Integer, FollowHolder> holderCache = new HashMap<Integer, FollowHolder>();
	HashMap<Integer, UserDetail> dataCache = new HashMap<Integer, UserDetail>();
	
	User user;
	Context context;
	List<UserDetail> follows;
	FollowHolder currentHolder = null; 
	
	class FollowHolder{
		
		ImageView avatarView;
		TextView titleView;
		TextView nicknameView;
		TextView digNumView;
		TextView commentNumView;
	}
		
	// The list is kept by reference, not copied; getCount and getView read it on every call.
	public ArticleListAdapter(Context context, List<UserDetail> follows, User user) {
			
			this.context = context;
			this.follows = follows;
			this.user = user;
	}


	// Rows cached for positions beyond a shrunken list stay in the maps but are no longer
	// requested.
	public int getCount() {
	
		return follows.size();
	}

	public Object getItem(int position) {
		
		return follows.get(position);
	}

	// Ids are positions, so an item's id changes when items are inserted before it.
	public long getItemId(int position) {
		
		return position;
	}
	
	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		// Views are cached per position instead of being recycled
		if(viewCache.get(position)==null){
			// A position seen for the first time gets a fresh holder; convertView is ignored.
			currentHolder = new FollowHolder();
			view = LayoutInflater.from(context).inflate(R.layout.home_follow_item, null);
			currentHolder.avatarView = (ImageView)view.findViewById(R.id.img_follow_item_titlePic);
			currentHolder.titleView = (TextView) view.findViewById(R.id.tv_follow_item_title);
			currentHolder.nicknameView = (TextView) view.findViewById(R.id.tv_follow_item_nicname);
			currentHolder.digNumView = (TextView) view.findViewById(R.id.tv_follow_item_digNum);
			currentHolder.commentNumView = (TextView) view.findViewById(R.id.tv_follow_item_commentNum);
			view.setTag(currentHolder);
			viewCache.put(position, view);
			// Nothing in this class removes entries, so the caches grow with every position ever
			// shown.
			holderCache.put(position, currentHolder);
			// dataCache keeps the item that was at this position when the row was first built.
			// Later changes to follows do not replace it.
			dataCache.put(position, follows.get(position));
		}else{
			view = viewCache.get(position);
			currentHolder = holderCache.get(position);
		}
		
		// Debug log of each bound entry's nickname.
		Log.d("getaraList", "---follow-----getaraList-----"+follows.get(position).getTitle());
		
		// Nickname fills the title, phone the nickname line, birthday the picture source, city the
		// like count and signature the comment count.
		currentHolder.titleView.setText(follows.get(position).getTitle());
		// Every field is read from the current follows entry (title, nickname, title picture, dig
		// count and comment count); dataCache is not consulted when binding.
		currentHolder.nicknameView.setText(follows.get(position).getNickname());
		CommonUtil.loadPicture(follows.get(position).getTitlePic(), currentHolder.avatarView, context);
		// Both counts are prefixed with two spaces.
		currentHolder.digNumView.setText("  "+follows.get(position).getDigNum());
		currentHolder.commentNumView.setText("  "+follows.get(position).getCommentNum());
		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
		// A null observer is skipped instead of being passed to the base class.
		if(observer != null){
			super.unregisterDataSetObserver(observer);
		}
	}
	
}
