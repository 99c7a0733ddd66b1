// Stand-in for the andbase list task listener.
package com.ab.l;

import java.util.List;

public abstract class c {

	/** Runs on the worker thread. */
	public abstract List<?> a();

	/** Runs on the UI thread with the result of a(). */
	public abstract void update(List<?> list);
}
