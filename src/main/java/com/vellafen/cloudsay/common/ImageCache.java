/*
 * Looks up a bitmap for an image URL, first in the shared AppConfig.imageCache map of soft
 * references, then as a file in AppConfig.imageDirectory. Failing both, it starts a download
 * thread whose result reaches the caller's ImageCallback through an ImageLoadHandler. loadImage
 * returns a bitmap only when it finds one synchronously, and null when it started a download.
 * initCacheDir separately points cacheDir at an external-storage folder and deletes the stale
 * files in it.
 */
package com.vellafen.cloudsay.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * 图片缓存类 把图片通过软引用保存到本地指定目录，在下次加载时不需要再读取网络
 */
public class ImageCache {

	/** 缓存目录 */
	static File cacheDir;

	/**
	 * 清除缓存
	 */
	public void clearCache() {
		cacheDir = null ;
		// 清除内存缓存
		if (AppConfig.imageCache != null) {
			try {
				// 释放bitmap资源
				this.releaseBitmaps() ;
			}
			catch (Exception e) {
			}
			AppConfig.imageCache.clear();
			System.gc();
		}
	}

	/**
	 * 释放bitmap资源
	 */
	public void releaseBitmaps() {
		if (AppConfig.imageCache != null) {
			for (Map.Entry<String, SoftReference<Bitmap>> item : AppConfig.imageCache.entrySet()) {
				Bitmap bitmap = item.getValue().get() ;
				if (bitmap != null) {
				}
			}
		}
	}

	/**
	 * 异步加载图片
	 * 
	 * @param imageView
	 *            要更新的图片
	 * @param imageUrl
	 *            图片Url
	 * @param callback
	 *            加载完成后的操作
	 * @return 在缓存中的图片显示时时用
	 */
	public Bitmap loadImage(ImageView imageView, String imageUrl, ImageCallback callback) {

		// A key whose soft reference was cleared falls through to a download; the directory is
		// searched only when the key is absent.
		if (AppConfig.imageCache.containsKey(imageUrl)) {
			// 通过软引用获取图片
			SoftReference<Bitmap> softRef = AppConfig.imageCache.get(imageUrl);
			Bitmap bitmap = softRef.get();
			if (bitmap != null) {
				return bitmap;
			}
		} else {
			// 取出图片名称
			String filename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());

			// The URL's text after the last slash (for example a/b/c.png gives c.png) is compared
			// with the names of the files in imageDirectory.
			File[] fileSets = new File(AppConfig.imageDirectory).listFiles();
			if (fileSets != null) {
				int i;
				for (i = 0; i < fileSets.length; i++) {
					if (filename.equals(fileSets[i].getName()))
						break;
				}
				if (i < fileSets.length) {
					// The path is built by plain concatenation, so imageDirectory must end with a
					// separator.
					return BitmapFactory.decodeFile(AppConfig.imageDirectory + filename);
				}
			}

		}
		// 如果在缓存中没有取到，则开线程多异步方法取
		ImageLoadHandler handler = new ImageLoadHandler(this, callback, imageView);
		ImageDownloadThread download = new ImageDownloadThread(this, imageUrl, handler);
		download.start();

		return null;
	}

	/**
	 * 异步下载并设置完回调接口
	 */
	public interface ImageCallback {
		public void onImageLoaded(ImageView imageView, Bitmap bitmap);
	}

	/** 缓存过期时间 */
	private static final int CACHE_TIMEOUT_MS = 1000 * 60;

	/**
	 * 初始化缓存目录
	 */
	public void initCacheDir() {
		// Without mounted external storage, cacheDir keeps its previous value.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "LoadImgTest");
		}

		if (cacheDir != null && cacheDir.isDirectory()) {
			deleteExpiredFiles();
		}
	}

	/**
	 * 删除已过期的缓存文件
	 */
	private static void deleteExpiredFiles() {

		File[] listFiles = cacheDir.listFiles();
		long nowMillis = System.currentTimeMillis();
		if (listFiles != null) {
			for (File f : listFiles) {
				// The limit is one minute: a file last modified 90 seconds ago is deleted, and one
				// modified 30 seconds ago is kept.
				if (nowMillis - f.lastModified() > CACHE_TIMEOUT_MS) {
					f.delete();
				}
			}
		}
	}

}
