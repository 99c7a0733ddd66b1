/*
 * A background thread that fetches one image URL and decodes it. On success it stores the bitmap
 * in the shared AppConfig.imageCache, hands it to the given Handler and writes a JPEG copy to
 * disk. The handler gets message what 0 with the Bitmap as obj before the disk write begins, so
 * the receiver can show the image while saving goes on. When the decode yields no bitmap, nothing
 * is cached, sent or saved.
 */
package com.vellafen.cloudsay.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 下载图片，放入软引用缓存并保存到SD卡
 */
class ImageDownloadThread extends Thread
{
    private final String url;// 图片地址
    private final Handler handler;

    final ImageCache cache;

    ImageDownloadThread(ImageCache cache, String url, Handler handler)
    {
        this.cache=cache;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        InputStream in = UrlStreamUtil.openUrlStream(url);
        Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null)
        {
            // Keyed by the full URL, the same key the CommonUtil loaders check first.
            AppConfig.imageCache.put(url, new SoftReference<Bitmap>(bitmap));
            Message msg = handler.obtainMessage(0, bitmap);
            handler.sendMessage(msg);
            // When external storage is mounted, the shared static ImageCache.cacheDir is pointed
            // at a LoadImgTest folder there. Otherwise it keeps whatever value it already had.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)){
                ImageCache.cacheDir = new File(Environment.getExternalStorageDirectory(),"LoadImgTest" );
            }
            if (ImageCache.cacheDir !=null && !ImageCache.cacheDir.exists()){
                ImageCache.cacheDir .mkdirs();
            }
            // Same last-segment naming as the loaders: a URL ending in /x/pic.png is saved as
            // pic.png.
            File tempFile = new File(ImageCache.cacheDir, url.substring(url.lastIndexOf("/")+1));
            if (!tempFile.exists()) {

                try {
                    tempFile.createNewFile();
                } catch (Exception e) {

                    System.out.println(" loadBitmap e"+e.toString());
                }

            }


            try{
                FileOutputStream out = new FileOutputStream(tempFile);
                // Always written as JPEG at quality 100, whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }
            catch(Exception e){
                System.out.println(" loadBitmap exc "+e.toString());
            }


        }


    }
}
