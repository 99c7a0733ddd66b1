/*
 * Shows the group chat screen for one topic. onCreate reads the topic id, user and expiry flag
 * from the launching Intent, builds the views, opens the IM group conversation for that topic and
 * starts a background request for the topic's header details. Message history is fetched from the
 * conversation in batches of messageCount into the messages list that backs the adapter, and again
 * after every send; helper listener and callback objects are given this activity to drive those
 * refreshes. Leaving by the back key or the exit buttons posts an exit request to the server, and
 * only a success reply quits the IM group; errors from that task reach the UI through handler.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.umeng.analytics.MobclickAgent;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.MessageAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.data.AppStateHelper;
import com.vellafen.cloudsay.data.Contact;
import com.vellafen.cloudsay.util.ContactManager;
import com.vellafen.cloudsay.model.ChatMessage;
import com.vellafen.cloudsay.model.TopicDetail;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatActivity extends AbActivity {

    /**
     * Used as the log tag and also matched against the front activity's class name in
     * isTopActivity, so it must stay equal to this class's simple name.
     */
    static final String TAG = GroupChatActivity.class.getSimpleName();

    ListView chatList;
    EditText inputEdit;
    Button replyButton;
    Button yellowButton;

    ImageView bgImage;
    ImageView avatarView;

    TextView timeView;
    TextView titleView;
    TextView typeView;
    TextView contentView;
    TextView nicknameView;

    LinearLayout groupYinLayout;
    LinearLayout groupListLayout;
    LinearLayout adBottomLayout;

    User user;
    String topicId;
    TopicDetail topicDetail;
    boolean isExpired;

    private BaseApplication app;
    TIMConversation conversation;

    MessageAdapter adapter;
    List<ChatMessage> messages;
    private List<Contact> contacts;
    /**
     * messageCount starts at this value and is the number of messages requested by each
     * loadMessages call.
     */
    private final int initialCount = 5;
    int messageCount = initialCount;
    ProgressBar loadMoreBar;
    boolean autoScroll = true;
    boolean loading = false;
    boolean isFirstLoad = true;
    /**
     * Toggled by groupCricle: 0 means the groupYinLayout panel is visible, 1 means it has been
     * hidden.
     */
    int animationState = 0;
    public static boolean isInForeground = false;
    /**
     * One instance is kept so that onDestroy can remove exactly the listener that initViews
     * registered.
     */
    private TIMMessageListener messageListener = new GroupChatMessageListener(this);
    static String savedTopicId;

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_group_chat);
        // Requires the application class to be BaseApplication; app is later used to check whether
        // the IM SDK is initialised before sending.
        app = (BaseApplication) getApplicationContext();
        Intent intent = getIntent();
        // The extra keys "topices" and "isExpire" must match what the launching code puts in the
        // Intent, and both values must be read before initViews, which uses topicId to open the
        // conversation and isExpired to choose the layout.
        topicId = intent.getStringExtra("topices");
        user = (User) getIntent().getSerializableExtra("user");
        isExpired = intent.getBooleanExtra("isExpire", false);
        yellowButton = (Button) findViewById(R.id.btn_rep_chat2);
        yellowButton.setBackgroundColor(getResources().getColor(R.color.yellow));

        initViews();

        // Created after initViews and filled only by loadContacts.
        contacts = new ArrayList<Contact>();
        // Posts topicId to the server off the main thread; TopicDetailTask.onPostExecute fills the
        // header views if the reply parses.
        new TopicDetailTask().execute("http://api.chat-service.example/app/getTopicDetail", topicId);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread; what
     * == 0 carries an error String in obj, which is shown as a toast, and all other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String error = (String) msg.obj;
                    Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        timeView = (TextView) findViewById(R.id.tv_chat_time);
        titleView = (TextView) findViewById(R.id.tv_chat_title);
        nicknameView = (TextView) findViewById(R.id.tv_chat_nickname);
        typeView = (TextView) findViewById(R.id.tv_chat_type);
        contentView = (TextView) findViewById(R.id.tv_chat_contents);
        avatarView = (ImageView) findViewById(R.id.img_chat_tx);
        bgImage = (ImageView) findViewById(R.id.img_bg_chat);

        chatList = (ListView) this.findViewById(R.id.lv_chat);
        inputEdit = (EditText) this.findViewById(R.id.ed_chat_reps);
        replyButton = (Button) this.findViewById(R.id.btn_rep_chat);
        loadMoreBar = (ProgressBar) this.findViewById(R.id.pb_load_more);
        groupYinLayout = (LinearLayout) this.findViewById(R.id.lin_group_yin);
        groupListLayout = (LinearLayout) findViewById(R.id.lin_group_list);
        adBottomLayout = (LinearLayout) findViewById(R.id.lin_ad_bottom);
        // The adapter keeps this same list, so history updates must change it in place and then
        // notify the adapter.
        messages = new ArrayList<ChatMessage>();
        adapter = new MessageAdapter(this, messages);
        chatList.setAdapter(adapter);
        if (chatList.getCount() > 1) {
            chatList.setSelection(chatList.getCount() - 1);
        }

        // Expired topics drop the bottom margin and hide the ad bar; otherwise a 40-pixel bottom
        // margin leaves room for the visible ad bar. The cast requires groupListLayout to sit
        // inside a LinearLayout.
        if (isExpired) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) groupListLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            groupListLayout.setLayoutParams(layoutParams);
            groupListLayout.requestLayout();
            adBottomLayout.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) groupListLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 40);
            groupListLayout.setLayoutParams(layoutParams);
            groupListLayout.requestLayout();
            adBottomLayout.setVisibility(View.VISIBLE);
        }

        // The group conversation is keyed by topicId and must exist before loadMessages, which
        // only logs when it is null.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, topicId);
        // The listener is registered before the first history load.
        registerMessageListener();
        loadMessages();
        chatList.setOnScrollListener(new GroupChatScrollListener(this));
    }

    /**
     * Click handler wired from the layout. The input is sent only when the IM SDK reports it is
     * initialised; otherwise a toast is shown and the text is kept. After sendText returns, the
     * field is cleared whether or not the text passed its checks.
     */
    public void chatComment(View v) {
        if (app.isImInited() == true) {
            String putText = inputEdit.getText().toString();
            Log.d("skkk", putText);
            sendText(putText);
            inputEdit.setText("");
        } else {
            Toast.makeText(this, "亲！sdk暂未初始化", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empty text is ignored. The limit counts UTF-8 bytes, not characters: 1000 ASCII letters are
     * 1000 bytes and pass, while 400 CJK characters at 3 bytes each are 1200 bytes and are
     * rejected with a toast. An encoding failure also returns without sending.
     */
    private void sendText(String putText) {
        if (putText.length() > 0) {
            try {
                int size = putText.getBytes("utf8").length;
                if (size > 1024) {
                    Toast.makeText(getBaseContext(), "消息太长，最多1024个字符",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(putText);
            // A non-zero return from addElement means the text element was not attached, so
            // nothing is sent.
            int ret = msg.addElement(elem);
            if (ret != 0) {
                Log.d(TAG, "add element error:" + ret);
                return;
            } else {
                sendMessage(msg);
            }
        }
    }

    /**
     * The send is asynchronous with GroupChatSendCallback; loadMessages is issued right after,
     * without waiting for that callback.
     */
    private void sendMessage(TIMMessage msg) {
        Log.d(TAG, "ready send  msg");
        conversation.sendMessage(msg, new GroupChatSendCallback(this));
        loadMessages();
    }

    /**
     * Requests the latest messageCount messages, passing null as the starting message, and hands
     * the result to GroupChatHistoryCallback. The load-more bar is hidden as soon as the request
     * is issued, not when it completes.
     */
    final void loadMessages() {
        Log.d(TAG, "getMessage begin");
        if (this.conversation == null) {
            Log.e(TAG, "conversation null");
        } else {
            conversation.getMessage(messageCount, null, new GroupChatHistoryCallback(this));
            loadMoreBar.setVisibility(View.GONE);
        }
    }

    public void setSdkEnv() {
        TIMManager.getInstance().setEnv(1);
    }

    private void registerMessageListener() {
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * Asks for one running task and reports true when that task's top activity class name contains
     * TAG. It assumes at least one task is returned, because list.get(0) is read without a size
     * check.
     */
    final boolean isTopActivity() {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.get(0).topActivity.getClassName().contains(TAG)) {
            isTop = true;
        }
        Log.d(TAG, "is Top Activity:" + isTop);
        return isTop;
    }

    /**
     * Rebuilds contacts from ContactManager's map: the list is cleared, the map values are copied
     * and sorted with GroupChatMemberComparator, and then blank entries are pushed onto the front.
     * If the map is null, the list stays empty and the adapter is not notified.
     */
    public void loadContacts() {
        this.contacts.clear();
        Map<String, Contact> tempMap = ContactManager.getInstance().getContacts();
        if (tempMap != null) {
            for (Map.Entry<String, Contact> entry : tempMap.entrySet()) {
                this.contacts.add(entry.getValue());
                Log.d(TAG, "user id:" + entry.getValue().getUserId());
            }
            Collections.sort(contacts, new GroupChatMemberComparator(this));
            // Empty placeholder entries at the head of the list
            Contact tempContact_03 = new Contact();
            tempContact_03.setName("");
            tempContact_03.setAvatarUrl("");
            this.contacts.add(0, tempContact_03);
            Contact tempContact_2 = new Contact();
            tempContact_2.setName("");
            tempContact_2.setAvatarUrl("");
            this.contacts.add(0, tempContact_2);
            Contact tempContact_1 = new Contact();
            tempContact_1.setName("");
            tempContact_1.setAvatarUrl("");
            this.contacts.add(0, tempContact_1);
            Contact tempContact = new Contact();
            tempContact.setName("");
            tempContact.setAvatarUrl("");
            tempContact.setUnreadCount(ContactManager.getInstance().getUnreadSystemCount());
            Log.d(TAG, "getUnReadSystem:" + ContactManager.getInstance().getUnreadSystemCount());
            this.contacts.add(0, tempContact);
            Contact contact1 = new Contact();
            contact1.setName("");
            contact1.setAvatarUrl("");
            Log.d(TAG, "getUnReadSystem:" + ContactManager.getInstance().getUnreadSystemCount());
            // Each add(0, …) pushes earlier inserts to the right, so the head order ends up as
            // contact1, tempContact, tempContact_1, tempContact_2, tempContact_03, followed by the
            // sorted contacts; tempContact, which carries the unread system count, lands at index
            // 1.
            this.contacts.add(0, contact1);
            adapter.notifyDataSetChanged();
            Log.d(TAG, "contact refresh");
        } else {
            Log.e(TAG, "users null!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the shared app-state tracking and the analytics session; onPause only pauses
        // analytics.
        AppStateHelper.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here means the IM manager no longer holds this activity after the
        // screen is destroyed.
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * Layout click handlers. groupToBack and exitGroup send exit type "2", and groupGoBack sends
     * type "1". Both require the "user" extra to have been present in the Intent.
     */
    public void groupToBack(View v) {
        exitGroup();
    }

    public void groupGoBack(View v) {
        new ExitGroupTask().execute("http://api.chat-service.example/app/exitTalkGroup",
                user.getMemberId(), topicId, "1");
    }

    /**
     * Flips between the two animationState values. From 0, it spins the reply button with
     * R.anim.cricle and slides groupYinLayout out before hiding it; from 1, it plays
     * R.anim.cricle2 and slides the panel back in and shows it.
     */
    public void groupCricle(View v) {
        TranslateAnimation placeTopToBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        TranslateAnimation placeBottomCupid = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        Animation cupidAnim, cricleAnim;
        if (animationState == 0) {
            cupidAnim = AnimationUtils.loadAnimation(
                    GroupChatActivity.this, R.anim.cricle);
            cupidAnim.setInterpolator(new LinearInterpolator());
            replyButton.startAnimation(cupidAnim);
            placeBottomCupid.setDuration(400);

            Animation yinAnim = AnimationUtils.loadAnimation(this, R.anim.group_yin_out);
            groupYinLayout.startAnimation(yinAnim);
            groupYinLayout.setVisibility(View.GONE);
            animationState = 1;
        } else if (animationState == 1) {
            cricleAnim = AnimationUtils.loadAnimation(
                    GroupChatActivity.this, R.anim.cricle2);
            cricleAnim.setInterpolator(new LinearInterpolator());
            replyButton.startAnimation(cricleAnim);
            placeTopToBottom.setDuration(400);

            Animation yinAnim = AnimationUtils.loadAnimation(this, R.anim.group_yin_in);
            groupYinLayout.startAnimation(yinAnim);
            groupYinLayout.setVisibility(View.VISIBLE);
            animationState = 0;
        }
    }

    public void exitGroup() {
        new ExitGroupTask().execute("http://api.chat-service.example/app/exitTalkGroup",
                user.getMemberId(), topicId, "2");
    }

    /**
     * Called from ExitGroupTask.doInBackground after the server accepts the exit, so the quit
     * request is made from the worker thread.
     */
    public void quitGroupSdk() {
        TIMGroupManager.getInstance().quitGroup(topicId,
                new GroupChatQuitCallback(this));
    }

    /**
     * Back starts the exit request and still passes the event to super, so the activity can finish
     * while the task is still running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitGroup();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expects args of (url, topicId). The result is written to the activity's topicDetail field,
     * which onPostExecute reads after doInBackground finishes.
     */
    class TopicDetailTask extends AsyncTask<Object, Object, Object> {
        final GroupChatActivity activity = GroupChatActivity.this;

        class TopicDetailParams {
            String url;
            String topicId;
        }

        TopicDetailParams params;

        @SuppressLint("ShowToast")
        @Override
        protected Object doInBackground(Object... args) {
            params = new TopicDetailParams();
            params.url = (String) args[0];
            params.topicId = (String) args[1];
            JSONObject json = new JSONObject();
            try {
                json.put("topicId", params.topicId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts a JSON body of the form {"topicId": id}.
            String jsonStr = CommonUtil.postJsonRequest(params.url, json);
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                String error = jsonObj.getString("error");
                // An "error" value of "0" means success. Every listed field must be present in
                // "result", because a missing key throws JSONException, which is swallowed and
                // leaves topicDetail unchanged.
                if (error.equals("0")) {
                    JSONObject resultJson = jsonObj.getJSONObject("result");
                    topicDetail = new TopicDetail(
                            resultJson.getString("hotspotTitle"),
                            resultJson.getString("createTime"),
                            resultJson.getString("createTimeStr"),
                            resultJson.getString("hotspotPic"),
                            resultJson.getString("topicId"),
                            resultJson.getString("topicTitle"),
                            resultJson.getString("nickname"),
                            resultJson.getString("headPic"),
                            resultJson.getString("authorMemberId"),
                            resultJson.getString("memberTitle"),
                            resultJson.getString("talkExample")
                            );
                } else {
                    final String errMsg = jsonObj.getString("errMsg");
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(GroupChatActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
            }
            // The returned params are not read by onPostExecute.
            return params;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A failed or rejected request leaves topicDetail null, so the header keeps its layout
            // defaults.
            if (topicDetail == null) {
                return;
            }
            titleView.setText(topicDetail.getHotspotTitle());
            nicknameView.setText(topicDetail.getNickname());
            typeView.setText(topicDetail.getMemberTitle());
            contentView.setText(topicDetail.getTalkExample());
            timeView.setText(topicDetail.getCreateTimeStr());
            CommonUtil.loadImage(topicDetail.getHeadPic(), avatarView, GroupChatActivity.this);
            CommonUtil.loadPicture(topicDetail.getHotspotPic(), bgImage, GroupChatActivity.this);

            // The avatar becomes clickable only after the details have loaded.
            avatarView.setOnClickListener(new GroupChatRedsCentreListener(this));
        }

    }

    /**
     * Expects args of (url, memberId, topicId, type) and posts them as a JSON object with the same
     * three field names.
     */
    class ExitGroupTask extends AsyncTask<Object, Object, Object> {

        class ExitGroupParams {
            String url;
            String memberId;
            String topicId;
            String type;
        }

        ExitGroupParams params;

        @SuppressLint("ShowToast")
        @Override
        protected Object doInBackground(Object... args) {
            params = new ExitGroupParams();
            params.url = (String) args[0];
            params.memberId = (String) args[1];
            params.topicId = (String) args[2];
            params.type = (String) args[3];
            JSONObject json = new JSONObject();
            try {
                json.put("memberId", params.memberId);
                json.put("topicId", params.topicId);
                json.put("type", params.type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = CommonUtil.postJsonRequest(params.url, json);
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                String error = jsonObj.getString("error");
                // On success, the IM group is quit. A server error sends its errMsg, and a reply
                // that is not valid JSON sends a fixed network-error text; both go through handler
                // with what = 0 so the toast is shown on the UI thread.
                if (error.equals("0")) {
                    quitGroupSdk();
                } else {
                    String errMsg = jsonObj.getString("errMsg");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = errMsg;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "网络出现问题";
                handler.sendMessage(msg);
            }
            return params;
        }

        /**
         * Adds nothing to the default; all work and reporting happen in doInBackground.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

    }
}
