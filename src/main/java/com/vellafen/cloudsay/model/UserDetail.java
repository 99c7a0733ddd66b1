/*
 * Holds one article row for the followed, my-articles and favorites lists. Fifteen strings are
 * taken by position, and only some are exposed through getters. The liked flag is the only field
 * with a setter, so a like can change it in place.
 */
package com.vellafen.cloudsay.model;

/** 关注、我的、收藏列表里的文章 */
public class UserDetail {

	private String articleId;
	private String title;
	private String publishTime;
	private String readNum;
	private String digNum;
	private String favoriteNum;
	private String commentNum;
	private String titlePic;
	private String nickname;
	private String headPic;
	private String isCared;
	private String authorMemberId;
	private String isFavorited;
	private String content;
	private String isDiged;

	/**
	 * Argument order matters: swapping adjacent strings, such as digNum and favoriteNum, compiles
	 * silently and shows wrong counts.
	 */
	public UserDetail(String articleId, String title, String publishTime, String readNum,
			String digNum, String favoriteNum, String commentNum, String titlePic, String nickname,
			String headPic, String isCared, String authorMemberId, String isFavorited,
			String content, String isDiged) {
		this.articleId = articleId;
		this.title = title;
		this.publishTime = publishTime;
		this.readNum = readNum;
		this.digNum = digNum;
		this.favoriteNum = favoriteNum;
		this.commentNum = commentNum;
		this.titlePic = titlePic;
		this.nickname = nickname;
		this.headPic = headPic;
		this.isCared = isCared;
		this.authorMemberId = authorMemberId;
		this.isFavorited = isFavorited;
		this.content = content;
		this.isDiged = isDiged;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getTitle() {
		return title;
	}

	public String getDigNum() {
		return digNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * The article author's member id, for example to open the author's page from a list row.
	 */
	public String getAuthorMemberId() {
		return authorMemberId;
	}

	/**
	 * No matching getter exists, so the new value is only visible to code that reads the field
	 * directly.
	 */
	public void setIsDiged(String isDiged) {
		this.isDiged = isDiged;
	}
}
