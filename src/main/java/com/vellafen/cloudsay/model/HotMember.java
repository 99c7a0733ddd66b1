package com.vellafen.cloudsay.model;

/** 关注的红人 */
public class HotMember {

	private String memberId;
	private String nickname;
	private String headPic;
	private String sex;
	private String memberTitle;

	public HotMember(String memberId, String nickname, String headPic, String sex,
			String memberTitle) {
		this.memberId = memberId;
		this.nickname = nickname;
		this.headPic = headPic;
		this.sex = sex;
		this.memberTitle = memberTitle;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return headPic;
	}

	public String getSex() {
		return sex;
	}

	public String getType() {
		return memberTitle;
	}
}
