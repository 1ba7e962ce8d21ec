package com.nd.uc.authentication.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class UCUtil implements Serializable {
	private static final long	serialVersionUID	= -3093585708847108983L;

	private static final String	TAG					= "UCUtil";

	private static final String	random_key			= "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final Random	random				= new Random();

	private static final String	UC_COLL				= "uc-coll";

	private UCUtil() {}

	// 加密后的md5串为小写
	public static String encryptMD5WithSalt(String plainPassword) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		byte[] salt = "SALT_PLACEHOLDER".getBytes();
		// 补位字节的数组长度
		int size = 4;
		// 一般用于加密md5码的值
		byte[] password = plainPassword.getBytes();
		// 待加密数组
		byte[] encrypt = new byte[salt.length + size + password.length];
		int i = 0;
		int p = 0;
		// 第一步 添加加密的数据
		for (i = 0; i < password.length; i++) {
			encrypt[i] = password[i];
		}

		// 第二步 添加固定的补位字节
		p = i + 1;
		encrypt[i] = (byte) 163;
		i = p + 1;
		encrypt[p] = (byte) 172;
		p = i + 1;
		encrypt[i] = (byte) 161;
		i = p + 1;
		encrypt[p] = (byte) 163;
		// 第三步 末尾添加盐值
		for (byte saltChar : salt) {
			encrypt[i] = saltChar;
			i++;
		}

		// 第四步 产生MD5加密值
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			alg.update(encrypt);
			byte[] digest = alg.digest();

			char str[] = new char[digest.length * 2];
			int k = 0;
			for (i = 0; i < digest.length; i++) {
				byte byte0 = digest[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			return new String(str);
		} catch (Exception e) {
			Logger.w(TAG, e.getMessage());
			return "".toLowerCase();
		}
	}

	/**
	 * 判断应用是否安装了
	 * */
	public static boolean isApkInstalled(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取进程名字
	 */
	public static String getProcessName() {
		BufferedReader cmdlineReader = null;
		FileReader input = null;
		try {
			input = new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline");
			cmdlineReader = new BufferedReader(input);
			String cmdline = cmdlineReader.readLine();
			return cmdline.trim();
		}
		catch (Exception ex) {
			Logger.w(TAG, "getProcessName:" + ex.getMessage());
			return null;
		}
		finally {
			if (input != null) {
				try {
					input.close();
				}
				catch (IOException ex) {
					Logger.w(TAG, ex.getMessage());
				}
			}
		}
	}

	/**
	 * 在主进程或者获取不到进程名时返回true
	 */
	public static boolean isMainProcess() {
		String processName = getProcessName();
		return TextUtils.isEmpty(processName) || processName.equals(AppContextUtils.getContext().getPackageName());
	}

	/**
	 * 拼sql需要做转义
	 */
	public static String sqliteEscape(String keyWord) {
		if (!TextUtils.isEmpty(keyWord)) {
			keyWord = keyWord.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
					.replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(").replace(")", "/)");
		}
		return keyWord;
	}

	public static String getUcColl(Context context) {
		String ucColl = "";
		try {
			String application_name = Uri.encode(getApplicationName(context));
			String model = Uri.encode(Build.MODEL);
			int app_code = Tools.getVersionCode(context);
			String app_name = Tools.getVersionName(context);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			String device_name = Uri.encode(getDeviceName(context));

			// 格式：应用名/版本名 版本号 (机型;Android 系统版本;高x宽;网络类型;设备ID;设备名)
			ucColl = String.format(Locale.ENGLISH, "%s/%s %s (%s;Android %s;%sx%s;%s;%s;%s)",
					application_name,
					app_name,
					app_code,
					model,
					Build.VERSION.SDK_INT,
					dm.heightPixels,
					dm.widthPixels,
					SystemInfoUtil.getNetworkTypeName(context),DeviceInfoUtil.getUcDeviceId(),
					device_name);
		}
		catch (Exception ex) {
			Logger.w(TAG, "getUcColl:" + ex.getMessage());
		}
		return ucColl;
	}

	public static void addUcColl(ClientResource cr) {
		if (cr != null) {
			cr.addHeader(UC_COLL, getUcColl(AppContextUtils.getContext()));
		}
	}

	public static String getApplicationName(Context context) {
		int stringId = context.getApplicationInfo().labelRes;
		return stringId == 0 ? "" : context.getString(stringId);
	}

	/**
	 * 获取device_name，这个名称可以区分如Galaxy号、华为手机等
	 * */
	private static String mDeviceName = null;

	private static String getDeviceName(Context context) {
		if (mDeviceName == null) {
			mDeviceName = Settings.System.getString(context.getContentResolver(), "device_name");
			if (TextUtils.isEmpty(mDeviceName)) {
				mDeviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
			}
			if (TextUtils.isEmpty(mDeviceName)) {
				mDeviceName = Build.MODEL;
			}
		}
		return mDeviceName;
	}

	public static String generateMixRandomCode(int len) {
		StringBuilder authCode = new StringBuilder();
		for (int i = 0; i < len; i++) {
			authCode.append(random_key.charAt(random.nextInt(random_key.length())));
		}
		return authCode.toString();
	}

	public static Map<String, Object> getNoAuthOption() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put("_maf_no_authorization", true);
		return options;
	}

	public static String methodToString(int methodValue) {
		switch (methodValue) {
		case -1:
			return "DEPRECATED_GET_OR_POST";
		case 1:
			return "POST";
		case 2:
			return "PUT";
		case 3:
			return "DELETE";
		case 4:
			return "HEAD";
		case 5:
			return "OPTIONS";
		case 6:
			return "TRACE";
		case 7:
			return "PATCH";
		default:
			return "GET";

		}
	}

}
