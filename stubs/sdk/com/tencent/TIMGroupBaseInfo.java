// Stand-in for the IM SDK's group list entry.
package com.tencent;

public class TIMGroupBaseInfo {

	/**
	 * The SDK's entry also holds name, type and face URL.
	 */
	private final String groupId;

	TIMGroupBaseInfo(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}
}
