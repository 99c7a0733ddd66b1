// Stand-in for the andbase task item.
package com.ab.task;

import java.util.List;

public class AbTaskItem {

	AbTaskListListener listener;
	List<?> result;

	public void setListener(AbTaskListListener listener) {
		this.listener = listener;
	}
}
