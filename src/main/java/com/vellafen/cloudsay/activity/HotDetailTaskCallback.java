/*
 * When the loading dialog fires, starts the member detail task. Its parameters are the three count
 * views, the endpoint and the activity's member id.
 */
package com.vellafen.cloudsay.activity;

// 加载热门成员详情
class HotDetailTaskCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final RedsCentreActivity activity;

    HotDetailTaskCallback(RedsCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.new LoadUserInfoTask().execute(activity.tvDynamicsCount, activity.tvArticleCount, activity.tvTopicCount, "http://api.service.example/app/getHotMemberDetail", activity.memberId);
    }
}
