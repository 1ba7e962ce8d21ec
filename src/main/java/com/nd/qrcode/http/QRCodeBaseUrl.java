/*
 * Resolves the base URL for QR code REST calls and the base URL for scans. A lazily created
 * singleton holds mBaseUrl. That value is set from the app environment by setBaseUrlByEnv,
 * directly by setBaseUrl, or on first read from the "com.nd.social.qr-code" service config when
 * nothing has set it yet. getScanBaseUrl holds no state and reads the config on every call,
 * falling back to DEFAULT_SCAN_URL.
 */
package com.nd.qrcode.http;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class QRCodeBaseUrl {
    private static final String QRCODE_ENVKEY = "QRCODE_BASE_URL";
    private static final String QRCODE_SCAN_BASE_ENVKEY = "QRCODE_SCAN_BASE";
	
	public static final String SERVER_DEV = "http://dev.service.example/v1.0";
	
	public static final String SERVER_TEST = "http://test.service.example/v1.0";
	
	public static final String SERVER_PRESSUER_TEST = "https://qa.config.example/v1.0";
	
	public static final String SERVER_PRE_FORMAL = "https://beta.service.example/v1.0";
	
	public static final String SERVER_FORMAL = "https://service.example/v1.0";
	
	/**
	 * Empty, so choosing AWS in setBaseUrlByEnv leaves mBaseUrl empty, and the next getBaseUrl
	 * call falls through to the config lookup.
	 */
	public static final String SERVER_AWS ="";

    public static final String DEFAULT_SCAN_URL = "http://short.example/s/";
	
	private String mBaseUrl;
	
	private static QRCodeBaseUrl sInstance = null;
	
	/**
	 * Synchronized so that racing first calls create a single instance.
	 */
	public static synchronized QRCodeBaseUrl INSTANCE() {
		if (sInstance == null) {
			sInstance = new QRCodeBaseUrl();
		}
		return sInstance;
	}
	
	public void setBaseUrlByEnv() {
		ProtocolConstant.ENV_TYPE envType = AppFactory.instance().getConfigManager().getEnvironment();

		// Any environment value not listed here selects the dev server.
		switch(envType) {
		case DEV:
			mBaseUrl = SERVER_DEV;
			break;
		case TEST:
			mBaseUrl = SERVER_TEST;
			break;
		case PRESSUER_TEST:
			mBaseUrl = SERVER_PRESSUER_TEST;
			break;
		case PRE_FORMAL:
			mBaseUrl = SERVER_PRE_FORMAL;
			break;
		case FORMAL:
			mBaseUrl =SERVER_FORMAL;
			break;
		case AWS:
			mBaseUrl =SERVER_AWS;
			break;
		default:
			mBaseUrl =SERVER_DEV;
			break;
		}
	}
	
	public void setBaseUrl(String url) {
		mBaseUrl = url;
	}
	
	public String getBaseUrl() {
		// The config is consulted only while mBaseUrl is null or empty, so a non-empty value from
		// setBaseUrl or setBaseUrlByEnv always wins. If the config has no value either, the null
		// or empty mBaseUrl is returned unchanged.
		if (TextUtils.isEmpty(mBaseUrl)) {
			IConfigManager configManager = AppFactory.instance().getConfigManager();
			if (configManager != null) {
				IConfigBean configBean = configManager.getServiceBean("com.nd.social.qr-code");
				if (configBean != null) {
					String configBaseUrl = configBean.getProperty(QRCODE_ENVKEY, null);
					if (!TextUtils.isEmpty(configBaseUrl)) {
						mBaseUrl = configBaseUrl;
					}
				}
			}
		}
		return mBaseUrl;
	}

    public String getScanBaseUrl() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return DEFAULT_SCAN_URL;
        }

        IConfigBean configBean = configManager.getServiceBean("com.nd.social.qr-code");
        if (configBean == null) {
            return DEFAULT_SCAN_URL;
        }

        // The second argument is the default, so a missing QRCODE_SCAN_BASE property also yields
        // DEFAULT_SCAN_URL.
        return configBean.getProperty(QRCODE_SCAN_BASE_ENVKEY, DEFAULT_SCAN_URL);
    }
	
}
