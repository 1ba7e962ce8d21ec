/*
 * Shows an external link resource in a WebView. Views are bound, the toolbar is set up, and the
 * resource URL is loaded through WebViewDelegate with a WebViewClient. Opening is then reported to
 * the course study expander. Back steps through the page history before closing. On destroy the
 * page is blanked and a close-resource event posted, and a stopUrlPlay event closes the activity.
 */
package com.nd.hy.android.lesson.core.player.url;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.webview.library.WebViewDelegate;

/**
 * 外链
 */
public class WebViewActivity extends BaseCourseActivity {

    public static final String BK_PLATFORM_COURSE_INFO = "PlatformCourseInfo";
    public static final String BK_PLATFORM_RESOURCE = "PlatformResource";

    @Restore(BK_PLATFORM_COURSE_INFO)
    PlatformCourseInfo mPlatformCourseInfo;

    @Restore(BK_PLATFORM_RESOURCE)
    PlatformResource mPlatformResource;

    Toolbar mToolbar;
    WebView mWebView;

    WebViewDelegate mWebViewDelegate;

    /**
     * Course info and resource travel as Serializable extras and are read back into the Restore
     * fields.
     */
    public static void start(final Context context, PlatformCourseInfo courseInfo, PlatformResource platformResource) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BK_PLATFORM_COURSE_INFO, courseInfo);
        bundle.putSerializable(BK_PLATFORM_RESOURCE, platformResource);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_activity_res_url;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // This layout's toolbar uses id tb_common, looked up through findViewFromId.
        mToolbar = (Toolbar) findViewFromId(R.id.tb_common);
        mWebView = (WebView) findViewById(R.id.wv_content);
        setToolbar();
        openUrl();
    }




    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    /**
     * The action bar's own title display is turned off, so the title is set directly on mToolbar
     * in the ele_lesson_tab_text color.
     */
    private void setToolbar() {
        if (getSupportActionBar() == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ele_lesson_ic_back_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.ele_lesson_tab_text));
        mToolbar.setTitle(mPlatformResource.getTitle());
    }

    private void openUrl() {
        // Setting a client whose shouldOverrideUrlLoading returns the default false keeps clicked
        // links loading inside this WebView, which gives onBackPressed a history to walk.
        mWebViewDelegate = WebViewDelegate.target(mWebView).defaultSettings()
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                })
                .go(mPlatformResource.getUrlLocation());
        // OPEN is reported as soon as loading starts, not when the page finishes.
        afterOpen();
    }

    /**
     * Steps back through page history while there is any; with no history or no delegate it closes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if(mWebViewDelegate != null) {
            if(mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            } else {
                finish();
            }
        } else {
            finish();
        }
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
     * Unlike the html5 viewer, only the OPEN action is sent here; no start-play event is posted.
     */
    private void afterOpen() {
        sendAction(OnResourceListener.Action.OPEN);
    }

    /**
     * Looks up the expander through MethodBridge for its app id, then takes the plugin's context
     * object as the real expander; failures are logged and ignored.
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

    /**
     * The event bus calls this by event name, closing the viewer from elsewhere in the app.
     */
    @ReceiveEvents(name = "com.nd.ele.lesson.stopUrlPlay")
    private void quitPlay() {
        finish();
    }
}
