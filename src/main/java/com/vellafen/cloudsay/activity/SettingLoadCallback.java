package com.vellafen.cloudsay.activity;

class SettingLoadCallback implements com.ab.e.d.a_2 {
    final SettingActivity activity;

    SettingLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.new SettingLoadTask().execute();
    }
}
