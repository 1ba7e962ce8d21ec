/*
 * Opens the live-room information editor for a broadcast id, but only after a permission check.
 * goPage reads "bid" and asks RbacFactory whether the "close_edit_live" right is granted. On the
 * main thread it then either starts EditLiveInfoActivity with that id or shows the no-access
 * message. A check that fails with an error shows the same message.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.imp.liveinfo.ui.EditLiveInfoActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 信息编辑页面
 */
public final class CompPage_LiveEdit extends CompPage_Base {

    /** 页面通讯标识 */
    private static final String PAGE_NAME = "live_push_editinfo";
    /** 页面地址 */
    private static final String PAGE_ID = CMP + PAGE_NAME;
    /** 页面参数：直播室ID */
    private static final String PAGE_PARAM_BID = "bid";

    /**
     * 打开组件内相应的页面，先校验编辑权限
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(final Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }
        String broadcastId = null;
        if (pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_PARAM_BID)) {
            broadcastId = pageUri.getParam().get(PAGE_PARAM_BID);
        }
        // A missing or empty "bid" ends the call with no navigation and no message.
        if (!TextUtils.isEmpty(broadcastId)) {
            // broadcastId is assigned twice, so it is not effectively final; the anonymous
            // subscriber captures this final copy instead.
            final String _bid = broadcastId;
            // The check is subscribed on an io scheduler and observed on the main thread, so
            // starting the Activity and showing the message below happen on the UI thread.
            RbacFactory.Instance
                    .check("close_edit_live")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean hasRight) {
                            if (hasRight) {
                                // This runs after goPage has already returned, using the context
                                // captured when goPage was called.
                                EditLiveInfoActivity.startThisActivity(context, _bid);
                            } else {
                                RemindUtils.instance.showMessage(context, R.string.live_push_common_no_access);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error during the check is treated like a denial: the user sees
                            // the same no-access message.
                            RemindUtils.instance.showMessage(context, R.string.live_push_common_no_access);
                        }
                    });
        }


    }

    /**
     * 返回页面的PageWrapper实例
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     * @return 页面的PageWrapper实例
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper is built from this class's name alone.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     *
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        // This name is the key the factory dispatches "live_push_editinfo" requests with.
        return PAGE_NAME;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
