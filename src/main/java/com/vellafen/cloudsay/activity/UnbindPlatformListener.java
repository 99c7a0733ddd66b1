/*
 * Reports the result of removing a social platform authorization. Status 200 counts as success and
 * sends what 3 to the activity's handler. Any other status keeps the failure text with the code
 * appended. In both cases a toast shows the result.
 */
package com.vellafen.cloudsay.activity;

import android.os.Message;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class UnbindPlatformListener implements SocializeListeners.SocializeClientListener {
    final SettingActivity activity;
    private final SHARE_MEDIA platform;

    UnbindPlatformListener(SettingActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, SocializeEntity entity) {
        // The success text is built first and replaced on failure. For example, status 500
        // produces the failure text ending in [500].
        String showText = "解除" + platform.toString() + "平台授权成功";
        if (status != 200) {
            showText = "解除" + platform.toString() + "平台授权失败[" + status + "]";
        }else{
            Message message = new Message();
            message.what = 3;
            activity.handler.sendMessage(message);
        }
        Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
    }

}
