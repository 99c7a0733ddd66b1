// Stand-in for the andbase sliding play view page-change listener.
package com.ab.view.j.k;

public interface a_2 {
	void a(int position);
}
