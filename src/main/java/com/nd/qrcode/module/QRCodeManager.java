/*
 * Singleton entry point that routes the text of a scanned QR code to a handler. filterAction tries
 * the stages in order: an app-factory event named in the URL, then registered IQRAction handlers,
 * then protocol conversion and a redirect for codes tied to another app id. After that it matches
 * the URL against configured host and keyword maps, and finally does a page, dynamic-code or
 * web/app lookup. The result opens a component, a page, an installed app, a web view or a
 * plain-text screen. Callbacks from the lazily created app-info presenter return through the
 * GetAppUrlPackagePresenter.View methods at the end of the class.
 */
package com.nd.qrcode.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.nd.android.commons.bus.EventBus;
import com.nd.qrcode.bean.QRCodeAppInfo;
import com.nd.qrcode.constants.QRCodeGlobalParam;
import com.nd.qrcode.dynamics.DynamicsQRCodeManager;
import com.nd.qrcode.http.QRCodeUrlPackageManager;
import com.nd.qrcode.presenter.DynamicsPresenter;
import com.nd.qrcode.presenter.GetAppUrlPackagePresenter;
import com.nd.qrcode.presenter.impl.DynamicsPresenterImpl;
import com.nd.qrcode.presenter.impl.GetAppUrlPackagePresenterImpl;
import com.nd.qrcode.protocol.QrCodeProtocolCompatManager;
import com.nd.qrcode.protocol.QrScanResult;
import com.nd.qrcode.rbac.IDynamicErrorListener;
import com.nd.qrcode.rbac.RBACHelper;
import com.nd.qrcode.rbac.RBACProcessListener;
import com.nd.qrcode.utils.CommonUtils;
import com.nd.qrcode.webview.QRWebViewManager;
import com.nd.qrcode.zxing.activity.ShowScanTextActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二维码功能管理器
 */
public final class QRCodeManager implements GetAppUrlPackagePresenter.View{
	private static final String TAG = QRCodeManager.class.getSimpleName();
	/**
	 * Lazily created by the synchronized getInstance, so every caller shares one action list and
	 * one presenter.
	 */
	private static QRCodeManager mQRCodeManager = null;
	/**
	 * Handlers consulted in insertion order by filterAction; the first one returning true ends
	 * processing.
	 */
	private List<IQRAction> mActionList = new ArrayList<IQRAction>();
	private GetAppUrlPackagePresenterImpl mGetAppUrlPackagePresenterImpl;
	public static final String BUNDLEKEY_SCANURL = "bundlekey_scanurl";
	public static final String HTTP = "http";
	public static final String HTTPS = "https";
	public static final String QR_EVENT_NAME = "qrEventName";

    /**
     * Get instance of QRCodeManager
     *
     * @return instance of QRCodeManager
     */
    public static synchronized QRCodeManager getInstance() {
        if (mQRCodeManager == null) {
            mQRCodeManager = new QRCodeManager();
        }
        return mQRCodeManager;
    }

    private QRCodeManager() {

    }

	public List<IQRAction> getmActionList() {
		return mActionList;
	}

	/**
	 * Replaces the list wholesale, so the caller's list is then the one that registerAction and
	 * unRegisterAction change.
	 */
	public void setActionList(List<IQRAction> actionList) {
		mActionList = actionList;
	}

	/**
	 * 注册Action
	 * @param mAction
	 */
	public void registerAction(IQRAction mAction) {
	    // contains() relies on equals(), so the same handler registered twice is only stored once.
	    if(!mActionList.contains(mAction)){
	        mActionList.add(mAction);
	    }
	}

	/**
	 * 取消注册的action
	 * @param mAction
	 */
	public void unRegisterAction(IQRAction mAction) {
        if (mActionList != null) {
            mActionList.remove(mAction);
        }
	}

