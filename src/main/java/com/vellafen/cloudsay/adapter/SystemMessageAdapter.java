/*
 * Lists SystemMessage items with convertView recycling and the holder kept in the tag. Each row
 * shows the message's own nickname, time, content and avatar, next to a fixed "system message"
 * action label.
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
import com.vellafen.cloudsay.model.SystemMessage;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter
{
	List<SystemMessage> messages;

	Context context;

	/**
	 * Keeps the caller's list by reference, so getCount follows later changes to it.
	 */
	public SystemMessageAdapter(List<SystemMessage> messages, Context context)
	{
		super();
		this.messages = messages;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public Object getItem(int position)
	{
		return messages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only a fresh row is inflated and looked up. A recycled row reuses the holder from its
		// tag.
		if (convertView == null)
		{
			currentHolder = new SystemMessageViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.comment_sys_item, null);

			currentHolder.avatarView = (ImageView) convertView.findViewById(R.id.img_comm_sys);
			currentHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_comm_sys_nc);
			currentHolder.timeView = (TextView) convertView.findViewById(R.id.tv_comm_sys_time);
			currentHolder.contentView = (TextView) convertView.findViewById(R.id.tv_comm_sys_content);
			currentHolder.actionView = (TextView) convertView.findViewById(R.id.tv_comm_sys_hf);

			convertView.setTag(currentHolder);

		}
		else
		{
			currentHolder = (SystemMessageViewHolder) convertView.getTag();
		}

		SystemMessage item = this.messages.get(position);

		currentHolder.nicknameView.setText(item.getNickname());
		currentHolder.timeView.setText(item.getTime());
		// The action label is the same fixed text on every row.
		currentHolder.actionView.setText("系统消息");
		currentHolder.contentView.setText(item.getContent());
		// The avatar comes from each message's head picture.
		CommonUtil.loadImage(item.getHeadPic(), currentHolder.avatarView,context);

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

	class SystemMessageViewHolder
	{
		ImageView avatarView;
		TextView nicknameView;
		TextView timeView;
		TextView unusedView;
		TextView contentView;
		TextView actionView;
	}

	/**
	 * Scratch holder field, replaced on every getView call.
	 */
	SystemMessageViewHolder currentHolder;
}
