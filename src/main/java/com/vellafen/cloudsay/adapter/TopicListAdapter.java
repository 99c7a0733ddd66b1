/*
 * Backs a list of topic rows of three kinds chosen by each conversation's created value: "V" vote
 * rows, "T" discussion rows with a join button, and combined rows (any other value when inflating,
 * bound only when "VT"). getView inflates each position once and caches its view and holder in
 * maps keyed by position; the click listeners in this package read those maps and the topics list
 * to update a row in place. Voting goes through VoteTask, and joining runs JoinGroupTask, then
 * loginIm, ImLoginCallback and GroupListCallback, which opens the chat.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.application.ImManager;
import com.vellafen.cloudsay.application.LoginConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.util.ForegroundMonitor;
import com.vellafen.cloudsay.model.Conversation;
import com.vellafen.cloudsay.model.User;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题列表
 *
 */
@SuppressLint("UseSparseArrays")
public class TopicListAdapter extends BaseAdapter {
    Context context;
    User user;
    /**
     * Shared with the caller. Each Conversation's fields are reused here: groupId and notice hold
     * the agree and oppose counts as decimal strings, extra and status hold the two option labels,
     * owner is "true" once the user voted, and sessionId is the topic id sent to the server.
     */
    List<Conversation> topics;
    /**
     * Filled on the first getView for a position and never cleared, so a position keeps the layout
     * picked when it was first drawn even after its data changes.
     */
    HashMap<Integer, ViewHolder> viewHolders = new HashMap<Integer, ViewHolder>();
    HashMap<Integer, View> views = new HashMap<Integer, View>();
    HashMap<Integer, String> statuses = new HashMap<Integer, String>();
    /**
     * isExpire and userSig are written by JoinGroupTask on its background thread and read on the
     * main thread after it finishes.
     */
    boolean isExpire;
    String userSig;
    /**
     * Static, so the IM app id and account type from the latest join reply are shared by every
     * adapter instance.
     */
    static int sdkAppId;
    static String accountType;
    private ImManager imManager = new ImManager();
    private LoginConfig loginConfig = new LoginConfig();
    private BaseApplication app;
    /**
     * Holder of the row getView is binding right now; each call overwrites it.
     */
    ViewHolder currentHolder = null;
    /**
     * Cleared by the IM login and group-list callbacks when a join attempt ends.
     */
    boolean loggingIn = false;


    /**
     * The context's application context must be a BaseApplication or the cast throws
     * ClassCastException; it is handed to the IM setup in JoinGroupTask.
     */
    public TopicListAdapter(Context context, List<Conversation> topics, User user) {
        this.context = context;
        this.topics = topics;
        this.user = user;
        this.app = (BaseApplication) context.getApplicationContext();
    }

    public int getCount() {
        return this.topics.size();

    }

