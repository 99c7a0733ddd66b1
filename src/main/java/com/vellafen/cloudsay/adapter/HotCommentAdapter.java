/*
 * List adapter for an article's hot comments, each row showing avatar, nickname, time, like count,
 * content and a nested list of replies. Every position is inflated once and kept in views, with
 * its holder in holders, and convertView is never used. Tapping the like count runs DigCommentTask
 * or CancelDigCommentTask, which post to the server off the UI thread and, on success, update the
 * Topic and the row, then call refreshItem so getView rebinds from the changed data.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "UseSparseArrays", "ShowToast" })
public class HotCommentAdapter extends BaseAdapter {
	// Holder per position, filled together with views; DigClickListener reads the like count view
	// for its position from here.
	HashMap<Integer, CommentViewHolder> holders;
	List<Topic> comments;
	Context context;
	User user;
	Profile2 article;
	// Holder of whichever row getView bound last, reassigned on every call.
	CommentViewHolder holder;
	// Inflated row per position. Later calls reuse the same view, so state set on it, such as the
	// like icon, persists between binds.
	Map<Integer, View> views = new HashMap<Integer, View>();

	public HotCommentAdapter(List<Topic> comments, Context context, User user,
			Profile2 article) {
		this.comments = comments;
		this.context = context;
		this.user = user;
		this.article = article;
		this.holders = new HashMap<Integer, CommentViewHolder>();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Calls notifyDataSetChanged, so the list calls getView again for the shown rows; the position
	// argument does not narrow this.
	public void refreshItem(int position) {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Inflate only the first time a position is shown; after that the cached view and the
		// holder in its tag are reused.
		if (views.get(position) == null) {
			holder = new CommentViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.hot_comment_item, null);
			holder.avatar = (ImageView) view
					.findViewById(R.id.img_hot_comment_tx);
			holder.time = (TextView) view.findViewById(R.id.tv_hot_comment_time);
			holder.nickname = (TextView) view
					.findViewById(R.id.tv_hot_comment_nc);
			holder.zanCount = (TextView) view
					.findViewById(R.id.tv_hot_comment_zan);
			holder.content = (TextView) view
					.findViewById(R.id.tv_hot_comment_content);
			holder.sonList = (MyListView) view.findViewById(R.id.lv_son_comment);
			holder.moreReplies = (TextView) view
					.findViewById(R.id.btn_artivled_sonpl);
			holder.sonLayout = (LinearLayout) view.findViewById(R.id.lin_son);
			holder.divider = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(holder);
			views.put(position, view);
			holders.put(position, holder);
		} else {
			view = views.get(position);
			holder = (CommentViewHolder) view.getTag();
		}

		final Topic comment = comments.get(position);

		CommonUtil.loadImage(comment.getHeadPic(), holder.avatar,
				context);
		holder.nickname.setText(comment.getNickname());
		holder.time.setText(comment.getCreateTimeStr());
		if (comment.getDigNum().equals(""))
			holder.zanCount.setText("0");
		else
			holder.zanCount.setText(comment.getDigNum());
		holder.content.setText(comment.getContent());
		// Only the liked case sets an icon here. The black icon is set by CancelDigCommentTask on
		// this position's cached view.
		if (comment.getIsDiged().equals("true")) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.pl_zan_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			holder.zanCount.setCompoundDrawables(drawable, null, null, null);
		}
		// A zero reply count or a null reply list hides the reply area and the divider and puts
		// the placeholder text in the reply link.
		if (comment.getReplyCount().equals("0")||comment.getItems()==null) {
			holder.sonLayout.setVisibility(View.GONE);
			holder.moreReplies.setText("暂无评论");
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.sonList.setAdapter(new CommentAdapter(comment.getItems(),
					context, comment, user));
			if (comment.getItems().size() == 0) {
				holder.sonLayout.setVisibility(View.GONE);
				holder.moreReplies.setText("暂无评论");
				holder.divider.setVisibility(View.GONE);
			} else {
				// The link counts replies beyond three, so a replyCount of "7" shows 4. parseInt
				// throws NumberFormatException if replyCount is not numeric.
				String string = "&nbsp&nbsp&nbsp;查看更多"
						+ "<font color='#39a9e1'>"
						+ (Integer.parseInt(comment.getReplyCount()) - 3)
						+ "</font><font color='#999999'>条评论</font>";
				holder.moreReplies.setText(Html.fromHtml(string));
				// With three or fewer replies sonLayout is hidden; above three it is shown.
				if (Integer.parseInt(comment.getReplyCount()) <= 3) {
					holder.sonLayout.setVisibility(View.GONE);
				} else
					holder.sonLayout.setVisibility(View.VISIBLE);
			}
			holder.sonList.setAdapter(new CommentAdapter(comment.getItems(),
					context, comment, user));
			CommonUtil.setListViewHeightByWidth(holder.sonList);
		}

		holder.moreReplies.setOnClickListener(new CommentReplyClickListener(this, position));
		holders.get(position).zanCount
				.setOnClickListener(new DigClickListener(this, position));
		return view;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped, since DataSetObservable rejects a null observer with
		// IllegalArgumentException.
		if (null!=observer) {
			super.unregisterDataSetObserver(observer);
		}
	}

	class CommentViewHolder {
		ImageView avatar;
		TextView nickname;
		ImageView divider;
		TextView time;
		TextView zanCount;
		TextView content;
		MyListView sonList;
		LinearLayout sonLayout;
		TextView moreReplies;
	}

	/**
	 * 点赞任务
	 */
	class DigCommentTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Filled in doInBackground and returned as the result, so onPostExecute receives this same
		 * object.
		 */
		DigCommentParams params;

		@Override
		protected Object doInBackground(Object... parms) {
			// Arguments arrive as Object in a fixed order: count view, URL, an empty string,
			// position. The position must be an Integer or the cast fails.
			params = new DigCommentParams();
			params.countView = (TextView) parms[0];
			params.url = (String) parms[1];
			params.blank = (String) parms[2];
			params.position = (Integer) parms[3];

			// The body carries the comment's id and the current user's id. The user must be
			// non-null, which DigClickListener checks before starting the task.
			JSONObject param = new JSONObject();// 用Json承载参数
			try {
				param.put("commentId", comments.get(params.position).getCommentId());
				param.put("memberId", user.getMemberId());

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 返回结果处理
			String result = CommonUtil.postJsonRequest(params.url, param);
			Log.d("dzdz", result);
			try {
				JSONObject json = new JSONObject(result);
				// Only an error value of "1" counts as failure. A reply that is not JSON, or lacks
				// error, goes to the catch, which also keeps the comment marked as not liked.
				params.failed = json.getString("error").equals("1");
			} catch (JSONException e) {
				params.failed = true;
				comments.get(params.position).setIsDiged("false");
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			DigCommentParams params = (DigCommentParams) result;
			// 点赞失败时不改动显示和数据
			if (params.failed) {
				// On failure the count text, the icon and the Topic stay as they were.
				return;
			}
			
			//刷新指定列
			if(!comments.get(params.position).getDigNum().equals(""))
				params.countView.setText("  "+String.valueOf(Integer.parseInt(comments.get(params.position).getDigNum())+1));
			else
				params.countView.setText("  1");
			
			// By here the count view shows digNum plus one with two leading spaces, so "4" becomes
			// "  5" and empty becomes "  1". setBounds is required because setCompoundDrawables
			// draws only drawables whose bounds are already set.
			Drawable drawable = views.get(params.position).getResources().getDrawable(R.drawable.pl_zan_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			params.countView.setCompoundDrawables(drawable, null, null, null);
			//更新评论信息
			if(!comments.get(params.position).getDigNum().equals(""))
				comments.get(params.position).setDigNum((Integer.parseInt(comments.get(params.position).getDigNum())+1)+"");
			else
				comments.get(params.position).setDigNum("1");
			// Marking the comment liked makes the next tap on this row start CancelDigCommentTask.
			comments.get(params.position).setIsDiged("true");
			
			// The rebind in getView rewrites the count text from the new digNum, without the
			// leading spaces.
			refreshItem(params.position);
			
			super.onPostExecute(result);
		}

		class DigCommentParams {
			TextView countView;
			boolean failed;
			String url;
			String blank;
			int position;
		}
	}
	
	/**
	 * 取消点赞任务
	 */
	class CancelDigCommentTask extends AsyncTask<Object, Object, Object> {
		CancelDigParams params;

		@Override
		protected Object doInBackground(Object... parms) {
			params = new CancelDigParams();
			params.countView = (TextView) parms[0];
			params.url = (String) parms[1];
			params.blank = (String) parms[2];
			params.position = (Integer) parms[3];

			JSONObject param = new JSONObject();// 用Json承载参数
			try {
				param.put("commentId", comments.get(params.position).getCommentId());
				param.put("memberId", user.getMemberId());

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 返回结果处理
			String result = CommonUtil.postJsonRequest(params.url, param);
			Log.d("dzdz", result);
			try {
				JSONObject json = new JSONObject(result);
				// As for liking, only error "1" is failure, and a parse failure leaves the comment
				// marked liked.
				params.failed = json.getString("error").equals("1");
			} catch (JSONException e) {
				params.failed = true;
				comments.get(params.position).setIsDiged("true");
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			// On failure the comment stays liked and the row is unchanged.
			CancelDigParams dParams = (CancelDigParams) result;
			// 取消失败时仍是已赞
			if (dParams.failed) {
				return;
			}
			//刷新指定列
			if(!comments.get(dParams.position).getDigNum().equals(""))
				dParams.countView.setText("  "+String.valueOf(Integer.parseInt(comments.get(dParams.position).getDigNum())-1));
			else
				dParams.countView.setText("  0");
			
			// The count view now shows digNum minus one, so "5" gives "  4" and empty gives "  0".
			// The black icon replaces the red one, with bounds set as before.
			Drawable drawable = views.get(dParams.position).getResources().getDrawable(R.drawable.pl_zan_black);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			dParams.countView.setCompoundDrawables(drawable, null, null, null);
			//更新评论信息
			if(!comments.get(dParams.position).getDigNum().equals(""))
				comments.get(dParams.position).setDigNum((Integer.parseInt(comments.get(dParams.position).getDigNum())-1)+"");
			else
				comments.get(dParams.position).setDigNum("0");
			// Unliked again, so the next tap starts DigCommentTask.
			comments.get(dParams.position).setIsDiged("false");
			
			refreshItem(dParams.position);
			super.onPostExecute(result);
		}

		class CancelDigParams {
			TextView countView;
			boolean failed;
			String url;
			String blank;
			int position;
		}
	}

}
