// Stand-in for the Umeng social SDK's platform enum under its obfuscated name: every q is a SHARE_MEDIA.
package com.umeng.socialize.bean;

public interface q {
	q QQ = SHARE_MEDIA.QQ;
	q SINA = SHARE_MEDIA.SINA;
	q WEIXIN = SHARE_MEDIA.WEIXIN;
}
