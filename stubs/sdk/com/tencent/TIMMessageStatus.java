// Stand-in for the IM SDK's message states.
package com.tencent;

public enum TIMMessageStatus {
	Sending, SendSucc, SendFail, HasDeleted
}
