package com.vellafen.cloudsay.model;

import java.io.Serializable;

/** 二级评论 */
public class SubComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commentId;
	private String content;
	private String digNum;
	private String nickname;
	private String createTime;
	private String createTimeStr;
	private String isHotMember;
	private String isDiged;
	private String beReplyNickname;
	private String isMineComment;

	public SubComment(String commentId, String content, String digNum, String nickname,
			String createTime, String createTimeStr, String isHotMember, String isDiged,
			String beReplyNickname, String isMineComment) {
		this.commentId = commentId;
		this.content = content;
		this.digNum = digNum;
		this.nickname = nickname;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.isHotMember = isHotMember;
		this.isDiged = isDiged;
		this.beReplyNickname = beReplyNickname;
		this.isMineComment = isMineComment;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getDigNum() {
		return digNum;
	}

	public void setDigNum(String digNum) {
		this.digNum = digNum;
	}

	public String getNickname() {
		return nickname;
	}

	public String getDigged() {
		return isDiged;
	}

	public void setDigged(String isDiged) {
		this.isDiged = isDiged;
	}
}
