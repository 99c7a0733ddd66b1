/*
 * Shows a static about-us layout, closes on the back action, and reports resume and pause to Umeng
 * analytics.
 */
package com.vellafen.cloudsay.activity;

import android.os.Bundle;
import android.view.View;

import com.vellafen.cloudsay.R;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends com.ab.activity.AbActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_about_us);
	}

	/**
	 * Its public void signature with a single View parameter is the form that an android:onClick
	 * attribute in a layout needs.
	 */
	public void aboutUsBack(View v)
	{
		finish();
	}
	
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
