/*
 * Starts a join from the join button on T rows: with a user it disables that button and runs
 * JoinGroupTask, otherwise it opens LoginActivity.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.LoginActivity;

class JoinGroupListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    private final int position;

    JoinGroupListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //用户登录才能够进入话题
        if (adapter.user != null) {
            // Stays disabled until the task fails or the chat opens, both of which re-enable it,
            // so a second tap cannot start another join.
            adapter.viewHolders.get(position).joinButton.setEnabled(false);
            TopicListAdapter.JoinGroupTask task = adapter.new JoinGroupTask();
            // JoinGroupTask arguments in order: URL, member id, topic id, position.
            task.execute("https://api.topics.example/app/joinTalkGroup", adapter.user.getMemberId(), adapter.topics.get(position).getSessionId(), position);
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }

    }
}
