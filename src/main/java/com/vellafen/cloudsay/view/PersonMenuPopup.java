/*
 * A popup with three stacked buttons for picking an image: capture with the camera, choose from
 * the gallery, or cancel. The camera and gallery buttons dismiss the popup and start an activity
 * for a result. Request codes 2 and 1 let the host activity's onActivityResult tell the two
 * sources apart.
 */
package com.vellafen.cloudsay.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 头像选择菜单：拍照(请求码2) / 从相册选择(请求码1) / 取消
 */
public class PersonMenuPopup extends PopupWindow {

	private final Activity activity;

	public PersonMenuPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addButton(layout, "拍照", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// PersonMenuPopup.this.activity names the outer field from inside the anonymous
				// listener; result code 2 means camera.
				PersonMenuPopup.this.activity.startActivityForResult(intent, 2);
			}
		});
		addButton(layout, "从相册选择", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// ACTION_PICK on the external images collection, restricted to image MIME types;
				// the result code is 1.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				PersonMenuPopup.this.activity.startActivityForResult(intent, 1);
			}
		});
		addButton(layout, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Together with setOutsideTouchable this makes a tap outside close the menu, while staying
		// transparent.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Each button fills the width and wraps its height, so the buttons stack in the order added.
	 */
	private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
