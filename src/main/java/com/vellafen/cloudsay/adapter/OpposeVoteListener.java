/*
 * Oppose button on vote rows, mirroring AgreeVoteListener: with a user it adds one to the oppose
 * count, shows the results in the row at once and posts an "O" vote through VoteTask; without one
 * it opens LoginActivity. It uses adapter.topics and adapter.viewHolders at the same position, so
 * both need an entry there.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.vellafen.cloudsay.activity.LoginActivity;

class OpposeVoteListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    private final int position;

    OpposeVoteListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //用户登录才能够投票
        if (adapter.user != null) {
            // Marks the topic as voted so later getView calls bind this row with the results
            // branch.
            adapter.topics.get(position).setOwner("true");
            // notice holds the oppose count as a decimal string; parseInt throws
            // NumberFormatException on anything else.
            adapter.topics.get(position).setNotice(String.valueOf(Integer.parseInt(adapter.topics.get(position).getNotice()) + 1));
            int mNumC;
            int mNumD;
            int numCount;
            double cRatio;
            double dRatio;
            mNumC = Integer.parseInt(adapter.topics.get(position).getGroupId());
            mNumD = Integer.parseInt(adapter.topics.get(position).getNotice());
            numCount = mNumC + mNumD;
            // Integer division truncates: 3 agrees with 1 oppose becoming 2 give 300/5 = 60 and
            // 200/5 = 40, while 2 and 1 give 66 and 33.
            cRatio = mNumC * 100 / numCount;
            dRatio = mNumD * 100 / numCount;
            adapter.viewHolders.get(position).voteProgress.setProgress((int) cRatio);
            adapter.viewHolders.get(position).opposePercentText.setText((int) dRatio + "%");
            adapter.viewHolders.get(position).agreePercentText.setText((int) cRatio + "%");
            adapter.viewHolders.get(position).agreeText.setText(adapter.topics.get(position).getExtra());
            adapter.viewHolders.get(position).opposeText.setText(adapter.topics.get(position).getStatus());
            // getView reuses the cached row view rather than re-inflating it, so the buttons are
            // hidden and the result widgets shown here by hand.
            adapter.viewHolders.get(position).voteProgress.setVisibility(View.VISIBLE);
            adapter.viewHolders.get(position).opposePercentText.setVisibility(View.VISIBLE);
            adapter.viewHolders.get(position).agreePercentText.setVisibility(View.VISIBLE);
            adapter.viewHolders.get(position).agreeButton.setVisibility(View.GONE);
            adapter.viewHolders.get(position).opposeButton.setVisibility(View.GONE);
            adapter.viewHolders.get(position).agreeText.setVisibility(View.VISIBLE);
            adapter.viewHolders.get(position).opposeText.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();

            TopicListAdapter.VoteTask vt = adapter.new VoteTask();
            // VoteTask arguments in order: topic id, URL, extra, position, vote type.
            vt.execute(adapter.topics.get(position).getSessionId(),
                    "https://api.topics.example/app/agreeOrOppositionTopic",
                 "",
                    position, "O");
            Log.d("zt", "..............");
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }

    }
}
