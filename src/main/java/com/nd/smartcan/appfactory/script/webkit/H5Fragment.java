package com.nd.smartcan.appfactory.script.webkit;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.apf.h5.R;
import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.download.HttpDownloadUtil;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.webview.JsEventCenterManager;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientAuthCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * H5 页面 Fragment：承载 webview 容器(WebContainerDelegate)，按启动参数加载页面。
 * 由 H5containerActivity、WebViewActivity 承载，或作为 fragment 页面嵌入其他容器。
 */
public class H5Fragment extends Fragment implements IH5SubPage {
    private static final String TAG = H5Fragment.class.getSimpleName();

    /**
     * 下载前申请存储权限、被拒后去设置页的请求码
     */
    private static final int REQUEST_CODE_STORAGE = 0x5101;
    private static final int REQUEST_CODE_SETTING = 0x5102;

    /**
     * 连续认证失败超过此次数后不再弹出认证框
     */
    private static final int MAX_AUTH_ERROR_COUNT = 3;

    private WebContainerDelegate mDelegate;
    private ProgressBar mProgressBar;
    private String mWantLoadUrl;
    private String mTitle;
    private boolean mIsFixedTitle;
    private boolean mIsShowProgressBar;
    private boolean mIsEnableScrollLastPosition;
    private boolean mIsScrollRestored;
    private final int[] mAuthErrorCount = new int[]{0};

    /**
     * 等待存储权限的下载：url、contentDisposition、mimetype
     */
    private String[] mPendingDownload;

    /**
     * @param intent 带有 {@link H5WebViewUtils#setStartIntentExtra} 设置的参数
     */
    public static H5Fragment newInstance(Intent intent) {
        H5Fragment fragment = new H5Fragment();
        Bundle arguments = intent == null ? null : intent.getExtras();
        fragment.setArguments(arguments == null ? new Bundle() : new Bundle(arguments));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        mWantLoadUrl = arguments.getString(WebViewConst.WANT_LOAD_URL);
        mTitle = arguments.getString(WebViewConst.WEBVIEW_TITLE);
        mIsFixedTitle = !TextUtils.isEmpty(mTitle);
        mIsShowProgressBar = arguments.getBoolean(WebViewConst.MAF_SHOW_PROGRESS_BAR, true);
        mIsEnableScrollLastPosition = arguments.getBoolean(WebViewConst.ENABLE_SCROLL_LAST_POSITION, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        FrameLayout rootView = new FrameLayout(activity);

        // 页面参数只能关闭缓存，见 WebContainerDelegate
        Map<String, Object> handleMap = new HashMap<String, Object>();
        if (arguments.containsKey(WebViewConst.CACHE_OPEN)) {
            handleMap.put("is_need_cache", arguments.getBoolean(WebViewConst.CACHE_OPEN));
        }
        boolean isUseX5 = arguments.getBoolean(WebViewConst.IS_USE_X5, WebViewConst.isUseX5);
        mDelegate = WebContainerFactory.generateWebContainerDelegate(activity, handleMap, isUseX5, true);
        if (mDelegate == null || mDelegate.getWebView() == null) {
            Logger.e(TAG, "webview 创建失败");
            return rootView;
        }
        mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());
        JsEventCenterManager.getInstance().registerEventeCenter(mDelegate.getJsEventCenter());
        // 在另一个容器(如选项卡)中打开时，startActivityForResult 交给容器
        if (arguments.getBoolean(WebViewConst.MAF_IN_OTHER_CONTAINER, false)
                || activity.getParent() instanceof IContainInterface) {
            mDelegate.setActivityInOtherContainer(true);
        }
        mDelegate.setWebClient(new H5WebClient());
        if (arguments.getBoolean(WebViewConst.MAF_BG_TRANSPARENT, false)) {
            mDelegate.getWebView().setBackgroundColor(Color.TRANSPARENT);
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        rootView.addView(mDelegate.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        rootView.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * activity.getResources().getDisplayMetrics().density)));

