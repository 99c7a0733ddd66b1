/*
 * Holds one discussion group the user joined, with every value, counts included, kept as the
 * string passed in. Only the unread marker can change after construction, so a list can clear it
 * in place once the group is opened.
 */
package com.vellafen.cloudsay.model;

/** 参与的讨论组 */
public class TalkGroup {

	private String topicId;
	private String title;
	private String publishTime;
	private String publishTimeStr;
	private String memberCount;
	private String hasNotRead;
	private String hotspotId;
	private String hotspotTitle;
	private String nickname;
	private String headPic;

	/**
	 * All ten arguments are strings and are matched by position, so a caller that swaps two
	 * adjacent ones gets no compile error.
	 */
	public TalkGroup(String topicId, String title, String publishTime, String publishTimeStr,
			String memberCount, String hasNotRead, String hotspotId, String hotspotTitle,
			String nickname, String headPic) {
		this.topicId = topicId;
		this.title = title;
		this.publishTime = publishTime;
		this.publishTimeStr = publishTimeStr;
		this.memberCount = memberCount;
		this.hasNotRead = hasNotRead;
		this.hotspotId = hotspotId;
		this.hotspotTitle = hotspotTitle;
		this.nickname = nickname;
		this.headPic = headPic;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the preformatted publishTimeStr, not the raw publishTime value.
	 */
	public String getCreateTime() {
		return publishTimeStr;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public String getHasNotRead() {
		return hasNotRead;
	}

	/**
	 * The only mutator, so a list row can update its unread marker in place without rebuilding the
	 * object.
	 */
	public void setHasNotRead(String hasNotRead) {
		this.hasNotRead = hasNotRead;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return headPic;
	}
}
