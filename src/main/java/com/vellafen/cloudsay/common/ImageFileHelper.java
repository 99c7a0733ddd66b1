package com.vellafen.cloudsay.common;

import android.net.Uri;

import java.io.File;

/**
 * 头像拍照和裁剪用的图片文件
 */
public class ImageFileHelper
{
	// 拍照保存的图片
	public static Uri getPhotoUri()
	{
		return Uri.fromFile(new File(AppConfig.imageDirectory, "photo.jpg"));
	}

	// 裁剪后输出的图片
	public static Uri getCropOutputUri()
	{
		return Uri.fromFile(new File(AppConfig.imageDirectory, "crop.jpg"));
	}
}
