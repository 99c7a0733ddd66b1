/*
 * Downloads a bitmap in the background, stores it in AppConfig.imageCache under its url and writes
 * it as a PNG into AppConfig.imageDirectory under the given file name. It then shows the bitmap
 * only if the ImageView's tag still equals the url. Subclasses change how the bitmap is displayed
 * by overriding show.
 */
package com.vellafen.cloudsay.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 下载图片：存入内存缓存和本地目录，标记未变时显示原图
 * 参数依次为：url, ImageView, 文件名[, Context]
 */
public class BitmapDownloadTask extends AsyncTask<Object, Object, Bitmap>
{
	String url;
	ImageView imageView;

	@Override
	protected Bitmap doInBackground(Object... args)
	{
		// Expects args[0] to be the url, args[1] the ImageView and args[2] the file name.
		url = (String) args[0];
		imageView = (ImageView) args[1];
		String fileName = (String) args[2];
		Bitmap bitmap = null;
		try
		{
			// A null stream leaves bitmap null, which skips caching and returns null.
			InputStream in = UrlStreamUtil.openUrlStream(url);
			if (in != null)
			{
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			if (bitmap != null)
			{
				AppConfig.imageCache.put(url, new SoftReference<Bitmap>(bitmap));
				File dir = new File(AppConfig.imageDirectory);
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(new File(dir, fileName));
				// Always written as PNG at quality 100, whatever extension the file name has.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any exception is only printed. The bitmap is still returned if decoding succeeded before
		// the failure.
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		// 列表复用时只显示仍属于该控件的图片
		if (bitmap != null && url.equals(imageView.getTag()))
		{
			// The caller must set the ImageView's tag to the url before execute; otherwise nothing
			// is shown.
			show(bitmap);
		}
	}

	/**
	 * Display hook run on the UI thread from onPostExecute; ImageDownloadTask overrides it.
	 */
	void show(Bitmap bitmap)
	{
		imageView.setImageBitmap(bitmap);
	}
}
