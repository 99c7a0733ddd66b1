/*
 * Shows one user's dig messages in a paged pull-to-refresh list, filled from a JSON POST endpoint.
 * A header pull runs DigMessageRefreshCallback, which resets the page to 1, clears the shared
 * messages list and starts LoadDigMessagesTask. A footer pull runs DigMessageLoadMoreCallback,
 * which moves currentPage forward and starts the same task for that page. The task parses the
 * reply in the background straight into the list the adapter holds and records totalPages. Its
 * onPostExecute then switches between the empty-state views and the list. The click listeners in
 * this package read messages and user directly from this fragment.
 */
package com.vellafen.cloudsay.follow;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.CommentDmAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because of the constructor that takes a user; the
 * arguments Bundle it fills is what carries the user across recreation.
 */
@SuppressLint("ValidFragment")
public class DigMessageFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{
	/**
	 * One-based page last requested: refresh sets it back to 1 and load-more increments it before
	 * the request, so it names the page being fetched or last fetched.
	 */
	int currentPage = 1;
	View rootView;
	com.vellafen.cloudsay.model.User user;
	ListView listView;
	com.vellafen.cloudsay.adapter.CommentDmAdapter adapter;
	/**
	 * Backing list shared by reference with the adapter, the item click listener and the task; it
	 * is only assigned in onCreateView and is otherwise changed in place.
	 */
	List<Article> messages;
	AbPullToRefreshView refreshView = null;
	/**
	 * Page count from the latest successful reply; it starts at 1, so a footer pull before any
	 * reply just closes the footer.
	 */
	int totalPages = 1;
	ImageView emptyImage;
	TextView emptyText;
	
	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public DigMessageFragment() {
	}

	/**
	 * The user goes into the arguments Bundle as well as the field, so the User must be
	 * Serializable.
	 */
	public DigMessageFragment (com.vellafen.cloudsay.model.User user){
		super();
		this.user = user;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		setArguments(args);
	}
	public static Fragment newInstance(com.vellafen.cloudsay.model.User user){
		return new DigMessageFragment(user);
	}
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
		// Read back from the arguments, because a fragment rebuilt through the no-arg constructor
		// has only its arguments.
		user = (com.vellafen.cloudsay.model.User) getArguments().getSerializable("user");
	    rootView = inflater.inflate(R.layout.msg_guide_2, container, false);
	    listView = (ListView) rootView.findViewById(R.id.lv_msg_guitwo);
	 	emptyImage = (ImageView) rootView.findViewById(R.id.img_msg_guione);
	 	emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
	 	 
	 	refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        // The list starts empty and is handed to the adapter; later loads add to this same
        // instance and then call notifyDataSetChanged.
        messages = new ArrayList<Article>();
        adapter = new CommentDmAdapter(messages,getActivity());
        listView.setAdapter(adapter);
        
