/*
 * Turns the raw reply that LoadArticleTask leaves in the fragment's responseJson into list rows,
 * running when onPostExecute sends its empty message. On success it appends that page's articles
 * to the shared articles list, records the page count in totalPages and refreshes the adapter. On
 * an error reply it shows the server's message instead. In both cases it then shows or hides the
 * empty placeholder, and it hides the footer once the last page has been loaded.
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

class ArticleHandler extends Handler {
	final MyArticleFragment enclosingInstance;

	ArticleHandler(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Reads the reply stored by the last finished LoadArticleTask; a parse failure or a
			// missing key jumps to the catch and leaves the list unchanged.
			JSONObject json = new JSONObject(enclosingInstance.responseJson);
			String errorCode = json.getString("error");
			// Stays 1 on an error reply, so the footer check below still has a value to compare
			// with currentPage.
			int pageCount = 1;
			// An error value of "1" marks a failed request; any other value is treated as success.
			if (!errorCode.equals("1")) {
				JSONObject results = json.getJSONObject("result");
				JSONArray articleList = results.getJSONArray("articleList");
				pageCount = results.getInt("pageCount");
				enclosingInstance.totalPages = pageCount;
				for (int i = 0; i < articleList.length(); i++) {
					JSONObject article = articleList.getJSONObject(i);
					UserDetail userDetail = new UserDetail(article
							.getString("articleId"), article
							.getString("title"), article
							.getString("publishTime"), article
							.getString("readNum"), article
							.getString("digNum"), article
							.getString("favoriteNum"), article
							.getString("commentNum"), article
							.getString("titlePic"), "", "", "", "", article
							.getString("isFavorited"), "", article
							.getString("isDiged"));
					// Rows are appended, not replaced, so successive pages add up; a refresh
					// relies on RefreshLoader clearing the list.
					enclosingInstance.articles.add(userDetail);
				}
			} else {
				String errMsg = json.getString("errMsg");
				Toast.makeText(enclosingInstance.getActivity(), errMsg,
						Toast.LENGTH_SHORT).show();
			}
			// Checked after either branch, so an error on the first page still shows the
			// no-articles placeholder.
			if (enclosingInstance.articles.size() == 0) {
				enclosingInstance.emptyIcon.setImageResource(R.drawable.icon_wenzhang);
				enclosingInstance.emptyText.setText("暂无文章");
				enclosingInstance.emptyIcon.setVisibility(View.VISIBLE);
				enclosingInstance.emptyText.setVisibility(View.VISIBLE);
			} else {
				enclosingInstance.emptyIcon.setVisibility(View.GONE);
				enclosingInstance.emptyText.setVisibility(View.GONE);
				if (enclosingInstance.adapter == null) {
					enclosingInstance.adapter = new ArticleListAdapter(enclosingInstance.getActivity(),
							enclosingInstance.articles,
							enclosingInstance.user);
				} else {
					enclosingInstance.adapter.notifyDataSetChanged();
				}
			}
			// With pageCount 3 the footer is hidden once currentPage reaches 3, after the third
			// page has loaded.
			if (pageCount == enclosingInstance.currentPage) {
				enclosingInstance.refreshView.getFooterView().setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
