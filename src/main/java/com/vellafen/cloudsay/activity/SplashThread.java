/*
 * Splash delay for StartActivity. On its own thread it waits three seconds, then starts
 * MainActivity and finishes the start screen.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;

class SplashThread extends Thread {
	final StartActivity activity;

	SplashThread(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupt cuts the wait short, but the switch to MainActivity still happens.
			sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent mainIntent = new Intent();

		mainIntent.setClass(activity, MainActivity.class);

		activity.startActivity(mainIntent);

		activity.finish();

		super.run();
	}

}
