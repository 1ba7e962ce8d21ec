/*
 * Adds a row that opens a report page for the group's conversation. A tap resolves the
 * conversation id of the locally stored group on the IO scheduler, builds a react URL that carries
 * it as the convid parameter, and passes the URL to the AppFactory page router. Any failure is
 * logged and shown as a toast. Only the latest subscription is kept, and destroy unsubscribes it.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class GroupSettingReportMsgItem extends GroupSettingSimpleItem {
    /**
     * The group id given to the constructor, used both for the lookup and in the error log.
     */
    private long groupId;
    /**
     * Replaced on each tap, so destroy cancels only the most recent lookup.
     */
    private Subscription mSubscription;

    public GroupSettingReportMsgItem(Activity activity, long groupId) {
        super(activity);
        this.groupId = groupId;
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_report_group);
    }

    @Override
    public void onClick(final View v) {
        mSubscription = Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Throws if the group is not in local storage. The throw reaches onError,
                // which logs it and shows a toast, and no page opens.
                String conversationId = _IMManager.instance.getMyGroups().getLocalGroupByGid(groupId).getConvid();
                _IMManager.instance.getConversation(conversationId);
                Log.d("REPORT", "group gopage to onMsgSelected with conversationId:" + conversationId);
                // The conversation id fills the single %s. For example, an id of 42 gives a URL
                // that ends in convid=42.
                String url = String.format("react://com.nd.sdp.component.reportability/index?convid=%s", conversationId);
                subscriber.onNext(url);
                subscriber.onCompleted();

            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("REPORT", "group report page not opened for gid:" + groupId, e);
                        // The toast uses the clicked view's context, which is captured because v
                        // is final.
                        ToastUtils.display(v.getContext(), R.string.im_chat_fetch_group_detail_failed);
                    }

                    @Override
                    public void onNext(String url) {
                        AppFactory.instance().getIApfPage().goPage(v.getContext(), url);
                    }
                });

    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }

    @Override
    protected String getAction() {
        return "REPORT";
    }
}
