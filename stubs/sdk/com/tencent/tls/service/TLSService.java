// Stand-in for the TLS login library's service: the last user is the one last logged in to the IM stand-in.
package com.tencent.tls.service;

import com.tencent.TIMManager;

public class TLSService {

	private static final TLSService instance = new TLSService();

	public static TLSService getInstance() {
		return instance;
	}

	public String getLastUserIdentifier() {
		return TIMManager.getInstance().getLoginUser();
	}
}
