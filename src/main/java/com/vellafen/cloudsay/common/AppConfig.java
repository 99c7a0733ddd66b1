/*
 * Global state shared by the image and avatar code. One in-memory bitmap map keyed by url is
 * cleared by SettingActivity. One on-disk directory ending in a separator is used by the download
 * tasks and savePhoto. The bucket name and form key are used by the avatar upload.
 */
package com.vellafen.cloudsay.common;

import android.graphics.Bitmap;
import android.os.Environment;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置：图片缓存、缓存目录、头像上传空间
 */
public class AppConfig {

	// 内存图片缓存，以图片url为key
	public static Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	// 本地图片缓存目录，以分隔符结尾
	public static String imageDirectory = Environment.getExternalStorageDirectory().getPath() + "/LoadImgTest/";

	// 头像上传空间名和表单密钥
	public static String bucketName = "cloudsay";
	/**
	 * Passed to UpYunUtils.getSignature in SettingActivity.UploadPicTask to sign the upload
	 * policy.
	 */
	public static String storageKey = "YOUR_STORAGE_FORM_KEY";
}
