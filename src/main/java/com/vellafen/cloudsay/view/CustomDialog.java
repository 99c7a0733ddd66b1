/*
 * Exposes the shared alert builder under a second class name, so both names build the same
 * dialogs.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;

/**
 * 提示框（与Dialogs.AlertDialogBuilder相同）
 */
public class CustomDialog {

	public static class AlertDialogBuilder extends Dialogs.AlertDialogBuilder {

		public AlertDialogBuilder(Context context) {
			super(context);
		}
	}
}
