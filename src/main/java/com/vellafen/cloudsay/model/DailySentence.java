package com.vellafen.cloudsay.model;

/** 每日一句 */
public class DailySentence {

	private String prefaceId;
	private String description;
	private String titlePic;
	private String picAuthor;
	private String content;
	private String contentAuthor;

	public DailySentence(String prefaceId, String description, String titlePic, String picAuthor,
			String content, String contentAuthor) {
		this.prefaceId = prefaceId;
		this.description = description;
		this.titlePic = titlePic;
		this.picAuthor = picAuthor;
		this.content = content;
		this.contentAuthor = contentAuthor;
	}

	public String getPrefaceId() {
		return prefaceId;
	}

	public void setPrefaceId(String prefaceId) {
		this.prefaceId = prefaceId;
	}

	public String getContent() {
		return content;
	}

	public String getContentAuthor() {
		return contentAuthor;
	}
}
