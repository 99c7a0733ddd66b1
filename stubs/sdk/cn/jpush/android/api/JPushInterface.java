// Stand-in for the JPush client: hands out a registration id and delivers custom messages handed in
// through deliverMessage as the push service's broadcasts to the app package.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.security.SecureRandom;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String registrationId;
	private static Context appContext;

	/**
	 * Empty in this stub; the JPush client's setDebugMode switches its debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/** Registers this device (one id per process) and broadcasts the id to the app. */
	public static void init(Context context) {
		synchronized (JPushInterface.class) {
			appContext = context.getApplicationContext();
			// Here the id is random and made locally and broadcast at once; the JPush client gets
			// its id from its server asynchronously.
			if (registrationId == null) {
				byte[] bytes = new byte[8];
				new SecureRandom().nextBytes(bytes);
				StringBuilder id = new StringBuilder();
				for (byte b : bytes) {
					id.append(String.format("%02x", b & 0xff));
				}
				registrationId = id.toString();
			}
		}
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
		send(appContext, intent);
	}

	public static synchronized String getRegistrationID(Context context) {
		return registrationId;
	}

	/**
	 * Empty, unlike the JPush client, which records usage statistics here.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * Delivers a custom message as if pushed from the server: broadcasts ACTION_MESSAGE_RECEIVED with
	 * EXTRA_MESSAGE = message and EXTRA_EXTRA = extrasJson. context may be null after init.
	 */
	public static void deliverMessage(Context context, String message, String extrasJson) {
		Context target;
		synchronized (JPushInterface.class) {
			target = context != null ? context.getApplicationContext() : appContext;
		}
		if (target == null) {
			throw new IllegalStateException("JPush not initialised");
		}
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extrasJson);
		send(target, intent);
	}

	private static void send(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		intent.addCategory(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
