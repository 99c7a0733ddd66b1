package com.vellafen.cloudsay.model;

import java.io.Serializable;
import java.util.List;

/** 一级评论及其二级评论；同一字段有多个别名 getter */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commentId;
	private String content;
	private String digNum;
	private String nickname;
	private String headPic;
	private String createTime;
	private String createTimeStr;
	private String isHotMember;
	private String isDiged;
	private String beReplyNickname;
	private String replyCount;
	private List<SubComment> items;

	public Topic(String commentId, String content, String digNum, String nickname, String headPic,
			String createTime, String createTimeStr, String isHotMember, String isDiged,
			String beReplyNickname, String replyCount) {
		this.commentId = commentId;
		this.content = content;
		this.digNum = digNum;
		this.nickname = nickname;
		this.headPic = headPic;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
		this.isHotMember = isHotMember;
		this.isDiged = isDiged;
		this.beReplyNickname = beReplyNickname;
		this.replyCount = replyCount;
	}

	public String getTitle() {
		return commentId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return digNum;
	}

	public void setImageUrl(String digNum) {
		this.digNum = digNum;
	}

	public String getStatus() {
		return nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLink() {
		return headPic;
	}

	public String getSort() {
		return createTimeStr;
	}

	public String getCreateUser() {
		return isDiged;
	}

	public void setCreateUser(String isDiged) {
		this.isDiged = isDiged;
	}

	public String getUpdateTime() {
		return replyCount;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public List<SubComment> getItems() {
		return items;
	}

	public void setItems(List<SubComment> items) {
		this.items = items;
	}

	public void setSubCommentList(List<SubComment> items) {
		this.items = items;
	}
}
