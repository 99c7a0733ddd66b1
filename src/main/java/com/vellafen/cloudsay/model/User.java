/*
 * Holds the logged-in user's or a member's profile as strings. Several fields are read and written
 * under more than one name, so callers built around different names share one value. token and
 * desc are not constructor parameters and stay null until their setters run. Serializable, so a
 * User can travel inside an Intent or Bundle.
 */
package com.vellafen.cloudsay.model;

import java.io.Serializable;

/** 登录用户或会员资料；同一字段有多个别名 getter */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String memberId;
	private String nickname;
	private String type;
	private String headPic;
	private String pushEnabled;
	private String title;
	private String sex;
	private String token;
	private String desc;

	/**
	 * Seven positional strings; token and desc are not included here.
	 */
	public User(String memberId, String nickname, String type, String headPic, String pushEnabled,
			String title, String sex) {
		this.memberId = memberId;
		this.nickname = nickname;
		this.type = type;
		this.headPic = headPic;
		this.pushEnabled = pushEnabled;
		this.title = title;
		this.sex = sex;
	}

	public String getMemberId() {
		return memberId;
	}

	/**
	 * getId and getUserId both return memberId, the same value as getMemberId.
	 */
	public String getId() {
		return memberId;
	}

	public String getUserId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNickName() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	/**
	 * Reads the type field, so getType and getFollowed always agree.
	 */
	public String getFollowed() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Writes the same type field as setType, so it overwrites whatever setType stored and the
	 * other way round.
	 */
	public void setFollowed(String type) {
		this.type = type;
	}

	public String getHeadPic() {
		return headPic;
	}

	/**
	 * getAvatar and getHeadImage both return headPic.
	 */
	public String getAvatar() {
		return headPic;
	}

	public String getHeadImage() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getPushEnabled() {
		return pushEnabled;
	}

	/**
	 * Returns the pushEnabled field, the same value getPushEnabled returns.
	 */
	public String getFansCount() {
		return pushEnabled;
	}

	public void setPushEnabled(String pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Returns the token field, the same value getToken returns.
	 */
	public String getLoginMethod() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDescription() {
		return desc;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Writes desc, the same field setDesc writes, which getDesc and getDescription both read.
	 */
	public void setAccount(String desc) {
		this.desc = desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
