/*
 * Bridges TIM SDK connection callbacks into ImManager by writing its package-private connected
 * field directly, which BaseApplication.isImInited then reads.
 */
package com.vellafen.cloudsay.application;

import android.util.Log;

import com.tencent.TIMConnListener;

/**
 * Registered by ImManager.setup. onConnected marks the manager connected and onDisconnected marks
 * it disconnected.
 */
class ConnListener implements TIMConnListener {

    final ImManager imManager;

    ConnListener(ImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onConnected() {
        Log.e(ImManager.TAG, "connected");
        imManager.connected = true;
    }

    @Override
    public void onDisconnected(int code, String desc) {
        Log.e(ImManager.TAG, "disconnected");
        // The disconnect code and desc are not logged or kept; only the flag changes.
        imManager.connected = false;
    }

    @Override
    public void onWifiNeedAuth(String name) {
    }

}
