/*
 * Detects when a scroll view stops: each message compares the view's scrollY with the listener's
 * lastScrollY and either reports a stop or reposts itself 1 ms later after recording the new
 * position.
 */
package com.vellafen.cloudsay.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//检测滚动是否已停止，未停止则继续发送消息
class ScrollStopHandler extends Handler {

    final ScrollStopListener listener;

    ScrollStopHandler(ScrollStopListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View) msg.obj;
        //拖动事件已经结束..  
        if (msg.what == listener.scrollStopWhat) {
            //作判断  
            if (listener.lastScrollY == view.getScrollY()) {
                listener.onScrollStopped(view);
            } else {
                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.scrollStopWhat, view), 1);
                listener.lastScrollY = view.getScrollY();
            }
        }
    }
}
