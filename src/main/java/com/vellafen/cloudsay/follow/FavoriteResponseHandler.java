/*
 * Parses the reply that the task left in responseJson and updates the favorites list. An error
 * reply shows errMsg as a toast. Otherwise each articleList entry becomes a UserDetail appended to
 * the fragment's articles, and totalPages takes the reported pageCount. It then switches between
 * the empty state and the list, and hides the footer on the last page.
 */
package com.vellafen.cloudsay.follow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ArticleListAdapter;
import com.vellafen.cloudsay.model.UserDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResponseHandler extends Handler {
	final FavoriteArticleFragment fragment;

	FavoriteResponseHandler(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject result = null;
		try {
			JSONObject response = new JSONObject(fragment.responseJson);
			// This stays 1 on an error reply, so the footer is hidden when currentPage is also 1.
			int pageCount = 1;
			if (response.getString("error").equals("1")) {
				String errMsg = response.getString("errMsg");
				Toast.makeText(fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
			}else {
				result = response.getJSONObject("result");
				JSONArray array = result.getJSONArray("articleList");
				pageCount = result.getInt("pageCount");
				fragment.totalPages = pageCount;
				// Rows are appended and never replaced, so paging builds up the list; the refresh
				// callback is what clears it.
				for (int j = 0; j < array.length(); j++) {
					JSONObject artObject = array.getJSONObject(j);
					UserDetail userDetail = new UserDetail
							(artObject.getString("articleId"),
							artObject.getString("title"),artObject.getString("publishTime"),
							artObject.getString("readNum"),artObject.getString("digNum"),
							artObject.getString("favoriteNum"),artObject.getString("commentNum"),
							artObject.getString("titlePic"),artObject.getString("nickname"),
							"","",artObject.getString("hotMemberId"),
							artObject.getString("isFavorited"),"",artObject.getString("isDiged"));
					fragment.articles.add(userDetail);
				}
			}
			// The check covers the whole list, so an error while paging still leaves earlier rows
			// visible.
			if (fragment.articles.size() == 0){
				fragment.emptyImage.setImageResource(R.drawable.icon_shoucang);
				fragment.emptyText.setText("暂无收藏的文章");
				fragment.emptyImage.setVisibility(View.VISIBLE);
				fragment.emptyText.setVisibility(View.VISIBLE);
			}else{
				fragment.emptyImage.setVisibility(View.GONE);
				fragment.emptyText.setVisibility(View.GONE);
				// The adapter is normally created in onCreateView, so usually only
				// notifyDataSetChanged runs.
				if(fragment.adapter == null){
					fragment.adapter = new ArticleListAdapter(fragment.getActivity(),fragment.articles,fragment.user);
				}else {
					fragment.adapter.notifyDataSetChanged();
				}
			}
			// For example, pageCount 3 with currentPage 3 hides the footer, while currentPage 2
			// leaves it shown.
			if(pageCount == fragment.currentPage){
				fragment.refreshView.getFooterView().setVisibility(View.GONE);//当所有页加载后
			}
		} catch (JSONException e) {
			// A malformed reply or a missing key ends up here, leaving the views unchanged; rows
			// parsed before the bad entry stay in the list.
			e.printStackTrace();
		}
	}

}
