/*
 * Shows a lecturer's H5 home page in an X5 web view delegate placed inside the activity's frame
 * container. A state view manager switches between the content view, the network-failure view and
 * the load-failure view. initView must run before initData, because initData uses the container
 * and the state manager that initView creates. initData reads the lecture id extra, builds the
 * page URL with getTargetUrl and loads it. The retry listener calls initData again, which builds a
 * new delegate each time.
 */
package nd.sdp.elearning.lecture.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

import nd.sdp.common.leaf.core.base.X5WebViewDelegate;
import nd.sdp.common.leaf.core.util.NetworkUtil;
import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.service.AppConfig;

public class WebViewActivity extends LectureBaseActivity {

    /**
     * Frame layout that hosts the web view created by the delegate.
     */
    private FrameLayout mFlytContainer;
    private StateViewManager mStateViewManager;
    private X5WebViewDelegate mWebViewDelegate;
    /**
     * Lecture id from the "lectureId" intent extra, read again on every initData call and
     * substituted into the page URL.
     */
    private String mLectureId;

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_web_detail;
    }

    /**
     * The lecture id is read in initData instead, so each retry reads it again.
     */
    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mFlytContainer = (FrameLayout) findViewById(R.id.flyt_container);
        // The retry action reruns the whole load, including creating a fresh web view delegate.
        mStateViewManager = StateViewManager.with(this)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                })
                .build();
        // Content is shown up front; only onLoadFail or a caught exception swaps in an error view,
        // and onLoadSuccess switches back to content.
        mStateViewManager.showContent();
    }


    @Override
    protected void initData() {
        mLectureId = getIntent().getStringExtra("lectureId");
        // Exceptions from building the URL or the delegate are logged and show the load-failure
        // view. A missing extra makes replace throw a NullPointerException, which also ends up
        // here.
        try {
            String targetUrl = getTargetUrl();
            mWebViewDelegate = X5WebViewDelegate.target(this, mFlytContainer)
                    .defaultSettings()
                    .setWebClient(new IWebView.IWebClient() {

                        @Override
                        public void onLoadStared(String url) {

                        }

                        @Override
                        public boolean onLoadSuccess() {
                            mStateViewManager.showContent();
                            return false;
                        }

                        @Override
                        public void onLoadFail(String url, int errorType) {
                            // The two failure views are told apart by checking connectivity when
                            // the failure arrives, not by errorType.
                            if (!NetworkUtil.hasNetwork(WebViewActivity.this)) {
                                mStateViewManager.showNetWorkFail();
                            } else {
                                mStateViewManager.showLoadFail();
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(String url) {
                            // Every link the page navigates to is loaded through the same
                            // delegate, and returning true marks the navigation as handled here.
                            mWebViewDelegate.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void doUpdateVisitedHistory(String url, boolean isReload) {

                        }

                        @Override
                        public void isDoLoading(int i) {

                        }

                        @Override
                        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                        }

                        @Override
                        public void onReceivedTitle(String s) {

                        }

                        @Override
                        public void onReceivedFavicon(Bitmap bitmap) {

                        }

                        @Override
                        public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
                            return false;
                        }

                        @Override
                        public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
                            return null;
                        }

                        @Override
                        public void onLoadResource(String s) {

                        }

                        @Override
                        public void onReceivedSslError(String s, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

                        }
                    });


            mWebViewDelegate.loadUrl(targetUrl);
        } catch (Exception e) {
            Ln.d(e.getMessage());
            mStateViewManager.showLoadFail();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String getStatisticPageId() {
        // No statistics page id is supplied for this screen.
        return null;
    }

    /**
     * Fills each placeholder of the template in turn; for example, lectureId 42 gives a fragment
     * of #/lecturerHome/42?uckey= followed by the configured key. The host, app id, language and
     * key come from AppConfig, and a null for any of them makes replace throw, which initData
     * catches.
     */
    private String getTargetUrl() {
        String host = AppConfig.getH5Host();
        String lectureId = mLectureId;

        return "{host}/lecturer-webapp/101h5/index.html?sdp-app-id={sdp-app-id}&__lang={lang}#/lecturerHome/{lectureId}?uckey={uckey}"
                .replace("{host}", host)
                .replace("{sdp-app-id}", AppConfig.getAppId())
                .replace("{lang}", AppConfig.getAppLang())
                .replace("{lectureId}", lectureId)
                .replace("{uckey}", AppConfig.getUcKey());
    }

}
