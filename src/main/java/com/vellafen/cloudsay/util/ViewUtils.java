/*
 * A small view helper that detaches a view so it can be added to another parent.
 */
package com.vellafen.cloudsay.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	// 从父布局中移除
	public static void removeFromParent(View view) {
		// Does nothing for a null view or one whose parent is not a ViewGroup.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
