/*
 * Starts live pushing for an existing broadcast. goPage takes "bid", fetches that broadcast
 * through GetBroadcastInfoDao, and opens SmartLivePushMainActivity with the loaded Broadcast. A
 * failed fetch is only logged.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.mlivepush.ui.SmartLivePushMainActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.functions.Action1;

public final class CompPage_LiveStartPush extends CompPage_Base {

    /** 页面通讯标识 */
    private static final String PAGE_NAME = "live_push_start";
    /** 页面地址 */
    private static final String PAGE_ID = CMP + PAGE_NAME;
    /** 页面参数：直播室ID */
    private static final String PAGE_PARAM_BID = "bid";

    /**
     * 打开组件内相应的页面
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
        // A null or empty "bid" means no fetch and no navigation.
        if (!TextUtils.isEmpty(broadcastId)) {
           // A final copy, so the error callback can log the id.
           final String broadcastIdForLog = broadcastId;
           // No scheduler is set here, so both callbacks run on whatever thread the DAO's
           // observable emits on.
           new GetBroadcastInfoDao(String.valueOf(broadcastId)).getObservable(null).subscribe(new Action1<Broadcast>() {
                @Override
                public void call(Broadcast broadcast) {
                    // Runs for each Broadcast emitted and opens the main push screen with the
                    // loaded object rather than only the id.
                    SmartLivePushMainActivity.startThisActivity(context, broadcast);
                }
           }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                   // Unlike the edit page, the user gets no message on failure; only the log
                   // records the bid and the error.
                   Log.e(PAGE_NAME, "get broadcast info failed, bid=" + broadcastIdForLog, throwable);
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
        // The wrapper is named by this class.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     *
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        // Key under which CompPageFactory dispatches to this handler.
        return PAGE_NAME;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
