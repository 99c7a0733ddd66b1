/*
 * Feeds a list of SubComment items to a list view: each row shows an HTML-coloured line with the
 * commenter, "@" plus the article author's nickname, and the comment text, next to a tappable dig
 * count. Rows are inflated once per position and kept in the views and holders maps. getView gives
 * each count view a DigCommentClickListener that reads this adapter's fields directly. That
 * listener starts DigCommentTask or CancelDigCommentTask, which post commentId and memberId in the
 * background, then on the UI thread update the count view, change the SubComment's digNum and
 * digged fields and call refresh. The listener and tasks look up holders and views by position, so
 * getView must already have run for that position.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.SubComment;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because views and holders are HashMaps keyed by Integer.
 */
@SuppressLint("UseSparseArrays")
public class CommentAdapter extends BaseAdapter
{

	/**
	 * The list reference is kept as given, and the tasks write digNum and digged back into its
	 * items, so the caller's list sees those changes.
	 */
	public CommentAdapter(List<SubComment> comments, Context context, Topic article, User user)
	{
		super();
		this.comments = comments;
		this.context = context;

		this.article = article;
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

	/**
	 * The position argument is ignored: every observer is notified and visible rows are rebound
	 * through getView.
	 */
	public void refresh(int position)
	{
		super.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Views are cached per position instead of being recycled
		if (views.get(position) == null)
		{
			// The first call for a position inflates a row and stores it in both maps. Later calls
			// ignore convertView and return that same cached row, so each position keeps one View
			// for the adapter's lifetime. currentHolder is only a scratch field for the current
			// call.
			currentHolder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.son_comment_item, null);

			currentHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_soncomment_content);
			currentHolder.digCountView = (TextView) convertView
					.findViewById(R.id.tv_soncomment_zan);

			convertView.setTag(currentHolder);

			views.put(position, convertView);
			holders.put(position, currentHolder);
		}
		else
		{
			convertView = views.get(position);
			currentHolder = holders.get(position);
		}

		SubComment item = this.comments.get(position);

		// An empty digNum is shown as "0". Otherwise the stored string is shown as is, with no
		// leading spaces.
		if(item.getDigNum().equals(""))
		{
			currentHolder.digCountView.setText("0");
		}else
			currentHolder.digCountView.setText(item.getDigNum());

		

		// Only the exact string "true" sets the red icon. setBounds is needed because
		// setCompoundDrawables draws a drawable at the bounds it already has.
		if (item.getDigged().equals("true"))
		{
			Drawable drawable = context.getResources()
					.getDrawable(R.drawable.pl_zan_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			currentHolder.digCountView.setCompoundDrawables(drawable, null, null, null);
		}

		// Every field is HTML-escaped before it goes into the font markup, so "<" or "&" in a
		// nickname or comment shows as text. For example, "a<b" becomes "a&lt;b".
		String source = "<font color='#39a9e1'>" + escapeHtml(item.getNickname()) + ": @"
				+ escapeHtml(article.getNickname()) + "</font>" + "<font color='#333333'>"+"  " + escapeHtml(item.getContent())
				+ "</font>";
		// Html.fromHtml turns the two font tags into coloured spans: blue for the names and dark
		// grey for the text.
		currentHolder.contentView.setText(Html.fromHtml(source));

		// A new listener is attached on every bind. It captures this position, which it later uses
		// to index comments and holders.
		holders.get(position).digCountView.setOnClickListener(new DigCommentClickListener(this,position));

		return convertView;
	}

	

