// Stand-in for the andbase list task listener.
package com.ab.task;

import java.util.List;

public abstract class AbTaskListListener {

	/** Runs on the worker thread. */
	public abstract List<?> getList();

	/** Runs on the UI thread with the result of getList(). */
	public abstract void update(List<?> list);
}
