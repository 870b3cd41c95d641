package com.cytedex.teacheronline.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

	/** 预览图的最短边不小于此值 **/
	private static final int PREVIEW_SIZE = 400;

	/**
	 * 读取本地图片的缩略图: the picture is decoded at a power-of-two reduction that keeps both sides
	 * at least PREVIEW_SIZE, so a camera photo does not fill the memory.
	 * Returns null when the path is null or the file is no readable picture.
	 */
	public static Bitmap getBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= PREVIEW_SIZE
				&& options.outHeight / (sampleSize * 2) >= PREVIEW_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
