/*
 * TIMCallBack that ignores both outcomes, since its error and success handlers are empty.
 */
package com.vellafen.cloudsay.adapter;

import com.tencent.TIMCallBack;

class EmptyCallback implements TIMCallBack{
	final ImLoginCallback parent;
	EmptyCallback(ImLoginCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onError(int code, String desc) {

	}

	@Override
	public void onSuccess() {

	}
}
