/*
 * Shows a course resource in a WebView. Online, it loads the resource URL directly. Offline, a
 * resource flagged "is_svg_type" in its extra data is loaded as a local file URL; any other
 * resource's location is treated as a zip path and handed to DecompressThreadManager, with this
 * activity as listener. The listener loads index.html from the extracted directory, or on error
 * shows a toast and closes. On destroy it blanks the page and posts a close-resource event, and a
 * stopSvgPlay event closes it.
 */
package com.nd.hy.android.lesson.core.player.reader.html5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.webview.library.WebViewDelegate;

public class WebViewActivity extends BaseCourseActivity implements DecompressListener {

    public static final String BUNDLE_KEY_ONLINE = "online";
    public static final String BK_PLATFORM_RESOURCE = "PlatformResource";

    /**
     * Filled from the intent extras by the Restore annotation; the two-argument start stores
     * false.
     */
    @Restore(BUNDLE_KEY_ONLINE)
    boolean online;

    @Restore(BK_PLATFORM_RESOURCE)
    PlatformResource mPlatformResource;

    WebView mWebView;

    Toolbar mToolbar;


    /**
     * Same as the three-argument start with online set to false.
     */
    public static void start(final Context context, PlatformResource platformResource) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BK_PLATFORM_RESOURCE, platformResource);
        bundle.putBoolean(BUNDLE_KEY_ONLINE, false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(final Context context, PlatformResource platformResource, boolean online) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BK_PLATFORM_RESOURCE, platformResource);
        bundle.putBoolean(BUNDLE_KEY_ONLINE, online);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_activity_webview;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        mWebView = (WebView) findViewById(R.id.wv_content);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar();

        if (online) {
            WebViewDelegate.target(mWebView).defaultSettings().go(mPlatformResource.getUrlLocation());
        } else {
            // The null check guards the cast, but a non-Boolean value under "is_svg_type" would
            // still throw ClassCastException.
            if (mPlatformResource.getExData().get("is_svg_type") != null && ((Boolean) mPlatformResource.getExData().get("is_svg_type"))) {
                String url = mPlatformResource.getUrlLocation();
                mPlatformResource.setUrlLocation("file://" + url);
                WebViewDelegate.target(mWebView).defaultSettings().go(mPlatformResource.getUrlLocation());
            } else {
                // Returns at once; the page loads later in onComplete or the activity closes in
                // onError.
                DecompressThreadManager.getInstance().addTask(mPlatformResource.getUrlLocation(), this);
            }
        }
        // Runs right away on every branch, so in the zip case OPEN is reported before any content
        // is shown.
        afterOpen();
    }

    private void afterOpen() {
        sendAction(OnResourceListener.Action.OPEN);
        EventBus.postEvent("com.nd.ele.lesson.startSvgPlay", mPlatformResource);
    }

    /**
     * Looks up the expander through MethodBridge for its app id, then takes the plugin's context
     * object as the real expander; any failure is only logged so opening goes on.
     */
    private void sendAction(OnResourceListener.Action action) {

        try {
            CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            CourseStudyExpander expander = (CourseStudyExpander) PluginServices.getInstance().getPluginApplication(courseStudyExpander.getAppId()).getPluginContext().get();
            expander.onResourceAction(action, mPlatformResource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    /**
     * Uses mToolbar only when no action bar is set yet; the title comes from the resource.
     */
    private void setToolbar() {
        if (getSupportActionBar() == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setTitle(mPlatformResource.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the current page with a minimal document before the close-resource event is
        // posted.
        mWebView.loadData("<a></a>", "text/html", "utf-8");
        //关闭资源
        EventBus.postEvent("com.nd.hy.android.platform.course.OnCloseResource", mPlatformResource);
    }

    /**
     * Called on the main thread through the manager's post, so showing a Toast here is allowed.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(this, R.string.e_lesson_core_fetch_resource_error, Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void onComplete(String dest) {
        mPlatformResource.setUrlLocation("file://" + dest + "index.html");
        WebViewDelegate.target(mWebView).defaultSettings().go(mPlatformResource.getUrlLocation());
    }

    /**
     * The event bus calls this by event name, closing the viewer from elsewhere in the app.
     */
    @ReceiveEvents(name = "com.nd.ele.lesson.stopSvgPlay")
    private void quitPlay() {
        finish();
    }
}
