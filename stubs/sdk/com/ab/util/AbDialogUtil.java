// Stand-in for the andbase dialog helper.
package com.ab.util;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ab.fragment.AbLoadDialogFragment;

public class AbDialogUtil {

	/** Shows a load dialog (tag "dialog") with a spinning icon and a message, and returns it. */
	public static AbLoadDialogFragment showLoadDialog(Context context, int drawableRes, String message) {
		FragmentActivity activity = (FragmentActivity) context;
		AbLoadDialogFragment dialog = new AbLoadDialogFragment();
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
		dialog.setIndeterminateDrawable(drawableRes);
		dialog.setMessage(message);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.show(ft, "dialog");
		return dialog;
	}
}
