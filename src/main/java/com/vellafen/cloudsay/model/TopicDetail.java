/*
 * Immutable string holder for a discussion group's topic detail: the hotspot title and picture,
 * the topic, its author and an example text. It has no setters, so a changed detail means building
 * a new object. Several stored fields, such as createTime, topicId and topicTitle, have no getter.
 */
package com.vellafen.cloudsay.model;

/** 讨论组的话题详情 */
public class TopicDetail {

	private String hotspotTitle;
	private String createTime;
	private String createTimeStr;
	private String hotspotPic;
	private String topicId;
	private String topicTitle;
	private String nickname;
	private String headPic;
	private String authorMemberId;
	private String memberTitle;
	private String talkExample;

	/**
	 * Eleven positional strings; authorMemberId is the ninth and is exposed through getMemberId.
	 */
	public TopicDetail(String hotspotTitle, String createTime, String createTimeStr,
			String hotspotPic, String topicId, String topicTitle, String nickname, String headPic,
			String authorMemberId, String memberTitle, String talkExample) {
		this.hotspotTitle = hotspotTitle;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.hotspotPic = hotspotPic;
		this.topicId = topicId;
		this.topicTitle = topicTitle;
		this.nickname = nickname;
		this.headPic = headPic;
		this.authorMemberId = authorMemberId;
		this.memberTitle = memberTitle;
		this.talkExample = talkExample;
	}

	public String getHotspotTitle() {
		return hotspotTitle;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getHotspotPic() {
		return hotspotPic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPic() {
		return headPic;
	}

	/**
	 * Returns authorMemberId, the topic author's id, under a shorter name.
	 */
	public String getMemberId() {
		return authorMemberId;
	}

	public String getMemberTitle() {
		return memberTitle;
	}

	public String getTalkExample() {
		return talkExample;
	}
}
