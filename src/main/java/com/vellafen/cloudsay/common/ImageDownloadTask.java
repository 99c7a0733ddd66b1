/*
 * Download task that shows the result as a rounded image through RoundImageUtil. It takes a fourth
 * argument, the Context that supplies resources for the rounding.
 */
package com.vellafen.cloudsay.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 下载头像图片，显示为圆角图
 * 参数依次为：url, ImageView, 文件名, Context
 */
public class ImageDownloadTask extends BitmapDownloadTask
{
	Context context;

	@Override
	protected Bitmap doInBackground(Object... args)
	{
		// Read before the download so that show, which runs after doInBackground, always has a
		// context.
		context = (Context) args[3];
		return super.doInBackground(args);
	}

	@Override
	void show(Bitmap bitmap)
	{
		imageView.setImageDrawable(new com.roundimage.RoundImageUtil(context.getResources(), context).toRoundCorner(bitmap));
	}
}
