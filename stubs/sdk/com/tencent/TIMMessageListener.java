// Stand-in for the IM SDK's new-message listener; returning true stops delivery to later listeners.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

	boolean onNewMessages(List<TIMMessage> msgs);
}
