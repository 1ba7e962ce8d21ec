/*
 * Hosts an H5 answer sheet inside the live play activity and drives it through the
 * LiveAnswerContract.View callbacks. loadH5 builds a web container on the first call and loads a
 * URL that carries org, app, session and live ids plus a signed key; on later calls the page
 * already exists, so it forwards the activity's current message map as a JS event instead.
 * noAnswerInfo, loadAnswerFail and a failed page load remove the container and show the empty tip.
 * Fragment lifecycle calls are passed on to the container while one exists. The saved state is
 * kept in the arguments bundle between onViewCreated and loadH5.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.react.image.zoom.StringUtil;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.MACConent;
import com.nd.sdp.live.core.list.presenter.LiveAnswerContract;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.webview.JsEventCenterManager;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewExt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the view side of the answer contract; canOperateView always reports false.
 */
public class SmartAnswerFragment extends BaseFragment implements LiveAnswerContract.View {

    /**
     * Web container for the answer page; null whenever no page is shown. addNewWebPage sets it and
     * removeWebPage destroys and clears it, so every lifecycle forward checks for null first.
     */
    private WebContainerDelegate mDelegate;
    private static String TAG = "SmartAnswerFragment";
    private IWebView.IWebClient mWebViewCallback;

    /**
     * Key under which onViewCreated stores the saved state in the arguments, for loadH5 to read
     * later.
     */
    private static String webSavedInstanceState = "webSavedInstanceState";
    private LinearLayout ll_empty;
    private TextView tv_tip;
    private LinearLayout mainContainer;
    private String convid;//会话id
    private String bid;
    private String sid = "0";

    public SmartAnswerFragment() {

    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    /**
     * The empty Bundle keeps getArguments() non-null, which onViewCreated and loadH5 rely on;
     * loadH5 calls getBundle on it without a null check.
     */
    public static SmartAnswerFragment newInstance( ) {
        SmartAnswerFragment fragment = new SmartAnswerFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppDebugUtils.logd(this.getClass().getSimpleName(),"onCreate");
        super.onCreate(savedInstanceState);


    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainContainer = ((LinearLayout) view.findViewById(R.id.mainContainer));
        ll_empty = ((LinearLayout) view.findViewById(R.id.ll_empty));
        tv_tip = ((TextView) view.findViewById(R.id.tv_tip));
        // The saved state may be null; it is stored anyway so the later addNewWebPage call sees
        // the same state the view was created with.
        if(getArguments()!=null){
            getArguments().putBundle(webSavedInstanceState,savedInstanceState);
        }
    }


    /**
     * Returns true only when it has just built a new container. If mainContainer already has a
     * child it returns false, and loadH5 then sends data to the existing page instead of reloading
     * it. The container is made visible and the empty view hidden in both cases.
     */
    private boolean addNewWebPage(Bundle savedInstanceState) {
        mainContainer.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        if(mainContainer.getChildCount()>0){
            //已经存在了，不需要刷新
           return false;
        }
        Map<String, Object> config = new HashMap<>();
        // The cache flag is copied only when the saved state holds that key; otherwise the config
        // map stays empty.
        if(savedInstanceState!= null && savedInstanceState.containsKey("_maf_android_temp_cache_open")){
            config.put("is_need_cache", savedInstanceState.getBoolean("_maf_android_temp_cache_open",false));
        }
        mDelegate = WebContainerFactory.generateWebContainerDelegate(getActivity(), config, true);
        mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());
        mainContainer.addView(mDelegate.getView());
        Log.d("uckey", "添加webPage到答题卡界面");

        // Registers the page's JS event center so events triggered from sendMessageToH5 can reach
        // it; removeWebPage unregisters the same center, and the two calls must stay paired.
        JsEventCenterManager.getInstance().registerEventeCenter(mDelegate.getJsEventCenter());
        if (getActivity().getParent() instanceof IContainInterface) {
            mDelegate.setActivityInOtherContainer(true);
        }

        // The client has to be attached so that load failures reach onLoadFail, which tears the
        // page down again.
        mWebViewCallback = new AppFactoryWebViewCallback();
        mDelegate.setWebClient(mWebViewCallback);
        return true;
    }

