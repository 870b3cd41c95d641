/*
 * A Universal Image Loader displayer that shows each loaded bitmap as a round picture. display
 * wraps the bitmap in a CircleDrawable. Whenever the view gives that drawable new bounds,
 * onBoundsChange rebuilds the shader matrix. draw then fills a circle with the shader-backed
 * paint, so the image appears only inside that circle. The drawable's intrinsic width and height
 * are both the bitmap's shorter side.
 */
package com.cytedex.teacheronline.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 圆形头像：图片居中裁成正方形后画成圆
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// The view later sets the drawable's bounds, which runs onBoundsChange and places the
		// bitmap before the first draw.
		imageAware.setImageDrawable(new CircleDrawable(bitmap));
	}

	/**
	 * Square drawable (the bitmap's shorter side) that paints the bitmap, centre-cropped, inside
	 * the largest circle its bounds hold.
	 */
	private static class CircleDrawable extends Drawable {

		private final Bitmap bitmap;
		private final BitmapShader shader;
		private final Paint paint;
		private final int size;

		CircleDrawable(Bitmap bitmap) {
			this.bitmap = bitmap;
			// This is 0 only for a bitmap with no pixels, and onBoundsChange then falls back to a
			// scale of 1.
			this.size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			// With CLAMP, any area the scaled bitmap leaves uncovered repeats its edge pixels.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			paint.setShader(shader);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Scale the shorter side to the bounds' shorter side and centre the bitmap on them.
			float side = Math.min(bounds.width(), bounds.height());
			float scale = size == 0 ? 1f : side / size;
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			// For example, a 200x100 bitmap in 50x50 bounds gives scale 0.5, so the image is drawn
			// at 100x50 and shifted by (25-50, 25-25) = (-25, 0), which shows its middle 50x50.
			matrix.postTranslate(bounds.exactCenterX() - bitmap.getWidth() * scale / 2f,
					bounds.exactCenterY() - bitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(matrix);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect bounds = getBounds();
			float radius = Math.min(bounds.width(), bounds.height()) / 2f;
			// Nothing is painted outside the circle, so the corners of the bounds stay clear.
			canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
			invalidateSelf();
		}

		@Override
		public int getOpacity() {
			// It is always TRANSLUCENT because the corners outside the circle are transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