	/**
	 * Returns true only when the URL named a registered app-factory event and that event was
	 * fired; false lets filterAction carry on with its other stages.
	 */
	public boolean dealQrEvent(Context c, String url, String identification){
		boolean result = false;

		// Only http and https URLs can carry the event parameter; anything else, null included, is
		// declined here.
		if(!URLUtil.isNetworkUrl(url)){
			return result;
		}

		Uri uri = Uri.parse(url);

		String eventName = uri.getQueryParameter(QR_EVENT_NAME);
		if(TextUtils.isEmpty(eventName)){
			return result;
		}

		// If the registration check itself throws, the error is only logged and the event is still
		// triggered below.
		try{
			if(!AppFactory.instance().getIApfEvent().eventHasRegister(eventName)){
				Logger.e("qrcodeManager", eventName + " has no register");
				return result;
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.e("qrcodeManager", e.getMessage());
		}

		MapScriptable data = new MapScriptable();
		data.put("url", url);
		data.put("identification", identification);

		AppFactory.instance().triggerEvent(c, eventName, data);
        Logger.w("dealQrEvent", "url:" + url);

		result = true;
		return result;
	}

	/**
	 * 二维码扫描后处理:遍历Action查找解析类型
	 *
	 * @param context
	 *            触发的上下文
	 * @param url
	 *            链接地址
	 */
	public void filterAction(Context context, String url, boolean isFromScan, String identification, boolean isDirectOpen, RBACProcessListener rbacListener) {
        // Same routing with no listener for dynamic-code errors.
        filterAction(context, url, isFromScan, identification, isDirectOpen, rbacListener, null);
	}

    /**
     * 二维码扫描后处理:遍历Action查找解析类型
     *
     * @param context
     *            触发的上下文
     * @param url
     *            链接地址
     */
    public void filterAction(Context context, final String url, boolean isFromScan, final String identification, boolean isDirectOpen, final RBACProcessListener rbacListener, final IDynamicErrorListener dynamicErrorListener) {
        // Event dispatch runs first, even before the empty-URL check, because dealQrEvent declines
        // null or non-network URLs by itself.
        if (dealQrEvent(context, url, identification)) {
            return;
        }

        for (IQRAction action : mActionList) {
            if (action.onAfterScan(context, url)) {
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String newUrl = null;
        // newInstance may return null; newUrl then stays null, and url.equals(null) below is
        // false, so getAssociateType is never reached on a null result.
        QrScanResult qrScanResult = QrScanResult.Companion.newInstance(url);
        if (qrScanResult != null) {
            QrCodeProtocolCompatManager protocolCompatManager = QrCodeProtocolCompatManager.INSTANCE;
            newUrl = protocolCompatManager.process(qrScanResult);
        }
        // An unchanged URL with an associate type marks a code tied to an app id. It is redirected
        // when the local app id is set and differs from the code's, or is empty while the code's
        // is not.
        if (url.equals(newUrl) && !TextUtils.isEmpty(qrScanResult.getAssociateType())) {
            String appid = CommonUtils.getAppId();
            if ((!TextUtils.isEmpty(appid) && !appid.equals(qrScanResult.getAppId())) || (TextUtils.isEmpty(appid) && !TextUtils.isEmpty(qrScanResult.getAppId()))) {
                String associateUrl = url;
                // Appends the v=1 flag with the right separator: "x?a=1" becomes "x?a=1&v=1", and
                // "x" becomes "x?v=1".
                if (url.contains("?")) {
                    associateUrl = url + "&v=1";
                } else {
                    associateUrl = url + "?v=1";
                }
                AppFactory.instance().goPage(context, associateUrl);
                return;
            }

        }
        // Falls back to the scanned text when conversion gave nothing.
        if (TextUtils.isEmpty(newUrl)) {
            newUrl = url;
        }

        boolean isNeedRBAC = RBACHelper.isNeedRBACIntercept(newUrl);

        //先匹配Host 在用Url关键字匹配
        Map<String, String[]> map = QRCodeGlobalParam.INSTANCE().getHostCmpActionMap();
        // The first key, in the map's iteration order, that prefixes the URL wins. Keyword
        // matching is only tried when no host prefix matched, so at most one of the two flags ends
        // up true.
        Iterator<String> it = map.keySet().iterator();
        String matchKey;
        String[] previousPackages = null;
        boolean findHost = false;
        boolean findKeyword = false;

        while (it.hasNext()) {
            String key = it.next();
            if (newUrl.startsWith(key)) {
                findHost = true;
                matchKey = key;
                previousPackages = map.get(matchKey);
                break;
            }
        }
        if (!findHost) {
            map = QRCodeGlobalParam.INSTANCE().getUrlKeywordCmpActionMap();
            Iterator<String> itKeyWord = map.keySet().iterator();
            while (itKeyWord.hasNext()) {
                String key = itKeyWord.next();
                if (newUrl.contains(key)) {
                    findKeyword = true;
                    matchKey = key;
                    previousPackages = map.get(matchKey);
                    break;
                }
            }
        }

        //组件支持host 和 URL关键字匹配
        int hostType = -1;
        int keywordType = -1;
        if (findHost) {
            hostType = 17;
        }
        if (findKeyword) {
            keywordType = 18;
        }
        if (hostType != -1 || keywordType != -1) {
            //判断组件有效性
            if (CommonUtils.isComponentsAvailable(previousPackages)) {
                Log.i("David", "二维码 组件 URL拦截处理-->" + newUrl + " , 组件有效");
                QRCodeComponent.handleScanResultWithRBAC(context, newUrl, isFromScan, identification, isNeedRBAC, rbacListener);
                return;
            } else {
                // Copied into finals so the anonymous Runnable can capture them.
                final String finalNewUrl = newUrl;
                final int finalMatchType = hostType != -1 ? hostType : keywordType;
                RBACHelper.checkRBACEnableScanResultIntercept(new Runnable() {
                    @Override
                    public void run() {
                        if (finalMatchType == 17) {
                            Log.i("David", "二维码 组件 URL拦截处理-->" + finalNewUrl + " , Host匹配 组件无效");
                            // A host match without a usable component shows the URL as plain text.
                            // A keyword match opens it in the web view, with the whole URL UTF-8
                            // encoded first.
                            showTextActivity(context, finalNewUrl);
                        } else if (finalMatchType == 18) {
                            Log.i("David", "二维码 组件 URL拦截处理-->" + finalNewUrl + " , URL关键字 组件无效");
                            try {
                                QRWebViewManager.openUrl(context, java.net.URLEncoder.encode(finalNewUrl, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, isNeedRBAC, rbacListener);

                return;
            }
        }

        // Direct open skips the page and dynamic-code checks; dynamic codes come back through
        // handleUrl with this flag set.
        if (isDirectOpen) {
            openAppOrGotoWeb(context, newUrl);
            return;
        }

        final String finalUrl = newUrl;
        RBACHelper.checkRBACEnableScanResultIntercept(new Runnable() {
            @Override
            public void run() {
                PageUri uri = new PageUri(finalUrl);
                AppFactory af = AppFactory.instance();
                // A URL the app factory cannot treat as a page, or any URL before the factory is
                // initialised, is shown as text.
                if (af.isInited() && af.isValidPageUrl(uri)) {
                    if (DynamicsQRCodeManager.isDynamicQrcodeUrl(finalUrl)) {
                        // A dynamic code whose app id does not match this app stops here;
                        // checkAppId has already posted the illegal-app-id event.
                        if (!checkAppId(uri)) {
                            return;
                        }
                        DynamicsPresenterImpl dynamicsPresenterImpl = new DynamicsPresenterImpl(new DynamicsPresenter.View() {
                            @Override
                            public void onError(Throwable e) {
                                if (dynamicErrorListener != null) {
                                    dynamicErrorListener.onDynamicError(e);
                                }
                            }

                            @Override
                            public void onNext(Context c, String url) {
                                // The URL resolved from the dynamic code goes back through
                                // filterAction as a direct open.
                                handleUrl(c, url, true, identification, rbacListener);
                            }
                        });
                        dynamicsPresenterImpl.dynamicsCode(context, finalUrl);
                    } else {
                        if (!checkNoDynamicAppId(uri)) {
                            return;
                        }
                        handleUrl(context, finalUrl, false, identification, rbacListener);
                    }
                } else {
                    showTextActivity(context, finalUrl);
                }

            }
        }, isNeedRBAC, rbacListener);
    }

    /**
     * Rejects only when a local app id exists and the URI's com_nd_appId parameter is present but
     * empty or different; a missing parameter passes. Each rejection posts
     * EVENT_DYNAMICS_CODE_ILLEGAL_APPID.
     */
    private boolean checkAppId(PageUri uri) {
        boolean ret = true;
        Map<String, String> map = uri.getParam();

        if (!TextUtils.isEmpty(CommonUtils.getAppId()) && null != map && map.containsKey("com_nd_appId")) {
            if (TextUtils.isEmpty(map.get("com_nd_appId")) || !map.get("com_nd_appId").equals(CommonUtils.getAppId())) {
                ret = false;
                EventBus.postEvent("EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
            }
        }
        return ret;
    }

    /**
     * Same check and event as checkAppId, used for page URLs that are not dynamic codes.
     */
    private boolean checkNoDynamicAppId(PageUri uri) {
        boolean ret = true;
        if (!TextUtils.isEmpty(CommonUtils.getAppId())) {
            Map<String, String> map = uri.getParam();
            if (null != map && map.containsKey("com_nd_appId")) {
                if (TextUtils.isEmpty(map.get("com_nd_appId")) || !map.get("com_nd_appId").equals(CommonUtils.getAppId())) {
                    ret = false;
                    EventBus.postEvent("EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
                }
            }
        }
        return ret;
    }

    /**
     * Dynamic results are routed again with isFromScan and isDirectOpen both true. Other URLs
     * either open in the web view or, when opening apps is enabled, start an app-info lookup whose
     * answer arrives in gotAppInfoConfig or gotError.
     */
    private void handleUrl(Context context, String url, boolean isDynamic, String identification, RBACProcessListener rbacListener) {
        if (isDynamic) {
            filterAction(context, url, true, identification, true, rbacListener);
        } else {
            //公共资源配置
            if (QRCodeUrlPackageManager.isOpenAppIfPossible()) {
                // Created on first use and kept until clean() releases it; the next lookup creates
                // a new one.
                if (mGetAppUrlPackagePresenterImpl == null) {
                    mGetAppUrlPackagePresenterImpl = new GetAppUrlPackagePresenterImpl(this);
                }
                try {
                    // The URL is passed UTF-8 encoded; if encoding fails, the raw URL opens in the
                    // web view instead.
                    mGetAppUrlPackagePresenterImpl.getAppInfoConfig(context, URLEncoder.encode(url, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    QRWebViewManager.openUrl(context, url);
                    Log.d(TAG, e.getMessage());
                }
            } else {
                QRWebViewManager.openUrl(context, url);
            }
        }
    }

    /**
     * The URL rides in the intent under BUNDLEKEY_SCANURL, where the text screen can read it.
     */
    private void showTextActivity(Context context, String url) {
        Intent intent = new Intent(context, ShowScanTextActivity.class);
        intent.putExtra(BUNDLEKEY_SCANURL, url);
        context.startActivity(intent);
    }

    /**
     * 若url已登记对应app且该app已安装，则启动该app；否则在webview中打开url
     *
     * @param context
     * @param url
     */
    public void openAppOrGotoWeb(Context context, String url) {
        // Every fallback opens the web view: no registered app info, an empty package name, or no
        // launch intent because the package is not installed.
        QRCodeAppInfo appInfo = QRCodeUrlPackageManager.getInstance().getAppInfo(url);
        if (appInfo == null) {
            Log.d(TAG, "Url is not registered, open with webview. url --> " + url);
            QRWebViewManager.openUrl(context, url);
            return;
        }
        String packageName = appInfo.getAppPackage();
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "Package is empty, open with webview. url --> " + url);
            QRWebViewManager.openUrl(context, url);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.d(TAG, "Application is not installed yet, open with webview. package --> " + packageName);
            QRWebViewManager.openUrl(context, url);
            return;
        }
        Log.d(TAG, "Application is installed. name --> " + appInfo.getAppName());
        // Needed because the context may not be an Activity, and Android only lets a non-Activity
        // context start an activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void gotError(Context context, String url, String appStoreUrl) {
        // On a failed lookup the app-store URL opens, not the scanned URL.
        QRWebViewManager.openUrl(context, appStoreUrl);
        Log.d(TAG, "getAppInfoConfig error --> " + url);
    }

    @Override
    public void gotAppInfoConfig(Context context, String url) {
        // After a successful lookup the registered app for the URL is launched if it is installed,
        // otherwise the URL opens in the web view.
        openAppOrGotoWeb(context, url);
    }

    @Override
    public void clean() {
        // Destroys the presenter and drops the reference, so later lookups build a fresh one.
        if (mGetAppUrlPackagePresenterImpl != null) {
            mGetAppUrlPackagePresenterImpl.onDestroy();
            mGetAppUrlPackagePresenterImpl = null;
        }
    }
}
