// Stand-in for the andbase sliding play view's page-change listener; the view itself is not used.
package com.ab.view.sliding;

public class AbSlidingPlayView {

	public interface AbOnChangeListener {
		void onChange(int position);
	}
}
