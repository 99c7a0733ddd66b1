package com.vellafen.cloudsay.follow;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.adapter.MemberAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.HotMember;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已关注的红人
 */
@SuppressLint("ValidFragment")
public class FollowHotFragment extends BaseForwardFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	User user;
	ListView listView;
	List<HotMember> members;
	MemberAdapter adapter;
	AbPullToRefreshView refreshView = null;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	ImageView emptyIcon;
	TextView emptyText;
	/*** 当前页 */
	int currentPage = 1;
	/*** 总共几页 */
	int pageCount = 1;
	/*** The header position. */
	int headerPosition;

	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public FollowHotFragment() {
	}

	public FollowHotFragment(User user) {
		this.user = user;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = (User) getArguments().getSerializable("user");
		headerPosition = 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.guide_3, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_ygz);
		emptyIcon = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
		View headerPlaceHolderView = inflater.inflate(R.layout.view_header_placeholder, listView, false);
		headerPlaceHolderView.setBackgroundColor(Color.WHITE);
		listView.addHeaderView(headerPlaceHolderView);// 头部占位
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		members = new ArrayList<HotMember>();
		adapter = new MemberAdapter(members, getActivity(), user);
		listView.setAdapter(adapter);
		if (!BaseApplication.isNetworkAvailable()) {
			emptyIcon.setImageResource(R.drawable.icon_wifi);
			emptyText.setText("网络出错啦");
			emptyText.setVisibility(View.VISIBLE);
			emptyIcon.setVisibility(View.VISIBLE);
		} else {
			new HotMemberListTask().execute(listView, members, "http://api.service.example/app/getFollowHotMember",
					user.getMemberId(), currentPage + "");
		}
		emptyIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseApplication.isNetworkAvailable()) {
					loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(getActivity(), R.drawable.ic_load, "");
					loadingDialog.setAbDialogOnLoadListener(new com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener() {
						@Override
						public void onLoad() {
							onHeaderRefresh(refreshView);
						}
					});
				}
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (touchListener != null) {
					touchListener.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, headerPosition);
				}
			}
		});
		if (PersonalCenterActivity.isBeforeHoneycomb) {
			listView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (touchListener != null) {
						touchListener.onScroll2(listView, 0, 0, 0, headerPosition);
					}
					return false;
				}
			});
		}
	}

	@Override
	public void onScrollStateChanged2(int scrollHeight) {
		if (scrollHeight != 0 || listView.getFirstVisiblePosition() < 1) {
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}

	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerPosition) {
	}

	/*** 上拉加载更多 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (pageCount == currentPage) {
			refreshView.onFooterLoadFinish();
		} else {
			com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
			item.setListener(new FollowNextPageLoader(this));
			new com.ab.task.AbTask().execute(item);
		}
	}

	/*** 下拉刷新 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		com.ab.util.AbLogUtil.prepareLog(getActivity());
		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
		item.setListener(new FollowFirstPageLoader(this));
		new com.ab.task.AbTask().execute(item);
	}

	// 请求已关注的红人列表
	class HotMemberListTask extends AsyncTask<Object, Object, Object> {
		List<HotMember> list;

		@Override
		protected Object doInBackground(Object... params) {
			list = (List<HotMember>) params[1];
			JSONObject json = new JSONObject();
			try {
				json.put("page", params[4]);
				json.put("memberId", params[3]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest((String) params[2], json);
			Log.d("getaraList", "---ygz-----getaraList-----" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				JSONObject json = new JSONObject((String) result);
				if (json.getString("error").equals("1")) {
					Toast.makeText(getActivity(), json.getString("errMsg"), Toast.LENGTH_SHORT).show();
				} else {
					JSONObject content = json.getJSONObject("result");
					pageCount = content.getInt("pageCount");
					JSONArray array = content.getJSONArray("followHotMembers");
					for (int i = 0; i < array.length(); i++) {
						JSONObject m = array.getJSONObject(i);
						list.add(new HotMember(m.getString("memberId"), m.getString("nickname"), m.getString("headPic"),
								m.getString("sex"), m.getString("memberTitle")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (list.size() == 0) {
				emptyIcon.setImageResource(R.drawable.icon_default);
				emptyText.setText("暂无关注的红人");
				emptyIcon.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyIcon.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			if (pageCount == currentPage) {
				refreshView.getFooterView().setVisibility(View.GONE);
			}
		}
	}
}
