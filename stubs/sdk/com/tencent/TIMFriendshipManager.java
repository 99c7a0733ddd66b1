// Stand-in for the IM SDK's profile manager (setProfile / getProfiles on the IM server).
package com.tencent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {

	private static final TIMFriendshipManager instance = new TIMFriendshipManager();

	public static TIMFriendshipManager getInstance() {
		return instance;
	}

	public void setNickName(String nickName, TIMCallBack callBack) {
		TIMManager.getInstance().request("setProfile", TIMManager.json("nickName", nickName), TIMManager.reply(callBack));
	}

	public void setFaceUrl(String faceUrl, TIMCallBack callBack) {
		TIMManager.getInstance().request("setProfile", TIMManager.json("faceUrl", faceUrl), TIMManager.reply(callBack));
	}

	public void getUsersProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
		TIMManager.getInstance().request("getProfiles", TIMManager.json("identifiers", new JSONArray(identifiers)),
				new TIMManager.Reply() {
					@Override
					void ok(JSONObject res) throws JSONException {
						JSONArray profiles = res.getJSONArray("profiles");
						List<TIMUserProfile> list = new ArrayList<TIMUserProfile>();
						for (int i = 0; i < profiles.length(); i++) {
							JSONObject p = profiles.getJSONObject(i);
							list.add(new TIMUserProfile(p.getString("identifier"), p.optString("nickName"),
									p.optString("faceUrl")));
						}
						callBack.onSuccess(list);
					}

					@Override
					void error(int code, String desc) {
						callBack.onError(code, desc);
					}
				});
	}
}