        // With no network the wifi icon and error text are shown and nothing is requested; tapping
        // the icon retries through EmptyRetryClickListener.
        if (BaseApplication.isNetworkAvailable()){
	 		loadData();
        }else{
        	emptyImage.setImageResource(R.drawable.icon_wifi);
	 		emptyText.setText("网络出错啦");
	 		emptyText.setVisibility(View.VISIBLE);
	 		emptyImage.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new DigMessageItemClickListener(this));
        emptyImage.setOnClickListener(new EmptyRetryClickListener(this));
        return rootView;
	 }
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// On the last page the footer just closes: with totalPages 3 and currentPage 3 no request
		// is made, while with currentPage 2 page 3 is loaded.
		if(totalPages == currentPage){
			refreshView.onFooterLoadFinish();
		}else{
			loadMoreData();
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		loadData();
	}
	 /**
	  * Starts a refresh through AbTask; DigMessageRefreshCallback resets the page and launches
	  * LoadDigMessagesTask. When offline it only swaps the empty-state icon and text and makes no
	  * request.
	  */
	 public void loadData(){
			if (!BaseApplication.isNetworkAvailable()){
				emptyImage.setImageResource(R.drawable.icon_wifi);
		 		emptyText.setText("网络出错啦");
			}else{
				com.ab.util.AbLogUtil.prepareLog(getActivity());
				com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
				com.ab.task.AbTaskListListener task = new DigMessageRefreshCallback(this);
				com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
				item.setListener(task);
				mAbTask.execute(item);
			}
		}
		 /**
		  * Hands paging to DigMessageLoadMoreCallback, which advances currentPage and then starts
		  * the task.
		  */
		 public void loadMoreData(){
			 	com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
	    		com.ab.task.AbTaskListListener task = new DigMessageLoadMoreCallback(this);
	    		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
	    		item.setListener(task);
	    		mAbTask.execute(item);
			}
		 /**
		  * Fetches one page and appends its items to the list it is given, then updates the views
		  * on the main thread. Its arguments are positional: list view, messages list, URL, member
		  * id, and the page number as a string.
		  */
		 class LoadDigMessagesTask extends AsyncTask<Object,Object,Object>{
				TaskParams params;
				@SuppressLint("ShowToast")
				@Override
				protected Object doInBackground(Object... paramsArray) {
					params = new TaskParams();
					params.listView = (ListView) paramsArray[0];
					params.messages = (List<Article>) paramsArray[1];
					params.url = (String) paramsArray[2];
					params.memberId = (String) paramsArray[3];
					params.page = (String) paramsArray[4];
					// This default of 1 is what remains if the request fails or the server reports
					// an error.
					params.pageCount = 1;

					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("page", params.page);
						jsonObject.put("memberId", params.memberId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			        // Blocking POST of page and memberId; it is allowed here because
			        // doInBackground runs off the main thread.
			        String json = CommonUtil.postJsonRequest(params.url,jsonObject);
			        JSONObject result = null;
			        Log.d("getaraList","---xxxxxxxxxx-----getaraList-----"+json);
			        try {
						JSONObject response =  new JSONObject(json);
						// The server flags failure by setting error to the string 1 and supplying
						// errMsg; then nothing is added and pageCount stays 1.
						if (response.getString("error").equals("1")) {
							final String errMsg = response.getString("errMsg");
							// Toasts must be shown on the main thread
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
								}
							});
						}else {
							result = response.getJSONObject("result");
							JSONArray array = result.getJSONArray("digMessages");
							params.pageCount = result.getInt("pageCount");
							// Written on the background thread and read by onFooterLoad on the
							// main thread.
							totalPages = params.pageCount;
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								// AD items carry an article title and no comment fields; all other
								// types carry commentId and commentContent and leave the title
								// empty. Both branches set beReplyNickname to empty when it is
								// JSON null.
								if(item.getString("messageType").equals("AD")){
								Article message = new Article(item.getString("nickname"), item.getString("headPic"),item.getString("isHotMember"),
										item.getString("memberId"),item.getString("messageType"),item.getString("articleId"),item.getString("articleTilte"),"","",
										item.getString("createTime"),item.getString("createTimeStr"),item.getString("hasRead"));
								if(!item.isNull("beReplyNickname")){
									message.setBeReplyNickname(item.getString("beReplyNickname"));
								}else{
									message.setBeReplyNickname("");
								}
								// Added straight to the adapter's list from the background thread;
								// the adapter is only notified in onPostExecute.
								params.messages.add(message);
								}else{
									Article message = new Article(item.getString("nickname"), item.getString("headPic"),item.getString("isHotMember"),
											item.getString("memberId"),item.getString("messageType"),item.getString("articleId"),"",item.getString("commentId"),
											item.getString("commentContent"),item.getString("createTime"),item.getString("createTimeStr"),item.getString("hasRead"));
									if(!item.isNull("beReplyNickname")){
										message.setBeReplyNickname(item.getString("beReplyNickname"));
									}else{
										message.setBeReplyNickname("");
									}
									params.messages.add(message);
								}
							}
						}
					} catch (JSONException e) {
						// A parse failure keeps the items already added by this loop, and params
						// is still returned.
						e.printStackTrace();
					}
					
					return params;
				}
				@Override
				protected void onPostExecute(Object result) {
					TaskParams params = (TaskParams) result ; 
					// The check covers the whole list, not just this page, so a refresh that
					// returns nothing shows the no-messages state.
					if (params.messages.size() == 0){
						emptyImage.setImageResource(R.drawable.icon_xiaoxi);
						emptyText.setText("暂无新消息");
						emptyText.setVisibility(View.VISIBLE);
						emptyImage.setVisibility(View.VISIBLE);
					}else{
						emptyText.setVisibility(View.GONE);
						emptyImage.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
						}
					// Hides the footer once the current page equals the reported count, for
					// example pageCount 2 after page 2 has loaded.
					if(params.pageCount == currentPage){
						refreshView.getFooterView().setVisibility(View.GONE);//当所有页加载后
					}
					super.onPostExecute(result);
				}
				/**
				 * Holds this run's inputs plus the page count parsed from the reply.
				 */
				class TaskParams
				{
					List<Article> messages;
					String url; 
					ListView listView;
					String memberId;
					String page;
					int pageCount;
				}
		 }
}
