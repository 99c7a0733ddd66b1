// Stand-in for the andbase dialog fragment base.
package com.ab.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AbDialogFragment extends DialogFragment {

	/** 提示文字 */
	public String mMessage;
	private AbDialogOnLoadListener loadListener;
	private DialogInterface.OnCancelListener cancelListener;

	public interface AbDialogOnLoadListener {
		void onLoad();
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public void setAbDialogOnLoadListener(AbDialogOnLoadListener listener) {
		this.loadListener = listener;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		this.cancelListener = listener;
	}

	/** Runs the load listener, then spins the view until the load finishes. */
	public void load(View view) {
		if (loadListener != null) {
			loadListener.onLoad();
		}
		if (view != null) {
			RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			spin.setDuration(1000);
			spin.setRepeatCount(Animation.INFINITE);
			spin.setInterpolator(new LinearInterpolator());
			view.startAnimation(spin);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}
}
