/*
 * Routes page requests to page handlers registered by name. A lazily created singleton fills a
 * name-to-handler map once, in its constructor. goPage, getPage and goPageForResult then look a
 * handler up by the request's page name. Each one stores the request's "sdp-biz-type" parameter,
 * or an empty string, in the static SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE and only then
 * delegates to the handler. Because that value is global, each successful dispatch overwrites
 * whatever the previous one left.
 */
package com.nd.sdp.livepush.core.base.model.comppage;

import android.content.Context;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_ApplyApproval;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_ApplyAuditDetail;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_ApplyDetail1;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_ApplyDetail2;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_ApplyRefuse;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_GoMyApply;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_GoMyBroadcastApply;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_GoMyZone;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_LiveEdit;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_LiveStartPush;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_QuickBroadcast;
import com.nd.sdp.livepush.core.base.model.comppage.impl.CompPage_Test;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 部件页面请求分发（往能力下分发）
 */
public final class CompPageFactory {
    /**
     * volatile makes the fully constructed instance, including its filled map, visible to threads
     * that read it outside the lock in getInstance.
     */
    private static volatile CompPageFactory sInstance = null;

    private CompPageFactory() {
        // The mCompPages field initializer runs before this constructor body, so the map already
        // exists when registration starts, even though it is declared at the end of the class.
        initCompPage();
    }

    /**
     * 获得页面管理类实例
     *
     * @return 页面管理类实例
     */
    public static CompPageFactory getInstance() {
        if (sInstance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from each building a factory.
            synchronized (CompPageFactory.class) {
                if (sInstance == null) {
                    sInstance = new CompPageFactory();
                }
            }
        }
        return sInstance;
    }


    /**
     * 初始化页面管理类的静态数据
     */
    private void initCompPage() {
        // Registration order matters because addCompPage keeps the first handler for a name; a
        // later handler reporting the same name is silently dropped.
        addCompPage(new CompPage_Test());
        //直播编辑组件-编辑页面
        addCompPage(new CompPage_LiveEdit());
        //直播开启组件
        addCompPage(new CompPage_LiveStartPush());
        //我的申请-审批
        addCompPage(new CompPage_ApplyApproval());
        //我的申请-查看审批
        addCompPage(new CompPage_ApplyAuditDetail());
        //我的申请-我的申请
        addCompPage(new CompPage_ApplyDetail1());
        //我的申请-重新编辑
        addCompPage(new CompPage_ApplyDetail2());
        //我的申请-申请不通过
        addCompPage(new CompPage_ApplyRefuse());
        //我的申请-我的直播申请
        addCompPage(new CompPage_GoMyApply());
        //直播-直播申请=我的直播申请
        addCompPage(new CompPage_GoMyBroadcastApply());
        //直播-我的APP
        addCompPage(new CompPage_GoMyZone());
        //快速直播进入页面
        addCompPage(new CompPage_QuickBroadcast());
    }

    /**
     * 初始化新增的页面，已存在同名页面时不覆盖
     *
     * @param page 页面组件
     */
    private void addCompPage(ICompPage page) {
        if (page == null) {
            return;
        }
        // First one wins: on a duplicate name the existing entry stays and the new page object is
        // discarded.
        if (mCompPages.containsKey(page.getPageName())) {
            return;
        }
        mCompPages.put(page.getPageName(), page);
    }

    /**
     * 打开对应组件的页面
     *
     * @param context 起始Activity/Fragment的上下文
     * @param uri     页面url
     */
    public void goPage(Context context, PageUri uri) {
        if (uri != null && uri.getPageName() != null) {
            // The lookup uses the page name exactly as given, unlike getPage and goPageForResult,
            // which lowercase it first.
            final ICompPage iCompPage = mCompPages.get(uri.getPageName());
            if (iCompPage != null) {
                ApkLogger.get().logd(getClass().getSimpleName(), "PageUrl : " + uri.getPageUrl());
                if (uri != null && uri.getParam() != null
                        && uri.getParam().containsKey("sdp-biz-type")) {
                    // Stored before delegating, so the value is already set when the handler runs.
                    SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = uri.getParam().get("sdp-biz-type")
                            .toString();
                } else {
                    // Cleared when the parameter is absent, so a business type from an earlier
                    // request does not carry over to this one.
                    SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = "";
                }
                iCompPage.goPage(context, uri);
            } else {
                // An unknown page name is only logged; no exception is thrown and no fallback page
                // is opened.
                String msg = "goPage is not valid uri:" + uri.getPageUrl();
                ApkLogger.get().loges(getClass().getSimpleName(), msg);
            }
        }
    }

    /**
     * 获取组件中对应的页面实例(有特殊要求，一般情况请使用goPage方法)
     *
     * @param context 起始Activity/Fragment的上下文
     * @param uri     页面url
     * @return apf page, if not found the page return null
     */
    public PageWrapper getPage(Context context, PageUri uri) {
        // The requested name is lowercased, so for example "Live_Push_Start" finds the
        // "live_push_start" entry; null is returned when no handler matches.
        ICompPage iCompPage = mCompPages.get(uri.getPageName().toLowerCase());
        if (null != iCompPage) {
            if (uri != null && uri.getParam() != null
                    && uri.getParam().containsKey("sdp-biz-type")) {
                SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = uri.getParam().get("sdp-biz-type")
                        .toString();
            } else {
                SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = "";
            }
            return iCompPage.getPage(context, uri);
        }
        return null;
    }

    /**
     * 打开对应组件的页面，并要求返回数据(有特殊要求，一般情况请使用goPage方法)
     *
     * @param pageUri       页面uri
     * @param callBackListener 页面返回的接监听
     */
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // When no handler matches, nothing happens, the business type is left untouched and
        // callBackListener is not called.
        ICompPage iCompPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (null != iCompPage) {
            if (pageUri != null && pageUri.getParam() != null
                    && pageUri.getParam().containsKey("sdp-biz-type")) {
                SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = pageUri.getParam().get("sdp-biz-type")
                        .toString();
            } else {
                SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE = "";
            }
            iCompPage.goPageForResult(pageUri, callBackListener);
        }
    }


    /**
     * 存储页面组件的变量
     */
    private Map<String, ICompPage> mCompPages = new HashMap<String, ICompPage>();
}
