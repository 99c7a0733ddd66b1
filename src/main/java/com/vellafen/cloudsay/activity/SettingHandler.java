/*
 * Carries out settings-screen steps on the handler thread, chosen by message what. 0 toasts the
 * text. 1 finishes an avatar change: it caches the image, saves a copy and shows it rounded. 2
 * starts the member info edit task. 3 broadcasts a close, clears saved user data and returns to
 * MainActivity. 4 unbinds the platform. Cases 1 and 2 rely on imagePath and imageName being set
 * before the message is sent.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vellafen.cloudsay.common.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            case 1:

                FileInputStream inputStream;

                try {
                    // The picked image at imagePath is decoded once here for the memory cache. The
                    // same file is decoded again further down for display.
                    File f = new File(activity.imagePath);
                    inputStream = new FileInputStream(f);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    // The cache key is the user's avatar value. Because the bitmap is held through
                    // a SoftReference, the entry can be cleared under memory pressure, so readers
                    // must handle a cleared reference.
                    AppConfig.imageCache.put(activity.userInfo.getAvatar(), new SoftReference<Bitmap>(bitmap));
                    // 缓存头像到本地
                    File file = new File(AppConfig.imageDirectory);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file name is m_ plus the member id plus imageName from its first dot
                    // onward. For example, member 42 with photo.jpg gives imageDirectory/m_42.jpg.
                    // An imageName without a dot makes indexOf return -1 and substring throw.
                    String micPhotoName = AppConfig.imageDirectory + "/" + "m_" + activity.userInfo.getMemberId()
                            + activity.imageName.substring(activity.imageName.indexOf("."), activity.imageName.length());
                    File getpath = new File(micPhotoName);
                    // Any older copy under the same name is deleted first, so the file always
                    // holds the newest avatar.
                    if (getpath.exists()) {
                        getpath.delete();
                    }
                    FileOutputStream outputStream = new FileOutputStream(getpath);
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    // The bytes are always PNG, whatever extension the name took from imageName.
                    // The quality value 100 has no effect on lossless PNG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteOut);
                    byte[] pictype = byteOut.toByteArray();
                    outputStream.write(pictype);
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    // Exceptions are only printed. The display step below still runs even if
                    // caching or saving failed.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Display uses a fresh decode of imagePath, turned into a rounded drawable for the
                // avatar view.
                com.roundimage.RoundImageUtil roundTrans = new com.roundimage.RoundImageUtil(activity.getResources(),
                        activity);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inMutable = false;
                com.roundimage.RoundImageDrawable drawable = roundTrans.toRoundCorner(BitmapFactory.decodeFile(activity.imagePath, opts));
                activity.avatarImage.setImageDrawable(drawable);

                // uploadDialog may be null. When present, it is finished only after the new avatar
                // is shown.
                if (activity.uploadDialog != null) {
                    activity.uploadDialog.loadFinish();
                }

                break;
            case 2:
                // Logs the extension of imageName, so this case also needs a dot in imageName.
                Log.d("result", activity.imageName.substring(activity.imageName.indexOf("."), activity.imageName.length()));
                activity.new EditMemberInfoTask().execute("http://api.service.example/app/editMemberInfo", activity.userInfo.getMemberId());
                break;
            case 3:
                // 发送广播
                Intent intent = new Intent("updateNicname");
                intent.putExtra("yes", "close");
                activity.sendBroadcast(intent);

                // 清除用户信息
                SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();

                Intent mainIntent = new Intent();
                mainIntent.setClass(activity, MainActivity.class);
                activity.startActivity(mainIntent);
                // Finishing after starting MainActivity removes settings from the back stack.
                activity.finish();
                break;
            case 4:
                activity.unbindPlatform();
                break;
            default:
                break;
        }
    }
}
