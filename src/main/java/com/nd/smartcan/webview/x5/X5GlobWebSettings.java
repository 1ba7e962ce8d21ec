/*
 * Adapts X5 WebSettings to the generic AbsClobWebSettingsExt type. Each setter and getter passes
 * one value straight to the wrapped settings object without changing it. Three setters first check
 * the Android platform version and do nothing on older devices. The wrapped object is never
 * null-checked, so the constructor needs a non-null settings instance.
 */
package com.nd.smartcan.webview.x5;

import android.annotation.SuppressLint;
import android.os.Build;

import com.nd.smartcan.webview.outerInterface.AbsClobWebSettingsExt;

/**
 * 
 * 通用WebSettings类, 服务于X5
 *
 */
public class X5GlobWebSettings extends AbsClobWebSettingsExt {

	/**
	 * The X5 settings object that every call writes to; no local copy of any value is kept.
	 */
	com.tencent.smtt.sdk.WebSettings mSettings;

	public X5GlobWebSettings(com.tencent.smtt.sdk.WebSettings settings) {
		super();
		this.mSettings = settings;
	}

	public void setCacheMode(int cacheMode) {
		mSettings.setCacheMode(cacheMode);
	}

	public void setUseWideViewPort(boolean use) {
		mSettings.setUseWideViewPort(use);
	}

	public void setLoadWithOverviewMode(boolean overview) {
		mSettings.setLoadWithOverviewMode(overview);
	}

	public void setSupportZoom(boolean support) {
		mSettings.setSupportZoom(support);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		mSettings.setBuiltInZoomControls(enabled);
	}

	public void setDisplayZoomControls(boolean enabled) {
		mSettings.setDisplayZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		mSettings.setJavaScriptEnabled(enabled);
	}

	public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
		mSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
	}

	public void setAllowFileAccess(boolean enabled) {
		mSettings.setAllowFileAccess(enabled);
	}

	@SuppressLint("NewApi")
	public void setAllowFileAccessFromFileURLs(boolean flag) {
		// Android added the file-URL access settings at level 16; below that the flag is dropped
		// with no log.
		if (Build.VERSION.SDK_INT >= 16) {
			mSettings.setAllowFileAccessFromFileURLs(flag);
		}
	}

	@SuppressLint("NewApi")
	public void setAllowUniversalAccessFromFileURLs(boolean flag) {
		// The same level-16 guard applies here; on older devices, universal access stays at
		// whatever the X5 settings already hold.
		if (Build.VERSION.SDK_INT >= 16) {
			mSettings.setAllowUniversalAccessFromFileURLs(flag);
		}
	}

	public void setAppCachePath(String appCachePath) {
		mSettings.setAppCachePath(appCachePath);
	}

	public void setAppCacheEnabled(boolean flag) {
		mSettings.setAppCacheEnabled(flag);
	}

	public void setDatabasePath(String databasePath) {
		mSettings.setDatabasePath(databasePath);
	}

	public void setDatabaseEnabled(boolean flag) {
		mSettings.setDatabaseEnabled(flag);
	}

	public void setDomStorageEnabled(boolean flag) {
		mSettings.setDomStorageEnabled(flag);
	}

	public void setDefaultTextEncodingName(String encoding) {
		mSettings.setDefaultTextEncodingName(encoding);
	}

	@SuppressLint("NewApi")
	public void setMixedContentMode(int mode) {
		// Mixed content mode arrived at Android level 21; on a level-19 device, for example, this
		// call has no effect.
		if (Build.VERSION.SDK_INT >= 21) {
			mSettings.setMixedContentMode(mode);
		}
	}

	public String getUserAgentString() {
		return mSettings.getUserAgentString();
	}

	public void setUserAgentString(String ua) {
		mSettings.setUserAgentString(ua);
	}

	public void setSavePassword(boolean save) {
		mSettings.setSavePassword(save);

	}
	
	public void setTextZoom(int textZoom) {
		mSettings.setTextZoom(textZoom);
	}

	public int getTextZoom() {
		return mSettings.getTextZoom();
	}
}
