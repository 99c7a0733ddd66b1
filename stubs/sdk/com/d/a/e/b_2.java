// Stand-in for the round-image helper: turns bitmaps into rounded or circular drawables.
package com.d.a.e;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class b_2 {

	private static final float CORNER_DP = 8f;

	private final Resources res;

	public b_2(Resources res, Context context) {
		this.res = res;
	}

	/** 圆角图 */
	public f a(Bitmap bitmap) {
		return new f(res, bitmap, CORNER_DP * res.getDisplayMetrics().density, false);
	}

	/** 圆图 */
	public Drawable b(Bitmap bitmap) {
		return new f(res, bitmap, 0f, true);
	}
}
