/*
 * Static helpers for the share SDK: reading the app key from a constant or manifest meta-data,
 * measuring text length, serializing an object to a file, deciding whether the share screen opens
 * as a floating window, splitting URL query and fragment parameters into a Bundle, persisting
 * per-platform keys and secrets in private SharedPreferences, and showing or dismissing dialogs
 * without throwing. The platform maps are read back only under SHARE_MEDIA.toString() names.
 * isFloatWindowStyle caches the screen's smaller side in dp in a static field on its first call.
 */
package com.nd.android.socialshare.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.common.SocializeConstants;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocializeUtils {
	private static int smDip;
	public static Set<Uri> deleteUris = new HashSet<Uri>();

	/**
	 * Returns SocializeConstants.APPKEY when it is non-empty. Otherwise it reads the UMENG_APPKEY
	 * meta-data entry of this package. If that entry is absent or the lookup throws, it logs the
	 * problem and returns the original constant unchanged.
	 */
	public static String getAppKey(Context context) {
		String key = SocializeConstants.APPKEY;
		if (TextUtils.isEmpty(key)) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (info != null) {
					Object keyObject = info.metaData.get("UMENG_APPKEY");
					if (keyObject != null) {
						key = keyObject.toString();
					} else {
						Logger.i("com.umeng.socialize", "Could not read UMENG_APPKEY meta-data from AndroidManifest.xml.");
					}
				}
			} catch (Exception e) {
				Logger.i("com.umeng.socialize", "Could not read UMENG_APPKEY meta-data from AndroidManifest.xml." + e);
			}
		}
		return key;
	}

	//计算內容长度
	public static int countContentLength(String content) {
		// Counts each character outside 0x00–0xFF as one unit and every two other characters as
		// one unit, rounding up. For example, "abc" has 3 single-byte chars, giving (3+1)/2 = 2,
		// and "ab中" gives 2/2 + 1 = 2. A null content throws on trim.
		content = content.trim();//去掉首尾空格
		Matcher m = getDoubleBytePattern().matcher(content);
		int doubleByteCharCount = 0;
		while (m.find()) {// 目前输入的是双字节
			doubleByteCharCount++;
		}
		int singleByteCharCount = content.length() - doubleByteCharCount;
		if (singleByteCharCount % 2 != 0) {
			return (singleByteCharCount + 1) / 2 + doubleByteCharCount;
		} else {
			return singleByteCharCount / 2 + doubleByteCharCount;
		}
	}

	/**
	 * Replaces any existing file at path with the Java-serialized form of o, so o must be
	 * Serializable. Failures are only printed, so the caller gets no signal that nothing was
	 * written.
	 */
	public static void saveObject(Object o, String path) {
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(o);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Built lazily once by getDoubleBytePattern and then shared by every countContentLength call.
	 */
	private static Pattern mDoubleByte_Pattern = null;
	private static Pattern getDoubleBytePattern() {
		if (mDoubleByte_Pattern == null) {
			mDoubleByte_Pattern = Pattern.compile("[^\\x00-\\xff]");// 双字节
		}
		return mDoubleByte_Pattern;
	}

	/**
	 * 根据配置， 确定是否以悬浮窗样式弹出分享界面
	 * 
	 * @param context
	 * @return 分享界面显示样式
	 */
	public static boolean isFloatWindowStyle(Context context) {
		if (!SocializeConstants.SUPPORT_PAD) {
			return false;
		}
		// smDip holds the smaller screen side in dp and is computed only while it is still 0. For
		// example, 1200 px at density 2.0 gives (int)(600 + 0.5) = 600, and later calls reuse that
		// value.
		if (smDip == 0) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			int smallWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			// 根据上面计算出来像素值换算出来宽高值
			int stdPixel = (int) (smallWidth / metrics.density + 0.5f);
			smDip = stdPixel;
		}
		int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Both conditions must hold: a large or larger size class and a smaller side of at least
		// 550 dp. So 600 dp on a normal-size layout still returns false.
		if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE && smDip >= 550) {
			return true;
		}
		return false;
	}

	/**
	 * 根据配置， 获取悬浮窗窗口大小
	 * 
	 * @param context
	 * @return 悬浮窗宽高
	 */
	public static int[] getFloatWindowSize(Context context) {
		// Index 0 is the width and index 1 the height, each taken from its dimension resource and
		// truncated to whole pixels.
		int[] windowSize = new int[2];
		windowSize[0] = (int) context.getResources().getDimension(R.dimen.umeng_socialize_pad_window_width);
		windowSize[1] = (int) context.getResources().getDimension(R.dimen.umeng_socialize_pad_window_height);
		return windowSize;
	}

	/**
	 * Parse a URL query and fragment parameters into a key-value bundle.
	 * 
	 * @param url
	 * @return
	 */
	public static Bundle parseUrl(String url) {
		try {
			URL u = new URL(url);
			// Fragment parameters are added after query ones, so a key present in both takes the
			// fragment's value. A null query or fragment adds nothing.
			Bundle b = decodeUrl(u.getQuery());
			b.putAll(decodeUrl(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}

	// 解析出url参数中的键值对
	// 存放到Bundle中
	// 单个键值对格式key=value
	public static Bundle decodeUrl(String s) {
		Bundle params = new Bundle();
		if (s != null) {
			String array[] = s.split("&");
			for (String parameter : array) {
				// The limit of 2 keeps any later '=' in the value, so "x=y=z" maps x to "y=z". A
				// bare "b" maps b to the empty string.
				String v[] = parameter.split("=", 2);
				params.putString(URLDecoder.decode(v[0]), v.length > 1 ? URLDecoder.decode(v[1]) : "");
			}
		}
		return params;
	}

	// 获取存储的各平台key，依次存放到HashMap中
	public static Map<String, Object> getPlatformKey(Context context) {
		// Returns null for a null context but an empty map when nothing is stored. Values always
		// come back as strings, whatever type was saved.
		if (context == null) {
			return null;
		}
		SharedPreferences preferences = context.getSharedPreferences("umeng_socialize_key", Context.MODE_PRIVATE);
		Map<String, Object> operators = new HashMap<String, Object>();
		for (SHARE_MEDIA operator : SHARE_MEDIA.values()) {
			String operatorText = operator.toString();
			if (preferences.contains(operatorText)) {
				operators.put(operatorText, preferences.getString(operatorText, ""));
			}
		}
		return operators;
	}

	// 将各平台key存放到preferences中
	public static void savePlatformKey(Context context, Map<String, Object> operators) {
		if (context == null || operators == null || operators.size() == 0) {
			return;
		}
		// Every value is stored through toString, and null values are skipped. commit writes
		// synchronously before returning.
		SharedPreferences.Editor editor = context.getSharedPreferences("umeng_socialize_key", Context.MODE_PRIVATE).edit();
		for (String key : operators.keySet()) {
			if (operators.get(key) == null) {
				continue;
			}
			editor.putString(key, operators.get(key).toString());
		}
		editor.commit();
	}

	// 获取存储的各媒体secret，依次存放到HashMap中
	public static Map<String, String> getPlatformSecret(Context context) {
		if (context == null) {
			return null;
		}
		SharedPreferences preferences = context.getSharedPreferences("umeng_socialize_secret", Context.MODE_PRIVATE);
		Map<String, String> operators = new HashMap<String, String>();
		for (SHARE_MEDIA operator : SHARE_MEDIA.values()) {
			String operatorText = operator.toString();
			if (preferences.contains(operatorText)) {
				operators.put(operatorText, preferences.getString(operatorText, ""));
			}
		}
		return operators;
	}

	// 将各媒体secret存放到preferences中
	public static void savePlatformSecret(Context context, Map<String, String> operators) {
		// Same rules as savePlatformKey, but writes the separate secret preferences file that
		// getPlatformSecret reads.
		if (context == null || operators == null || operators.size() == 0) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("umeng_socialize_secret", Context.MODE_PRIVATE).edit();
		for (String key : operators.keySet()) {
			if (operators.get(key) == null) {
				continue;
			}
			editor.putString(key, operators.get(key).toString());
		}
		editor.commit();
	}

	public static void safeCloseDialog(Dialog dialog) {
		try {
			// Dismisses only a showing dialog whose owner activity is unknown or not finishing.
			// Any exception is logged instead of propagated.
			if (dialog != null && dialog.isShowing()) {
				Activity activity = dialog.getOwnerActivity();
				if (activity == null || !activity.isFinishing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			Logger.e("", "dialog dismiss error: " + e.toString());
		}
	}

	/**
	 * eCode must be non-null because it is unboxed. For the four listed codes, the stored OAuth
	 * data and token expiry for media are removed through OauthHelper; any other code changes
	 * nothing.
	 */
	public static void errorHanding(Context context, SHARE_MEDIA media, Integer eCode) {
		// 出现以下错误清除缓存信息
		if (eCode.intValue() == 5027 || eCode.intValue() == 5028 || eCode.intValue() == 5014 || eCode.intValue() == 5037) {
			OauthHelper.remove(context, media);
			OauthHelper.removeTokenExpiresIn(context, media);
		}
	}

	public static void safeShowDialog(Dialog dialog) {
		try {
			// Uses the same guards as safeCloseDialog, but acts only on a dialog that is not yet
			// showing.
			if (dialog != null && !dialog.isShowing()) {
				Activity activity = dialog.getOwnerActivity();
				if (activity == null || !activity.isFinishing()) {
					dialog.show();
				}
			}
		} catch (Exception e) {
			Logger.e("", "dialog show error:" + e.toString());
		}
	}

	/**
	 * Reverses the string char by char; null or empty input yields the empty string.
	 */
	public static String reverse(String s) {
		if (TextUtils.isEmpty(s)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		char[] cs = s.toCharArray();
		for (int i = cs.length - 1; i >= 0; i--) {
			sb.append(cs[i]);
		}
		return sb.toString();
	}
}
