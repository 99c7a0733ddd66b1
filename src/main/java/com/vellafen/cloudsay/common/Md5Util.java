package com.vellafen.cloudsay.common;

import java.security.MessageDigest;

/**
 * 密码MD5加密（小写十六进制）
 */
public class Md5Util {

	public static String encryptMd5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
