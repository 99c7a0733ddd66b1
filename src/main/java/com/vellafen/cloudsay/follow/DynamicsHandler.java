/*
 * Main-thread handler that parses the last response DynamicsListTask stored in the fragment's
 * dynamicsJson and appends one Friend per recognized item. It also records the total page count,
 * toggles the empty-state guide and hides the footer once the current page is the last. The
 * message itself carries nothing, so the shared dynamicsJson is always what gets read.
 */
package com.vellafen.cloudsay.follow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.MemberDynamicsAdapter;
import com.vellafen.cloudsay.model.Friend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DynamicsHandler extends Handler {
	final MemberDynamicsFragment fragment;

	DynamicsHandler(final MemberDynamicsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		JSONObject root;
		try {
			root = new JSONObject(fragment.dynamicsJson);
			// The server marks failure with an error value of "1"; any other value is treated as
			// success and the result object is parsed.
			String code = root.getString("error");
			// Stays 1 on an error response, so the last-page check below then compares 1 with
			// pageIndex.
			int pageCount = 1;
			if (!code.equals("1")) {//错误码不是1的时候
				JSONObject result = root.getJSONObject("result");
				JSONArray list = result.getJSONArray("memDynamicsList");
				pageCount = result.getInt("pageCount");
				fragment.pageCount = pageCount;
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					// Types A, T and C fill different constructor slots, and unused slots get
					// empty strings; any other type is skipped. A and C carry article fields, C
					// adds a comment id and reply nickname, and T carries hotspot title, topic id
					// and interact type.
					if (item.getString("type").equals("A")) {
						Friend dynamic = new Friend(item.getString("createTime"),
								item.getString("createTimeStr"), item.getString("type"),item.getString("content"),
								item.getString("articleId"), item.getString("articleTitle"),"","",
								"","",""
								);
						fragment.dynamics.add(dynamic);
					}else if (item.getString("type").equals("T")){
						Friend dynamic = new Friend(item.getString("createTime"),
								item.getString("createTimeStr"), item.getString("type"),item.getString("content"),
								"", "","","",
								item.getString("hotspotTitle"),item.getString("topicId"),item.getString("interactType")
								);
						fragment.dynamics.add(dynamic);
					}else if (item.getString("type").equals("C")){
						Friend dynamic = new Friend(item.getString("createTime"),
								item.getString("createTimeStr"), item.getString("type"),item.getString("content"),
								item.getString("articleId"), item.getString("articleTitle"),item.getString("commentId"),item.getString("beReplyNickname"),
								"","","");
						fragment.dynamics.add(dynamic);
					}
				}

			} else {
				String errMsg = root.getString("errMsg");
				Toast.makeText(fragment.getActivity(),errMsg,Toast.LENGTH_SHORT).show();
			}
			// Checked after appending, so a later page with no items leaves the guide hidden as
			// long as earlier rows exist.
			if (fragment.dynamics.size() == 0) {
				fragment.guideImage.setImageResource(R.drawable.icon_dongtai);
				fragment.guideText.setText("暂无动态");
				fragment.guideImage.setVisibility(View.VISIBLE);
				fragment.guideText.setVisibility(View.VISIBLE);
			}else{
				fragment.guideImage.setVisibility(View.GONE);
				fragment.guideText.setVisibility(View.GONE);
				// Otherwise the existing adapter is told that the shared list grew.
				if (fragment.dynamicsAdapter == null) {
					fragment.dynamicsAdapter = new MemberDynamicsAdapter(
							fragment.dynamics,fragment.getActivity(),fragment.user);
				} else {
					fragment.dynamicsAdapter.notifyDataSetChanged();
				}
			}
			// 已是最后一页时隐藏底部布局
			if(pageCount == fragment.pageIndex){
				fragment.refreshView.getFooterView().setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
