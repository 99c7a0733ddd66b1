// Stand-in for the Umeng social SDK's platform enum; q is its obfuscated name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA implements q {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
