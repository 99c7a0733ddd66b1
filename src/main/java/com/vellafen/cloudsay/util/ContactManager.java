/*
 * Process-wide cache of instant-messaging contact profiles (nickname and avatar), keyed by
 * identifier. loadProfile requests a missing profile once. The callback fills or creates Contact
 * entries, and refresh then notifies every registered list adapter. setNickname and setFaceUrl
 * update the logged-in user's own entry in place the same way. Adapters are held weakly, so a list
 * that is no longer referenced elsewhere is pruned on the next refresh.
 */
package com.vellafen.cloudsay.util;

import android.widget.BaseAdapter;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.data.Contact;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IM 联系人资料（昵称、头像）缓存
 */
public class ContactManager {

	private static ContactManager instance;
	/**
	 * The live map is returned by getContacts, so callers see later updates and can change it
	 * directly.
	 */
	private final Map<String, Contact> contacts = new HashMap<String, Contact>();
	/**
	 * Identifiers with a request in flight; this blocks duplicate requests until the callback
	 * removes the entry.
	 */
	private final Set<String> loading = new HashSet<String>();
	private final List<WeakReference<BaseAdapter>> adapters = new ArrayList<WeakReference<BaseAdapter>>();

	/**
	 * synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized ContactManager getInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	public Map<String, Contact> getContacts() {
		return contacts;
	}

	public Contact getContact(String identifier) {
		return contacts.get(identifier);
	}

	// 群聊服务不下发系统消息
	public int getUnreadSystemCount() {
		return 0;
	}

	// 资料到达后刷新这些列表
	public void addAdapter(BaseAdapter adapter) {
		adapters.add(new WeakReference<BaseAdapter>(adapter));
	}

	// 每个成员只向 IM 取一次资料
	public void loadProfile(String identifier) {
		// Three guards: a null id, an id already cached, and an id already loading. loading.add
		// returns false for a duplicate, which makes the check and the mark one step.
		if (identifier == null || contacts.containsKey(identifier) || !loading.add(identifier)) {
			return;
		}
		final String id = identifier;
		TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id),
				new TIMValueCallBack<List<TIMUserProfile>>() {

					@Override
					public void onError(int code, String desc) {
						// Removing the id on error lets a later loadProfile call retry.
						loading.remove(id);
					}

					@Override
					public void onSuccess(List<TIMUserProfile> profiles) {
						loading.remove(id);
						for (TIMUserProfile profile : profiles) {
							// entry creates a Contact for any returned identifier that is not
							// cached yet.
							Contact contact = entry(profile.getIdentifier());
							contact.setName(profile.getNickName());
							contact.setAvatarUrl(profile.getFaceUrl());
						}
						refresh();
					}
				});
	}

	public void setNickname(String nickname) {
		// entry returns null only when getLoginUser is null, so with no logged-in user nothing
		// changes and no refresh happens.
		Contact contact = entry(TIMManager.getInstance().getLoginUser());
		if (contact != null) {
			contact.setName(nickname);
			refresh();
		}
	}

	public void setFaceUrl(String faceUrl) {
		Contact contact = entry(TIMManager.getInstance().getLoginUser());
		if (contact != null) {
			contact.setAvatarUrl(faceUrl);
			refresh();
		}
	}

	private Contact entry(String identifier) {
		if (identifier == null) {
			return null;
		}
		Contact contact = contacts.get(identifier);
		if (contact == null) {
			contact = new Contact();
			contact.setUserId(identifier);
			contacts.put(identifier, contact);
		}
		return contact;
	}

	private void refresh() {
		// Iterates backwards so removing a cleared reference does not shift the elements still to
		// be visited. For example, with size 3 and index 1 cleared, index 0 is still reached next.
		for (int i = adapters.size() - 1; i >= 0; i--) {
			BaseAdapter adapter = adapters.get(i).get();
			if (adapter == null) {
				adapters.remove(i);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
