// Stand-in for the andbase task: runs the item's listener off the UI thread.
package com.ab.l;

import android.os.AsyncTask;

public class a_2 extends AsyncTask<b_2, Integer, b_2> {

	@Override
	protected b_2 doInBackground(b_2... items) {
		b_2 item = items[0];
		if (item.listener != null) {
			item.result = item.listener.a();
		}
		return item;
	}

	@Override
	protected void onPostExecute(b_2 item) {
		if (item.listener != null) {
			item.listener.update(item.result);
		}
	}
}
