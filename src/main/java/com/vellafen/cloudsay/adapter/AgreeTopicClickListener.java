package com.vellafen.cloudsay.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Agree button on combined rows. It only posts an "A" vote and leaves the shown counts unchanged.
 * Without a user it shows a toast rather than opening login.
 */
class AgreeTopicClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    private final int position;

    AgreeTopicClickListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.user != null) {
            TopicListAdapter.VoteTask vt = adapter.new VoteTask();
            vt.execute(adapter.topics.get(position).getSessionId(),
                    "https://api.topics.example/app/agreeOrOppositionTopic", "", position, "A");
            Log.d("zt", "..............");
        } else {
            Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
