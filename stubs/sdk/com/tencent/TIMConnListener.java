// Stand-in for the IM SDK's connection listener.
package com.tencent;

public interface TIMConnListener {

	void onConnected();

	void onDisconnected(int code, String desc);

	void onWifiNeedAuth(String name);
}