        if (isPageContainer()) {
            if (mIsFixedTitle) {
                activity.setTitle(mTitle);
            }
            if (!arguments.getBoolean(WebViewConst.MAF_SHOW_NAVIGATIONBAR, true)
                    && activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().hide();
            }
        }
        if (activity instanceof H5containerActivity) {
            ((H5containerActivity) activity).setSwipeBackTouchListener(new H5containerActivity.OnWebSwipeBackTouchListener() {
                @Override
                public boolean canSwipeBack() {
                    // 页面还能后退时，滑动只在网页内后退
                    return mDelegate != null && !mDelegate.getWebView().canGoBack();
                }

                @Override
                public boolean onTouchUpInRange() {
                    return addToFloat();
                }
            });
        }

        mIsScrollRestored = false;
        loadUrl();
        return rootView;
    }

    /**
     * 解析协议(local://、online://、unified-url 等)后加载启动参数中的地址
     */
    private void loadUrl() {
        if (TextUtils.isEmpty(mWantLoadUrl)) {
            Logger.w(TAG, "没有要加载的地址");
            return;
        }
        String realUrl = H5WebViewUtils.getRealUrl(getActivity(), mWantLoadUrl);
        if (TextUtils.isEmpty(realUrl)) {
            Logger.w(TAG, "地址解析失败：" + mWantLoadUrl);
            return;
        }
        Log.i(TAG, "loadUrl: " + realUrl);
        mDelegate.getWebView().loadUrl(realUrl);
    }

    /**
     * 当前页面放入悬浮窗，成功后关闭页面
     */
    private boolean addToFloat() {
        Activity activity = getActivity();
        if (activity == null || mDelegate == null) {
            return false;
        }
        String url = mDelegate.getWebView().getUrl();
        boolean isAdded = ApfFloatWindowManager.instance().createApfFloatWindow(activity, mTitle,
                TextUtils.isEmpty(url) ? mWantLoadUrl : url, true);
        if (isAdded) {
            activity.finish();
        }
        return isAdded;
    }

    /**
     * 是否由 H5 页面容器(H5containerActivity、WebViewActivity)承载，这时页面标题、导航栏由本页面决定
     */
    private boolean isPageContainer() {
        return getActivity() instanceof ISubpageContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        if (mDelegate != null) {
            if (mIsEnableScrollLastPosition) {
                WebViewUtils.saveLastScrollY(getActivity(), mWantLoadUrl, mDelegate.getWebView().getScrollY());
            }
            mDelegate.onActivityPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mDelegate != null) {
            JsEventCenterManager.getInstance().unRegisterEventCenter(mDelegate.getJsEventCenter());
            mDelegate.onActivityDestory();
            mDelegate = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 网页还能后退时，返回键在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mDelegate != null && mDelegate.getWebView().canGoBack()) {
            mDelegate.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (mDelegate != null && mDelegate.getWebView().canGoBack()) {
            mDelegate.getWebView().goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING) {
            return;
        }
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_STORAGE || mPendingDownload == null) {
            return;
        }
        String[] download = mPendingDownload;
        mPendingDownload = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HttpDownloadUtil.download(getActivity(), download[0], download[1], download[2]);
        } else {
            WebViewUtils.showSettingDialogForPermission(getActivity(), this, REQUEST_CODE_SETTING);
        }
    }

    /**
     * 下载：页面指定了下载事件名时把下载信息交给该事件，否则直接下载(Android 10 以下先申请存储权限)
     */
    private void onDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String eventName = getArguments() == null ? null : getArguments().getString(WebViewConst.maf_down_start_event_name);
        if (!TextUtils.isEmpty(eventName)) {
            MapScriptable params = new MapScriptable();
            params.put(WebViewConst.key_down_start_url, url);
            params.put(WebViewConst.key_down_start_user_agent, userAgent);
            params.put(WebViewConst.key_down_start_content_disposition, contentDisposition);
            params.put(WebViewConst.key_down_start_mimetype, mimetype);
            params.put(WebViewConst.key_down_start_content_length, contentLength);
            AppFactory.instance().getIApfEvent().triggerEvent(activity, eventName, params);
            return;
        }
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPendingDownload = new String[]{url, contentDisposition, mimetype};
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            return;
        }
        HttpDownloadUtil.download(activity, url, contentDisposition, mimetype);
    }

    /**
     * 证书错误：特殊内核误报的放行，其他的显示证书信息由用户决定是否继续
     */
    private void onSslError(final ISslErrorHandler handler, ISslError error) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            handler.cancel();
            return;
        }
        if (WebViewUtils.isSpecialWebViewCore(activity, error)) {
            handler.proceed();
            return;
        }
        WebViewUtil.getAlertDialogBuilderFitRtl(activity)
                .setTitle(R.string.appfactory_webview_dialog_tips)
                .setMessage(WebViewUtils.buildSecurityCertificateString(activity, error))
                .setCancelable(false)
                .setPositiveButton(R.string.appfactory_webview_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton(R.string.appfactory_webview_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }).show();
    }

    /**
     * 页面加载过程的回调
     */
    private class H5WebClient implements IWebView.IWebClient, IGlobWebChromeClientAuthCB {

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            return WebViewUtils.shouldOverrideUrlLoading(getActivity(), mDelegate == null ? null : mDelegate.getWebView(), url);
        }

        @Override
        public void onLoadStared(String url) {
            if (mIsShowProgressBar && mProgressBar != null) {
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onLoadSuccess() {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            mAuthErrorCount[0] = 0;
            if (mIsEnableScrollLastPosition && !mIsScrollRestored && mDelegate != null && mDelegate.getWebView() instanceof IWebViewExt) {
                mIsScrollRestored = true;
                int lastScrollY = WebViewUtils.getLastScrollY(getActivity(), mWantLoadUrl);
                if (lastScrollY > 0) {
                    ((IWebViewExt) mDelegate.getWebView()).scrollTo(0, lastScrollY);
                }
            }
            return true;
        }

        @Override
        public void onLoadFail(String url, int errorCode) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // 离线包中的页面加载失败时改用组件 host 下的线上地址
            String onlineUrl = WebViewUtils.changeSdPathToOnlinePath(url);
            if (!TextUtils.isEmpty(onlineUrl) && mDelegate != null && !onlineUrl.equals(url)) {
                Logger.w(TAG, "离线页面加载失败(" + errorCode + ")，改用线上地址：" + onlineUrl);
                mDelegate.getWebView().loadUrl(onlineUrl);
            }
        }

        @Override
        public void onReceivedTitle(String title) {
            if (mIsFixedTitle || TextUtils.isEmpty(title)) {
                return;
            }
            mTitle = title;
            if (isPageContainer()) {
                getActivity().setTitle(title);
            }
        }

        @Override
        public void onReceivedFavicon(Bitmap icon) {
        }

        @Override
        public void isDoLoading(int progress) {
            if (mIsShowProgressBar && mProgressBar != null) {
                mProgressBar.setProgress(progress);
                mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onLoadResource(String url) {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            onDownload(url, userAgent, contentDisposition, mimetype, contentLength);
        }

        @Override
        public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
            WebViewUtils.showConsoleMessage(consoleMessage);
            return false;
        }

        @Override
        public void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error) {
            onSslError(handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(String url, boolean isReload) {
        }

        /**
         * .../style/nd-dynamic/xxx 的请求改用组件数据目录中的本地文件
         */
        @Override
        public IHttpRequestInterceptionBean shouldInterceptRequest(View webView, String url) {
            if (url == null || !url.contains(File.separator + WebViewConst.INTERCEPT_KEY_DYNAMIC)) {
                return null;
            }
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            File file = WebViewUtils.getLocalResource(url, configManager == null ? null : configManager.getComIdByHost(url));
            if (file == null) {
                return null;
            }
            try {
                return new HttpRequestInterceptBeanImp(true, new FileInputStream(file));
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(IGlobWebView view, IHttpAuthHandler handler, String host, String realm) {
            Activity activity = getActivity();
            // 认证失败会再次回调，连续失败过多时取消
            if (activity == null || ++mAuthErrorCount[0] > MAX_AUTH_ERROR_COUNT) {
                mAuthErrorCount[0] = 0;
                handler.cancel();
                return;
            }
            WebViewUtils.dealHttpAuth(activity, host, handler, mAuthErrorCount);
        }
    }
}
