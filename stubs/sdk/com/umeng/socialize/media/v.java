// Stand-in for the Umeng social SDK's UMImage (an image from the app's resources).
package com.umeng.socialize.media;

import android.content.Context;

public class v {

	private final int resId;

	public v(Context context, int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
