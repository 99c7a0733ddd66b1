/*
 * Wraps AlertDialog.Builder so buttons can take a no-argument Listener. ListenerAdapter bridges
 * that Listener to DialogInterface.OnClickListener, and the overloads return this typed builder so
 * calls can be chained.
 */
package com.vellafen.cloudsay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框
 */
public class Dialogs {

	public interface Listener {
		void onClick();
	}

	public static class AlertDialogBuilder extends AlertDialog.Builder {

		public AlertDialogBuilder(Context context) {
			super(context);
		}

		/**
		 * Returns AlertDialogBuilder instead of AlertDialog.Builder, so chained calls keep access
		 * to these overloads.
		 */
		public AlertDialogBuilder setPositiveButton(String text, Listener listener) {
			setPositiveButton(text, new ListenerAdapter(listener));
			return this;
		}

		public AlertDialogBuilder setNegativeButton(String text, Listener listener) {
			setNegativeButton(text, new ListenerAdapter(listener));
			return this;
		}
	}

	/**
	 * Another name for AlertDialogBuilder that adds no behavior.
	 */
	public static class Builder extends AlertDialogBuilder {

		public Builder(Context context) {
			super(context);
		}
	}

	// 按钮点击后对话框自动关闭，再回调Listener
	static class ListenerAdapter implements DialogInterface.OnClickListener {

		private final Listener listener;

		ListenerAdapter(Listener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A null listener is allowed: the button then only closes the dialog.
			if (listener != null) {
				listener.onClick();
			}
		}
	}
}
