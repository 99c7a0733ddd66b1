// Stand-in for the andbase task: runs the item's listener off the UI thread.
package com.ab.task;

import android.os.AsyncTask;

public class AbTask extends AsyncTask<AbTaskItem, Integer, AbTaskItem> {

	@Override
	protected AbTaskItem doInBackground(AbTaskItem... items) {
		AbTaskItem item = items[0];
		if (item.listener != null) {
			item.result = item.listener.getList();
		}
		return item;
	}

	@Override
	protected void onPostExecute(AbTaskItem item) {
		if (item.listener != null) {
			item.listener.update(item.result);
		}
	}
}
