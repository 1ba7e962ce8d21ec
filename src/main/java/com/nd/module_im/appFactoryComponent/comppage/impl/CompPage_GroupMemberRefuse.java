/*
 * Declines a user's request to join a group when the reject_request route is hit, instead of
 * opening a screen. goPage builds an RxJava Observable that reads groupId and userId from the URI
 * parameters. It sends an approval patch with agree set to 0 on the network scheduler and delivers
 * the outcome on the main thread. On success the Observable emits true, which the subscriber
 * ignores. An error, such as a GroupException from approveGroup, reaches the error callback, which
 * shows a message to the user.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.module_im.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.group.GroupException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/reject_request
 */
public class CompPage_GroupMemberRefuse extends CompPage_Base {
    private static final String PAGE_NAME = "reject_request";

    public CompPage_GroupMemberRefuse() {
        super();
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        final PageUri uri = pageUri;
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Parameters are read inside the subscriber, so parsing and the request both run
                // on the network scheduler chosen by subscribeOn.
                Map<String, String> paramsMap = uri.getParam();
                String gidStr = paramsMap.get("groupId");
                String uidStr = paramsMap.get("userId");
                PatchGroupApproveCont cnt = new PatchGroupApproveCont();
                // Agree set to 0 makes approveGroup act as a refusal, matching the reject_request
                // page name.
                cnt.setAgree(0);
                try{
                    long groupId = Long.parseLong(gidStr);
                    GroupFactory.getGroupOperator(groupId).approveGroup(uidStr,groupId,cnt);
                    // The emitted true carries no information the success callback uses; only the
                    // error path gives the user feedback.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }catch (GroupException e){
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean successfulOrNot) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Runs on the main thread for any error the Observable emits, for example a
                // GroupException that the catch above forwards through onError.
                RemindUtils.instance.showMessage(context,R.string.im_chat_group_add_member_deal);
            }
        });
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