	/**
	 * String.valueOf turns a null into the text "null" before encoding, so a missing field shows
	 * as that word rather than throwing.
	 */
	private static String escapeHtml(Object value)
	{
		return TextUtils.htmlEncode(String.valueOf(value));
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

	class CommentViewHolder
	{

		TextView contentView;
		TextView digCountView;
	}


	/**
	 * getView overwrites this shared field on every call, so it refers only to the row being bound
	 * at that moment.
	 */
	CommentViewHolder currentHolder = null;

	/**
	 * Rows are keyed by adapter position. The tasks read a row's Resources from here, so an entry
	 * must exist before a task finishes.
	 */
	Map<Integer, View> views = new HashMap<Integer, View>();

	HashMap<Integer, CommentViewHolder> holders = new HashMap<Integer, CommentViewHolder>();

	List<SubComment> comments;

	Context context;

	/**
	 * Its nickname follows the "@" in every row.
	 */
	Topic article;

	/**
	 * Supplies memberId for both tasks. When it is null, the click listener opens the login screen
	 * instead.
	 */
	User user;

	// Params: count view, url, body, position
	class DigCommentTask extends AsyncTask<Object, Object, Object>
	{

		/**
		 * The displayed count and the stored digNum are both computed from the old digNum before
		 * setDigNum runs. For example, "4" is shown as "  5" and then stored as "5", and an empty
		 * value becomes "1". If the model were updated first, the display would read the new value
		 * and show one too many.
		 */
		@Override
		protected void onPostExecute(Object result)
		{
			DigCommentTaskHolder hold = (DigCommentTaskHolder) result;
			// A refused dig leaves the count, icon and flag as they were.
			if (hold.failed)
			{
				return;
			}

			if(!comments.get(hold.position).getDigNum().equals(""))
				hold.countView.setText("  "+(Integer.parseInt(comments.get(hold.position).getDigNum()) + 1));
			else
				hold.countView.setText("  "+"1");

			// Looks up the cached row for this position, which getView must have stored.
			Drawable drawable = views.get(hold.position).getResources()
					.getDrawable(R.drawable.pl_zan_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			hold.countView.setCompoundDrawables(drawable, null, null, null);

			if(!comments.get(hold.position).getDigNum().equals(""))
				comments.get(hold.position).setDigNum((Integer.parseInt(comments.get(hold.position).getDigNum()) + 1)+"");
			else
				comments.get(hold.position).setDigNum("1");
			comments.get(hold.position).setDigged("true");
			// refresh rebinds the visible rows, and getView then rewrites the count from the
			// updated model without the leading spaces.
			refresh(hold.position);
			super.onPostExecute(result);
		}

		/**
		 * Runs off the UI thread. It unpacks the four params in the order the click listener
		 * passes them, posts commentId and memberId as JSON, and decides failure from the reply.
		 */
		@Override
		protected Object doInBackground(Object... params)
		{

			holder = new DigCommentTaskHolder();

			holder.countView = (TextView) params[0];
			holder.url = (String) params[1];
			holder.body = (String) params[2];
			holder.position = (Integer) params[3];

			JSONObject sendJson = new JSONObject();

			try
			{
				// If a put throws, the exception is only printed and the request is still sent
				// with whatever fields were added.
				sendJson.put("commentId", comments.get(holder.position).getCommentId());

				sendJson.put("memberId", user.getMemberId());

			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			String data = CommonUtil.postJsonRequest(holder.url, sendJson);
			Log.d("dzdz", data);
			JSONObject jsonObject;
			try
			{
				// An error reply, or one that is not JSON or lacks "error", is a failed dig.
				jsonObject = new JSONObject(data);
				String flag = jsonObject.getString("error");
				// Only "1" counts as a refusal. Any other value, such as "0", lets onPostExecute
				// apply the dig.
				holder.failed = flag.equals("1");

			}
			catch (JSONException e)
			{
				holder.failed = true;
				// On an unreadable reply, the item is marked as not dug, so the next click tries
				// to dig again.
				comments.get(holder.position).setDigged("false");
				e.printStackTrace();
			}

			return holder;
		}

		/**
		 * Carries the count view and position from doInBackground to onPostExecute, together with
		 * the failure flag.
		 */
		class DigCommentTaskHolder
		{
			TextView countView;
			boolean failed;

			int position;
			String url;
			String body;
		}

		DigCommentTaskHolder holder;

	}
	
	// Params: count view, url, body, position
	class CancelDigCommentTask extends AsyncTask<Object, Object, Object>
	{

		/**
		 * This mirrors the dig task in reverse. For example, "5" is shown as "  4" and stored as
		 * "4", and an empty value becomes "0". The icon turns black, digged is set to "false", and
		 * then refresh runs.
		 */
		@Override
		protected void onPostExecute(Object result)
		{
			CancelDigCommentTaskHolder hold = (CancelDigCommentTaskHolder) result;
			// A refused cancel leaves the comment dug.
			if (hold.failed)
			{
				return;
			}

			if(!comments.get(hold.position).getDigNum().equals(""))
				hold.countView.setText("  "+(Integer.parseInt(comments.get(hold.position).getDigNum()) - 1));
			else
				hold.countView.setText("  "+ "0");

			// Depends on getView having cached a row for this position.
			Drawable drawable = views.get(hold.position).getResources()
					.getDrawable(R.drawable.pl_zan_black);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			hold.countView.setCompoundDrawables(drawable, null, null, null);

			if(!comments.get(hold.position).getDigNum().equals(""))
				comments.get(hold.position).setDigNum((Integer.parseInt(comments.get(hold.position).getDigNum()) - 1)+"");
			else
				comments.get(hold.position).setDigNum("0");
			comments.get(hold.position).setDigged("false");
			
			refresh(hold.position);
			super.onPostExecute(result);
		}

		/**
		 * Same request body as the dig task, sent to the cancel URL passed in by the click
		 * listener.
		 */
		@Override
		protected Object doInBackground(Object... params)
		{

			holder = new CancelDigCommentTaskHolder();

			holder.countView = (TextView) params[0];
			holder.url = (String) params[1];
			holder.body = (String) params[2];
			holder.position = (Integer) params[3];

			JSONObject sendJson = new JSONObject();

			try
			{
				sendJson.put("commentId", comments.get(holder.position).getCommentId());

				sendJson.put("memberId", user.getMemberId());

			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			String data = CommonUtil.postJsonRequest(holder.url, sendJson);
			Log.d("dzdz", data);
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(data);
				String flag = jsonObject.getString("error");
				// "1" means the server refused the cancel. Any other value lets onPostExecute undo
				// the dig.
				holder.failed = flag.equals("1");

			}
			catch (JSONException e)
			{
				holder.failed = true;
				// On an unreadable reply, the item stays marked as dug, so the next click tries to
				// cancel again.
				comments.get(holder.position).setDigged("true");
				e.printStackTrace();
			}

			return holder;
		}

		class CancelDigCommentTaskHolder
		{
			TextView countView;
			boolean failed;

			int position;
			String url;
			String body;
		}

		CancelDigCommentTaskHolder holder;

	}

	

}
