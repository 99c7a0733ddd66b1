/*
 * Runs when the reply popup closes and adjusts the window's keyboard mode.
 */
package com.vellafen.cloudsay.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// 评论回复弹窗消失监听
class CommentSonPopupDismissListener implements PopupWindow.OnDismissListener {
	final CommentSonPopupClickListener popupClickListener;

	CommentSonPopupDismissListener(CommentSonPopupClickListener popupClickListener) {
		this.popupClickListener = popupClickListener;
	}

	@Override
	public void onDismiss() {
		// 防止软键盘遮住底部内容
		if (!popupClickListener.activity.inputMethodManager
				.isActive(popupClickListener.activity.replyEditText)) {
			// If the input method is no longer active for replyEditText, the window keeps the
			// keyboard hidden and pans instead of resizing.
			popupClickListener.activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}
}
