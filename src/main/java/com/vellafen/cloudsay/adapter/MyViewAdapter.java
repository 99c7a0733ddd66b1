/*
 * Shows a list of Conversation items, using convertView recycling with the holder kept in the
 * view's tag. Every row takes its nickname and avatar from the User passed in as "me". The title,
 * time and content views are filled from the conversation's name, last message and type.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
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
import com.vellafen.cloudsay.model.Conversation;
import com.vellafen.cloudsay.model.User;

import java.util.List;

public class MyViewAdapter extends BaseAdapter
{

	/**
	 * The "me" argument becomes the user field shown on every row.
	 */
	public MyViewAdapter(Context context, List<Conversation> items, User me)
	{
		super();
		this.context = context;
		this.items = items;
		this.user = me;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * The position is ignored, and all observers are notified.
	 */
	public void refresh(int position)
	{
		super.notifyDataSetChanged();
	}

	@SuppressLint("ShowToast")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// The item is read before the view is set up, but it is only used after the holder is
		// ready.
		Conversation item = this.items.get(position);

		if (convertView == null)
		{
			currentHolder = new MyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.red_myview_item, null);

			currentHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_myview_tx);
			currentHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_myview_title);
			currentHolder.nicknameView = (TextView) convertView
					.findViewById(R.id.tv_myview_nc);
			currentHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_myview_time);
			currentHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_myview_content);
			convertView.setTag(currentHolder);

		}
		else
		{
			// Reuses the holder stored in the recycled row's tag.
			currentHolder = (MyViewHolder) convertView.getTag();
		}

	
		currentHolder.titleView.setText(item.getName());
		currentHolder.nicknameView.setText(user.getNickname());
		// The time view receives getLastMessage(), and the content view on the next line receives
		// getType().
		currentHolder.timeView.setText(item.getLastMessage());
		currentHolder.contentView.setText(item.getType());
		// Always the current user's head picture, not the conversation's.
		CommonUtil.loadImage(user.getHeadPic(),currentHolder.avatarView, this.context);

		return convertView;
	}

	// Ignore null observers instead of passing them on
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		if (observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}

	class MyViewHolder
	{
		ImageView avatarView;
		TextView titleView;
		TextView nicknameView;
		TextView timeView;
		TextView contentView;

	}

	/**
	 * Scratch field overwritten on every getView call.
	 */
	MyViewHolder currentHolder = null;

	List<Conversation> items;

	Context context;

	User user;

}
