/*
 * Loads the barrier map H5 page into a web container and connects it to native code. showH5Barrier
 * builds the container, injects a BarrierMapBridge tagged with this fragment's container id, keeps
 * the page's JsEventCenter and loads a MAC-signed URL built from the environment or config.
 * Native-to-page calls go through triggerEvent for data refreshes, injected user info and the
 * page-disappear notice. Page clicks come back as bus events; starting an answer goes through the
 * presenter, whose result calls toAnswer, which opens the answer screen and marks the page for a
 * refresh on later resumes.
 */
package com.nd.ele.android.barrier.main.vp.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.data.config.BarrierDataConfig;
import com.nd.ele.android.barrier.data.utils.ConsumeUtils;
import com.nd.ele.android.barrier.data.utils.MacUtils;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.utils.SdpEventMapUtils;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpFragment;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.ele.android.barrier.main.vp.common.utils.ObjectMapperWrapperUtils;
import com.nd.ele.android.barrier.main.vp.widget.LoadingAndTipView;
import com.nd.ele.android.mvp.schedulers.SchedulerProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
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

/**
 * 闯关地图Fragment，加载H5页面
 */
public class BarrierMapFragment extends BaseBarrierMvpFragment<BarrierMapContract.Presenter>
        implements BarrierMapContract.View {

    private static final String TAG = "BarrierMapFragment";
    private static final String BARRIER_MAP_ID = "barrier_map_id";
    private static final String BARRIER_CONTAINER_ID = "barrier_container_id";

    /**
     * Both restored fields use the same keys newInstance writes into the arguments.
     */
    @Restore(BARRIER_MAP_ID)
    private String mBarrierMapId;

    @Restore(BARRIER_CONTAINER_ID)
    private int mContainerId;

    private WebContainerDelegate mWebContainerDelegate;

    private LoadingAndTipView mViewLoadingAndTip;

    private FrameLayout mWvContent;

    private CircularProgressBar mCpbLoading;

    /**
     * Set only once showH5Barrier gets past both null checks; until then triggerEvent sends
     * nothing.
     */
    private JsEventCenter mJsEventCenter;

    /**
     * Set by toAnswer and never reset, so every resume after the first answer pushes a data-flow
     * refresh to the page.
     */
    private boolean mIsReload;

    public static BarrierMapFragment newInstance(String barrierMapId, int containerId) {
        BarrierMapFragment fragment = new BarrierMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BARRIER_MAP_ID, barrierMapId);
        bundle.putInt(BARRIER_CONTAINER_ID, containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_fragment_barrier_map;
    }

    @Override
    protected BarrierMapContract.Presenter createPresenter() {
        return new BarrierMapPresenter(SchedulerProvider.getInstance());
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        showH5Barrier();
    }

    private void initView() {
        mWvContent = findView(R.id.wv_content);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mCpbLoading = findView(R.id.pb_loading);
    }

    @Override
    public void showH5Barrier() {
        // Two timers bracket setup: "barrier_map_webview_init" runs until the URL is built, then
        // "barrier_map_webview_load" runs from loadUrl to onLoadSuccess.
        setLoadingIndicator(true);
        ConsumeUtils. iStart("barrier_map_webview_init");
        mWebContainerDelegate = new WebContainerDelegate(getActivity(), true);
        IWebViewContainer webViewContainer = mWebContainerDelegate.getWebContainer();

        String errorMsg = AppContextUtil.getString(R.string.ele_bar_data_unknown_error);
        // When the delegate yields no container or no web view, the fail view appears with a retry
        // that runs this method again.
        if (null == webViewContainer) {
            showErrorIndicator(new CommonBizException(errorMsg));
            return;
        }
        mWvContent.addView(webViewContainer.getView());

        final IWebView webView = webViewContainer.getWebView();
        if (null == webView) {
            showErrorIndicator(new CommonBizException(errorMsg));
            return;
        }

        final IWebView.IWebClient webViewClient = new IWebView.IWebClient() {

            @Override
            public void doUpdateVisitedHistory(String arg0, boolean arg1) {

            }

            @Override
            public void isDoLoading(int arg0) {

            }

            @Override
            public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
                //JavaScript 脚本中 console 提供给开发人员使用的一些函数
                return false;
            }

            @Override
            public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {

            }

            @Override
            public void onLoadFail(String arg0, int errorCode) {
                BarLog.d(TAG, "onLoadFail errorCode=" + errorCode);
                // A failed load only hides the loading view; no error view is shown.
                setLoadingIndicator(false);
            }

            @Override
            public boolean onLoadSuccess() {
                BarLog.d(TAG, "onLoadSuccess");
                ConsumeUtils.iEnd("barrier_map_webview_load");
                // Ends the timer BarrierMapActivity.launch started, so it spans launch to the
                // first successful page load.
                ConsumeUtils.iEnd("barrier_map_show");
                setLoadingIndicator(false);
                return false;
            }

            @Override
            public void onLoadResource(String arg0) {

            }

            @Override
            public void onLoadStared(String arg0) {

            }

            @Override
            public IHttpRequestInterceptionBean shouldInterceptRequest(View arg0, String arg1) {
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                return false;
            }

            @Override
            public void onReceivedFavicon(Bitmap arg0) {

            }

            @Override
            public void onReceivedSslError(String arg0, ISslErrorHandler arg1, ISslError arg2) {

            }

            @Override
            public void onReceivedTitle(String arg0) {

            }
        };

        webView.setWebClient(webViewClient);

        // The bridge carries this fragment's container id so its events can be matched to the host
        // screen.
        webView.getJsBridge().injectToJs("LevelgameBridge", new BarrierMapBridge(getContext(), mContainerId));

        mJsEventCenter = webViewContainer.getJsEventCenter();

        String url = generateBarrierUrl();

        ConsumeUtils. iEnd("barrier_map_webview_init");
        ConsumeUtils. iStart("barrier_map_webview_load");
        webView.loadUrl(url);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mIsReload) {
            // Reruns the refresh with no payload when the user returns from an answer screen.
            refreshDataFlow(null);
        }
    }

    /**
     * 刷新数据流
     */
    @ReceiveEvents(name = "on_map_refresh_data_flow")
    private void refreshDataFlow(MapScriptable mapScriptable) {
        // Forwards the event's "param" string to the page's "refreshDataFlow" handler.
        String json = SdpEventMapUtils.readString(mapScriptable, "param");
        BarLog.d(TAG, "#refreshDataFlow, json=" + json);
        triggerEvent("refreshDataFlow", json);
    }

    /**
     * 注入用户信息
     */
    @ReceiveEvents(name = "on_map_inject_user_by_client")
    private void injectUsersByClient(MapScriptable mapScriptable) {
        String json = SdpEventMapUtils.readString(mapScriptable, "param");
        BarLog.d(TAG, "#injectUsersByClient, json=" + json);
        triggerEvent("injectUsersByClient", json);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the page it is no longer visible each time the fragment stops.
        onPageDisappear();
    }

    private void onPageDisappear() {
        BarLog.d(TAG, "#onPageDisappear");
        triggerEvent("onPageDisappear", null);
    }

    /**
     * Sends a named event to the page; a null json becomes an empty string, and nothing is sent
     * while the event center is unset.
     */
    public void triggerEvent(String event, String json) {
        if (mJsEventCenter != null) {
            json = (json == null ? "" : json);
            mJsEventCenter.triggerEvent(event, json);
        }
    }

    @ReceiveEvents(name = "on_map_start_answer_click")
    private void onAnswerClick(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The JSON is serialised again and mapped into JsStartAnswerInfo; a null result is
            // logged and nothing else happens.
            JsStartAnswerInfo jsStartAnswerInfo = ObjectMapperWrapperUtils.readValue(jsonObject.toString(), JsStartAnswerInfo.class);

            if (jsStartAnswerInfo == null) {
                BarLog.e(TAG, "jsStartAnswerInfo is null.");
                return;
            }
            // The level id serves as the barrier id that the presenter passes back to toAnswer.
            getPresenter().createSession(jsStartAnswerInfo.getLevelId(), jsStartAnswerInfo.getExamId());
        }
    }

    @ReceiveEvents(name = "on_map_continue_answer_click")
    private void continueAnswer(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // Both keys are required; if either is missing the JSONException is printed and no
                // answer screen opens.
                String levelId = jsonObject.getString("levelId");
                String sessionId = jsonObject.getString("sessionId");
                toAnswer(levelId, sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each step of the chain is checked because showH5Barrier may have stopped before a web
        // view existed; the page is blanked, then the web view destroyed, before the base class
        // teardown.
        if (mWebContainerDelegate != null && mWebContainerDelegate.getWebContainer() != null
                && mWebContainerDelegate.getWebContainer().getWebView() != null) {
            mWebContainerDelegate.getWebContainer().getWebView().loadUrl("about:blank");
            mWebContainerDelegate.getWebContainer().getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void toAnswer(String barrierId, String sessionId) {
        CmpHelper.gotoAnswer(getContext(), barrierId, sessionId);
        // Set after opening the answer screen so that coming back refreshes the map's data.
        mIsReload = true;
    }

    /**
     * Returns null when neither the "unified_url" environment value nor the configured gateway URL
     * is set. With unified_url U and map id 7 the result is
     * "U/levelgame/level_game/h5_app/7?sdp-app-id=A&lang=L&__mac=M"; a gateway URL G is used
     * without "/levelgame", giving "G/level_game/h5_app/7?...".
     */
    private String generateBarrierUrl() {
        String url = null;
        String path = "/level_game/h5_app/" + mBarrierMapId;
        String unified_url = AppFactory.instance().getEnvironment("unified_url");

        Log.d(TAG, "unified_url:" + unified_url);

        if (TextUtils.isEmpty(unified_url)) {
            unified_url = BarrierDataConfig.getInstance().getLevelGameGatewayUrl();
            if (TextUtils.isEmpty(unified_url)) {
                return null;
            }
        } else {
            unified_url = unified_url + "/levelgame";
        }

        url = unified_url + path;

        url = url + "?sdp-app-id=" + AppFactory.instance().getEnvironment("appid");
        url = url + "&lang=" + ClientResourceUtils.getAppMafAcceptLanguage();

        // The MAC is computed over this full URL including its query, so __mac must stay the last
        // parameter; anything appended later is outside the signed text.
        BarLog.d(TAG, "url=" + url);

        //MAC认证
        url += "&__mac=" + MacUtils.getEncoderAuthorization(url);

        return url;
    }

    /**
     * Small progress bar the presenter shows while an exam session is being created.
     */
    @Override
    public void setFloatLoadingIndicator(boolean active) {
        if (active) {
            mCpbLoading.setVisibility(View.VISIBLE);
        } else {
            mCpbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Full loading view covering the page while the web container is built and the page loads.
     */
    @Override
    public void setLoadingIndicator(boolean b) {
        if (b) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry rebuilds the whole web container through showH5Barrier.
        mViewLoadingAndTip.showFail(e, () -> {
            showH5Barrier();
        });
    }

}
