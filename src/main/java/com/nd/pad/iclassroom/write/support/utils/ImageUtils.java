/*
 * Converts bitmaps to and from Base64 text and saves them to files. Encoding compresses the bitmap
 * to WEBP in memory and Base64-encodes the bytes, and decoding reverses these steps.
 * screenViewToString first renders a View into a new bitmap. The two save methods share one
 * private routine and differ only in the compression format.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static Bitmap stringToBitmap(String base64String) {
		byte[] bytes = null;
		Bitmap bitmap = null;
		try {
			// Invalid Base64 throws and is caught, and decodeByteArray returns null for bytes that
			// are not an image, so either failure yields null.
			bytes = Base64.decode(base64String, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			LogUtils.e(Log.getStackTraceString(e));
		}
		return bitmap;
	}

	public static String bitmapToString(Bitmap drawIcon) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		drawIcon.compress(Bitmap.CompressFormat.WEBP, 80, baos);
		byte[] bai = baos.toByteArray();
		// Base64.DEFAULT inserts line breaks into the output; stringToBitmap decodes with the same
		// flag.
		return Base64.encodeToString(bai, Base64.DEFAULT);
	}

	public static String screenViewToString(View view) {
		String result = null;
		// createBitmap throws for a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		// Shifting by the negative scroll offsets draws the visible part of a scrolled view at the
		// bitmap's origin.
		canvas.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(canvas);
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.WEBP, 90, baos);
			byte[] bai = baos.toByteArray();
			result = Base64.encodeToString(bai, Base64.DEFAULT);
			// The bitmap is recycled once encoded, since it is not returned.
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * 将图片保存成webp格式
	 * 
	 * @param quality
	 *            压缩比率
	 */
	public static boolean saveBitmapWithWebp(Bitmap bitmap, String path, int quality) {
		return saveBitmap(bitmap, path, Bitmap.CompressFormat.WEBP, quality);
	}

	/**
	 * 将图片保存成PNG格式
	 * 
	 * @param quality
	 *            压缩比率
	 */
	public static boolean saveBitmapWithPNG(Bitmap bitmap, String path, int quality) {
		return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG, quality);
	}

	private static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
		boolean result = false;
		try {
			FileOutputStream baos = new FileOutputStream(path);
			bitmap.compress(format, quality, baos);
			baos.close();
			// The result is true only when the stream opened and closed without an IOException.
			result = true;
		} catch (FileNotFoundException e) {
			LogUtils.e(Log.getStackTraceString(e));
		} catch (IOException e) {
			LogUtils.e(Log.getStackTraceString(e));
		}
		return result;
	}
}
