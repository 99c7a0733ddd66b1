package com.vellafen.cloudsay.common;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开图片地址的输入流
 */
public class UrlStreamUtil {

	// 打开失败时返回null
	public static InputStream openUrlStream(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			return conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
