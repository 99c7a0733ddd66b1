// Stand-in for the upload SDK's progress listener.
package com.upyun.block.api.listener;

public interface ProgressListener {
	void transferred(long transferred, long total);
}
