/*
 * Shows a lecturer's home page from the H5 web app inside an X5 web view delegate placed in the
 * layout's container. A StateViewManager switches between content, network-failure and
 * load-failure states. initData reads the lectureId extra, builds the page URL from the AppConfig
 * host, app id and language, signs it with a MAC value and loads it. The state manager's retry
 * action calls initData again, which rereads the extra and builds a new delegate. Links followed
 * inside the page load in the same delegate.
 */
package nd.sdp.elearning.lecture.pad.view.customview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

import nd.sdp.common.leaf.core.base.X5WebViewDelegate;
import nd.sdp.common.leaf.core.util.NetworkUtil;
import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.service.AppConfig;
import nd.sdp.elearning.lecture.view.activity.LectureBaseActivity;
import nd.sdp.elearning.lecture.view.customview.MacInfo;

/**
 * 描述：名师堂WebView(pad专用)
 *
 */
public class PadWebViewActivity extends LectureBaseActivity {
    private StateViewManager mStateViewManager;       // 状态管理
    private X5WebViewDelegate mWebViewDelegate;
    private FrameLayout mFlytContainer;
    private String mLectureId;  //讲师ID


    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_web_detail;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mFlytContainer = (FrameLayout) findViewById(R.id.flyt_container);
        // Content is shown at once so the container is visible while the first page loads; failure
        // states appear only from the web client callbacks or from the catch in initData.
        mStateViewManager = StateViewManager.with(this)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                })
                .build();
        mStateViewManager.showContent();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mLectureId = getIntent().getStringExtra("lectureId");
        String url;
        try {
            url = getTargetUrl();
            mWebViewDelegate = X5WebViewDelegate.target(this, mFlytContainer).defaultSettings()
                    .setWebClient(new IWebView.IWebClient() {
                        @Override
                        public boolean onLoadSuccess() {
                            // Switches back to content on each successful load, which also clears
                            // a failure screen after a retry succeeds.
                            mStateViewManager.showContent();
                            return false;
                        }

                        @Override
                        public void doUpdateVisitedHistory(String s, boolean b) {

                        }

                        @Override
                        public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
                            return false;
                        }

                        @Override
                        public void onLoadFail(String s, int i) {
                            // With no connection the network-failure state is shown; any other
                            // failure while connected shows the generic load-failure state.
                            if (!NetworkUtil.hasNetwork(PadWebViewActivity.this)) {
                                mStateViewManager.showNetWorkFail();
                            } else {
                                mStateViewManager.showLoadFail();
                            }
                        }

                        @Override
                        public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
                            return null;
                        }

                        @Override
                        public void onLoadStared(String s) {

                        }

                        @Override
                        public void onLoadResource(String s) {

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(String s) {
                            // Every navigation is loaded by this same delegate, and returning true
                            // marks the URL as handled here.
                            mWebViewDelegate.loadUrl(s);
                            return true;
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
                        public void onReceivedSslError(String s, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

                        }

                        @Override
                        public void isDoLoading(int newProgress) {

                        }
                    });
            mWebViewDelegate.loadUrl(url);
        } catch (Exception e) {
            // Any exception while building the URL or the delegate ends in the load-failure state,
            // and retry runs initData again from there.
            Ln.d(e.getMessage());
            mStateViewManager.showLoadFail();
        }


    }

    private String getTargetUrl() {
        // Placeholders are replaced literally, without URL encoding. If the lectureId extra is
        // null, String.replace throws and the catch in initData shows the load failure.
        final String TARGET_URL_FORMAT = "{host}/lecturer-webapp/front?root_path=101pad&hash_path=lecturerHome/{lectureId}&sdp-app-id={sdp-app-id}&__lang={lang}";
        String url = TARGET_URL_FORMAT.replace("{host}", AppConfig.getH5Host())
                .replace("{sdp-app-id}", AppConfig.getAppId())
                .replace("{lang}", AppConfig.getAppLang())
                .replace("{lectureId}", mLectureId);
        // The MAC is computed over the complete URL before the __mac parameter is appended, so the
        // signed text does not include the signature itself.
        return url + "&__mac=" + getMac(url);
    }

    private String getMac(String url) {
        String host = AppConfig.getH5Host();
        String hostNew = null;
        if (host.startsWith("http://")) {
            hostNew = host.substring(7);
        }
        if (host.startsWith("https://")) {
            hostNew = host.substring(8);
        }
        if (hostNew.endsWith("/")) {
            hostNew = hostNew.substring(0, hostNew.length() - 1);
        }


        // The path passed is the URL with the configured host string cut off; for a host with no
        // trailing slash it starts with /lecturer-webapp/front?root_path=101pad. The returned JSON
        // is parsed into MacInfo for its token, nonce and mac fields.
        String macStr = SecurityDelegate.getInstance().calculateMACContent(0, hostNew, url.substring(host.length()), false);
        MacInfo entity = new Gson().fromJson(macStr, MacInfo.class);
        // "MAC id=\"access_token\",nonce=\"\",mac=\"mac1\""
        StringBuilder macBuilder = new StringBuilder();
        macBuilder.append("MAC ")
                .append("id=\"")
                .append(entity.getAccess_token())
                .append("\",nonce=\"")
                .append(entity.getNonce())
                .append("\",mac=\"")
                .append(entity.getMac())
                .append("\"");

        // The header text is Base64-encoded without line breaks and then percent-encoded, so
        // characters such as plus, slash and equals sign survive as a query parameter value.
        return Uri.encode(Base64.encodeToString(macBuilder.toString().getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }
}