    /**
     * 默认是空的，显示没有测试的提示
     */
    public void removeWebPage(int code) {
        // Code 0 shows the no-tests tip and -1 the load-error tip; any other code leaves the tip
        // text unchanged. When mDelegate is already null, only the views are updated.
        mainContainer.setVisibility(View.GONE);
        if(code==0){
            tv_tip.setText(R.string.smart_chat_room_no_tests);
        }else if(code==-1){
            tv_tip.setText(R.string.smart_chat_room_load_tests_error_tip);
        }

        ll_empty.setVisibility(View.VISIBLE);
        // Removing the view brings the child count back to 0, so the next addNewWebPage builds a
        // new container. Unregistering and destroying come before clearing the reference so the
        // old container is not left registered.
        if (mDelegate != null) {
            mainContainer.removeView(mDelegate.getView());
            JsEventCenterManager.getInstance().unRegisterEventCenter(mDelegate.getJsEventCenter());
            mDelegate.onActivityDestory();
            Log.d("uckey", "移除webPage到答题卡界面....");
            mDelegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume is forwarded only while a page exists.
        if (mDelegate != null) {
            mDelegate.onActivityResume();

        }
    }

    @Override
    public void onPause() {
        // Pause is forwarded before super.onPause, mirroring resume, which is forwarded after
        // super.
        if (mDelegate != null) {
            mDelegate.onActivityPause();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null)
            mDelegate.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // onDestroyView runs before onDestroy and has already called removeWebPage(0), which nulls
        // mDelegate, so this branch usually does nothing.
        if (mDelegate != null) {
            mDelegate.onActivityDestory();
        }
        super.onDestroy();
    }

    /**
     * 列表加载失败
     */
    @Override
    public void loadAnswerFail(Throwable throwable) {
        Log.d("uckey", "loadAnswerFail--throwable" + throwable.getMessage());
        // Returns without touching views once the activity is gone or finishing, since the
        // callback can arrive from the background pipeline in loadH5.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null == getContext()) {
            return;
        }
        // The screen is forced to portrait before the page is replaced by the error tip and a
        // toast.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeWebPage(-1);

        Toast.makeText(getContext(), getString(R.string.live_getting_exercises_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noAnswerInfo() {
        // Same guard as loadAnswerFail, then the no-tests tip via code 0.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeWebPage(0);
    }

    @Override
    public void loadH5() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // getArguments() must be non-null here, which newInstance guarantees.
      final  boolean isNeedRefresh = addNewWebPage(getArguments().getBundle(webSavedInstanceState));
        if(isNeedRefresh) {
            Log.d("uckey", "不存在网页，需要加载网页...");
            // The host activity must be an EnterpriseLivePlayActivity, otherwise this cast throws.
            final VideoLiveBroadcast videoLiveBroadcast = ((EnterpriseLivePlayActivity) getActivity()).getVideoLiveBroadcast();
            // The URL is built on the io scheduler because the key signing calls SecurityDelegate;
            // the result is delivered on the main thread for loadUrl. An encoding error, or any
            // other error in the chain, goes to loadAnswerFail.
            Observable.just(new HashMap<String,String>())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<Map<String,String>, Observable<String>>() {
                        @Override
                        public Observable<String> call(Map<String,String> map) {
                            String url = "";
                            map.put("orgid", getOrgId());
                            String orgName = getOrgName();
                            try {
                                // Only orgname is URL-encoded; a null name stays null, which
                                // getUrlParamsByMap writes as "null". The other values are
                                // appended as they are.
                                map.put("orgname", orgName == null ? null : URLEncoder.encode(orgName, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                return Observable.<String>error(e);
                            }
                            map.put("sdp-app-id", getAppId());
                            map.put("sessionid",videoLiveBroadcast.getConv_id());
                            // liveid is formed from getBid() and getSid() with the + operator.
                            map.put("liveid", videoLiveBroadcast.getBid()+videoLiveBroadcast.getSid());
                            //这里为占位符，在加载 url 时补充
                            map.put("key", "${key}");
                            // Result shape: live share host, "/?", the joined params, then
                            // "#/student". HashMap iteration order is not fixed, so the order of
                            // the params can vary.
                            url = replaceTheUrlUCKey(SmartLiveEnvironment.getLiveShareHost()  + "/?" + getUrlParamsByMap(map)+"#/student");
                            return Observable.just(url);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                                   @Override
                                   public void call(String url) {
                                       loadUrl(url, null);
                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    loadAnswerFail(throwable);
                                }
                            });
        }else{
            //已存在网页 则发送会话数据
            if(((EnterpriseLivePlayActivity) getActivity()).getCurMsgMap()!= null){
                Log.d("uckey", "已存在网页，不需要加载网页");
                  sendMessageToH5(   ((EnterpriseLivePlayActivity) getActivity()).getCurMsgMap());
            }
        }

    }

    @Override
    public void sendMessageToH5(Map msgMap) {
        if(msgMap!=null){
            MapScriptable mapScriptable=new MapScriptable();
            mapScriptable.put("message",msgMap);
            Log.d("uckey", "发送msgMap:"+msgMap.get("op")+"|"+msgMap.get("exam_id")+"|"+msgMap.get("ticket"));
            AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), VipConstant.STUDENT_RECEIVE_MESSAGE, mapScriptable);
        }
    }
    /**
     * 加载url
     * @param url
     * @param headerMap
     */
    private void loadUrl(String url, Map<String, String> headerMap) {
        // Uses the header-capable loadUrl when the web view supports IWebViewExt, and otherwise
        // falls back to the plain overload. loadH5 passes null headers.
        if (null == mDelegate.getWebView() || !(mDelegate.getWebView() instanceof IWebViewExt)) {
            loadUrl(url);
        } else {
            ((IWebViewExt) mDelegate.getWebView()).loadUrl(url, headerMap);
            Log.d("uckey", "loadUrl(url)=" + url);
        }
    }

    /**
     * 加载url
     *
     * @param url
     */
    private void loadUrl(String url) {
        // Does nothing once the container has been removed.
        if (null != mDelegate) {
            mDelegate.getWebView().loadUrl(url);
            Log.d("uckey", "loadUrl(url)=" + url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the page together with the view hierarchy; code 0 also resets the tip to the
        // no-tests text.
        removeWebPage(0);

    }

    /**
     * 拼接url参数
     *
     * @param maps
     * @return
     */
    public static String getUrlParamsByMap(Map<String, String> maps) {
        if (maps == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            sb.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 替换uckey
     *
     * @param url
     * @return
     */
    public static String replaceTheUrlUCKey(String url) {
        // Acts only when the URL contains the placeholder. The URL must then contain "?", because
        // the part before the first "?" is parsed as the base URI, and that parse runs outside the
        // try block.
        if (StringUtil.isNotBlank(url)) {
            if (url.contains("${key}")) {
                String substring = url.substring(0, url.indexOf("?"));
                URI uri = URI.create(substring);
                StringBuilder sb = new StringBuilder();
                try {

                    final String level = "/";
                    String host = uri.getScheme() + "://" + uri.getAuthority() + level;
                    String url2 = host;
                    String auth = getAuthHeader(url2, "GET");
                    String request_uri = level;
                    // Builds Authorization:<MAC
                    // header>,request_uri="/",host="<authority>",APPID="<app id>", then
                    // Base64-encodes it without line breaks and URL-encodes it so it fits in a
                    // query value.
                    sb.append("Authorization:").append(auth);
                    sb.append(",request_uri=\"").append(request_uri);
                    sb.append("\",host=\"").append(uri.getAuthority()).append("\"");
                    sb.append(",APPID=\"").append(getAppId()).append("\"");
                    String base = URLEncoder.encode(
                            Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP), "UTF-8");

                    Ln.d("\nuckey generated for host=" + uri.getAuthority());
                    // replace substitutes every occurrence of the placeholder.
                    url = url.replace("${key}", base);
                } catch (Exception e) {
                    // On any failure the URL is returned with the placeholder still in place.
                    e.printStackTrace();
                }

            }
        }
        return url;
    }


    /**
     * Signs a GET (method 0) on the configured base URL root, parses the MAC JSON into MACConent,
     * formats a full Authorization MAC header with request_uri and host, and Base64-encodes it.
     * Returns "" if parsing throws an IOException.
     */
    public static String generateUCKey() {
        ClientResource res = new ClientResource("${BaseUrl}/");
        IRequestDelegate delegate = new RequestDelegateImpl(res, 0);

        String MAC = SecurityDelegate.getInstance().calculateMACContent(0,
                delegate.getHost(),
                delegate.getURI(),
                false);
        try {
            MACConent macConent = JsonUtils.json2pojo(MAC, MACConent.class);
            return Base64.encodeToString(String.format("Authorization: MAC id=\"%s\",nonce=\"%s\",mac=\"%s\",request_uri=\"%s\",host=\"%s\"", macConent.getAccess_token(), macConent.getNonce(), macConent.getMac(), delegate.getURI(), delegate.getHost()).getBytes(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取resourceId
     *
     * @param level
     * @param url
     * @return
     */
    public static String getResourceId(String level, String url) {
        if (level == null || level.length() < 0) {
            return "";
        }
        int indexStart = url.indexOf(level);
        int indexEnd = indexStart + level.length();
        String resourceId = "";
        if (indexStart != -1) {
            resourceId = url.substring(indexEnd, url.length());
        }
        return resourceId;
    }

    /**
     * 获取appId
     *
     * @return
     */
    public static String getAppId() {
        // Read from the AppFactory environment under "appid".
        return AppFactory.instance().getEnvironment("appid");
    }

    public static String getOrgId() {
        // Concatenating with "" turns the org id into a String for the query map.
        return SmartLiveSDPManager.instance.getOrgID() + "";
    }

    public static String getOrgName() {
        return SmartLiveSDPManager.instance.getOrgName();
    }

    /**
     * 获取授权
     *
     * @param url    http://host/resourceId
     * @param method get, post, put, delete
     */
    public static String getAuthHeader(String url, String method) throws JSONException {
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String resourceId = getResourceId(host, uri.toString());
        int intMethod = UcMethodConverter.convertToUcMethod(method);
        String MAC = SecurityDelegate.getInstance().calculateMACContent(intMethod, host, resourceId, false);
        JSONObject object = new JSONObject(MAC);
        return "MAC id=\"" + object.optString("access_token") + "\",nonce=\"" + object.optString("nonce") + "\",mac=\"" + object.optString("mac") + "\"";
    }


    @Override
    public boolean canOperateView() {
        return false;
    }

    /**
     * Inner class, so it can reach the fragment's context and removeWebPage; most callbacks only
     * log.
     */
    class AppFactoryWebViewCallback implements IWebView.IWebClient {

        @Override
        public void onReceivedTitle(String title) {

            Logger.v(TAG, "onReceivedTitle");
        }

        @Override
        public void onReceivedFavicon(Bitmap icon) {
            Logger.v(TAG, "onReceivedFavicon");
        }

        @Override
        public void onLoadResource(String s) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            // Returns true for every URL it is asked about.
            Logger.v(TAG, "shouldOverrideUrlLoading");
            return true;

        }

        @Override
        public void onLoadStared(String url) {
            Log.d("uckey", "开始加载网页.....");
            Logger.i(TAG, "webviewactivit onLoadStared newUrl == " + url);

        }

        @Override
        public boolean onLoadSuccess() {
            Log.d("uckey", "成功加载网页.....");
                Logger.v(TAG, "onLoadSuccess");
            return true;
        }

        /**
         * Shows one of three toasts: no network, error code -14, or any other failure. It then
         * removes the page with code -1 so the error tip appears.
         */
        @Override
        public void onLoadFail(String url, int errorCode) {
            // The fragment may already be detached when the web view reports failure.
            if (getContext() == null) {
                return;
            }
            Log.d("uckey", "onLoadFail:失败加载网页.....\nerrorCode=" + errorCode + "\n失败url=" + url);
            Logger.v(TAG, "onLoadFail:errorCode=" + errorCode + "---url=" + url);
            if(!WebViewUtils.isNetworkConnected(getContext())){
                Toast.makeText(getContext(), "无网络或网络不可用...", Toast.LENGTH_LONG).show();
                Log.d("uckey","无网络或网络不可用..");
            }else if (errorCode == -14){
                Toast.makeText(getContext(), "访问服务器404，请使用工具Tab页，重新获取习题...", Toast.LENGTH_LONG).show();
                Log.d("uckey","访问服务器404，请使用工具Tab页，重新获取习题...");
            } else {
                Toast.makeText(getContext(), "网页加载失败，请使用工具Tab页，重新获取习题...", Toast.LENGTH_LONG).show();
                Log.d("uckey","网页加载失败，请使用工具Tab页，重新获取习题...");
            }
            // Checked again before the activity is used for orientation and view changes.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (null == getContext()) {
                return;
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                removeWebPage(-1);

        }

        @Override
        public void isDoLoading(int i) {
            Log.d("uckey", "正在加载网页....." + i);
            Logger.v(TAG, "isDoLoading progress " + i);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        }

        @Override
        public boolean onConsoleMessage(CommonConsoleMessage message) {

            // Returns false for every console message.
            return false;
        }

        @Override
        public void onReceivedSslError(String url, ISslErrorHandler handler, ISslError iSslError) {
            // Only logs the SSL error; the handler is passed to nothing.
            Log.d("uckey", "--onReceivedSslError|url=" + url + "\niSslError=" + iSslError);
        }

        @Override
        public void doUpdateVisitedHistory(String url, boolean isReload) {
            Log.d("uckey", "--doUpdateVisitedHistory|url=" + url + "\nisReload=" + isReload);
        }

        @Override
        public IHttpRequestInterceptionBean shouldInterceptRequest(View webview, String url) {
            // Returns null for every request.
            return null;
        }

    }
}
