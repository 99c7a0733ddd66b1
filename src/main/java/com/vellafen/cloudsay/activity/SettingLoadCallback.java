/*
 * Bridges a dialog's load event to the settings activity by starting a new settings load task.
 */
package com.vellafen.cloudsay.activity;

class SettingLoadCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final SettingActivity activity;

    SettingLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // The task is an inner class of the activity, so each call creates it through the stored
        // activity reference.
        activity.new SettingLoadTask().execute();
    }
}
