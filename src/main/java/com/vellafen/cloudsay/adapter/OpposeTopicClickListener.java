package com.vellafen.cloudsay.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Oppose button on combined rows. With a user it reveals the counts and posts an "O" vote as
 * OpposeVoteListener does on vote rows. Without a user it shows a toast rather than opening login.
 */
class OpposeTopicClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    private final int position;

    OpposeTopicClickListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.user != null) {
            new OpposeVoteListener(adapter, position).onClick(v);
        } else {
            Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
