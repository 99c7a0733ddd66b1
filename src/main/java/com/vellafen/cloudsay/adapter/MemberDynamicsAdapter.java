/*
 * Lists one member's activity items (Friend objects), using the standard convertView recycling
 * with the holder stored in the view's tag. Each row parses the item's content as HTML. Its type
 * code chooses the action label and how the target title is framed. The nickname and avatar always
 * come from the adapter's User, not from the item.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Friend;
import com.vellafen.cloudsay.model.User;

import java.util.List;

public class MemberDynamicsAdapter extends BaseAdapter
{
	List<Friend> comments;

	Context context;

	/**
	 * Every row shows this user's nickname and head picture.
	 */
	User user;

	public MemberDynamicsAdapter(List<Friend> comments, Context context, User user)
	{
		super();
		this.comments = comments;
		this.context = context;
		this.user = user;
	}

	@Override
	public int getCount()
	{
		return comments.size();
	}

	@Override
	public Object getItem(int position)
	{
		return comments.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows keep their old texts and visibility, so each type branch sets targetView
		// and targetNicknameView again.
		if (convertView == null)
		{
			currentHolder = new DynamicsViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.memdynamics_dm_item, null);

			currentHolder.avatarView = (ImageView) convertView.findViewById(R.id.img_comm_dm);
			currentHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_comm_dm_nc);
			currentHolder.timeView = (TextView) convertView.findViewById(R.id.tv_comm_dm_time);
			currentHolder.targetNicknameView = (TextView) convertView
					.findViewById(R.id.tv_comm_dm_cnc);
			currentHolder.contentView = (TextView) convertView.findViewById(R.id.tv_comm_dm_content);
			currentHolder.actionView = (TextView) convertView.findViewById(R.id.tv_comm_dm_hf);
			currentHolder.targetView = (TextView) convertView.findViewById(R.id.tv_comm_dm_wz);

			currentHolder.container = (LinearLayout) convertView.findViewById(R.id.lin_comm_dm);
			
			convertView.setTag(currentHolder);

		}
		else
		{
			// A recycled row already carries its holder, so no findViewById lookups are repeated.
			currentHolder = (DynamicsViewHolder) convertView.getTag();
		}

		Friend item = this.comments.get(position);
		
		// The content is parsed as HTML, so markup in it is rendered rather than shown as text.
		currentHolder.contentView.setText(Html.fromHtml(item.getContent()));
		
		// A: posted an article, T: joined a hot topic, C: commented on an article
		if (item.getType().equals("A"))
		{
			currentHolder.actionView.setText("发表了文章");
			currentHolder.targetView.setVisibility(View.VISIBLE);
			
			// The article title is wrapped in book-title brackets, so "Spring" shows as
			// "《Spring》".
			currentHolder.targetView.setText("《"+item.getArticleTitle()+"》");
			currentHolder.targetNicknameView.setText("");
		}
		else if(item.getType().equals("T"))
		{
			currentHolder.actionView.setText("参与了热门话题");
			currentHolder.targetView.setVisibility(View.VISIBLE);
			// Hot topic titles are wrapped in "#", so "News" shows as "#News#".
			currentHolder.targetView.setText("#"+item.getHotspotTitle()+"#");
			currentHolder.targetNicknameView.setText("");
		}
		else if(item.getType().equals("C"))
		{
			currentHolder.actionView.setText("评论了文章");
			
			
			currentHolder.targetView.setText("《"+item.getArticleTitle()+"》");
			
			// Only comments name someone; "A" and "T" rows clear targetNicknameView.
			currentHolder.targetNicknameView.setText("@"+item.getBeReplyNickname());
		}

		// The time view shows the item's getCreateTimeStr().
		currentHolder.timeView.setText(item.getCreateTimeStr());
		currentHolder.nicknameView.setText(user.getNickname());

		// The avatar is loaded from the adapter's user for every row.
		CommonUtil.loadImage(user.getHeadPic(),currentHolder.avatarView,context);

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

	class DynamicsViewHolder
	{
		ImageView avatarView;
		TextView nicknameView;
		TextView timeView;
		TextView targetNicknameView;
		TextView contentView;
		TextView actionView;
		TextView targetView;
		LinearLayout container;
	}

	/**
	 * Scratch holder field, replaced on every getView call.
	 */
	DynamicsViewHolder currentHolder;
}
