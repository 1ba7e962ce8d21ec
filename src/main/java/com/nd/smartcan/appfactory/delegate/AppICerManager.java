/*
 * Lazily creates one volatile, double-checked instance that holds the IAppCertificate
 * AppCertUtils.isAPKNotBeChange compares against. setICertificate first reports the attach time
 * from AppCertUtils timestamps: now minus app start minus provider duration. For example 5000 -
 * 1000 - (1500 - 1200) = 3700. It then keeps only the first certificate registered with a
 * non-empty string.
 */
package com.nd.smartcan.appfactory.delegate;

import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.core.restful.LogHandler;

public final class AppICerManager {

	private static volatile AppICerManager mManager;

	private IAppCertificate mICertificate;

	private AppICerManager() {}

	public static AppICerManager instance() {
		if (null == mManager) {
			synchronized (AppICerManager.class) {
				if (null == mManager) {
					mManager = new AppICerManager();
				}
			}
		}
		return mManager;
	}
	
	public IAppCertificate getICertificate() {
		return mICertificate;
	}
	
	 /**
     * 设置公钥（不能重复设置）
     */
	public void setICertificate(String strCertificate, IAppCertificate cert) {
		// Reported before the argument checks, so rejected and repeated registrations also send
		// the metric.
		DataCollection.stopMethodTracing(null, "appFactoryPerformance", "app_life_timeend_attachBaseContext",
				(System.currentTimeMillis() - AppCertUtils.getBeginTimeMills()
						- (AppCertUtils.getProviderEndTimeMills() - AppCertUtils.getProviderBeginTimeMills())) + "");

		if (TextUtils.isEmpty(strCertificate)) {
			return;
		} else if (null != mICertificate) {
			LogHandler.i("UcComManager", " 已经注册ct-----------------不能重复注册");
			return;
		}
		LogHandler.i("UcComManager", strCertificate + " 注册了ct代理-----------------");
		this.mICertificate = cert;
	}
}
