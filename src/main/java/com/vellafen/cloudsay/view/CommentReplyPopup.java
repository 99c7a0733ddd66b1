/*
 * A bottom-sheet style popup with a text field and a send button. On send it broadcasts the text
 * inside this app, to the first-level comment page or to the reply page depending on whether a
 * parent comment id was given. It then dismisses itself and calls the optional click listener. The
 * popup is focusable and asks for the soft keyboard, so typing works and the layout resizes above
 * the keyboard.
 */
package com.vellafen.cloudsay.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.vellafen.cloudsay.R;

/**
 * 评论输入框：确定后把文字广播回评论页的输入按钮
 */
public class CommentReplyPopup extends PopupWindow {

	private final Activity activity;
	private final String parentCommentId;
	private final View.OnClickListener clickListener;
	private final EditText contentEdit;

	public CommentReplyPopup(Activity activity, View.OnClickListener clickListener, String memberId,
			String articleId, String replyTarget, String parentCommentId, String currentText) {
		super(activity);
		this.activity = activity;
		this.clickListener = clickListener;
		this.parentCommentId = parentCommentId;
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_comment_reply, null);
		contentEdit = (EditText) view.findViewById(R.id.ed_content);
		// Restores a draft and puts the cursor at its end; a null draft leaves the field empty.
		if (currentText != null) {
			contentEdit.setText(currentText);
			contentEdit.setSelection(currentText.length());
		}
		view.findViewById(R.id.btn_reply_send).setOnClickListener(new SendClickListener());
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Outside touches dismiss the popup, which relies on the background drawable set below;
		// ColorDrawable(0) keeps that background transparent.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private class SendClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 一级评论页收"addContent"，回复页收"addContentSon"
			boolean firstLevel = parentCommentId == null || parentCommentId.length() == 0;
			Intent intent = new Intent(firstLevel ? "addContent" : "addContentSon");
			// Restricted to this app's package, so only its own receivers get the text.
			intent.setPackage(activity.getPackageName());
			intent.putExtra("rep", "addfs");
			intent.putExtra("content", contentEdit.getText().toString());
			activity.sendBroadcast(intent);
			// Order: the broadcast goes out first, then the popup closes, then the caller's
			// listener runs with the send button as the view.
			dismiss();
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}
}
