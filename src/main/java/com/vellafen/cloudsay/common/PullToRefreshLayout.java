/*
 * Container with three children (header, scrolling content, footer) that lets the user drag the
 * content down to refresh or up to load more. dispatchTouchEvent turns finger movement into
 * headerOffset or footerOffset and moves the state between normal and release, and onLayout shifts
 * all three children by those offsets. On release a HandlerTimer ticks every 5 ms into
 * ScrollHandler, which eases the offsets back. PullListener callbacks start the work.
 * showRefreshResult or showLoadResult later posts a one-second delayed handler that sets
 * STATE_DONE and restarts the timer.
 */
package com.vellafen.cloudsay.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.view.Scrollable;

import java.util.Timer;
import java.util.TimerTask;

/*******************************************************
 * 仿android半包下拉刷新
 *******************************************************/

public class PullToRefreshLayout extends RelativeLayout {
	public static final String TAG = "PullToRefreshLayout";

	// 下拉状态
	public static final int STATE_NORMAL = 0;
	// 释放刷新
	public static final int STATE_RELEASE_TO_REFRESH = 1;
	// 正在刷新
	public static final int STATE_REFRESHING = 2;
	// 释放加载
	public static final int STATE_RELEASE_TO_LOAD = 3;
	// 正在加载
	public static final int STATE_LOADING = 4;
	// 刷新结束
	public static final int STATE_DONE = 5;

	/**
	 * Passed to showRefreshResult and showLoadResult; -1 there shows the no-more-data text.
	 */
	public static final int RESULT_SUCCEED = 0; // 刷新成功
	public static final int RESULT_FAILED = 1; // 刷新失败

	// 当前状态
	int state = STATE_NORMAL;
	// 下拉箭头
	View pullIcon;
	// 刷新结果图标
	private View stateImage;
	// 刷新结果文本
	private TextView stateText;
	// 正在刷新图标
	private View refreshingIcon;

	// 刷新回调接口
	private PullListener listener;

	// 箭头反转动画
	private RotateAnimation reverseAnim;

	// 旋转动画
	private RotateAnimation rotateAnim;

	/**
	 * Downward pull in pixels: 0 at rest, and never above the view height while dragging.
	 */
	public float headerOffset = 0f;
	private View headerView;

	private View footerView;
	/**
	 * Upward pull, stored as a negative number and 0 at rest; -footerOffset is what gets compared
	 * with footerThreshold.
	 */
	float footerOffset = 0f;
	/**
	 * Replaced in the first onLayout by the measured height of the header's first child; 200 is
	 * used only until then.
	 */
	float headerThreshold = 200;
	float footerThreshold = 200;

	// 触摸相关
	private float touchDownY;
	private float touchLastY;
	private int touchMode;
	public float scrollSpeed = 8f;
	private boolean initialized = false;
	HandlerTimer scrollTimer;
	private View loadingIcon;
	private TextView loadStateText;
	View pullUpIcon;
	private View loadStateImage;
	private View contentView;
	/**
	 * True when the user drags while a refresh or load is running; ScrollHandler then lets the
	 * pull retract fully instead of parking it at the threshold.
	 */
	boolean holdPosition = false;

	// 拖动阻尼
	private float dampingFactor = 2.0f;

	// 两个方向标志
	private boolean canPullDown = true;
	private boolean canPullUp = true;

	public void setPullListener(PullListener listener) {
		this.listener = listener;

	}

	
	
	/**
	 * Built by a field initializer, which runs before the constructor body, so it already exists
	 * when initAnimations hands it to the HandlerTimer.
	 */
	Handler scrollHandler = new ScrollHandler(PullToRefreshLayout.this);



