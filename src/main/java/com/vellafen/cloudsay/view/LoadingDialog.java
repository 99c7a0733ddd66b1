/*
 * A popup showing a fixed daily-sentence text. The public static finished flag lets other code
 * poll whether the popup has been dismissed.
 */
package com.vellafen.cloudsay.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 每天首次进入首页时弹出的每日一句提示
 */
public class LoadingDialog extends PopupWindow {

	// 弹窗已关闭
	public static boolean finished = false;

	public LoadingDialog(final Activity activity) {
		super(activity);
		finished = false;
		TextView textView = new TextView(activity);
		textView.setText("每日一句");
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.WHITE);
		// Converts 16 dp to pixels, for example 32 px at a density of 2.0; the cast truncates
		// fractions.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		setContentView(textView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not set focusable, so the activity behind keeps input focus.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				finished = true;
			}
		});
	}
}
