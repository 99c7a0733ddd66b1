// Stand-in for the andbase base activity.
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AbActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Inflates the layout and makes it the content view, filling the window. */
	public void setAbContentView(int layoutResId) {
		// Andbase puts the layout below its title bar; here no bar.
		View view = getLayoutInflater().inflate(layoutResId, null);
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
