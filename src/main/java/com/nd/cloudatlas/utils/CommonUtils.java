/*
 * Static helpers that read app, device and network identity, each lookup wrapped in try/catch with
 * a fallback value. Several lookups first call checkPermission, which uses reflection on Android M
 * and later and PackageManager before that; getIMEI, getCarrierName and the WiFi MAC path return
 * an empty or null value when it denies. getMac picks one of three MAC strategies by SDK level,
 * chaining file reads and a NetworkInterface scan. Two static fields, a Context and a privacy
 * flag, are shared state set by callers, and ConfigUtil reads the flag. The parse helpers and
 * isEmpty turn bad input into defaults rather than exceptions.
 */
package com.nd.cloudatlas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {
	/**
	 * Process-wide Context holder, null until setContext is called; the other methods here use
	 * their own Context parameter instead.
	 */
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context mContext) {
		context = mContext;
	}

	/**
	 * Privacy flag, false by default; when true, ConfigUtil.getUserAgreement returns 1 without
	 * consulting the UC store.
	 */
	private static boolean bEnableUserPrivacy = false;
	public static void setUserPrivacy(boolean enable) {
		bEnableUserPrivacy = enable;
	}

	public static boolean getUserPrivacy() {
		return bEnableUserPrivacy;
	}

	/**
	 * Ignores its argument and returns the key cached by AppInfoResolver, which stays null until
	 * AppInfoResolver.resolveAppKey has run; Constant.EMPTY comes back only if the call throws and
	 * ExceptionUtil.exceptionThrow returns.
	 */
	public static String getAppKey(Context context) {
		try {
			return AppInfoResolver.getAppKey();
		} catch (Throwable e) {
			ExceptionUtil.exceptionThrow(e);
		}

		return Constant.EMPTY;
	}

	/**
	 * Queries PackageManager on every call rather than using AppInfoResolver's cached version
	 * name; a failure ends in Constant.EMPTY if exceptionThrow returns.
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Throwable e) {
			ExceptionUtil.exceptionThrow(e);
		}

		return Constant.EMPTY;
	}

	/**
	 * An Activity is measured through its own window's display, any other Context through the
	 * WINDOW_SERVICE display; -1 marks that neither path ran, and then resource display metrics
	 * are used, so a null WindowManager still yields a width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		int screenWidth = -1;
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
		} else {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				DisplayMetrics dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				screenWidth = dm.widthPixels;
			}
		}

		if (screenWidth == -1) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidth;
	}

	/**
	 * Mirrors getScreenWidth for heightPixels, with the same -1 marker and resource-metrics
	 * fallback.
	 */
	public static int getScreenHeight(Context context) {
		int screenHeight = -1;
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenHeight = dm.heightPixels;
		} else {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			if (wm != null) {
				wm.getDefaultDisplay().getMetrics(dm);
				screenHeight = dm.heightPixels;
			}
		}

		if (screenHeight == -1) {
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		}
		return screenHeight;
	}
	
	public static String getSDKVersion() {
		return Constant.SDK_VER;
	}

	public static String getTime() {
		return Constant.EMPTY;
	}

  /**
   * Returns whatever the settings provider holds for that key, or null when the lookup throws and
   * ExceptionUtil.exceptionThrow returns.
   */
  public static String getAndroidID(Context context) {

      String androidId = null;

      try {

          androidId = Settings.System.getString(context.getContentResolver(),
                  Settings.Secure.ANDROID_ID);

      } catch (Throwable e) {
          ExceptionUtil.exceptionThrow(e);
      }

      return androidId;

  }

    public static String getSerialNum(Context context) {

        // Below API 26 the Build.SERIAL field is returned directly; from 26 on, getSerial is
        // called by reflection only when InternalAgent.checkPermission passes, and any reflection
        // failure is swallowed so the method returns null.
        if (Build.VERSION.SDK_INT < 26) {

            return Build.SERIAL;

        } else {

            if (InternalAgent.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    Class<?> cls = Class.forName("android.os.Build");
                    Method method = cls.getMethod("getSerial");
                    Object invoke = method.invoke(cls.newInstance());
                    return (String) invoke;

                } catch (Throwable ex) {

                }
            }

        }
        return null;
    }

    public static String getIMEI(Context context) {
        try {
            // Without READ_PHONE_STATE, with a null TelephonyManager, or on a throw that
            // exceptionThrow returns from, the result is ""; a null device ID from the
            // TelephonyManager is passed through unchanged.
            if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }

        } catch (Throwable e) {
        	ExceptionUtil.exceptionThrow(e);
        }
        return "";
    }

    /**
     * 获取手机的mac地址
     *
     * @return
     */
    public static String getMac(Context context) {
        try {
            // Below 23 the WifiInfo address is used, at exactly 23 the sysfs files then
            // NetworkInterface, above 23 NetworkInterface only; checked exceptions from the latter
            // two land in the catch and give "".
            if (Build.VERSION.SDK_INT < 23) {
                return getMacBySystemInterface(context);
            } else if (Build.VERSION.SDK_INT == 23) {
                return getMacByFileAndJavaAPI(context);
            } else {
                return getMacByJavaAPI();
            }
        } catch (Throwable e) {
        	ExceptionUtil.exceptionThrow(e);
        }
        return "";
    }

	/**
	 * 基于时间戳以及AppID生成的id
	 * @param context
	 * @return 
	 */
	public static String generateID(Context context) {
		// The millisecond timestamp is appended to the app id before hashing, so calls in
		// different milliseconds give different input.
		String appId = InternalAgent.getAppId(context);
		String time = String.valueOf(System.currentTimeMillis());
		String caId = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes encodes with the platform default charset.
			byte[] digest = md.digest((appId + time).getBytes());
			// Only the first 10 of the 16 MD5 bytes are encoded: 10 bytes make 16 Base64
			// characters ending in "==", and the DEFAULT flag also appends a line break.
			byte[] bytes = Base64.encode(digest, 0, 10, Base64.DEFAULT);
			caId = new String(bytes);
		} catch (Throwable e) {
			// Any failure falls back to the decimal millisecond timestamp, read anew at this
			// point.
			caId = String.valueOf(System.currentTimeMillis());
		}
		return caId;
	}
    /**
     * 根据wifi信息获取本地mac
     *
     * @param context
     * @return
     */
    private static String getMacBySystemInterface(Context context) {
        // A null context gives "" before any system-service call; without ACCESS_WIFI_STATE the
        // result is also "", and a null address from WifiInfo is returned as is.
        if (context == null) {
            return "";
        }
        if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        }
        return "";
    }

    /**
     * android 6.0及以上、7.0以下 获取mac地址
     */
    private static String getMacByFileAndJavaAPI(Context context) throws Exception {
        // isEmpty trims, so a blank first line from the files counts as no result and the
        // NetworkInterface scan is used.
        String mac = getMacShell();
        if (isEmpty(mac)) {
            mac = getMacByJavaAPI();
        }
        return mac;
    }

    /**
     * android 7.0及以上 获取mac地址
     */
    private static String getMacByJavaAPI() throws SocketException {
        // Returns the first interface named wlan0 or eth0, in enumeration order, that has a
        // non-empty hardware address; all other interfaces are skipped.
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface iF = interfaces.nextElement();
            if ("wlan0".equals(iF.getName()) || "eth0".equals(iF.getName())) {
                byte[] addr = iF.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    // %02X prints each byte as two unsigned hex digits plus a colon, e.g. bytes AC
                    // 37 43 4D 5E 01 build "AC:37:43:4D:5E:01:"; the trailing colon is then
                    // removed and the text lowercased to "ac:37:43:4d:5e:01".
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                String mac = buf.toString();
                return mac.toLowerCase(Locale.getDefault());
            }
        }
        return "";
    }

    private static String getMacShell() throws IOException {
        String[] wifiAddressFiles = {
                "/sys/class/net/wlan0/address",
                "/sys/class/net/eth0/address",
                "/sys/devices/virtual/net/wlan0/address"
        };
        // Files are read in order, and the first non-null first line wins. An IOException from
        // reading one file moves on to the next file.
        for (int i = 0; i < wifiAddressFiles.length; i++) {
            try {
                String mac = reaMac(wifiAddressFiles[i]);
                if (mac != null) {
                    return mac;
                }
            } catch (IOException e) {
                // try the next file
            }
        }
        // Reached when every file is absent, unreadable or empty; getMacByFileAndJavaAPI treats
        // this "" as empty.
        return "";
    }

    /**
     * Returns the first line, or null for an empty file; the finally block closes the reader even
     * if readLine throws. An absent file makes the FileReader constructor throw
     * FileNotFoundException, which getMacShell catches as an IOException.
     */
    private static String reaMac(String filePath) throws IOException {
        FileReader fstream = new FileReader(filePath);
        BufferedReader in = new BufferedReader(fstream, 1024);
        try {
            return in.readLine();
        } finally {
            in.close();
        }
    }

    /**
     * 是否自动获取数据信息？
     *
     * @return
     */
    public static boolean isAutoCollect(Context context, String collectKey) {

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // With a key, the result is true only if the manifest meta-data holds that key as
            // boolean true, since Bundle.getBoolean defaults to false for an absent key.
            if (!TextUtils.isEmpty(collectKey)) {
                return ai.metaData != null && ai.metaData.getBoolean(collectKey);
            }
        } catch (Throwable e) {
            ExceptionUtil.exceptionThrow(e);
        }
        // Reached when collectKey is empty or the lookup throws and exceptionThrow returns, so
        // collection defaults to on.
        return true;
    }

    public static String getChannel(Context context) {
        try {
                // AppInfoResolver.getChannelId caches its first resolution and stores "" when no
                // channel resolves, so later calls skip the lookup.
                return AppInfoResolver.getChannelId(context);
        } catch (Throwable e) {
        	ExceptionUtil.exceptionThrow(e);
        }
        return "";
    }

    /**
     * 判断对象是否为空 包括String null 长度为0 通过获取长度lenth()来判断，比较耗时<br>
     * JSONObject 长度length<br>
     * JSONArray length<br>
     * Collection length<br>
     *
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        // Strings are empty when blank after trimming, e.g. "  " gives true; JSON objects and
        // arrays when their length is 0; Maps, Lists and Sets by isEmpty. Any other type, such as
        // an Integer, gives false.
        if (obj == null)
            return true;
        boolean result = false;
        try {
            if (obj instanceof String) {
                result = TextUtils.isEmpty(obj.toString()) || TextUtils.isEmpty(obj.toString().trim());
            } else if (obj instanceof JSONObject) {
                JSONObject o = (JSONObject) obj;
                result = !(o.length() >= 1);
            } else if (obj instanceof JSONArray) {
                JSONArray o = (JSONArray) obj;
                result = !(o.length() >= 1);
            } else if (obj instanceof Map) {
                Map<?, ?> m = (Map<?, ?>) obj;
                result = m.isEmpty();
            } else if (obj instanceof List) {
                List<?> m = (List<?>) obj;
                result = m.isEmpty();
            } else if (obj instanceof Set) {

                Set<?> m = (Set<?>) obj;
                result = m.isEmpty();
            }
        } catch (Throwable e) {
        	// A throw during a type check is reported as empty, provided exceptionThrow returns.
        	ExceptionUtil.exceptionThrow(e);
            return true;
        }

        return result;
    }

    // 检查权限
    public static boolean checkPermission(Context context, String permission) {
        // From Android M, Context.checkSelfPermission is invoked by reflection and its Integer
        // result compared with PERMISSION_GRANTED, and a throw gives false if exceptionThrow
        // returns; earlier versions ask PackageManager for the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> contextCompat = Class.forName("android.content.Context");
                Method checkSelfPermission = contextCompat.getMethod("checkSelfPermission", String.class);
                Object invoke = checkSelfPermission.invoke(context, permission);
                return invoke instanceof Integer && ((Integer) invoke).intValue() == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable e) {
            	ExceptionUtil.exceptionThrow(e);
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static String getCarrierName(Context context) {

        try {

            // Returns the TelephonyManager subscriber ID; null comes back without
            // READ_PHONE_STATE, with no TelephonyManager, or on a throw, which goes to
            // exceptionPrint rather than exceptionThrow.
            if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                return null;
            }

            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (mTelephonyManager != null) {
                return mTelephonyManager.getSubscriberId();
            }

        } catch (Throwable e) {
            ExceptionUtil.exceptionPrint(e);
        }

        return null;
    }

    public static int parseInt(String val, int defval) {

        try {

            // Null or "" gives defval and "42" gives 42; text such as "12a", " 42" or "3000000000"
            // (beyond int range) throws NumberFormatException, which ends in defval if
            // exceptionThrow returns.
            if (TextUtils.isEmpty(val)) {

                return defval;

            } else {

                return Integer.parseInt(val);
            }

        } catch (Throwable e) {
            ExceptionUtil.exceptionThrow(e);
        }

        return defval;
    }

    public static long parseLong(String val, long defval) {

        try {

            // Same contract with Long.parseLong, so "3000000000" parses here.
            if (TextUtils.isEmpty(val)) {

                return defval;

            } else {

                return Long.parseLong(val);
            }

        } catch (Throwable e) {
            ExceptionUtil.exceptionThrow(e);
        }

        return defval;
    }

    public static float parseFloat(String val, float defval) {

        try {

            // Same contract with Float.parseFloat, which also accepts forms such as "1e3", giving
            // 1000.0.
            if (TextUtils.isEmpty(val)) {

                return defval;

            } else {

                return Float.parseFloat(val);
            }

        } catch (Throwable e) {
            ExceptionUtil.exceptionThrow(e);
        }

        return defval;
    }
}
