// Stand-in for the IM SDK's refresh listener.
package com.tencent;

public interface TIMRefreshListener {

	void onRefresh();
}
