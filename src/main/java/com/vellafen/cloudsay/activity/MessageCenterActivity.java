/*
 * Shows a three-page message center of comment, dig and system message fragments, all built for
 * the User passed in the "user" extra. Three tab labels switch the pages, and a cursor view under
 * them follows the scroll. onCreate wires the tabs, then the pager, then the page listener and a
 * broadcast receiver, and onDestroy unregisters that receiver. While the activity is resumed, the
 * static isVisible flag is true. Any MESSAGE_RECEIVED_ACTION broadcast the receiver gets pops up a
 * dialog with the pushed message.
 */
package com.vellafen.cloudsay.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.FragmentListAdapter;
import com.vellafen.cloudsay.follow.DigMessageFragment;
import com.vellafen.cloudsay.follow.MessageCommentFragment;
import com.vellafen.cloudsay.follow.MessageSystemFragment;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;

public class MessageCenterActivity extends com.ab.activity.AbActivity{
	
	TextView cursor;
	Button actionButton;
	ImageView headerImage;
	int cursorX = 0;
	private ArrayList<Fragment> fragments;
	private ViewPager viewPager;
	TextView guideTab1;
	TextView guideTab2;
	TextView guideTab3;
	private int currentPage;
	User user;
	/**
    * 用于展示消息的 Receiver
    */
	private MessageDialogReceiver messageReceiver;
	/**
	 * Set true in onResume and false in onPause; being static, it reflects whichever instance
	 * changed it last.
	 */
	public static boolean isVisible = false;
	public static final String MESSAGE_RECEIVED_ACTION = "com.vellafen.cloudsay.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_message_center);
		// The same User object goes to every fragment in initViewPager, so it must be read before
		// that call; a missing extra gives null.
		user = (User) getIntent().getSerializableExtra("user");
		initTabs();
		cursor = (TextView)super.findViewById(R.id.cursor);
		initViewPager();
		// ViewPager keeps one listener from setOnPageChangeListener, so this call, made after
		// initViewPager, replaces the TabPageChangeListener set there.
		viewPager.setOnPageChangeListener(new MessageCenterPageListener(this));
		// Registered here and unregistered in onDestroy; the pair must stay balanced, because
		// unregistering a receiver that was never registered throws.
		registerMessageReceiver();
	}
	@Override
	protected void onResume() {
		isVisible = true;
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		isVisible = false;
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	/**
	 * Init tab listeners
	 */
	public void initTabs(){
		guideTab1 = (TextView)findViewById(R.id.tv_guid1);
		guideTab2 = (TextView)findViewById(R.id.tv_guid2);
		guideTab3 = (TextView)findViewById(R.id.tv_guid3);
		guideTab1.setOnClickListener(new TabClickListener(0));
		guideTab2.setOnClickListener(new TabClickListener(1));
		guideTab3.setOnClickListener(new TabClickListener(2));
	}
	
	/**
	 * Init view pager
	 */
	public void initViewPager(){
		viewPager = (ViewPager) findViewById(R.id.msg_viewpager);
		// A limit of 2 keeps all three pages alive from any position, so switching tabs never
		// rebuilds a fragment.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		Fragment f1 = MessageCommentFragment.newInstance(user);
		Fragment f2 = DigMessageFragment.newInstance(user);
		Fragment f3 = MessageSystemFragment.newInstance(user);
		fragments.add(f1);
		fragments.add(f2);
		fragments.add(f3);
		// The tab indexes 0, 1 and 2 used by TabClickListener follow the order in which the
		// fragments are added here.
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(),fragments);
		viewPager.setAdapter(adapter);	
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
	}
	
	/**
	 * Closes the activity.
	 */
	public void msgBack(View v){
		finish();
	}
	/**
	 * Switches the pager to the page of the clicked tab.
	 */
	public class TabClickListener implements View.OnClickListener{
		private int tabIndex = 0;
		public TabClickListener(int index){
			tabIndex = index;
		}
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}
	}
	
	/**
	 * Moves the cursor under the tabs while the pages scroll.
	 */
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			LinearLayout.LayoutParams la = (LinearLayout.LayoutParams) cursor.getLayoutParams();
			 if(currentPage == position){
				 // Dragging forward from the settled page: the cursor starts at currentPage widths
				 // and moves by the scrolled fraction, e.g. width 100, page 0, offset 0.4 gives a
				 // margin of 40.
				 la.leftMargin = (int) (currentPage * cursor.getWidth() + cursor.getWidth() * positionOffset);
			 }else if(currentPage > position){
				 // Dragging back: position is the page to the left, so the offset runs from 1 down
				 // to 0, e.g. width 100, page 1, offset 0.7 gives 100 - 30 = 70. When position is
				 // above currentPage, the margin is left as it was.
				 la.leftMargin = (int) (currentPage * cursor.getWidth() - cursor.getWidth() * ( 1 - positionOffset));
			 }
			 cursor.setLayoutParams(la);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
    
		}

		@Override
		public void onPageSelected(int position) {
			// currentPage changes only here, so onPageScrolled always measures against the last
			// settled page.
			currentPage = position;
			int index = currentPage + 1;
			Toast.makeText(MessageCenterActivity.this, "您选择了第" + index + "个页卡", Toast.LENGTH_SHORT).show();
		}
	}
	public void registerMessageReceiver() {
        messageReceiver = new MessageDialogReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority matters only for ordered broadcasts, where it lets this receiver run ahead of
        // lower-priority ones.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(messageReceiver, filter);
    }
	
	public class MessageDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!isBlank(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog body is the raw message extra, and the OK button has no listener, so
                // it only dismisses.
                builder.setTitle("推送");
                builder.setMessage(messge);
                builder.setPositiveButton("确定", null);
                builder.show();
            }
        }
        /**
         * True for null, empty or whitespace-only strings; e.g. "  " trims to length 0.
         */
        public boolean isBlank(String str) {
            if (str == null) {
                return true;
            }
            if (str.length() == 0 || str.trim().length() == 0) {
                return true;
            }
            return false;
        }
    }
	
	 @Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
