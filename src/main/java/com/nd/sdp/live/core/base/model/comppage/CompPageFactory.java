/*
 * Routes page requests to page handlers by page name and keeps a shared business-type value in
 * step with each request. One lazily built instance fills a map from lowercased page name to
 * handler, once, in its constructor. goPage, getPage and goPageForResult each lowercase the
 * requested name and look up its handler. Each then runs checkAndSaveSdpBizType on the uri and
 * only then hands the call to the handler. Because that check runs first, login data cleared for a
 * changed business type is gone before the target page starts.
 */
package com.nd.sdp.live.core.base.model.comppage;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.core.base.model.comppage.impl.CompPageNdReplayTest;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPageNdrtcGoLivePage;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_ApplyApproval;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_ApplyAuditDetail;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_ApplyDetail1;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_ApplyDetail2;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_ApplyRefuse;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoMyAccount;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoMyApply;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoMyBroadcastApply;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoMyZone;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoReplayPage;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_LiveList;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_LiveListNode;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_LivePlay;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_TestTab;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * cmp页面跳转工厂类
 */
public final class CompPageFactory {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built factory.
     */
    private static volatile CompPageFactory sInstance;
    /**
     * Keyed by lowercased page name; filled only during construction and read afterwards without
     * locking.
     */
    private Map<String, ICompPage> mCompPages = new HashMap<>();

    private CompPageFactory() {
        initCompPage();
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each building
     * a factory and registering every handler twice.
     */
    public static CompPageFactory getInstance() {
        if (null == sInstance) {
            synchronized (CompPageFactory.class) {
                if (null == sInstance) {
                    sInstance = new CompPageFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each handler reports its own name through getPageName, so adding a page means adding one
     * line here; the order of these lines does not affect lookups.
     */
    private void initCompPage() {
        addCompPage(new CompPage_ApplyApproval());
        addCompPage(new CompPage_ApplyAuditDetail());
        addCompPage(new CompPage_ApplyDetail1());
        addCompPage(new CompPage_ApplyDetail2());
        addCompPage(new CompPage_ApplyRefuse());
        addCompPage(new CompPage_GoLivePage());
        addCompPage(new CompPage_GoReplayPage());
        addCompPage(new CompPage_LiveList());
        addCompPage(new CompPage_LiveListNode());
        addCompPage(new CompPage_LivePlay());
        addCompPage(new CompPage_GoMyApply());
        addCompPage(new CompPage_GoMyBroadcastApply());
        addCompPage(new CompPage_GoMyZone());
        addCompPage(new CompPage_TestTab());
        addCompPage(new CompPage_GoMyAccount());
        addCompPage(new CompPageNdrtcGoLivePage());
        addCompPage(new CompPageNdReplayTest());

    }

    /**
     * A null handler is ignored. Names are lowercased when stored, so requests for LIVE_DETAIL and
     * live_detail reach the same handler.
     */
    private void addCompPage(ICompPage compPage) {
        if (compPage == null) {
            return;
        }
        if (mCompPages.containsKey(compPage.getPageName())) {
            return;
        }
        mCompPages.put(compPage.getPageName().toLowerCase(), compPage);
    }

    /**
     * 执行view层跳转，所有CMP跳转入口，通过此方法跳转
     * @param uri pageUri
     */
    public void goPage(Context context, PageUri uri) {
        // Both uri and its page name must be non-null, since both are dereferenced here; an
        // unknown name only logs an error and opens nothing.
        ICompPage compPage = mCompPages.get(uri.getPageName().toLowerCase());
        if (compPage != null) {
            String logUrl = "PageUrl : " + uri.getPageUrl();
            AppDebugUtils.logd(getClass().getSimpleName(), logUrl);
            checkAndSaveSdpBizType(uri);
            compPage.goPage(context, uri);
        } else {
            AppDebugUtils.loges(getClass().getSimpleName(), "goPage is not valid uri:" + uri.getPageUrl());
        }
    }


    /**
     * 获取页面对应的PageWrapper
     * @param context 上下文
     * @param uri 对应的pageUri
     * @return 未注册的页面返回null
     */
    public PageWrapper getPage(Context context, PageUri uri) {
        // Unlike goPage, an unknown name is not logged; the caller simply receives null.
        ICompPage compPage = mCompPages.get(uri.getPageName().toLowerCase());
        if (compPage != null) {
            checkAndSaveSdpBizType(uri);
            return compPage.getPage(context, uri);
        }
        return null;
    }

    /**
     * 执行带回调结果的view层跳转
     * @param uri pageUri
     */
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        // An unregistered name is ignored without logging, and the listener is never called.
        ICompPage compPage = mCompPages.get(uri.getPageName().toLowerCase());
        if (compPage != null) {
            checkAndSaveSdpBizType(uri);
            compPage.goPageForResult(uri, listener);
        }
    }

    /**
     * 用于切换直播服务器时清空sdk存储的登陆数据。
     * @param uri
     */
    private void checkAndSaveSdpBizType(PageUri uri) {
        // Example: with the stored value empty, a uri carrying sdp-biz-type=a differs, so login
        // data is cleared and a is stored. A following uri with a again keeps the login data. A
        // later uri without the parameter finds a non-empty stored value, clears login data again
        // and resets the value to empty.
        if (uri != null && uri.getParam() != null && uri.getParam().containsKey("sdp-biz-type")) {
            if (!uri.getParam().get("sdp-biz-type").toString()
                    .equals(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                LoginDataManager.clearLoginData();
            }
            SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE = uri.getParam().get("sdp-biz-type").toString();
        } else {
            if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                LoginDataManager.clearLoginData();
            }
            SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE = "";
        }
    }

}
