// Stand-in for the upload SDK's completion listener.
package com.e.a.a.d;

public interface a_2 {
	/** error is null on success. */
	void a(boolean isComplete, String result, String error);
}
