/*
 * Holds a single process-wide list of element-menu data sources, created lazily with
 * double-checked locking on a volatile field. Every list access locks the class object, the same
 * lock used for creation, and readers receive a copy of the list.
 */
package com.nd.smartcan.webview;

import com.nd.smartcan.webview.outerInterface.IWebviewElementMenuManager;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsMenuManager implements IWebviewElementMenuManager {
    private static volatile JsMenuManager mManager;
    private List<WebViewElementMenuDataSource> mWebViewElementMenus = new ArrayList<>();

    public static JsMenuManager getInstance() {
        if (null == mManager) {
            synchronized (JsMenuManager.class) {
                if (null == mManager) {
                    mManager = new JsMenuManager();
                }
            }
        }
        return mManager;
    }

    @Override
    public boolean registerWebviewElementMenu(WebViewElementMenuDataSource webviewElementMenuDataSource) {
        if (webviewElementMenuDataSource == null) {
            return false;
        }
        synchronized (JsMenuManager.class) {
            return mWebViewElementMenus.add(webviewElementMenuDataSource);
        }
    }

    @Override
    public boolean unregisterWebviewElementMenu(WebViewElementMenuDataSource dataSource) {
        if (dataSource == null) {
            return false;
        }
        synchronized (JsMenuManager.class) {
            if (mWebViewElementMenus.contains(dataSource)) {
                mWebViewElementMenus.remove(dataSource);
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Returns a snapshot copy, so a caller can iterate it while other threads register or
     * unregister without affecting it.
     */
    public List<WebViewElementMenuDataSource> getWebViewElementMenus() {
        synchronized (JsMenuManager.class) {
            List<WebViewElementMenuDataSource> dataSources = new ArrayList<WebViewElementMenuDataSource>();
            if (mWebViewElementMenus != null) {
                Iterator<WebViewElementMenuDataSource> iterator = mWebViewElementMenus.iterator();
                while(iterator.hasNext()) {
                    WebViewElementMenuDataSource dataSource = iterator.next();
                    dataSources.add(dataSource);
                }
            }

            return dataSources;
        }
    }
}
