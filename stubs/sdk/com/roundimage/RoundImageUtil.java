// Stand-in for the round-image helper: turns bitmaps into rounded or circular drawables.
package com.roundimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RoundImageUtil {

	private static final float CORNER_DP = 8f;

	private final Resources res;

	public RoundImageUtil(Resources res, Context context) {
		this.res = res;
	}

	/** 圆角图 */
	public RoundImageDrawable toRoundCorner(Bitmap bitmap) {
		return new RoundImageDrawable(res, bitmap, CORNER_DP * res.getDisplayMetrics().density, false);
	}

	/** 圆图 */
	public Drawable toCircle(Bitmap bitmap) {
		return new RoundImageDrawable(res, bitmap, 0f, true);
	}
}
