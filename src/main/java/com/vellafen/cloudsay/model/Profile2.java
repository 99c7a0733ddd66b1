package com.vellafen.cloudsay.model;

import java.io.Serializable;

/** 推荐或详情页的文章；同一字段有多个别名 getter */
public class Profile2 implements Serializable {

	private static final long serialVersionUID = 1L;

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
	private String isDiged;
	private String content;
	private String memberTitle;

	public Profile2(String articleId, String title, String publishTime, String readNum,
			String digNum, String favoriteNum, String commentNum, String titlePic, String nickname,
			String headPic, String isCared, String authorMemberId, String isFavorited,
			String isDiged) {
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
		this.isDiged = isDiged;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getTitle() {
		return title;
	}

	public String getDigCount() {
		return digNum;
	}

	public String getLikeCount() {
		return digNum;
	}

	public void setDigCount(String digNum) {
		this.digNum = digNum;
	}

	public String getFavoriteCount() {
		return favoriteNum;
	}

	public String getCollectCount() {
		return favoriteNum;
	}

	public void setFavoriteCount(String favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public String getCommentCount() {
		return commentNum;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public String getFansCount() {
		return titlePic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return headPic;
	}

	public String getIsFollow() {
		return isCared;
	}

	public void setIsFollow(String isCared) {
		this.isCared = isCared;
	}

	public String getAuthorId() {
		return authorMemberId;
	}

	public String getIsFavorite() {
		return isFavorited;
	}

	public String getIsCollect() {
		return isFavorited;
	}

	public void setIsFavorite(String isFavorited) {
		this.isFavorited = isFavorited;
	}

	public String getIsDig() {
		return isDiged;
	}

	public String getIsLike() {
		return isDiged;
	}

	public void setIsDig(String isDiged) {
		this.isDiged = isDiged;
	}

	public String getSummary() {
		return content;
	}

	public void setPhone(String content) {
		this.content = content;
	}

	public String getTypeName() {
		return memberTitle;
	}

	public void setEmail(String memberTitle) {
		this.memberTitle = memberTitle;
	}
}
