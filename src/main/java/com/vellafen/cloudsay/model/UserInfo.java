/*
 * Holds one comment message shown in the message list, built from thirteen positional strings.
 * Only display fields have getters: the sender's name and avatar, the message type, the target
 * article and the comment text and time. The replied-to nickname has a setter, so it can be filled
 * in after construction.
 */
package com.vellafen.cloudsay.model;

/** 评论消息 */
public class UserInfo {

	private String nickname;
	private String headPic;
	private String isHotMember;
	private String memberId;
	private String commentId;
	private String messageType;
	private String articleId;
	private String articleTitle;
	private String commentContent;
	private String createTime;
	private String createTimeStr;
	private String hasRead;
	private String beReplyNickname;

	/**
	 * Both createTime and createTimeStr are stored, but only the formatted createTimeStr has a
	 * getter.
	 */
	public UserInfo(String nickname, String headPic, String isHotMember, String memberId,
			String commentId, String messageType, String articleId, String articleTitle,
			String commentContent, String createTime, String createTimeStr, String hasRead,
			String beReplyNickname) {
		this.nickname = nickname;
		this.headPic = headPic;
		this.isHotMember = isHotMember;
		this.memberId = memberId;
		this.commentId = commentId;
		this.messageType = messageType;
		this.articleId = articleId;
		this.articleTitle = articleTitle;
		this.commentContent = commentContent;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.hasRead = hasRead;
		this.beReplyNickname = beReplyNickname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	/**
	 * This is the only mutator; the value has no getter here, so readers must access the field
	 * directly.
	 */
	public void setBeReplyNickname(String beReplyNickname) {
		this.beReplyNickname = beReplyNickname;
	}
}
