package com.vellafen.cloudsay.model;

/** 每日一句；getter 按位置读字段 */
public class ActivityInfo {

	private String title;
	private String description;
	private String titlePic;
	private String picAuthor;
	private String content;
	private String contentAuthor;

	public ActivityInfo(String title, String description, String titlePic, String picAuthor,
			String content, String contentAuthor) {
		this.title = title;
		this.description = description;
		this.titlePic = titlePic;
		this.picAuthor = picAuthor;
		this.content = content;
		this.contentAuthor = contentAuthor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndTime() {
		return content;
	}

	public String getCode() {
		return contentAuthor;
	}
}
