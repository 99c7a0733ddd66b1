/*
 * List adapter for hot members, each row showing avatar, sex icon, type, nickname and a follow
 * button. Each position is inflated once and kept in views. A per-position follow state in
 * followStates drives the button's background. FollowClickListener reads that state to start
 * FollowMemberTask or CancelFollowTask, and on success the task stores the new state, sets the
 * button background and refreshes the list.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.HotMember;
import com.vellafen.cloudsay.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class MemberAdapter extends BaseAdapter {
	List<HotMember> members;
	Context context;
	/**
	 * Per position, "1" means followed and "0" not followed. A row is set to "1" when first
	 * inflated and is changed afterwards only by the follow tasks.
	 */
	Map<Integer, String> followStates;
	User user;
	/**
	 * Holder of the row bound last; FollowClickListener passes this holder's button to the tasks.
	 */
	MemberViewHolder holder;
	HashMap<Integer, View> views;

	public MemberAdapter(List<HotMember> members, Context context, User user) {
		this.members = members;
		this.context = context;
		this.user = user;
		followStates = new HashMap<Integer, String>();
		views = new HashMap<Integer, View>();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Calls notifyDataSetChanged; the position does not limit which rows are rebound.
	 */
	public void refreshItem(int position) {
		super.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// Inflates once per position and ignores convertView; afterwards the cached view comes
		// back with its holder in the tag.
		if (views.get(position) == null) {
			holder = new MemberViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.hot_member_item, null);
			holder.followButton = (Button) view.findViewById(R.id.btn_hmi_ygz);
			holder.avatar = (ImageView) view.findViewById(R.id.img_hmi_tx);
			holder.sex = (ImageView) view.findViewById(R.id.img_hmi_sex);
			holder.type = (TextView) view.findViewById(R.id.tv_hmi_type);
			holder.nickname = (TextView) view.findViewById(R.id.tv_hmi_nickname);
			// Every new row starts as followed, so its first tap starts CancelFollowTask.
			followStates.put(position, "1");
			view.setTag(holder);
			views.put(position, view);
		} else {
			view = views.get(position);
			holder = (MemberViewHolder) view.getTag();
		}
		HotMember member = members.get(position);
		holder.type.setText(member.getType());
		holder.nickname.setText(member.getNickname());
		// Sex "1" and "2" pick the boy and girl icons; any other value hides the icon.
		if (member.getSex().equals("1"))
			holder.sex.setImageResource(R.drawable.one_boy);
		else if (member.getSex().equals("2"))
			holder.sex.setImageResource(R.drawable.one_girl);
		else
			holder.sex.setVisibility(View.GONE);
		CommonUtil.loadImage(member.getAvatarUrl(),
				holder.avatar, context);
		// followStates always holds this position, since it was set when the row was inflated, so
		// get does not return null here.
		if (followStates.get(position).equals("1"))
			holder.followButton.setBackgroundResource(R.drawable.one_ygz);
		else
			holder.followButton.setBackgroundResource(R.drawable.one_jgz);
		holder.followButton.setOnClickListener(new FollowClickListener(this, position));
		holder.avatar.setOnClickListener(new AvatarClickListener(this, position));
		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Skips null observers, which DataSetObservable would reject with
		// IllegalArgumentException.
		if (null!=observer) {
			super.unregisterDataSetObserver(observer);
		}
	}
	
	class MemberViewHolder {
		ImageView avatar;
		ImageView sex;
		TextView type;
		TextView nickname;
		Button followButton;
	}

	class FollowMemberTask extends AsyncTask<Object, Object, Object> {
		FollowMemberParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... parms) {
			// Arguments in order: URL, current user's id, target member's id, position, button.
			// The position must be an Integer.
			params = new FollowMemberParams();
			params.url = (String) parms[0];
			params.memberId = (String) parms[1];
			params.authorMemberId = (String) parms[2];
			params.position = (Integer) parms[3];
			params.button = (Button) parms[4];

			JSONObject param = new JSONObject();// 用Json承载参数
			try {
				// The target member goes under authorMemberId and the current user under memberId.
				param.put("authorMemberId", params.authorMemberId);
				param.put("memberId", params.memberId);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 返回结果处理
			String result = CommonUtil.postJsonRequest(params.url, param);
			Log.d("getaraList", "---tlz-----getaraList-----" + result);
			try {
				JSONObject json = new JSONObject(result);
				// Failure only when error is "1"; non-JSON text or a missing error field goes to
				// the catch and counts as failure.
				params.failed = json.getString("error").equals("1");
			} catch (JSONException e) {
				params.failed = true;
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			FollowMemberParams params = (FollowMemberParams) result;
			if (params.failed) {
				return;
			}
			// The stored state and button background change only after the server accepts the
			// follow.
			followStates.put(params.position, "1");
			params.button.setBackgroundResource(R.drawable.one_ygz);
			refreshItem(params.position);
			super.onPostExecute(result);
		}

		class FollowMemberParams {
			boolean failed;
			String url;
			String memberId;
			String authorMemberId;
			int position;
			Button button;
		}
	}

	class CancelFollowTask extends AsyncTask<Object, Object, Object> {
		CancelFollowParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... parms) {
			// Same argument order as FollowMemberTask.
			params = new CancelFollowParams();
			params.url = (String) parms[0];
			params.memberId = (String) parms[1];
			params.authorMemberId = (String) parms[2];
			params.position = (Integer) parms[3];
			params.button = (Button) parms[4];

			JSONObject param = new JSONObject();// 用Json承载参数
			try {
				param.put("authorMemberId", params.authorMemberId);
				param.put("memberId", params.memberId);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 返回结果处理
			String result = CommonUtil.postJsonRequest(params.url, param);
			Log.d("getaraList", "---tlz-----getaraList-----" + result);
			try {
				// Same failure rule as for following.
				params.failed = new JSONObject(result).getString("error").equals("1");
			} catch (JSONException e) {
				params.failed = true;
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			CancelFollowParams params = (CancelFollowParams) result;
			if (params.failed) {
				return;
			}
			// State "0" makes the next tap start FollowMemberTask again.
			followStates.put(params.position, "0");
			params.button.setBackgroundResource(R.drawable.one_jgz);
			refreshItem(params.position);
			super.onPostExecute(result);
		}

		class CancelFollowParams {
			boolean failed;
			String url;
			String memberId;
			String authorMemberId;
			int position;
			Button button;
		}
	}
}
