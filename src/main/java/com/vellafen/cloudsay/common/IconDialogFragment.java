/*
 * Dialog fragment that shows an icon above a line of text on a coloured, centred vertical panel.
 * newInstance puts style and theme into the arguments, and onCreate reads them back and applies
 * them. onCreateView builds the panel from the icon, message, colours and text size held in fields
 * at that moment. The setters therefore take effect only if called before the view is created,
 * except setMessage, which also updates a text view that already exists.
 */
package com.vellafen.cloudsay.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbDialogFragment;

public class IconDialogFragment extends AbDialogFragment {
	private int theme;
	private int style;
	/**
	 * Text size in scaled pixels, as TextView.setTextSize(float) reads it.
	 */
	private int textSize = 15;
	private int textColor = Color.WHITE;
	private TextView textView = null;
	private ImageView imageView = null;
	private int iconRes;
	private View rootView;
	private int bgColor = Color.parseColor("#88838B8B");

	@SuppressLint("NewApi")
	public static IconDialogFragment newInstance(int style, int theme) {
		IconDialogFragment fragment = new IconDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("style", style);
		bundle.putInt("theme", theme);
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments come only from newInstance; a fragment made another way has none, and
		// getArguments() returns null here.
		style = getArguments().getInt("style");
		theme = getArguments().getInt("theme");
		setStyle(style, theme);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setBackgroundColor(this.bgColor);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		imageView = new ImageView(getActivity());
		imageView.setImageResource(iconRes);
		// MATRIX draws the icon at its own size from the top-left, without scaling it to the view.
		imageView.setScaleType(ScaleType.MATRIX);
		textView = new TextView(getActivity());
		textView.setText(mMessage);
		textView.setTextColor(textColor);
		textView.setTextSize(textSize);
		textView.setPadding(5, 5, 5, 5);

		linearLayout.addView(imageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(textView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Icon clicks are forwarded to load(View) through IconClickListener.
		imageView.setOnClickListener(new IconClickListener(IconDialogFragment.this));
		// load(View) also runs once here, before any click, for the newly built icon.
		load(imageView);
		rootView = linearLayout;
		return rootView;
	}

	/**
	 * @return the rootView
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * @return the textSize
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * @return the textColor
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * @param textColor
	 *            the textColor to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public void setMessage(String a) {
		this.mMessage = a;
		// Before onCreateView there is no text view, so the message is only stored and is shown
		// when the view is built.
		if (textView != null) {
			textView.setText(a);
		}
	}

	/**
	 * @return the iconRes
	 */
	public int getIconRes() {
		return iconRes;
	}

	/**
	 * @param iconRes
	 *            the iconRes to set
	 */
	public void setIconRes(int iconRes) {
		// Read only in onCreateView; setting it afterwards does not change an icon already on
		// screen.
		this.iconRes = iconRes;
	}

	/**
	 * @return the bgColor
	 */
	public int getBgColor() {
		return bgColor;
	}

	/**
	 * @param bgColor
	 *            the bgColor to set
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
}
