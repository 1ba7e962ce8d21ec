/*
 * Shows a document in a WebView. With online set, the document URI is loaded directly. Otherwise
 * the URI is treated as a local archive path and handed to DecompressThreadManager, and the
 * activity acts as its listener. On success, index.html from the extracted folder is loaded; on
 * failure, a toast is shown and the screen closes.
 */
package com.nd.hy.android.platform.course.core.player.reader.html5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * WebView 作为资源容器
 */
public class WebViewActivity extends BaseCourseActivity implements DecompressListener{

    public static final String BUNDLE_KEY_DOCUMENT = "document";
    public static final String BUNDLE_KEY_ONLINE = "online";

    /**
     * Starts the screen in offline mode, so the document is unpacked before it is shown.
     */
    public static void start(Context context, Document document) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DOCUMENT, document);
        bundle.putBoolean(BUNDLE_KEY_ONLINE, false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, Document document, boolean online) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DOCUMENT, document);
        bundle.putBoolean(BUNDLE_KEY_ONLINE, online);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * These fields use the same keys that start() writes into the extras.
     */
    @Restore(BUNDLE_KEY_DOCUMENT)
    Document  mDocument;
    @Restore(BUNDLE_KEY_ONLINE)
    boolean   online;
    WebView   mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_webview;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.wv_content);
        if (online) {
            WebViewDelegate.target(mWebView).defaultSettings().go(mDocument.getDocUri());
        } else {
            // The manager calls back on the main thread through onComplete or onError.
            DecompressThreadManager.getInstance().addTask(mDocument.getDocUri(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the page with a minimal empty document when the screen is destroyed.
        mWebView.loadData("<a></a>", "text/html", "utf-8");
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }

    @Override
    public void onComplete(String destDir) {
        mDocument.setDocUri("file://" + destDir + "index.html");
        WebViewDelegate.target(mWebView).defaultSettings().go(mDocument.getDocUri());
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.ele_cs_single_resource_error, Toast.LENGTH_SHORT).show();
        // The screen closes because there is nothing it can show.
        finish();
    }
}
