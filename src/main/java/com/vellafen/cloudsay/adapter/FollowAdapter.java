/*
 * Binds UserDetail items to rows showing a title, nickname, picture, dig count and comment count.
 * Like CommentAdapter, it inflates each position once and keeps that row, its holder and its item
 * in maps keyed by position. ArticleDigTask posts v, articleId and memberId in the background. On
 * the UI thread it then shows the dig count plus one with a red icon and sets isDiged on the item
 * stored in articles. That task reads viewCache and articles by position, so getView must have run
 * for that position first.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.UserDetail;
import com.vellafen.cloudsay.model.User;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses lint for the Integer-keyed HashMaps and the toast check.
 */
@SuppressLint(
{ "UseSparseArrays", "ShowToast" })
public class FollowAdapter extends BaseAdapter
{

	// Views are cached per position instead of being recycled
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	HashMap<Integer, Integer> digCounts = new HashMap<Integer, Integer>();

	HashMap<Integer, Integer> commentCounts = new HashMap<Integer, Integer>();

	// Filled on the first getView for each position, alongside viewCache.
	HashMap<Integer, FollowViewHolder> holders = new HashMap<Integer, FollowViewHolder>();
	
	// Holds the same UserDetail objects as items, not copies, so setIsDiged on an entry here
	// changes the list element too.
	HashMap<Integer, UserDetail> articles = new HashMap<Integer, UserDetail>();

	Context context;
	List<UserDetail> items;
	User user;

	// Keeps the caller's list and user by reference.
	public FollowAdapter(Context context, List<UserDetail> items, User user)
	{
		super();
		this.context = context;
		this.items = items;
		this.user = user;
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are cached per position and convertView is ignored after the first inflation.
		if (viewCache.get(position) == null)
		{
			currentHolder = new FollowViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.home_follow_item, null);

			currentHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_follow_item_titlePic);

			currentHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_follow_item_title);
			currentHolder.nicknameView = (TextView) convertView
					.findViewById(R.id.tv_follow_item_nicname);

			currentHolder.digCountView = (TextView) convertView
					.findViewById(R.id.tv_follow_item_digNum);
			currentHolder.commentCountView = (TextView) convertView
					.findViewById(R.id.tv_follow_item_commentNum);

		
			convertView.setTag(currentHolder);
			
			viewCache.put(position, convertView);
			holders.put(position,currentHolder);
			articles.put(position, items.get(position));
		}
		else
		{
			convertView = viewCache.get(position);
			currentHolder = holders.get(position);
		}
		Log.d("getaraList", "---follow-----getaraList-----" + items.get(position).getTitle());
		currentHolder.titleView.setText(items.get(position).getTitle());
		currentHolder.nicknameView.setText(items.get(position).getNickname());

		CommonUtil.loadPicture(items.get(position).getTitlePic(), currentHolder.avatarView, context);
		// The counts are shown exactly as the getters return them, each after two spaces.
		currentHolder.digCountView.setText("  " + items.get(position).getDigNum());

		currentHolder.commentCountView.setText("  " + items.get(position).getCommentNum());

		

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

	class FollowViewHolder
	{

		ImageView avatarView;

		TextView titleView;
		TextView nicknameView;

		TextView digCountView;

		TextView commentCountView;
	}

	// Scratch field overwritten on every getView call.
	FollowViewHolder currentHolder = null;

	// Params: count view, url, body, position
	class ArticleDigTask extends AsyncTask<Object, Object, Object>
	{

		/**
		 * Runs on the UI thread with the holder from doInBackground. The shown value is getDigNum()
		 * parsed as an int plus one, so "12" shows as "  13". A non-numeric value throws
		 * NumberFormatException.
		 */
		@Override
		protected void onPostExecute(Object result)
		{
			ArticleDigTaskHolder hold = (ArticleDigTaskHolder) result;

			hold.countView.setText("  " + (Integer.parseInt(items.get(hold.position).getDigNum()) + 1));

			Drawable drawable = null;
			// Requires a cached row for this position.
			drawable = viewCache.get(hold.position).getResources().getDrawable(R.drawable.pl_zan_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			hold.countView.setCompoundDrawables(drawable, null, null, null);

			articles.get(hold.position).setIsDiged("false");
			super.onPostExecute(result);
		}

		/**
		 * Runs off the UI thread. It posts a JSON body with the fixed "v" value "1.0", the article
		 * id and the member id.
		 */
		@Override
		protected Object doInBackground(Object... params)
		{

			holder = new ArticleDigTaskHolder();

			holder.countView = (TextView) params[0];
			holder.url = (String) params[1];
			holder.body = (String) params[2];
			holder.position = (Integer) params[3];

			JSONObject sendJson = new JSONObject();

			try
			{

				sendJson.put("v", "1.0");
				sendJson.put("articleId", items.get(holder.position).getArticleId());
				sendJson.put("memberId", user.getMemberId());

			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			String data = CommonUtil.postJsonRequest(holder.url, sendJson);
			Log.d("getaraList", "--------getaraList-----+" + data);
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(data);
				// The "error" value is only logged here. onPostExecute runs the same way whatever
				// the reply says.
				String flag = jsonObject.getString("error");
				Log.d("wzz", "dz----" + flag);
			}
			catch (JSONException e)
			{
				// A reply that is not JSON, or that lacks "error", is only printed. The holder is
				// still returned and the UI update still happens.
				e.printStackTrace();
			}

			return holder;
		}

		/**
		 * Passes the count view and position from the background step to onPostExecute.
		 */
		class ArticleDigTaskHolder
		{
			TextView countView;

			int position;
			String url;
			String body;
		}

		ArticleDigTaskHolder holder;

	}

	
}
