package com.vellafen.cloudsay.data;

import android.app.NotificationManager;
import android.content.Context;

import com.vellafen.cloudsay.application.BaseApplication;

/**
 * 回到聊天界面时清除消息通知
 */
public class AppStateHelper {

	public static void onResume() {
		NotificationManager manager = (NotificationManager) BaseApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}
}
