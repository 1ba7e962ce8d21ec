/*
 * Process-wide registry that caches one QRCodeAppInfo per URL-type key, plus a static flag that
 * says whether scans should open a local app. The singleton is created lazily under a lock. The
 * map itself is a plain HashMap with no synchronization.
 */
package com.nd.qrcode.http;

import android.text.TextUtils;

import com.nd.qrcode.bean.QRCodeAppInfo;

import java.util.HashMap;

public class QRCodeUrlPackageManager {
	
	//根据url的类别加url对应的AppInfo，保存到map里，每种url的APPInfo只保存一份
	private HashMap<String, QRCodeAppInfo> mAppInfoMap = new HashMap<>();
    private static QRCodeUrlPackageManager INSTANCE;
	
	public static synchronized QRCodeUrlPackageManager getInstance() {
			if (INSTANCE == null) {
				INSTANCE = new QRCodeUrlPackageManager();
	        }
		
	        return INSTANCE;
	}
	
	private QRCodeUrlPackageManager() {
		
	}
	
	public HashMap<String, QRCodeAppInfo> getAppInfoMap() {
		return mAppInfoMap;
	}
	
	/**
	 * Passing null makes addAppInfo a no-op and getAppInfo return null until a map is set again.
	 */
	public void setAppInfoMap(HashMap<String, QRCodeAppInfo> map) {
		mAppInfoMap = map;
	}
	
	public void addAppInfo(String strKey, QRCodeAppInfo info) {
		if (info != null && mAppInfoMap != null) {
			// put replaces any earlier info under the same key, so each key keeps only its latest
			// info; a null info is ignored.
			mAppInfoMap.put(strKey, info);
		}
	}

	public QRCodeAppInfo getAppInfo(String strType) {
		// A null or empty type returns null without looking up the map.
		if (mAppInfoMap != null && !TextUtils.isEmpty(strType)) {
			return mAppInfoMap.get(strType);
		}
		return null;
	}

	/**
	 * Static, so the flag is shared by all callers and does not depend on the instance; it
	 * defaults to true.
	 */
	private static boolean sOpenAppIfPossible = true;//扫描二维码时，是否打开应用
    /**
     * 是否打开本地应用作为跳转目标
     * @return 是否开启
     */
    public static boolean isOpenAppIfPossible() {
        return sOpenAppIfPossible;
    }

    public static void setOpenAppIfPossible(boolean openAppIfPossible) {
        sOpenAppIfPossible = openAppIfPossible;
    }

}
