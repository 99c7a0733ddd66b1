package com.vellafen.cloudsay.model;

/** 系统消息 */
public class SystemMessage {

	private String nickname;
	private String headPic;
	private String messageContent;
	private String messageType;
	private String createTime;
	private String createTimeStr;

	public SystemMessage(String nickname, String headPic, String messageContent,
			String messageType, String createTime, String createTimeStr) {
		this.nickname = nickname;
		this.headPic = headPic;
		this.messageContent = messageContent;
		this.messageType = messageType;
		this.createTime = createTime;
		this.createTimeStr = createTimeStr;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getContent() {
		return messageContent;
	}

	public String getTime() {
		return createTimeStr;
	}
}
