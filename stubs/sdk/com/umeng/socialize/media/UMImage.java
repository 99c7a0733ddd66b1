// Stand-in for the Umeng social SDK's UMImage (an image from the app's resources).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public UMImage(Context context, int resId) {
	}
}
