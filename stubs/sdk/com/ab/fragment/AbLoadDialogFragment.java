// Stand-in for the andbase load dialog fragment.
package com.ab.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbLoadDialogFragment extends AbDialogFragment {

	private int iconRes;
	private ImageView iconView;
	private TextView textView;

	/** Sets the spinner icon; call before the dialog is shown. */
	public void setIndeterminateDrawable(int drawableRes) {
		this.iconRes = drawableRes;
	}

	@Override
	public void setMessage(String message) {
		super.setMessage(message);
		if (textView != null) {
			textView.setText(message);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(Color.parseColor("#88838B8B"));
		iconView = new ImageView(getActivity());
		if (iconRes != 0) {
			iconView.setImageResource(iconRes);
		}
		textView = new TextView(getActivity());
		textView.setText(mMessage);
		textView.setTextColor(Color.WHITE);
		layout.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 点击图标重试
		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(v);
			}
		});
		load(iconView);
		return layout;
	}

	/** 加载结束：停止动画并关闭对话框 */
	public void loadFinish() {
		if (iconView != null) {
			iconView.clearAnimation();
		}
		if (getFragmentManager() != null) {
			dismissAllowingStateLoss();
		}
	}
}
