/*
 * Builds a web container from the app factory, attaches its view full-size to a given container,
 * and exposes its X5 WebView for fluent setup. Instances come only from target, which rejects null
 * arguments. defaultSettings, the client setters and registerJS return the same instance for
 * chaining, and loading and JS injection go through either the container or the raw view.
 */
package nd.sdp.common.leaf.core.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class X5WebViewDelegate {

    private WebView mWebView;
    private WebContainerDelegate mDelegate;

    private X5WebViewDelegate(Activity activity, ViewGroup containerView) {
        // The container's web view must be an X5 WebView, since it is cast below; file URLs are
        // denied universal access right after.
        mDelegate = WebContainerFactory.generateWebContainerDelegate(activity, null, true, true);
        mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());
        mWebView = (WebView) mDelegate.getWebView().getView();
        setAllowUniversalAccessFromFileURLs(mWebView);

        //设置显示容器大小为全屏
        containerView.addView(mDelegate.getView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // Marks the container as hosted inside another container when the activity's parent
        // implements IContainInterface.
        if ((activity.getParent() instanceof IContainInterface)) {
            mDelegate.setActivityInOtherContainer(true);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mDelegate.getWebView().loadUrl(url);
    }

    public void loadBlank() {
        mWebView.loadUrl("about:blank");
    }

    /**
     * Looked up by reflection and applied only on API 16 or later; any failure is printed and
     * ignored, leaving the view's default setting.
     */
    private void setAllowUniversalAccessFromFileURLs(WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Method method = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (method != null) {
                    method.invoke(webView.getSettings(), new Object[]{Boolean.valueOf(false)});
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static X5WebViewDelegate target(Activity activity, ViewGroup containerView) {
        if (containerView == null) {
            throw new IllegalArgumentException("Argument 'containerView' cannot be null!");
        }
        if (activity == null) {
            throw new IllegalArgumentException("Argument 'Activity' cannot be null!");
        }
        return new X5WebViewDelegate(activity, containerView);
    }

    public X5WebViewDelegate defaultSettings() {
        WebSettings webSettings = ((WebView) mDelegate.getWebView().getView()).getSettings();
        // Cached content is used whenever present, even if stale, and the network is used only on
        // a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setFocusable(true);
        mWebView.requestFocus();
        return this;
    }

    /**
     * The web client goes to the container, whereas the chrome client below is set directly on the
     * X5 view.
     */
    public X5WebViewDelegate setWebClient(IWebView.IWebClient client) {
        mDelegate.setWebClient(client);
        return this;
    }

    public X5WebViewDelegate setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
        return this;
    }

    /**
     * Uses the container's JS bridge, unlike registerJS, which adds a JavaScript interface
     * straight on the view under the given name.
     */
    public void injectToJs(String jsName, Object injectObj) {
        mDelegate.getWebView().getJsBridge().injectToJs(jsName, injectObj);
    }

    public X5WebViewDelegate registerJS(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