	public PullToRefreshLayout(Context context) {
		super(context);
		initAnimations(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAnimations(context);
	}

	private void initAnimations(Context context) {
		scrollTimer = new HandlerTimer(scrollHandler);
		reverseAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
		// Both animations use a linear interpolator, so the arrow flip and the spinner turn at
		// constant speed.
		LinearInterpolator lir = new LinearInterpolator();
		reverseAnim.setInterpolator(lir);
		rotateAnim.setInterpolator(lir);
	}

	final void startScrollTimer() {
		// The first tick fires at once and then every 5 ms; each tick is one ScrollHandler step.
		scrollTimer.schedule(5);
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开窗口时结束计时线程，再次滚动时重建
		scrollTimer.release();
		super.onDetachedFromWindow();
	}

	/**
	 * 停止刷新，显示刷新结果
	 * @param result 刷新结果
	 */
	public void showRefreshResult(int result) {

		// Header views are bound in the first onLayout; before that, this call does nothing.
		if(refreshingIcon!=null){
			refreshingIcon.clearAnimation();
			refreshingIcon.setVisibility(View.GONE);
			switch (result) {
			case RESULT_SUCCEED:
				stateImage.setVisibility(View.VISIBLE);
				stateText.setText("刷新成功");
				stateImage.setBackgroundResource(R.drawable.allview_refresh_succeed);
				break;
			case RESULT_FAILED:
				stateImage.setVisibility(View.VISIBLE);
				stateText.setText("刷新失败");
				stateImage.setBackgroundResource(R.drawable.allview_refresh_failed);
				break;
			case -1:
				stateImage.setVisibility(View.VISIBLE);
				stateText.setText("没有更多数据");
				stateImage.setBackgroundResource(R.drawable.allview_refresh_succeed);
				break;
			}
			// For any result, including unlisted values, the header switches to done and scrolls
			// back after one second.
			new RefreshDoneHandler(PullToRefreshLayout.this).sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * 停止加载，显示加载结果
	 * 
	 * @param result
	 *            加载结果
	 */
	public void showLoadResult(int result) {
		
		// Unlike showRefreshResult this has no null check, so it must run only after the first
		// onLayout has bound the footer views.
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		switch (result) {
		case RESULT_SUCCEED:
			loadStateImage.setVisibility(View.VISIBLE);
			loadStateText.setText("加载成功");
			loadStateImage.setBackgroundResource(R.drawable.allview_load_succeed);
			break;
		case RESULT_FAILED:
			loadStateImage.setVisibility(View.VISIBLE);
			loadStateText.setText("加载失败");
			loadStateImage.setBackgroundResource(R.drawable.allview_load_failed);
			break;
		case -1:
			loadStateImage.setVisibility(View.VISIBLE);
			loadStateText.setText("没有更多");
			loadStateImage.setBackgroundResource(R.drawable.allview_load_succeed);
			break;
		default:
			break;
		}
		new LoadDoneHandler(PullToRefreshLayout.this).sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 下拉刷新箭头、状态文本
	 * @param toState 刷新控件状态
	 */
	final void setState(int toState) {
		// STATE_DONE matches no case, so only the field changes, and the result icon and text stay
		// visible until ScrollHandler returns to STATE_NORMAL.
		state = toState;
		switch (state) {
		// NORMAL resets both the header and the footer, whichever side was in use.
		case STATE_NORMAL:
			// 下拉状态
			stateImage.setVisibility(View.GONE);
			stateText.setText(R.string.pull_to_refresh);
			pullIcon.clearAnimation();
			pullIcon.setVisibility(View.VISIBLE);
			//加载状态
			loadStateImage.setVisibility(View.GONE);
			loadStateText.setText(R.string.pullup_to_load);
			pullUpIcon.clearAnimation();
			pullUpIcon.setVisibility(View.VISIBLE);
			break;
		case STATE_RELEASE_TO_REFRESH:
			//下拉“释放刷新”
			stateText.setText(R.string.release_to_refresh);
			pullIcon.startAnimation(reverseAnim);
			break;
		// The spinner replaces the arrow, which is made INVISIBLE so the header keeps its size.
		case STATE_REFRESHING:
			pullIcon.clearAnimation();
			refreshingIcon.setVisibility(View.VISIBLE);
			pullIcon.setVisibility(View.INVISIBLE);
			refreshingIcon.startAnimation(rotateAnim);
			stateText.setText(R.string.refreshing);
			break;
		case STATE_RELEASE_TO_LOAD:
			//上拉“释放加载”
			loadStateText.setText(R.string.release_to_load);
			pullUpIcon.startAnimation(reverseAnim);
			break;
		case STATE_LOADING:
			pullUpIcon.clearAnimation();
			loadingIcon.setVisibility(View.VISIBLE);
			pullUpIcon.setVisibility(View.INVISIBLE);
			loadingIcon.startAnimation(rotateAnim);
			loadStateText.setText(R.string.loading);
			break;
		}
	}

	private void resetPullFlags() {
		canPullDown = true;
		canPullUp = true;
	}

	private int interceptDownY;
	private int interceptDownX;

	/**
	 * Always returns false, so children receive every event; the down position is recorded here,
	 * but dragging is handled in dispatchTouchEvent.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int dy = (int) ev.getRawY();
		int dx = (int) ev.getRawX();
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			interceptDownY = dy;
			interceptDownX = dx;
			break;
		case MotionEvent.ACTION_MOVE:
			int diffy = dy - interceptDownY;
			if (Math.abs((dx - interceptDownX) * 3) > Math.abs(diffy))
				break;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			touchDownY = event.getY();
			touchLastY = touchDownY;
			// A new touch stops any spring-back, so the finger takes over from the current offset.
			scrollTimer.cancel();
			touchMode = 0;
			resetPullFlags();
			break;

		}
		case MotionEvent.ACTION_UP:

			// Releasing beyond a threshold clears holdPosition, so ScrollHandler parks the header
			// or footer at the threshold during the refresh or load.
			if (headerOffset > headerThreshold || -footerOffset > footerThreshold)
				holdPosition = false;
			if (state == STATE_RELEASE_TO_REFRESH) {
				setState(STATE_REFRESHING);
				if (listener != null)
					listener.onRefresh(this);
			} else if (state == STATE_RELEASE_TO_LOAD) {
				setState(STATE_LOADING);
				if (listener != null)
					listener.onLoadMore(this);
			}

			// The timer runs on every release and eases the offsets back, whatever the state.
			startScrollTimer();
			break;
		case MotionEvent.ACTION_MOVE: {

			{
				// touchMode is -1 after a second finger went down or up; that first move only
				// resyncs touchLastY, so the jump between fingers is not applied.
				if (touchMode == 0) {
					// contentView must implement Scrollable: canScrollUp() gates the pull-down and
					// canScrollDown() gates the pull-up.
					if (((Scrollable)contentView).canScrollUp() && canPullDown && state != STATE_LOADING) {
						headerOffset += (event.getY() - touchLastY) / dampingFactor;
						// Dragging back past zero ends the pull-down for this gesture and allows
						// pulling up instead.
						if (headerOffset < 0) {
							headerOffset = 0;
							canPullDown = false;
							canPullUp = true;
						}
						if (headerOffset > getMeasuredHeight() )
							headerOffset = getMeasuredHeight();
						if (state == STATE_REFRESHING) {
							holdPosition = true;
						}
					} else if (((Scrollable)contentView).canScrollDown() && canPullUp && state != STATE_REFRESHING) {
						footerOffset += (event.getY() - touchLastY) / dampingFactor;
						
						if (footerOffset > 0) {
							footerOffset = 0;
							canPullDown = true;
							canPullUp = false;
						}

						if (footerOffset < -getMeasuredHeight()) {
							footerOffset = -getMeasuredHeight();
						}

						if (state == STATE_LOADING) {
							holdPosition = true;
						}
					} else  {
						// Neither side can move, so both directions are allowed again for the next
						// move.
						resetPullFlags();
					}
					
				} else {
					touchMode = 0;
				}
				touchLastY = event.getY();
				// Damping rises with total pull. With height 1000 and 500 px pulled, the angle is
				// π/4 and tan is 1, so damping becomes 4 and a 40 px finger move adds 10 px. Near
				// the full height, damping grows without bound.
				double mIncrementalChangeN = Math.PI/2/getMeasuredHeight()*(headerOffset+Math.abs(footerOffset));
				dampingFactor = (float) (2.0f+2.0f*Math.tan(mIncrementalChangeN));

				requestLayout();
				// Crossing a threshold flips between normal and release states; the refreshing,
				// loading and done states are left alone.
				if (headerOffset <= headerThreshold && state == STATE_RELEASE_TO_REFRESH)
					setState(STATE_NORMAL);

				if (headerOffset >= headerThreshold && state == STATE_NORMAL)
					setState(STATE_RELEASE_TO_REFRESH);

				if (-footerOffset <= footerThreshold && state == STATE_RELEASE_TO_LOAD)
					setState(STATE_NORMAL);

				if (-footerOffset >= footerThreshold && state == STATE_NORMAL)
					setState(STATE_RELEASE_TO_LOAD);

				// Once the pull exceeds 8 px, children receive ACTION_CANCEL instead of the move,
				// so the content stops handling the gesture as its own.
				if(headerOffset + Math.abs(footerOffset) > 8)
					event.setAction(MotionEvent.ACTION_CANCEL);

			}
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = -1;
			break;
		}
		// Children always get the event, possibly changed, and true is returned so this view keeps
		// receiving the gesture.
		super.dispatchTouchEvent(event);
		return true;

	}

	private void bindViews() {

		pullIcon = headerView .findViewById(R.id.pull_icon);
		stateText = (TextView) headerView.findViewById(R.id.state_tv);
		refreshingIcon = headerView.findViewById(R.id.refreshing_icon);
		stateImage = headerView.findViewById(R.id.state_iv);

		pullUpIcon = footerView.findViewById(R.id.pullup_icon);
		loadStateText = (TextView) footerView .findViewById(R.id.loadstate_tv);
		loadingIcon = footerView.findViewById(R.id.loading_icon);
		loadStateImage = footerView.findViewById(R.id.loadstate_iv);
	}

	
	/**
	 * 摆放该控件三个按序出现的子View  onLayout为绘制的第二层
	 * 	第一个子View为下拉刷新头部
	 *  第二个子View是中间内容部分，通常此处使用的是ListView或ScrollView等可以上下滚动的布局控件
	 *  第三个子View是底部上拉加载
	 * 内容部分通过PullToRefreshLayout实现上拉，下拉结果反应到该控件的子View叠加后总高度的改变
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Children and thresholds are fixed once, at the first layout; header and footer must be
		// ViewGroups, and each one's first child gives its threshold height.
		if (!initialized) {
			//init
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			footerView = getChildAt(2);
			initialized = true;
			bindViews();
			//分别获得下拉刷新（加载）的高度总key位置
			headerThreshold = ((ViewGroup)headerView).getChildAt(0).getMeasuredHeight();
			footerThreshold = ((ViewGroup)footerView).getChildAt(0).getMeasuredHeight();
		}

		// All three children move by headerOffset + footerOffset. For example, a 150 px header
		// with headerOffset 60 spans -90 to 60, and the content starts at 60; a footerOffset of
		// -60 instead lifts everything by 60.
		headerView.layout(0, (int) (headerOffset+footerOffset) - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), (int) (headerOffset+footerOffset));
		contentView.layout(0, (int) (headerOffset+footerOffset), contentView.getMeasuredWidth(), (int) (headerOffset+footerOffset) + contentView.getMeasuredHeight());
		footerView.layout(0, (int) (headerOffset+footerOffset) + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(), (int) (headerOffset+footerOffset) + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());	}
	
	/** 
	 * 刷新加载回调接口
	 *  
	 */
	public interface PullListener {
		/**
		 * 刷新操作
		 */
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/**
		 * 加载操作
		 */
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
		
	}


	/**
	 * 自定义Task
	 */
	class HandlerTimer {
		/**
		 * Each layout owns one Timer thread, ended when the layout leaves its window and made
		 * again by the next schedule. schedule replaces any running task, so only one repeating
		 * tick exists at a time.
		 */
		private Handler handler;
		private Timer timer;
		private HandlerTimerTask task;

		public HandlerTimer(Handler mHandler) {
			this.handler = mHandler;
			timer = new Timer();
		}

		public void schedule(long mPeriod) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			task = new HandlerTimerTask(handler);
			if (timer == null)
				timer = new Timer();
			timer.schedule(task, 0, mPeriod);
		}

		public void release() {
			cancel();
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

		public void cancel() {
			if (task != null) {
				task.cancel();
				task = null;
			}
		}

		/**
		 * 定时向Handler发送消息
		 */
		class HandlerTimerTask extends TimerTask {

			private Handler handler;

			public HandlerTimerTask(Handler mHandler) {
				this.handler = mHandler;
			}

			@Override
			public void run() {
				// Runs on the Timer thread and only posts an empty message, so the step itself
				// runs on the handler's thread.
				handler.obtainMessage().sendToTarget();
			}

		}
	}


}
