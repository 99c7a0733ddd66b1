// Stand-in for the IM SDK's conversation types (only group chats are served).
package com.tencent;

public enum TIMConversationType {
	/**
	 * Only Group here; the SDK also has C2C and System.
	 */
	Group
}
