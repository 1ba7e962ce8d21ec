/*
 * Checks that the APK's signing certificate carries the RSA modulus registered through
 * AppICerManager. The check is skipped in app-bundle mode. isAPKNotBeChange takes the first
 * package signature, parses it as X.509 in parseSignature, and compares its RSA modulus with the
 * registered hex string. The class also holds static startup timestamps that callers set:
 * AppICerManager.setICertificate reads them to report attach time, and saveProviderTime reports
 * the provider duration. The remaining helpers log whether the process is 64-bit and install a
 * file logger strategy.
 */
package com.nd.smartcan.appfactory.delegate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLoggerStrategyImp;
import com.nd.smartcan.commons.util.system.SDCardUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public final class AppCertUtils {

	private final static String TAG = "AppCertUtils";

	private AppCertUtils (){

	}

	public static boolean isAPKNotBeChange(Context context){
		boolean pass = true;
		boolean isAppBundleMode = DynamicModuleUtils.isAppBundleEnabled();
		Log.i(TAG, "isAppBundleEnabled = " + isAppBundleMode);
		// In app-bundle mode the check passes without reading any signature.
		if(isAppBundleMode) {
			return pass;
		}

		X509Certificate x509Certificate = getSingInfo(context);
		IAppCertificate iCertificate = AppICerManager.instance().getICertificate();
		if(iCertificate != null) {
			Log.d(TAG, "config publicKey Modulus:" + iCertificate.getPublicKey());
		}

		// From here the result is false unless there is a certificate, a registered
		// IAppCertificate and an RSA public key, and the two moduli are equal.
		pass = false;
		if(x509Certificate != null && iCertificate != null &&
				x509Certificate.getPublicKey() != null && x509Certificate.getPublicKey() instanceof RSAPublicKey){
			RSAPublicKey rsaPublicKey = (RSAPublicKey)x509Certificate.getPublicKey();
			try {
				// The registered key is parsed as base-16, so "a1b2" becomes 41394. A string that
				// is not hex throws, which is logged and leaves pass false.
				BigInteger bigInteger = new BigInteger(iCertificate.getPublicKey(), 16);
				pass = bigInteger.compareTo(rsaPublicKey.getModulus()) == 0;
			} catch (Exception ex) {
				Logger.e(TAG, "key格式不正确：" + ex.getMessage());
			}
		}
		return pass;
	}

	public static X509Certificate getSingInfo(Context context) {
		if (context == null){
			return null;
		}
		try {
			// Only the first signer is compared. Any failure, such as a missing package or null
			// signatures, is logged and gives null, which makes isAPKNotBeChange fail.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			if (signs.length < 1) {
				return null;
			}
			Signature sign = signs[0];
			return parseSignature(sign.toByteArray());
		} catch (Exception e) {
			LogHandler.e("", "获取失败" + e.getMessage());
		}
		return null;
	}

	/**
	 * Returns null when the bytes are not a parsable X.509 certificate.
	 */
	public static X509Certificate parseSignature(byte[] signature) {
		X509Certificate x509Cert = null;
		InputStream certStream;
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			certStream = new ByteArrayInputStream(signature);
			x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);
		} catch (CertificateException e) {
			LogHandler.e("", "获取失败ct" + e.getMessage());
		}
		return x509Cert;
	}
	
	/**
	 * Startup timestamps in milliseconds, set from outside. Zero means not yet set.
	 */
	private static long mAppStartTimeMills = 0;
	private static long mProviderStartTimeMills = 0;
	private static long mProviderEndTimeMills = 0;

	public static void setBeginTimeMills(long time){
		mAppStartTimeMills = time;
	}

	public static long getBeginTimeMills(){
		return mAppStartTimeMills;
	}

	public static void setProviderBeginTimeMills(long time){
		mProviderStartTimeMills = time;
	}

	public static long getProviderBeginTimeMills(){
		return mProviderStartTimeMills;
	}

	public static void setProviderEndTimeMills(long time){
		mProviderEndTimeMills = time;
	}

	public static void saveProviderTime(){
		// Reports end minus start, for example 1350 - 1000 = "350". A missing or earlier end time
		// reports "0" instead of a negative value.
		if(mProviderEndTimeMills > mProviderStartTimeMills) {
			DataCollection.stopMethodTracing(null, "appFactoryPerformance",
					"app_life_timeend_provider", mProviderEndTimeMills - mProviderStartTimeMills + "");
		}else {
			DataCollection.stopMethodTracing(null, "appFactoryPerformance",
					"app_life_timeend_provider", 0 + "");
		}
	}

	public static long getProviderEndTimeMills(){
		return mProviderEndTimeMills;
	}

    public static void toastCurrentProcessEnv(Context context){
        if (context == null) {
            return;
        }
        try {
            Log.d(TAG, "当前构建环境是否是64位：" + isProcessEnv64());
        }catch (Exception ex){
            Log.d(TAG, ex.getMessage());
        }
        String scope = AppFactory.instance().getEnvironment("scope");
        // Only the two component build scopes reach the 64-bit message, and it is only logged, not
        // shown as a toast.
        if(TextUtils.equals(scope, "component_function")
                || TextUtils.equals(scope, "component_integration")) {
            boolean isProcessEnv64 = isProcessEnv64();
            if (isProcessEnv64 == true) {
                Log.d(TAG, context.getResources().getString(R.string.appfactory_oncreate_currentEnv_toast));
            }
        }else {
            Log.i(TAG, "当前构建环境是 应用，不弹出提示");
        }
    }

	public static boolean  isProcessEnv64() {
		boolean is64Bit = false;
		// API 23 and above asks Process directly. API 21–22 treats the first supported ABI as
		// 64-bit when it contains "arm64", so "arm64-v8a" gives true but "x86_64" gives false.
		// Below API 21 the result is false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			is64Bit = android.os.Process.is64Bit();
		} else {
			if (Build.VERSION.SDK_INT >= 21) {
				if (Build.SUPPORTED_ABIS.length > 0) {
					String currentEnv = Build.SUPPORTED_ABIS[0];
					if (currentEnv != null && currentEnv.contains("arm64")) {
						is64Bit = true;
					}
				}
			}
		}
		return is64Bit;
	}

	public static void initLogStrategy(Context context){
		try {
			String logPath = SDCardUtils.getLogDirPath(context);
			// Logger keeps its current strategy when there is no log directory path or when
			// building the strategy throws.
			if(!TextUtils.isEmpty(logPath)) {
				Logger.setStrategy(new PrinterLoggerStrategyImp(context, logPath));
			} else {
				Log.e(TAG, "initLogStrategy -- SDCardUtils.getLogDirPath(context) is null");
			}
		} catch (Exception e) {
			Log.e(TAG, "初始化 AsyCycleThreadConfig 时发生错误 ，请检查参数");
		}
	}
}
