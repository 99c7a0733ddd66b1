// Stand-in for the round-image helper's drawable: a bitmap drawn with rounded corners or as a circle.
package com.roundimage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundImageDrawable extends Drawable {

	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final float cornerRadius;
	private final boolean circle;
	private final int width;
	private final int height;

	/** cornerRadius is in pixels; circle draws the centre-cropped bitmap as a circle instead. */
	public RoundImageDrawable(Resources res, Bitmap bitmap, float cornerRadius, boolean circle) {
		this.bitmap = bitmap;
		this.cornerRadius = cornerRadius;
		this.circle = circle;
		int density = res.getDisplayMetrics().densityDpi;
		width = bitmap == null ? -1 : bitmap.getScaledWidth(density);
		height = bitmap == null ? -1 : bitmap.getScaledHeight(density);
		if (bitmap != null) {
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		// 居中裁剪铺满边界
		float scale = Math.max(bounds.width() / (float) bitmap.getWidth(),
				bounds.height() / (float) bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
				bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
		paint.getShader().setLocalMatrix(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		Rect b = getBounds();
		if (circle) {
			canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
		} else {
			canvas.drawRoundRect(new RectF(b), cornerRadius, cornerRadius, paint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
