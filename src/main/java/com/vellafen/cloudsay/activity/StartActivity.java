/*
 * Splash screen: it shows the start layout and hands this activity to a new SplashThread, which it
 * starts at once.
 */
package com.vellafen.cloudsay.activity;

import android.os.Bundle;

import com.vellafen.cloudsay.R;

/**
 * 启动页，3秒后进入主页
 */
public class StartActivity extends com.ab.activity.AbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_start);
		new SplashThread(this).start();
	}
}
