package com.vellafen.cloudsay.model;

/** 点赞消息 */
public class Article {

	private String nickname;
	private String headPic;
	private String isHotMember;
	private String memberId;
	private String messageType;
	private String articleId;
	private String articleTitle;
	private String commentId;
	private String commentContent;
	private String createTime;
	private String createTimeStr;
	private String hasRead;
	private String beReplyNickname;

	public Article(String nickname, String headPic, String isHotMember, String memberId,
			String messageType, String articleId, String articleTitle, String commentId,
			String commentContent, String createTime, String createTimeStr, String hasRead) {
		this.nickname = nickname;
		this.headPic = headPic;
		this.isHotMember = isHotMember;
		this.memberId = memberId;
		this.messageType = messageType;
		this.articleId = articleId;
		this.articleTitle = articleTitle;
		this.commentId = commentId;
		this.commentContent = commentContent;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.hasRead = hasRead;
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

	public void setBeReplyNickname(String beReplyNickname) {
		this.beReplyNickname = beReplyNickname;
	}
}
