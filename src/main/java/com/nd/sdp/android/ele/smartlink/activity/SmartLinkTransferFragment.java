/*
 * Resolves a scanned smart link into a destination and then closes the hosting activity. On
 * creation the fragment shows a loading view and asks the service for the link's inner links.
 * handleInnerLink then chooses from the "app", "h5" and "web" entries: a component page route, an
 * app event, a cross-tenant app launch or an H5 page. The cross-tenant branch is asynchronous. It
 * fetches the tenant's products and tries to open a matching installed app by scheme, otherwise it
 * opens a download page, and it finishes the activity itself when that chain ends. The scanned
 * link, consumer code and for-result flag arrive as @Restore fields and are read throughout.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.sdp.android.ele.smartlink.R;
import com.nd.sdp.android.ele.smartlink.base.BaseFragment;
import com.nd.sdp.android.ele.smartlink.modal.AppDownAddress;
import com.nd.sdp.android.ele.smartlink.modal.InnerLinkResult;
import com.nd.sdp.android.ele.smartlink.modal.InnerLinksItem;
import com.nd.sdp.android.ele.smartlink.modal.ProductVo;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.sdp.android.ele.smartlink.utils.CmpUtils;
import com.nd.sdp.android.ele.smartlink.utils.CommonUtils;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartLinkTransferFragment extends BaseFragment {

    private final static String TAG = "SmartLinkTransferFragment";

    /**
     * Scanned link: the request key, the H5 fallback target, and the source of query parameters
     * merged into the app route.
     */
    @Restore("link")
    String link;
    @Restore("consumer_code")
    String consumerCode;
    /**
     * When true, page routing uses goPageWithReturn and copies the returned map into the activity
     * result.
     */
    @Restore("is_for_result")
    boolean mForResult;
    StateViewManager mStateViewManager;
    /**
     * Probed with isValidPageUrl to detect the router component; only when it resolves is the
     * sdp-biz-type tenant route used.
     */
    private String ROUTER_CMP_BASE = "cmp://com.nd.edu.component.el-router/router";

    public final String RESULT_STATE_AVAILABLE = "available";
    public final String RESULT_STATE_EXPIRED = "expired";
    public final String HANDLE_TYPE_PAGE = "go_page";
    public final String HANDLE_TYPE_EVENT = "throw_event";


    @Override
    protected int getLayoutId() {
        return R.layout.ele_sl_fragment_transfer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must run before analysisQrCode, because showLoading uses the state view manager built
        // here.
        initView();
        analysisQrCode();
    }

    private void initView() {
        mStateViewManager = StateViewManager.with(mRootView.findViewById(R.id.rl_contain))
                .loading(ViewUtils.getLoadingStateView(getContext(), mRootView))
                .build();
    }

    /**
     * 获取解析结果
     */
    public void analysisQrCode() {
        showLoading();

        // Runs the request on the io scheduler and delivers callbacks on the main thread. Each
        // callback returns early if the fragment has lost its activity. Success finishes the
        // activity only when handleInnerLink returns true; false means the cross-tenant chain will
        // finish it later.
        EleSmartLinkComponentServiceManager.INSTANCE.getClientApi()
                .getInnerLinks(link, consumerCode, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InnerLinkResult>() {
                    @Override
                    public void call(InnerLinkResult analysisQrCode) {
                        LogHandler.w(TAG, analysisQrCode.toString());
                        if (getActivity() == null) {
                            return;
                        }

                        if (handleInnerLink(getActivity(), link, analysisQrCode)) {
                            finishLoadingActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHandler.w(TAG, "analysisQrCode 发生错误，" + throwable.getMessage());
                        if (getActivity() == null) {
                            return;
                        }

                        // Any request failure falls back to opening the unmodified scanned link in
                        // H5.
                        H5Activity.launch(getContext(), link);
                        finishLoadingActivity();
                    }
                });

    }

    public void showLoading() {
        mStateViewManager.showLoading();
    }

    /**
     * 解析结果
     *
     * @return true 关闭loading, false 跨租户时异步处理，暂不关闭
     */
    public boolean handleInnerLink(Context context, String link, InnerLinkResult result) {
        String url = null;
        if (TextUtils.equals(result.getStatus(), RESULT_STATE_EXPIRED)) {//过期
            LogHandler.w(TAG, "handleInnerLink，链接已过期");
            EleToastUtil.showToast(context, context.getString(R.string.ele_sl_analysis_expired2));
            return true;
        } else if (TextUtils.equals(result.getStatus(), RESULT_STATE_AVAILABLE)) {//有效
            if (result.getInnerLinks() != null && !result.getInnerLinks().isEmpty()) {
                // Keyed by env; if several items share an env, the last one in the list wins.
                Map<String, InnerLinksItem> eventMap = new HashMap();
                for (InnerLinksItem item : result.getInnerLinks()) {
                    eventMap.put(item.getEnv(), item);
                }

                if (eventMap.containsKey("app")) {
                    String appLink = eventMap.get("app").getLink();
                    if (!TextUtils.isEmpty(appLink)) {
                        // 解析类型
                        String handleType = eventMap.get("app").getHandleType();
                        if (TextUtils.equals(handleType, HANDLE_TYPE_PAGE)) {//跳转页面
                            if (isDiffrTenant(result, appLink)) {//是否是跨租户
                                // 跨租户，尝试打开对应应用，否则跳转下载
                                doDiffrTenant(result, appLink);
                                return false;
                            } else {
                                // toRoutePage returns false when the combined link is not a valid
                                // page URL; execution then falls through to the h5/web choice
                                // below.
                                if (toRoutePage(context, combineLink(link, appLink))) {
                                    LogHandler.w(TAG, "handleInnerLink， 走cmp");
                                    return true;
                                }
                            }
                        } else if (TextUtils.equals(handleType, HANDLE_TYPE_EVENT)) {//触发事件
                            triggerEvent(appLink);
                            LogHandler.w(TAG, "handleInnerLink， 走triggerEvent");
                            return true;
                        }
                    }
                }

                if (eventMap.containsKey("h5")) {
                    url = eventMap.get("h5").getLink();
                    LogHandler.w(TAG, "handleInnerLink, h5=" + url);
                }
                // web is used only when h5 is absent or has an empty link.
                if (TextUtils.isEmpty(url) && eventMap.containsKey("web")) {
                    url = eventMap.get("web").getLink();
                    LogHandler.w(TAG, "handleInnerLink, web=" + url);
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            // Assigns the parameter, which shadows the field, so the field still holds the scanned
            // link for other callbacks.
            link = url;
        }
        LogHandler.w(TAG, "handleInnerLink, 最终的url=" + link);
        // The uc key is added to whichever URL was finally chosen, the inner h5/web link or the
        // original.
        String tempUrl = CmpUtils.addUcKey(link);
        LogHandler.w(TAG, "handleInnerLink, 拼完uckey后的url=" + tempUrl);

        H5Activity.launch(getContext(), tempUrl);
        return true;
    }

    /**
     * 组件记录跳转的页面
     *
     * @return true 成功跳转
     */
    private boolean toRoutePage(Context context, String url) {
        LogHandler.w(TAG, "toRoutePage, link=" + url);
        boolean isValidPageUrl = AppFactory.instance().getIApfPage().isValidPageUrl(url);
        LogHandler.w(TAG, "toRoutePage, isValidPageUrl=" + isValidPageUrl);
        if (isValidPageUrl) {
            if (routeComponentIsExist()) {
                Uri uri = Uri.parse(url);
                // A non-empty sdp-biz-type query value takes precedence and skips the for-result
                // handling entirely.
                String bizType = uri.getQueryParameter("sdp-biz-type");
                if(!TextUtils.isEmpty(bizType)) {
                    LogHandler.w(TAG, "toRoutePage, 走EleAppFactory.getInstance().goRoutePage方法");
                    TenantInfo tenantInfo = new TenantInfo(bizType, null, null);
                    EleAppFactory.getInstance().goRoutePage(url, tenantInfo);
                    return true;
                }
            }
            if (mForResult) {
                LogHandler.w(TAG, "toRoutePage, 走goPageWithReturn方法");
                Map<String, String> result = AppFactory.instance().getIApfPage().goPageWithReturn(context, url, false);
                forResult(result);
            } else {
                LogHandler.w(TAG, "toRoutePage, 走goPage方法");
                AppFactory.instance().getIApfPage().goPage(context, url);
            }
            return true;
        }
        return false;
    }

    /**
     * A null map leaves the activity result untouched. Otherwise each entry becomes a string extra
     * and RESULT_OK is set; for example {"code":"1"} yields an extra code=1.
     */
    private void forResult(Map<String, String> result) {
        if (result == null) {
            LogHandler.w(TAG, "forResult, 结果为空");
            return;
        }

        StringBuffer buffer = new StringBuffer("forResult:\n");
        Intent intent = new Intent();
        for (String key : result.keySet()) {
            String value = result.get(key);
            intent.putExtra(key, result.get(key));
            buffer.append("key=");
            buffer.append(key);
            buffer.append(";value=");
            buffer.append(value);
            buffer.append("\n");
        }
        LogHandler.w(TAG, buffer.toString());

        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    private boolean routeComponentIsExist() {
        return AppFactory.instance().getIApfPage().isValidPageUrl( ROUTER_CMP_BASE );
    }


    /**
     * 触发事件
     */
    public void triggerEvent(String value) {
        // Splits the value into an event name and query parameters. For "evt?a=1&b=2" the event is
        // "evt" with params {a:1, b:2}. Pairs lacking "=" are dropped, a value containing "="
        // keeps only its part before the next "=", and text after a second "?" is ignored.
        String s[] = value.split("\\?");
        if (s != null && s.length > 0) {
            String event = s[0];
            MapScriptable paramMap = new MapScriptable();
            if (s.length > 1 && s[1] != null) {
                String params[] = s[1].split("&");
                if (params != null && params.length > 0) {
                    for (int i = 0; i < params.length; i++) {
                        String par[] = params[i].split("=");
                        if (par != null && par.length > 1) {
                            paramMap.put(par[0], par[1]);
                        }
                    }
                }
            }
            AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), event, paramMap);
        }
    }

    public void showError(String errorHint) {
        // Uses the application context so the toast can show even after the activity is finished.
        EleToastUtil.showToast(AppContextUtils.getContext(), errorHint);
        finishLoadingActivity();
    }

    /**
     * Null check covers the fragment already being detached when an async callback arrives.
     */
    public void finishLoadingActivity() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * 是否是跨租户
     *
     * @param appLink        app的链接
     */
    public boolean isDiffrTenant(InnerLinkResult analysisQrCode, String appLink) {
        // The environment appid defaults to an empty string when unset; the cross-tenant decision
        // itself is made by CommonUtils from the result's app id, the app link and that value.
        String appId = AppFactory.instance().getEnvironment("appid", "");
        return CommonUtils.JudgeAppIdNoDiffAddisCmp(analysisQrCode.getSdpAppId(), appLink, appId);
    }

    /**
     * 跨租户
     */
    public void doDiffrTenant(final InnerLinkResult innerLinkResult, final String appLink) {
        // Uses the base class's applyIoSchedulers. On error it opens the scanned link (the field)
        // in H5 and finishes, matching the first request's fallback.
        EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().getPortalAppProducts(innerLinkResult.getSdpAppId())
                .compose(applyIoSchedulers()).subscribe(new Action1<ProductVo>() {
            @Override
            public void call(ProductVo productVo) {
                doProductVo(innerLinkResult, productVo, appLink);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogHandler.w(TAG, "doDiffrTenant 发生错误，" + throwable.getMessage());

                H5Activity.launch(getContext(), link);
                finishLoadingActivity();
            }
        });
    }

    /**
     * Tries each purchased app in list order and stops at the first successful launch, then tries
     * getApp() only if none launched. A successful launch finishes the activity; otherwise the
     * download address is fetched, which finishes it later.
     */
    public void doProductVo(InnerLinkResult analysisQrCode, ProductVo productVo, String appLink) {
        boolean consumerHaveApp = false;
        // 优先查找已购买应用（有可能多个产品里有相同代码的应用）
        if (productVo.getApps().size() > 0) {
            for (ProductVo.APP temp : productVo.getApps()) {
                consumerHaveApp = isStartSuccess(appLink, temp);
                if (consumerHaveApp) {
                    break;
                }
            }
        }
        ProductVo.APP app = productVo.getApp();
        if (consumerHaveApp || app != null) {
            // Short-circuits, so getApp() is never launched when a purchased app already opened.
            if (consumerHaveApp || isStartSuccess(appLink, app)) {
                finishLoadingActivity();
                return;
            }
        }

        getDownApkAddress(analysisQrCode);
    }

    // 判断是否购买了app，是否存在这个app并且把它打开
    private boolean isStartSuccess(String appLink, ProductVo.APP app) {
        if (app == null) {
            return false;
        }

        boolean consumerHaveApp = false;

        String schemeLink = CommonUtils.getAppTenantUri(appLink, app.getPackageNameAndroid());
        LogHandler.i(TAG, "获取夸apk uri，" + schemeLink);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeLink)));
            consumerHaveApp = true;
        } catch (Exception e) {
            consumerHaveApp = false;
            LogHandler.w(TAG, "isStartSuccess 发生错误，" + schemeLink + ":" + e.getMessage());
        }

        return consumerHaveApp;
    }

    /**
     * 获取apk下载地址
     */
    private void getDownApkAddress(final InnerLinkResult innerLinkResult) {
        EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().getAppDownAddress(innerLinkResult.getSdpAppId())
                .compose(applyIoSchedulers()).subscribe(new Action1<AppDownAddress>() {
            @Override
            public void call(AppDownAddress appDownAddress) {
                if (appDownAddress == null || TextUtils.isEmpty(appDownAddress.getProductDownloadPageUrl())) {
                    doManualGenerateUrl(innerLinkResult);
                } else {
                    AppFactory.instance().getIApfPage().goPage(getActivity(), appDownAddress.getProductDownloadPageUrl());
                }
                finishLoadingActivity();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogHandler.w(TAG, "getDownAddress 发生错误，" + throwable.getMessage());

                doManualGenerateUrl(innerLinkResult);
                finishLoadingActivity();
            }
        });
    }

    /**
     * 手动生产下载地址
     */
    private void doManualGenerateUrl(InnerLinkResult innerLinkResult) {
        if (innerLinkResult == null) {
            return;
        }
        String currentApkDownUrl = CommonUtils.getDownGenerateUrl(CommonUtils.getHostUrl(), innerLinkResult.getSdpAppId(), innerLinkResult
                .getSdpBizType(), innerLinkResult.getSdpOrgId());
        AppFactory.instance().getIApfPage().goPage(getActivity(), currentApkDownUrl);
    }

    /**
     * 将原来的参数拼接到新的链接上
     */
    private String combineLink(String oldLink, String newLink) {
        if (TextUtils.isEmpty(oldLink) || TextUtils.isEmpty(newLink)) {
            return "";
        }

        if (oldLink.indexOf("?") < 0) {
            return newLink;
        }

        String params = oldLink.substring(oldLink.indexOf("?") + 1);
        if (TextUtils.isEmpty(params)) {
            return "";
        }

        // Removes qrEventName only when it is followed by "&", so a trailing qrEventName parameter
        // is carried over.
        params = params.replaceAll("qrEventName=\\w*&", "");
        return String.format("%s%s%s", newLink, newLink.contains("?") ? "&" : "?", params);
    }
}
