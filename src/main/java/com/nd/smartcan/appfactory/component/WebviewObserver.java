package com.nd.smartcan.appfactory.component;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/**
 * Observe the webView lifecycle.
 *
 */
public interface WebviewObserver {
    /**
     * Each callback gets the host context, its toolbar and the current url. Implementers must
     * match the spelling onDestory exactly.
     */
    void onCreate(Context context, Toolbar toolbar, String url);
    void onResume(Context context, Toolbar toolbar, String url);
    void onPause(Context context, Toolbar toolbar, String url);
    void onDestory(Context context, Toolbar toolbar, String url);

    /**
     * Called when the url of the page changes.
     */
    void onUrlChange(Context context,String oldUrl, String newUrl);
}
