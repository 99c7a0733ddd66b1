package com.vellafen.cloudsay.model;

/** 话题卡片；getter 按位置读字段 */
public class Conversation {

	private String topicId;
	private String title;
	private String nickname;
	private String headPic;
	private String isCared;
	private String authorMemberId;
	private String memberTitle;
	private String agreeNum;
	private String oppositionNum;
	private String isJoined;
	private String interactType;
	private long publishTime;
	private String talkExample;
	private String agreeDesc;
	private String oppositionDesc;

	public Conversation(String topicId, String title, String nickname, String headPic,
			String isCared, String authorMemberId, String memberTitle, String agreeNum,
			String oppositionNum, String isJoined) {
		this.topicId = topicId;
		this.title = title;
		this.nickname = nickname;
		this.headPic = headPic;
		this.isCared = isCared;
		this.authorMemberId = authorMemberId;
		this.memberTitle = memberTitle;
		this.agreeNum = agreeNum;
		this.oppositionNum = oppositionNum;
		this.isJoined = isJoined;
	}

	public String getSessionId() {
		return topicId;
	}

	public String getName() {
		return title;
	}

	public String getLastMessage() {
		return headPic;
	}

	public String getType() {
		return authorMemberId;
	}

	public String getGroupId() {
		return agreeNum;
	}

	public void setGroupId(String agreeNum) {
		this.agreeNum = agreeNum;
	}

	public String getNotice() {
		return oppositionNum;
	}

	public void setNotice(String oppositionNum) {
		this.oppositionNum = oppositionNum;
	}

	public String getOwner() {
		return isJoined;
	}

	public void setOwner(String isJoined) {
		this.isJoined = isJoined;
	}

	public String getCreated() {
		return interactType;
	}

	public void setInteractType(String interactType) {
		this.interactType = interactType;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public String getModified() {
		return talkExample;
	}

	public void setTalkExample(String talkExample) {
		this.talkExample = talkExample;
	}

	public String getExtra() {
		return agreeDesc;
	}

	public void setAgreeDesc(String agreeDesc) {
		this.agreeDesc = agreeDesc;
	}

	public String getStatus() {
		return oppositionDesc;
	}

	public void setOppositionDesc(String oppositionDesc) {
		this.oppositionDesc = oppositionDesc;
	}
}
