// Stand-in for the upload SDK's progress listener.
package com.e.a.a.d;

public interface d {
	void a(long transferred, long total);
}
