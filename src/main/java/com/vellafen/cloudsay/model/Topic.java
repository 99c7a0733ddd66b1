/*
 * Holds one first-level comment and its second-level replies. The constructor fills the comment
 * fields, and the reply list stays null until setItems or setSubCommentList assigns it. The like
 * count and liked flag have setters so a like can be shown without refetching. Serializable, so it
 * can be passed inside an Intent or Bundle.
 */
package com.vellafen.cloudsay.model;

import java.io.Serializable;
import java.util.List;

/** 一级评论及其二级评论 */
public class Topic implements Serializable {

	/**
	 * The version is fixed, so serialized instances stay readable as long as the field layout is
	 * compatible.
	 */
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
	/**
	 * Null until one of the two list setters runs; callers must check for null before iterating.
	 */
	private List<SubComment> items;

	/**
	 * Eleven positional strings; the reply list is not a parameter and must be attached
	 * afterwards.
	 */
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

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getDigNum() {
		return digNum;
	}

	/**
	 * Paired with setIsDiged so a like can update both the count and the flag locally.
	 */
	public void setDigNum(String digNum) {
		this.digNum = digNum;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getIsDiged() {
		return isDiged;
	}

	public void setIsDiged(String isDiged) {
		this.isDiged = isDiged;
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

	/**
	 * Same effect as setItems: both write the one items field, so the last call of either wins.
	 */
	public void setSubCommentList(List<SubComment> items) {
		this.items = items;
	}
}
