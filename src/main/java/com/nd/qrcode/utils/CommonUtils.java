package com.nd.qrcode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public final class CommonUtils {
	/**
	 * Longest side of a picture decoded for scanning; larger pictures are sampled down.
	 */
	private static final int MAX_DECODE_SIZE = 1024;

	private CommonUtils() {
	}

	/**
	 * The app id from the app's environment, or "" when it has none.
	 */
	public static String getAppId() {
		return AppFactory.instance().getEnvironment("appid", "");
	}

	/**
	 * Unwraps the context until an Activity is found; null when there is none.
	 */
	public static Activity getActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	/**
	 * True when at least one of the component ids is loaded in the app.
	 */
	public static boolean isComponentsAvailable(String[] componentIds) {
		if (componentIds == null) {
			return false;
		}
		for (String componentId : componentIds) {
			if (!TextUtils.isEmpty(componentId) && AppFactory.instance().getComponent(componentId.trim()) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws the drawable into a bitmap of its intrinsic size; null when there is nothing to draw.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Reads the picture at the path, sampled down so that its longest side is at most MAX_DECODE_SIZE.
	 */
	public static Bitmap getDecodeAbleBitmap(String picturePath) {
		if (TextUtils.isEmpty(picturePath)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picturePath, options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(picturePath, options);
	}
}
