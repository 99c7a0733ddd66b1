package com.vellafen.cloudsay.common;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 请求参数编码：UTF-8的JSON文本转成Base64
 */
public class ParamsEncoder {

	private static ParamsEncoder instance = new ParamsEncoder();

	public static ParamsEncoder getInstance() {
		return instance;
	}

	public String encode(String json) {
		return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
