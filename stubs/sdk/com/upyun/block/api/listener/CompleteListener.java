// Stand-in for the upload SDK's completion listener.
package com.upyun.block.api.listener;

public interface CompleteListener {
	/** error is null on success. */
	void result(boolean isComplete, String result, String error);
}
