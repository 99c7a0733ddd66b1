package com.vellafen.cloudsay.model;

/** 会员动态 */
public class Friend {

	private String createTime;
	private String createTimeStr;
	private String type;
	private String content;
	private String articleId;
	private String articleTitle;
	private String commentId;
	private String beReplyNickname;
	private String hotspotTitle;
	private String topicId;
	private String interactType;

	public Friend(String createTime, String createTimeStr, String type, String content,
			String articleId, String articleTitle, String commentId, String beReplyNickname,
			String hotspotTitle, String topicId, String interactType) {
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.type = type;
		this.content = content;
		this.articleId = articleId;
		this.articleTitle = articleTitle;
		this.commentId = commentId;
		this.beReplyNickname = beReplyNickname;
		this.hotspotTitle = hotspotTitle;
		this.topicId = topicId;
		this.interactType = interactType;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getBeReplyNickname() {
		return beReplyNickname;
	}

	public String getHotspotTitle() {
		return hotspotTitle;
	}

	public String getTopicId() {
		return topicId;
	}
}
