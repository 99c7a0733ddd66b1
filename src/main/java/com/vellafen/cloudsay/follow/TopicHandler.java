/*
 * Parses the reply that LoadTopicTask stores in responseJson, running when LoadTopicTask posts its
 * empty message. It turns the topicList into Conversation rows appended to topics and records
 * pageCount in totalPages. It then updates the adapter, the empty placeholder and the footer,
 * following the same steps as ArticleHandler.
 */
package com.vellafen.cloudsay.follow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.MyViewAdapter;
import com.vellafen.cloudsay.model.Conversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicHandler extends Handler {
	final MyTopicFragment enclosingInstance;

	TopicHandler(MyTopicFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			JSONObject json = new JSONObject(enclosingInstance.responseJson);
			String errorCode = json.getString("error");
			int pageCount = 1;
			// "1" means failure: the reply's errMsg is shown and no rows are added.
			if (!errorCode.equals("1")) {
				JSONObject results = json.getJSONObject("result");
				JSONArray TopicList = results.getJSONArray("topicList");
				pageCount = results.getInt("pageCount");
				enclosingInstance.totalPages = pageCount;
				for (int i = 0; i < TopicList.length(); i++) {
					JSONObject Topic = TopicList.getJSONObject(i);
					// Only six fields come from the reply; the last four constructor arguments are
					// empty strings.
					Conversation conversation = new Conversation(Topic.getString("topicId"),
							Topic.getString("title"),
							Topic.getString("publishTime"),
							Topic.getString("publishTimeStr"),
							Topic.getString("hotspotId"),
							Topic.getString("hotspotTitle"),
							"", "", "", "");
					enclosingInstance.topics.add(conversation);

				}
			} else {
				String errMsg = json.getString("errMsg");
				Toast.makeText(enclosingInstance.getActivity(), errMsg,
						Toast.LENGTH_SHORT).show();
			}
			// When nothing has been loaded, including after a failed first page, the no-topics
			// placeholder and its icon are shown.
			if (enclosingInstance.topics.size() == 0) {
				enclosingInstance.emptyIcon.setImageResource(R.drawable.icon_guandian);
				enclosingInstance.emptyText.setText("暂无观点");
				enclosingInstance.emptyIcon.setVisibility(View.VISIBLE);
				enclosingInstance.emptyText.setVisibility(View.VISIBLE);
			} else {
				enclosingInstance.emptyIcon.setVisibility(View.GONE);
				enclosingInstance.emptyText.setVisibility(View.GONE);
				if (enclosingInstance.adapter == null) {
					enclosingInstance.adapter = new MyViewAdapter(enclosingInstance.getActivity(),
							enclosingInstance.topics,
							enclosingInstance.user);
				} else {
					enclosingInstance.adapter.notifyDataSetChanged();
				}

			}
			// Hides the footer once the loaded page equals the last page, for example page 2 of 2.
			if (pageCount == enclosingInstance.currentPage) {
				enclosingInstance.refreshView.getFooterView().setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