    public Object getItem(int position) {
        return this.topics.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws the whole list through the base adapter.
     */
    public void refreshItem(int position) {
        super.notifyDataSetChanged();
    }

    @SuppressLint("ShowToast")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Conversation conversation = topics.get(position);
        statuses.put(position, "0");
        View view;
        if (views.get(position) == null) {
            currentHolder = new ViewHolder();
            // A voted vote row gets the results layout with no buttons; an unvoted one gets the
            // button layout, which also holds the result widgets so a vote can reveal them in
            // place.
            if (conversation.getCreated().equals("V")) {//投票的item的处理
                //已投票时显示投票结果
                if (conversation.getOwner().equals("true")) {
                    view = LayoutInflater.from(context).inflate(R.layout.home_page_gditem_tpjg, null);
                    currentHolder.voteProgress = (ProgressBar) view.findViewById(R.id.prg_hpgd_tiao);
                    currentHolder.opposePercentText = (TextView) view.findViewById(R.id.tv_hpgd_fd);
                    currentHolder.agreePercentText = (TextView) view.findViewById(R.id.tv_hpgd_zt);
                    currentHolder.agreeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgzt);
                    currentHolder.opposeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgfd);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.home_page_gditem, null);
                    currentHolder.agreeButton = (Button) view.findViewById(R.id.btn_hpgdi_zt);
                    currentHolder.opposeButton = (Button) view.findViewById(R.id.btn_hpgdi_fd);
                    currentHolder.voteProgress = (ProgressBar) view.findViewById(R.id.prg_hpgd_tiao);
                    currentHolder.opposePercentText = (TextView) view.findViewById(R.id.tv_hpgd_fd);
                    currentHolder.agreePercentText = (TextView) view.findViewById(R.id.tv_hpgd_zt);
                    currentHolder.agreeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgzt);
                    currentHolder.opposeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgfd);
                }
            } else if (conversation.getCreated().equals("T")) {//话题的item方法的处理
                // Discussion rows have a join button and a count text and no vote widgets.
                view = LayoutInflater.from(context).inflate(R.layout.home_page_gditem_hd, null);
                currentHolder.joinButton = (Button) view.findViewById(R.id.btn_hpghd_jrtl);
                currentHolder.countText = (TextView) view.findViewById(R.id.tv_hpghd_sl);
            }
            //投票与话题结合的itemde的处理
            else {

                // Combined rows pick between the same two layouts as vote rows by voted state.
                if (conversation.getOwner().equals("true")) {
                    view = LayoutInflater.from(context).inflate(R.layout.home_page_gditem_tpjg, null);
                    currentHolder.voteProgress = (ProgressBar) view.findViewById(R.id.prg_hpgd_tiao);
                    currentHolder.opposePercentText = (TextView) view.findViewById(R.id.tv_hpgd_fd);
                    currentHolder.agreePercentText = (TextView) view.findViewById(R.id.tv_hpgd_zt);
                    currentHolder.agreeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgzt);
                    currentHolder.opposeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgfd);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.home_page_gditem, null);
                    currentHolder.agreeButton = (Button) view.findViewById(R.id.btn_hpgdi_zt);
                    currentHolder.opposeButton = (Button) view.findViewById(R.id.btn_hpgdi_fd);
                    currentHolder.voteProgress = (ProgressBar) view.findViewById(R.id.prg_hpgd_tiao);
                    currentHolder.opposePercentText = (TextView) view.findViewById(R.id.tv_hpgd_fd);
                    currentHolder.agreePercentText = (TextView) view.findViewById(R.id.tv_hpgd_zt);
                    currentHolder.agreeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgzt);
                    currentHolder.opposeText = (TextView) view.findViewById(R.id.tv_comm_msg_dgfd);
                }

            }
            // Looked up for every row type because the arrow's background and visibility are set
            // below regardless of type.
            currentHolder.arrowButton = (Button) view.findViewById(R.id.btn_all_qh);
            currentHolder.listLayout = (LinearLayout) view.findViewById(R.id.lin_list);
            // Alternates by 1-based row number: position 1, the second row, is even and gets
            // yellow button text and the index_r_arryl arrow, while position 0 gets blue and
            // index_r_arr. Only buttons present in this row's layout are coloured.
            if ((position + 1) % 2 == 0) {
                currentHolder.arrowButton.setBackgroundResource(R.drawable.index_r_arryl);
                if (currentHolder.agreeButton != null) {
                    currentHolder.agreeButton.setTextColor(context.getResources().getColor(R.color.yellow));
                    currentHolder.opposeButton.setTextColor(context.getResources().getColor(R.color.yellow));
                }
                if (currentHolder.joinButton != null) {
                    currentHolder.joinButton.setTextColor(context.getResources().getColor(R.color.yellow));
                }
            } else {
                currentHolder.arrowButton.setBackgroundResource(R.drawable.index_r_arr);
                if (currentHolder.agreeButton != null) {
                    currentHolder.agreeButton.setTextColor(context.getResources().getColor(R.color.blue));
                    currentHolder.opposeButton.setTextColor(context.getResources().getColor(R.color.blue));
                }
                if (currentHolder.joinButton != null) {
                    currentHolder.joinButton.setTextColor(context.getResources().getColor(R.color.blue));
                }
            }
            // The arrow shows only on combined rows, where it starts a join through
            // JoinGroupAltListener.
            if (conversation.getCreated().equals("V")) {
                currentHolder.arrowButton.setVisibility(View.GONE);
            } else if (conversation.getCreated().equals("T")) {
                currentHolder.arrowButton.setVisibility(View.GONE);
            } else {
                currentHolder.arrowButton.setVisibility(View.VISIBLE);
            }
            currentHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.re_hp_gditem_jd);
            currentHolder.contentText = (TextView) view.findViewById(R.id.tv_hpgd_content);
            currentHolder.backgroundImage = (ImageView) view.findViewById(R.id.img_hp_gditem_bj);
            // Only the last row passes its list layout with 30 to CommonUtil.setRightMarginDp.
            if (position == topics.size() - 1) {
                CommonUtil.setRightMarginDp(currentHolder.listLayout, 30, context);
            }
            // Holder and view are cached under the position, which is how the listeners find this
            // row's widgets later.
            view.setTag(currentHolder);
            viewHolders.put(position, currentHolder);
            views.put(position, view);
        } else {
            currentHolder = viewHolders.get(position);
            view = views.get(position);
        }

        // Reapplied on every call with the same parity rule as the button colours.
        if ((position + 1) % 2 == 0) {
            currentHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {
            currentHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.blue));
        }
        // Alpha 204 of 255 leaves the background about 80 percent opaque; it acts on the drawable
        // that setBackgroundColor just installed.
        currentHolder.itemLayout.getBackground().setAlpha(204);
        // The topic name is the row text, and its lastMessage value is what gets loaded as the
        // background picture.
        currentHolder.contentText.setText(this.topics.get(position).getName());
        //图片加载
        CommonUtil.loadPicture(this.topics.get(position).getLastMessage(), currentHolder.backgroundImage, this.context);

        Log.d("picname", "--------------------------");

        // Binding by type: voted rows get percentages and labels, unvoted rows get labels on
        // buttons and fresh listeners.
        if (conversation.getCreated().equals("V")) {
            if (conversation.getOwner().equals("true")) {
                int mNumC = 0;
                int mNumD = 0;
                int numCount = 0;
                double cRatio = 0;
                double dRatio = 0;
                mNumC = Integer.parseInt(conversation.getGroupId());
                mNumD = Integer.parseInt(conversation.getNotice());
                numCount = mNumC + mNumD;
                // Same truncating percentages as the vote listeners, e.g. 1 agree and 3 opposes
                // give 25 and 75; both counts must parse as ints and sum to more than zero.
                cRatio = mNumC * 100 / numCount;
                dRatio = mNumD * 100 / numCount;

                currentHolder.voteProgress.setProgress((int) cRatio);
                currentHolder.opposePercentText.setText((int) dRatio + "%");
                currentHolder.agreePercentText.setText((int) cRatio + "%");
                currentHolder.agreeText.setText(conversation.getExtra());
                currentHolder.opposeText.setText(conversation.getStatus());

            } else {
                // New listeners are made on every getView, each bound to this position.
                viewHolders.get(position).agreeButton.setText(this.topics.get(position).getExtra());
                viewHolders.get(position).opposeButton.setText(this.topics.get(position).getStatus());
                viewHolders.get(position).agreeButton.setOnClickListener(new AgreeVoteListener(this, position));
                viewHolders.get(position).opposeButton.setOnClickListener(new OpposeVoteListener(this, position));
            }
        } else if (conversation.getCreated().equals("T")) {
            // The modified value supplies the count text.
            viewHolders.get(position).countText.setText(this.topics.get(position).getModified());
            viewHolders.get(position).joinButton.setOnClickListener(new JoinGroupListener(this, position));

        } else if (conversation.getCreated().equals("VT")) {
            // Combined rows join through the arrow; their vote buttons use the topic listeners,
            // which show a toast instead of opening login when no user is set.
            viewHolders.get(position).arrowButton.setOnClickListener(new JoinGroupAltListener(this, position));
            if (conversation.getOwner().equals("true")) {
                int mNumC = 0;
                int mNumD = 0;
                int numCount = 0;
                double cRatio = 0;
                double dRatio = 0;
                mNumC = Integer.parseInt(conversation.getGroupId());
                mNumD = Integer.parseInt(conversation.getNotice());
                numCount = mNumC + mNumD;
                cRatio = mNumC * 100 / numCount;
                dRatio = mNumD * 100 / numCount;
                viewHolders.get(position).voteProgress.setProgress((int) cRatio);
                viewHolders.get(position).opposePercentText.setText((int) dRatio + "%");
                viewHolders.get(position).agreePercentText.setText((int) cRatio + "%");

                currentHolder.agreeText.setText(conversation.getExtra());
                currentHolder.opposeText.setText(conversation.getStatus());

            } else {

                viewHolders.get(position).agreeButton.setText(this.topics.get(position).getExtra());
                viewHolders.get(position).opposeButton.setText(this.topics.get(position).getStatus());
                viewHolders.get(position).agreeButton.setOnClickListener(new AgreeTopicClickListener(this, position));
                viewHolders.get(position).opposeButton.setOnClickListener(new OpposeTopicClickListener(this, position));

            }
        }

        return view;
    }

    /**
     * Fields stay null where the inflated layout lacks that view, which is why GroupListCallback
     * and JoinGroupTask null-check joinButton and arrowButton.
     */
    class ViewHolder {
        TextView contentText;
        RelativeLayout itemLayout;
        ImageView backgroundImage;
        ProgressBar voteProgress;
        TextView opposePercentText;
        TextView agreePercentText;
        Button agreeButton;
        Button opposeButton;
        Button joinButton;
        TextView countText;
        Button arrowButton;
        LinearLayout listLayout;
        TextView agreeText;
        TextView opposeText;
    }

    /*
         * 加入话题群组
         */
    class JoinGroupTask extends AsyncTask<Object, Object, Object> {
        /**
         * Created in doInBackground and returned as the task result, so onPostExecute receives
         * this same object.
         */
        JoinParams params;

        @Override
        protected Object doInBackground(Object... args) {
            params = new JoinParams();
            params.url = (String) args[0];
            params.memberId = (String) args[1];
            params.topicId = (String) args[2];
            params.position = (Integer) args[3];
            JSONObject sendJson = new JSONObject();
            try {
                sendJson.put("topicId", params.topicId);
                sendJson.put("memberId", params.memberId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonString = CommonUtil.postJsonRequest(params.url, sendJson);
            Log.d("skkk", "getaraList---" + jsonString);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Only the string "0" counts as success; getString throws JSONException when the
                // key is absent.
                if (jsonObject.getString("error").equals("0")) {
                    JSONObject jsonTopics = jsonObject.getJSONObject("result");
                    isExpire = jsonTopics.getBoolean("isExpire");
                    userSig = jsonTopics.getString("txUserSig");
                    sdkAppId = jsonTopics.getInt("timSdkAppid");
                    accountType = jsonTopics.getString("timDwAccountType");
                    params.joined = true;
                } else {
                    // Toast 只能在主线程显示
                    final String errMsg = jsonObject.getString("errMsg");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (JSONException e) {
                // A reply that is not JSON or lacks a key lands here and counts as a failed join.
                e.printStackTrace();
            }

            return params;
        }

        @Override
        protected void onPostExecute(Object result) {

            Log.d("skkk", "Constants.SDK_APPID---" + sdkAppId);
            Log.d("skkk", "cccc" + accountType);
            JoinParams realResult = (JoinParams) result;
            // 加入失败：按钮恢复可点，不登录IM
            if (!realResult.joined) {
                if (viewHolders.get(realResult.position).joinButton != null) {
                    viewHolders.get(realResult.position).joinButton.setEnabled(true);
                }
                if (viewHolders.get(realResult.position).arrowButton != null) {
                    viewHolders.get(realResult.position).arrowButton.setEnabled(true);
                }
                return;
            }
            // IM setup uses the app id and account type from this reply and runs before loginIm,
            // which reads the same static fields.
            imManager.init(app, sdkAppId, accountType);
            loginConfig.init(app, sdkAppId);
            ForegroundMonitor.init(app);

            // The topic is looked up again by position, so the list must not have shifted since
            // the click.
            loginIm(userSig, topics.get(realResult.position), realResult.position);
            super.onPostExecute(result);
        }

        class JoinParams {
            /**
             * Defaults to false, so every path that skips the success branch, including a JSON
             * exception, counts as a failed join.
             */
            boolean joined;
            String url;
            String memberId;
            String topicId;
            int position;
        }
    }




    /**
     * Logs into IM as the current user's member id with the signature from the join reply and the
     * static app id and account type; ImLoginCallback carries the topic and position on to open
     * the chat.
     */
    private void loginIm(final String sig, final Conversation topic, final int position) {
        TIMUser user = new TIMUser();
        user.setAccountType(accountType);
        user.setAppIdAt3rd(String.valueOf(sdkAppId));
        user.setIdentifier(this.user.getMemberId());
        ImLoginCallback loginCallback = new ImLoginCallback(this, sig, topic, position);
        TIMManager.getInstance().login(sdkAppId, user, sig, loginCallback);
    }



    /**
     * 对主题进行投票
     */
    class VoteTask extends AsyncTask<Object, Object, Object> {
        VoteParams params;

        @Override
        protected Object doInBackground(Object... args) {
            params = new VoteParams();
            params.topicId = (String) args[0];
            params.url = (String) args[1];
            params.extra = (String) args[2];
            params.position = (Integer) args[3];
            params.voteType = (String) args[4];
            JSONObject sendJson = new JSONObject();
            try {
                sendJson.put("type", params.voteType);
                sendJson.put("topicId", params.topicId);
                sendJson.put("memberId", user.getMemberId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 获取json数据
            String response = CommonUtil.postJsonRequest(params.url, sendJson);
            Log.d("getaraList", "--------getaraList-----+" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String error = jsonObject.getString("error");
                Log.d("zt", "---zt----" + error);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return params;
        }


        @Override
        protected void onPostExecute(Object result) {

            super.onPostExecute(result);
        }

        class VoteParams {
            String topicId;
            String url;
            String extra;
            int position;
            String voteType;
        }

    }
}
