package com.nd.cloudatlas.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.smartcan.appfactory.utils.ApfUtils;

import java.util.regex.Pattern;

/**
 * Responsible for resolving application data
 */
public final class AppInfoResolver {
	private static final String CHANNEL_ID = "CLOUD_ATLAS_CHANNEL_ID";
	private static final String APP_CHANNEL_ID = "CLOUD_ATLAS_APP_CHANNEL_ID";
	private static final String APP_KEY_NAME = "CLOUD_ATLAS_APP_KEY";
	private static final String CHANNEL_ID_APP_STORE = "app store";
	private static final String CHANNEL_ID_UNKNOWN = "unknown";
	private static final int CHANNEL_ID_MAX_LENGTH = 200;

	private static String sAppKey;
	private static String sVersionName;
	private static int sVersion;
	private static String sPackageName;
	private static String sAppName;
	private static String sChannelId;

	
	private AppInfoResolver() {
	}

	/**
	 * Gets the application key
	 */
	public static String getAppKey() {
		return sAppKey;
	}

	/**
	 * Gets the application version name
	 */
	public static String getVersionName() {
		return sVersionName;
	}

	/**
	 * Gets the application version code
	 */
	public static int getVersion() {
		return sVersion;
	}

	/**
	 * Gets the application package name
	 */
	public static String getPackageName() {
		return sPackageName;
	}

	/**
	 * Gets the application name
	 */
	public static String getAppName() {
		return sAppName;
	}

	/**
	 * <p>
	 * Resolves the application key
	 * </p>
	 * <p>
	 * Order of precedence:
	 * </p>
	 * <ol>
	 * <li>Use key from AndroidManifest.xml</li>
	 * <li>Use key passed as a parameter</li>
	 * <li>Use <code>null</code> if the above two are not in use</li>
	 * </ol>
	 * 
	 * @param context
	 *            Context used to read the resource
	 * @param providedKey
	 *            Key provided by the user
	 * @return The key
	 */
	public static String resolveAppKey(Context context, String providedKey) {
		// The manifest value wins. providedKey is used only when the manifest entry is missing or
		// blank, and a blank providedKey leaves the key null.
		sAppKey = getManifestData(context, APP_KEY_NAME);
		if (sAppKey == null || "".equals(sAppKey) || sAppKey.isEmpty()|| sAppKey.trim().length() == 0) {
			if (providedKey != null && !"".equals(providedKey)&&!providedKey.isEmpty() && providedKey.trim().length() != 0) {
				sAppKey = providedKey;
			} else {
				sAppKey = null;
			}
		}
		return sAppKey;
	}

    public static String resolveChannel(Context context) {

        // The app factory channel is tried first. The manifest entry is read only when that value
        // is rejected or empty.
        String channelId = checkChannelId(ApfUtils.getChannelId(context));
        if (TextUtils.isEmpty(channelId)) {
            channelId = checkChannelId(getManifestData(context, APP_CHANNEL_ID));
        }
        return channelId;
    }


    /**
     * Returns null for null, blank, all-digit, "app store" or "unknown" input, case-insensitively.
     * Otherwise it returns the lowercased value with control characters removed, cut to 200
     * characters.
     */
    private static String checkChannelId(String channel) {
        if (channel == null) {
            return null;
        }

        // Control characters are stripped before the checks so they cannot hide a numeric or
        // reserved value.
        String formatChannel = channel.replaceAll("\\p{Cc}", "").trim();

        if (isNumeric(formatChannel)) {
            return null;
        }

        formatChannel = formatChannel.toLowerCase();

        if (formatChannel.equals(CHANNEL_ID_APP_STORE)) {
            return null;
        }

        if (formatChannel.equals(CHANNEL_ID_UNKNOWN)) {
            return null;
        }

        if (formatChannel.length() > CHANNEL_ID_MAX_LENGTH) {
            formatChannel = formatChannel.substring(0, CHANNEL_ID_MAX_LENGTH);
        }

        // Trimmed again because the cut at 200 characters can leave trailing whitespace.
        return formatChannel.trim();
    }

    private static boolean isNumeric(final String str) {
        // Matches digits and whitespace only. The empty string also matches, so an empty channel
        // is rejected here.
        Pattern pattern = Pattern.compile("[0-9\\s]*");
        return pattern.matcher(str).matches();
    }

	/**
	 * Resolves the data
	 * 
	 * @param context
	 *            Context used to search the manifest
	 * @param keyName
	 *            Key to search
	 * @return The resolved data for the provided key
	 */
	private static String getManifestData(Context context, String keyName) {
		String data = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				String rawData = ai.metaData.getString(keyName);
				// Blank values count as missing, and a value that is found is returned trimmed.
				if (rawData != null && !rawData.trim().isEmpty()) {
					data = rawData.trim();
				}
			}
			if (data == null) {
				LogProxy.w("Could not resolve " + keyName);
			}
		} catch (PackageManager.NameNotFoundException ex) {
			LogProxy.e("Could not find " + keyName, ex);
		}
		return data;
	}

	public static void setChannelId(String channelId) {
		sChannelId = channelId;
		
	}

	public static String getChannelId(Context context) {
		// Resolved once and cached. An unresolved channel is stored as "", so it is not resolved
		// again unless setChannelId resets it to null.
		if (sChannelId == null) {
			sChannelId = resolveChannel(context);
			if (sChannelId == null) {//如果解析为空，则返回空字符串
				sChannelId = "";
			}
		}
		return sChannelId;
	}

	/**
	 * 获取版本以及包名信息
	 * 
	 * @param context
	 */
	public static void resolveAppInfo(Context context) {
		sPackageName = context.getPackageName();
		// If the package lookup fails, the package name is still set and the version fields keep
		// their previous values.
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			sVersionName = pi.versionName;
			sVersion = pi.versionCode;
			int labelRes = pi.applicationInfo.labelRes;
			// 获取应用名称
			if (labelRes > 0) {
				sAppName = context.getString(labelRes);
			}
		} catch (PackageManager.NameNotFoundException ex) {
			LogProxy.e("Could not resolve app version", ex);
		}
	}

}
