// Stand-in for the andbase dialog helper.
package com.ab.m;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ab.e.j;

public class l {

	/** Shows a load dialog (tag "dialog") with a spinning icon and a message, and returns it. */
	public static j b(Context context, int drawableRes, String message) {
		FragmentActivity activity = (FragmentActivity) context;
		j dialog = new j();
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
		dialog.b(drawableRes);
		dialog.a(message);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.show(ft, "dialog");
		return dialog;
	}
}
