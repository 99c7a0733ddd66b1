// Stand-in for the upload SDK's policy and signature helper.
package com.upyun.block.api.utils;

import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

import android.util.Base64;

public class UpYunUtils {

	/** Policy: Base64 of the UTF-8 JSON of the parameters. */
	public static String getPolicy(Map<String, Object> params) {
		String json = new JSONObject(params).toString();
		try {
			return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Signature: lowercase hex MD5 of policy + "&" + secret. */
	public static String getSignature(Map<String, Object> params, String secret) {
		String text = getPolicy(params) + "&" + secret;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
