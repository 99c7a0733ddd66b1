/*
 * Runs when the reply popup from CommentInputClickListener closes. If the input method is no
 * longer active for replyEditText, it sets the window to pan on input and always hide the
 * keyboard.
 */
package com.vellafen.cloudsay.activity;

import android.view.WindowManager;

 class CommentInputDismissListener implements android.widget.PopupWindow.OnDismissListener{
     final CommentInputClickListener  inputListener;
		CommentInputDismissListener(CommentInputClickListener  inputListener) {
			this.inputListener=inputListener;
		}

		@Override
		public void onDismiss() {
			if (!inputListener.activity.inputMethodManager
					.isActive(inputListener.activity.replyEditText)) {
				inputListener.activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}

		}

	}
