package com.vellafen.cloudsay.model;

/** 推荐的红人 */
public class RecommendedHotMember {

	private String memberId;
	private String nickname;
	private String hotMemberBigPic;
	private String headPic;
	private String memberDesc;
	private String memberTitle;
	private String sex;
	private String fansNum;

	public RecommendedHotMember(String memberId, String nickname, String hotMemberBigPic, String headPic,
			String memberDesc, String memberTitle, String sex, String fansNum) {
		this.memberId = memberId;
		this.nickname = nickname;
		this.hotMemberBigPic = hotMemberBigPic;
		this.headPic = headPic;
		this.memberDesc = memberDesc;
		this.memberTitle = memberTitle;
		this.sex = sex;
		this.fansNum = fansNum;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPicture() {
		return hotMemberBigPic;
	}

	public String getAvatar() {
		return headPic;
	}

	public String getDescription() {
		return memberDesc;
	}

	public String getType() {
		return memberTitle;
	}

	public String getSex() {
		return sex;
	}

	public String getFansCount() {
		return fansNum;
	}
}
