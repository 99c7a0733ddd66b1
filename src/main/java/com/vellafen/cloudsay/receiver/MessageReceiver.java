/*
 * Receives JPush broadcasts. A registration broadcast stores the device's registration id in a
 * static field for later upload. A custom-message broadcast is forwarded as an app-local
 * broadcast, but only while the message center is visible; otherwise this receiver drops it.
 */
package com.vellafen.cloudsay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.vellafen.cloudsay.activity.MessageCenterActivity;

/**
 * 极光推送接收：保存注册id，消息中心可见时转发自定义消息
 */
public class MessageReceiver extends BroadcastReceiver {

	// 极光注册id，登录和注册时上传
	public static String pushToken;

	/**
	 * Branches on the intent action; actions other than the two handled here are ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// Overwrites pushToken on every registration broadcast; the value stays null until the
			// first one arrives in this process.
			pushToken = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("MessageReceiver", "registrationId: " + pushToken);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// Reads a static visibility flag owned by MessageCenterActivity, so forwarding depends
			// on that activity keeping the flag current.
			if (MessageCenterActivity.isVisible) {
				Intent msgIntent = new Intent(MessageCenterActivity.MESSAGE_RECEIVED_ACTION);
				// setPackage limits delivery to receivers inside this app.
				msgIntent.setPackage(context.getPackageName());
				msgIntent.putExtra(MessageCenterActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
				msgIntent.putExtra(MessageCenterActivity.KEY_EXTRAS, bundle.getString(JPushInterface.EXTRA_EXTRA));
				context.sendBroadcast(msgIntent);
			}
		}
	}
}
