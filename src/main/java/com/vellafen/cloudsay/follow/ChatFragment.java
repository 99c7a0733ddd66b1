/*
 * Builds a placeholder screen in code without a layout resource. It is a full-size FrameLayout
 * holding one centered TextView with a fixed label, and its sizes go through DisplayMetrics so
 * they scale with screen density.
 */
package com.vellafen.cloudsay.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChatFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(  
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);  
		
		FrameLayout frameLayout = new FrameLayout(getActivity());  
		frameLayout.setLayoutParams(layoutParams);  
		
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		// Converts 8dp to pixels for the current density. At density 2.0 this gives 16, and the
		// cast drops any fraction.
		int defaultPadding = (int)  
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  
		8, dm);  
		
		TextView t = new TextView(getActivity());
		layoutParams.setMargins(defaultPadding, defaultPadding, defaultPadding,  
				defaultPadding);  
				t.setLayoutParams(layoutParams);  
				t.setLayoutParams(layoutParams); 
		t.setGravity(Gravity.CENTER);
		t.setText("聊天界面");
		// The sp size is converted to pixels first and then passed with the pixel unit, so 12sp at
		// scaledDensity 1.5 becomes 18px.
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
		frameLayout.addView(t);
		  
		return frameLayout;
	}
}
