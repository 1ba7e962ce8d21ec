/*
 * Shows a barrier's result as a web page inside an embedded web container, using the config that
 * launch places in the Intent. showH5Result builds the page URL from that config and loads it,
 * after injecting a BarrierResultBridge into the page under the name "LevelResultBridge". Page
 * actions call the bridge, which broadcasts app events tagged with this activity's hashCode. The
 * @ReceiveEvents handlers here accept only events carrying that id, then set the header title, ask
 * the presenter for a new session (retry or next level), or open the rank or analysis screens.
 * When the presenter has a session it calls toAnswer, which opens the answer screen and closes
 * this one.
 */
package com.nd.ele.android.barrier.main.vp.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.data.config.BarrierDataConfig;
import com.nd.ele.android.barrier.data.utils.MacUtils;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpActivity;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.ele.android.barrier.main.vp.widget.HeaderView;
import com.nd.ele.android.barrier.main.vp.widget.LoadingAndTipView;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.webview.JsEventCenter;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class BarrierResultActivity extends BaseBarrierMvpActivity<BarrierResultContract.Presenter> implements BarrierResultContract.View {
    private static final String TAG = BarrierResultActivity.class.getSimpleName();

    private static final String RESULT_CONFIG = "result_config";
    @Restore(RESULT_CONFIG)
    private BarrierResultConfig mConfig;

    private HeaderView mHeaderView;
    private FrameLayout mFlContent;
    private LoadingAndTipView mViewLoadingAndTip;
    /**
     * A new delegate is built on each showH5Result call, including each retry from the error view.
     */
    private WebContainerDelegate mWebContainerDelegate;
    /**
     * Stays null until a web view has been set up, so triggerEvent does nothing before then.
     */
    private JsEventCenter mJsEventCenter;

    /**
     * A null config is logged and nothing is started; otherwise the config travels to the new
     * activity as a Serializable extra.
     */
    public static void launch(Context context, BarrierResultConfig config) {
        if (config == null) {
            BarLog.e(TAG, "barrierResultConfig == null");
            return;
        }

        BarLog.d(TAG, config.toString());

        Intent intent = new Intent(context, BarrierResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BarrierResultContract.Presenter createPresenter() {
        return new BarrierResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_activity_barrier_result_new;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Views must be looked up first, because showH5Result writes to mFlContent and
        // mViewLoadingAndTip straight away.
        initViews();

        // load the result page
        showH5Result();
    }

    private void initViews() {
        mHeaderView = (HeaderView) findView(R.id.hv_header);
        mHeaderView.bindBackAction(this);

        mFlContent = (FrameLayout) findView(R.id.wv_content);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    /**
     * Shared by the web client callbacks and the presenter, which turns the indicator on and off
     * around session creation.
     */
    @Override
    public void setLoadingIndicator(boolean isActive) {
        if (isActive) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry runs the whole showH5Result again, so a fresh container and bridge are created and
        // added.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                showH5Result();
            }
        });
    }

    @Override
    public void toAnswer(String barrierId, String sessionId) {
        CmpHelper.gotoAnswer(this, barrierId, sessionId);
        // The result screen is finished, so going back from the answer screen does not land here.
        finish();
    }

    @Override
    public void showH5Result() {
        // The spinner is cleared by onLoadSuccess or onLoadFail, or replaced by the fail view when
        // loading never starts.
        setLoadingIndicator(true);

        mWebContainerDelegate = new WebContainerDelegate(this, true);
        IWebViewContainer webContainer = mWebContainerDelegate.getWebContainer();
        // This text is used only on the fallthrough path, when there is no container, no web
        // view or no URL.
        String tip = getString(R.string.ele_bar_data_unknown_error);
        if (webContainer != null) {
            // Each call adds another container view to mFlContent.
            mFlContent.addView(webContainer.getView());
            IWebView webView = webContainer.getWebView();
            if (webView != null) {
                // Only onLoadSuccess and onLoadFail do anything, and both just hide the loading
                // view; a failed load logs its error code but does not show the retry view. The
                // other callbacks are empty or return false or null.
                webView.setWebClient(new IWebView.IWebClient() {
                    @Override
                    public boolean onLoadSuccess() {
                        BarLog.d(TAG, "onLoadSuccess");
                        setLoadingIndicator(false);
                        return false;
                    }

                    @Override
                    public void onLoadFail(String s, int i) {
                        BarLog.d(TAG, "onLoadFail errorCode=" + i);
                        setLoadingIndicator(false);
                    }

                    @Override
                    public void doUpdateVisitedHistory(String s, boolean b) {

                    }

                    @Override
                    public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
                        return false;
                    }

                    @Override
                    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                    }

                    @Override
                    public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
                        return null;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(String s) {
                        return false;
                    }

                    @Override
                    public void isDoLoading(int i) {

                    }

                    @Override
                    public void onReceivedSslError(String s, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

                    }

                    @Override
                    public void onReceivedTitle(String s) {
                    }

                    @Override
                    public void onLoadResource(String s) {
                    }

                    @Override
                    public void onLoadStared(String s) {
                    }

                    @Override
                    public void onReceivedFavicon(Bitmap bitmap) {
                    }
                });

                // The bridge gets this activity's hashCode and puts it in every event it fires;
                // checkValid drops events with any other id, so a page in another instance cannot
                // drive this screen.
                BarrierResultBridge mBarrierResultBridge = new BarrierResultBridge(this.hashCode());
                // "LevelResultBridge" is the name page scripts use to reach the bridge's @JsMethod
                // methods.
                webView.getJsBridge().injectToJs("LevelResultBridge", mBarrierResultBridge);
                mJsEventCenter = webContainer.getJsEventCenter();
                String url = generateBarrierUrl();
                if (url != null) {
                    webView.loadUrl(url);

                    // Returning here skips the error indicator below; it is reached only when
                    // there is no container, no web view, or no URL.
                    return;
                }
            }
        }

        showErrorIndicator(new CommonBizException(tip));
    }


    /**
     * Builds base + "/level_game/level/" + barrierId + "/result" plus a query string, and ends
     * with a __mac value. For barrier id b1, session s1 and answer time 123 this gives
     * <base>/level_game/level/b1/result?session_id=s1&lastAnswerTime=123&sdp-app-id=<appid>&lang=<lang>&__mac=<value>.
     */
    private String generateBarrierUrl() {
        String path = "/level_game/level/" + mConfig.getBarrierId() + "/result";
        String baseUrl = BarrierDataConfig.getInstance().getLevelGameGatewayUrl();
        // With no gateway configured, null is returned and showH5Result shows the error view with
        // its retry option.
        if (baseUrl == null) {
            return null;
        }

        String url = baseUrl + path;
        BarLog.d(TAG, "url=" + url);

        // Getters are joined by string concatenation, so a null session id or answer time appears
        // in the URL as the text "null".
        String param = "?session_id=" + mConfig.getSessionId()
                + "&lastAnswerTime=" + mConfig.getUserLatestAnswerTime()
                + "&sdp-app-id=" + AppFactory.instance().getEnvironment("appid")
                + "&lang=" + ClientResourceUtils.getAppMafAcceptLanguage();

        // The __mac value is computed over the URL and query string before it is added, so it
        // covers every part except itself; anything appended after this line is not covered.
        String az = "&__mac=" + MacUtils.getEncoderAuthorization(url + param);
        Log.d(TAG, url + param);
        url = url + param + az;
        return url;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page is told it has disappeared each time the activity stops, not only when it
        // finishes.
        onPageDisappear();
    }

    private void onPageDisappear() {
        BarLog.d(TAG, "#onPageDisappear");
        triggerEvent("onPageDisappear", null);
    }

    /**
     * A null parameter is sent as an empty string.
     */
    private void triggerEvent(String eventName, String eventParam) {
        if (null != mJsEventCenter) {
            mJsEventCenter.triggerEvent(eventName, eventParam == null ? "" : eventParam);
        }
    }

    /**
     * Each handler below follows the same steps. It checks the owner id, requires the "param"
     * entry to be a JSONObject, and reads keys with getString, which throws JSONException when a
     * key is missing; that exception is logged. Values that are empty or the literal "undefined"
     * end the handler silently. Here both titles must be present, but only level_title is shown in
     * the header.
     */
    @ReceiveEvents(name = "ele_bar_barrier_result_title")
    private void onResultTitle(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }

        Object object = mapScriptable.get("param");
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String levelgameTitle = jsonObject.getString("levelgame_title");
                String levelTitle = jsonObject.getString("level_title");
                if (TextUtils.isEmpty(levelgameTitle) || "undefined".equals(levelgameTitle) || TextUtils.isEmpty(levelTitle) || "undefined".equals(levelTitle)) {
                    return;
                }
                mHeaderView.setCenterText(levelTitle);
            } catch (JSONException e) {
                BarLog.e(TAG, "onResultTitle:" + e.toString());
            }
        }
    }

    @ReceiveEvents(name = "ele_bar_barrier_result_retry")
    private void onRetry(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }

        Object object = mapScriptable.get("param");
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String levelId = jsonObject.getString("level_id");
                String examId = jsonObject.getString("exam_id");
                if (TextUtils.isEmpty(levelId) || "undefined".equals(levelId) || TextUtils.isEmpty(examId) || "undefined".equals(examId)) {
                    return;
                }
                // level_id is passed as the barrier id, and the presenter hands it back through
                // toAnswer.
                getPresenter().createSession(levelId, examId);
            } catch (JSONException e) {
                BarLog.e(TAG, "onResultTitle:" + e.toString());
            }
        }
    }

    @ReceiveEvents(name = "ele_bar_barrier_result_next")
    private void onNextLevelGame(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }

        Object object = mapScriptable.get("param");
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String nextLevelId = jsonObject.getString("next_level_id");
                String examId = jsonObject.getString("exam_id");
                if (TextUtils.isEmpty(nextLevelId) || "undefined".equals(nextLevelId) || TextUtils.isEmpty(examId) || "undefined".equals(examId)) {
                    return;
                }
                // Same path as retry, but the barrier id is next_level_id.
                getPresenter().createSession(nextLevelId, examId);
            } catch (JSONException e) {
                BarLog.e(TAG, "onResultTitle:" + e.toString());
            }
        }
    }

    @ReceiveEvents(name = "ele_bar_barrier_result_rank")
    private void onResultRank(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }

        Object object = mapScriptable.get("param");
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String levelId = jsonObject.getString("level_id");
                if (TextUtils.isEmpty(levelId) || "undefined".equals(levelId)) {
                    return;
                }
                // Rank opens directly, without the presenter or a loading indicator.
                CmpHelper.gotoBarrierRank(this, levelId);
            } catch (JSONException e) {
                BarLog.e(TAG, "onResultTitle:" + e.toString());
            }
        }
    }

    @ReceiveEvents(name = "ele_bar_barrier_result_check_analysis")
    private void onCheckAnalysis(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }

        Object object = mapScriptable.get("param");
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String levelId = jsonObject.getString("level_id");
                String sessionId = jsonObject.getString("session_id");
                // Both ids must be present, but only session_id is passed on.
                if (TextUtils.isEmpty(levelId) || "undefined".equals(levelId) || TextUtils.isEmpty(sessionId) || "undefined".equals(sessionId)) {
                    return;
                }
                CmpHelper.gotoAnalyse(this, sessionId);
            } catch (JSONException e) {
                BarLog.e(TAG, "onResultTitle:" + e.toString());
            }
        }
    }

    /**
     * Returns false for a null map or an id other than this.hashCode(). The "id" entry is cast to
     * Integer and unboxed for the comparison.
     */
    private boolean checkValid(MapScriptable mapScriptable) {
        if (mapScriptable == null) {
            return false;
        }

        Integer id = (Integer) mapScriptable.get("id");
        if (id != this.hashCode()) {
            return false;
        }
        return true;
    }
}
