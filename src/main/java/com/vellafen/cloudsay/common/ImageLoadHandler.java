/*
 * Handler that takes a downloaded bitmap from a message's obj and passes it, with the image view
 * given at construction, to an ImageCallback on the handler's thread.
 */
package com.vellafen.cloudsay.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
    final ImageCache owner;
    private final ImageCache.ImageCallback callback;
    private final ImageView imageView;

    ImageLoadHandler(ImageCache owner, ImageCache.ImageCallback callback, ImageView imageView) {

        this.owner = owner;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        callback. onImageLoaded(imageView,(Bitmap) msg .obj);
    }
}
