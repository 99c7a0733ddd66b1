// Stand-in for the IM SDK's group manager (groupList / joinGroup / quitGroup on the IM server).
package com.tencent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {

	private static final TIMGroupManager instance = new TIMGroupManager();

	public static TIMGroupManager getInstance() {
		return instance;
	}

	public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
		TIMManager.getInstance().request("groupList", TIMManager.json(), new TIMManager.Reply() {
			@Override
			void ok(JSONObject res) throws JSONException {
				JSONArray groups = res.getJSONArray("groups");
				List<TIMGroupBaseInfo> list = new ArrayList<TIMGroupBaseInfo>();
				for (int i = 0; i < groups.length(); i++) {
					JSONObject group = groups.getJSONObject(i);
					list.add(new TIMGroupBaseInfo(group.getString("groupId")));
				}
				callBack.onSuccess(list);
			}

			@Override
			void error(int code, String desc) {
				callBack.onError(code, desc);
			}
		});
	}

	public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
		// The reason is not sent in this stub, whereas the SDK passes it along with the join
		// application.
		TIMManager.getInstance().request("joinGroup", TIMManager.json("groupId", groupId), TIMManager.reply(callBack));
	}

	public void quitGroup(String groupId, TIMCallBack callBack) {
		TIMManager.getInstance().request("quitGroup", TIMManager.json("groupId", groupId), TIMManager.reply(callBack));
	}
}
