// Stand-in for the IM SDK's message element types.
package com.tencent;

public enum TIMElemType {
	/**
	 * The SDK also has Image, Sound, Custom and more.
	 */
	Text, GroupTips
}
