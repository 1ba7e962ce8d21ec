package com.nd.smartcan.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IWebViewContainerListener;
import com.nd.smartcan.webview.global.defaultImp.DefWebViewMaterial;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IGetFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * webview容器：创建webview，并把它放进一个可下拉刷新的视图中，js在容器上打开的原生视图盖在webview之上
 */
public class WebViewContainer implements IWebViewContainer, IGetFileInputResult {
    private static final String TAG = WebViewContainer.class.getSimpleName();

    private final IFileInputResult mFileInputResult;
    private final JsEventCenter mJsEventCenter;
    private IWebView mWebView;
    private AbsActivity mAbsActivity;
    private FrameLayout mRootView;
    private SwipeRefreshLayout mRefreshLayout;
    private FrameLayout mOriginalView;
    private IWebViewContainerListener mContainerListener;

    /**
     * 使用系统webview
     */
    public WebViewContainer(Activity activity, boolean isActivateActivity, IFileInputResult fileInputResult, Map extendMessage) {
        this(activity, new DefWebViewMaterial(), fileInputResult, extendMessage);
        if (mAbsActivity != null) {
            mAbsActivity.setActivityActivate(isActivateActivity);
        }
    }

    public WebViewContainer(Activity activity, IWebViewMaterial webViewMaterial, IFileInputResult fileInputResult, Map extendMessage) {
        // Without a handler of its own the container picks files through the default intents.
        mFileInputResult = fileInputResult != null ? fileInputResult : new DefFileInputResult();
        // Created before the web view, whose bridge reaches the event center while it is built.
        mJsEventCenter = new JsEventCenter(this);
        if (webViewMaterial == null || webViewMaterial.getGlobComponentFactory() == null) {
            // An X5 material gives no factory when the X5 core is not in the app; the system
            // WebView serves instead, with the same config manager.
            Logger.w(TAG, "没有可用的webview内核组件，使用系统webview");
            webViewMaterial = new DefWebViewMaterial(webViewMaterial == null ? null : webViewMaterial.getWebConfigManager());
        }
        SelfWebViewFactory webViewFactory = new SelfWebViewFactory(webViewMaterial);
        mWebView = webViewFactory.createWebView(activity, this, extendMessage);
        if (mWebView == null) {
            return;
        }
        mAbsActivity = webViewFactory.getAbsActivity();

        mOriginalView = new FrameLayout(activity);
        mOriginalView.addView(mWebView.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout = new SwipeRefreshLayout(activity);
        mRefreshLayout.addView(mOriginalView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull to refresh stays off until js turns it on.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }
        });
        mRootView = new FrameLayout(activity);
        mRootView.addView(mRefreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public IWebView getWebView() {
        return mWebView;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public View getOriginalView() {
        return mOriginalView;
    }

    @Override
    public AbsActivity getAbsActivity() {
        return mAbsActivity;
    }

    @Override
    public void setDispatcher(IEventDispatcher dispatcher) {
        mJsEventCenter.setDispatcher(dispatcher);
    }

    @Override
    public JsEventCenter getJsEventCenter() {
        return mJsEventCenter;
    }

    @Override
    public void getCurrentPageInfo(Map pageInfo) {
        String js = JsMethodUtil.getPageInfo(pageInfo);
        if (js != null && mWebView != null) {
            mWebView.evaluateJavascript(js);
        }
    }

    @Override
    public IFileInputResult getFileInputResult() {
        return mFileInputResult;
    }

    @Override
    public void setContainerListener(IWebViewContainerListener listener) {
        mContainerListener = listener;
    }

    @Override
    public void handleTouchEventFromHtml() {
        if (mWebView != null) {
            mWebView.handleTouchEventFromHtml();
        }
    }

    @Override
    public void setContainerRefreshEnable(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setEnabled(enabled);
            }
        });
    }

    @Override
    public void stopContainerRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void openFrame(final View view, final ViewGroup.LayoutParams layoutParams) {
        if (view == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layoutParams == null) {
                    mRootView.addView(view);
                } else {
                    mRootView.addView(view, layoutParams);
                }
            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        if (mRootView == null) {
            Logger.w(TAG, "webview 创建失败，容器没有视图");
            return;
        }
        mAbsActivity.getHandler().post(runnable);
    }
}
