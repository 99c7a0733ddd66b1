package com.vellafen.cloudsay.data;

import com.vellafen.cloudsay.util.UserInfo;

/** IM 联系人 */
public class Contact implements UserInfo {

	private String userId;
	private String name;
	private String remark;
	private String avatarUrl;
	private int unreadCount;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
