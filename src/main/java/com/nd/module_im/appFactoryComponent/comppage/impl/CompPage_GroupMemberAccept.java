/*
 * Sends a group approval for a request named by a page URI. goPage reads groupId and userId from
 * the parameters. On the network scheduler it sends a PatchGroupApproveCont with agree set to 1
 * through the operator for that group. Success triggers nothing visible, and any error is reported
 * on the main thread with a fixed message.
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

public class CompPage_GroupMemberAccept extends CompPage_Base {

    private static final String PAGE_NAME = "accept_request";


    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void goPage(final Context context, final PageUri pageUri) {

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Map<String,String> params = pageUri.getParam();
                String groupId = params.get("groupId");
                String userId = params.get("userId");

                PatchGroupApproveCont approveCont = new PatchGroupApproveCont();
                approveCont.setAgree(1);

                try {
                    long mGroupId = Long.parseLong(groupId);
                    // The operator is chosen by the group id, and the same id is also passed to
                    // approveGroup along with the requesting user's id.
                    GroupFactory.getGroupOperator(mGroupId)
                            .approveGroup(userId, mGroupId,approveCont);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error shows the same message resource, and the exception's details
                        // are not shown.
                        RemindUtils.instance.showMessage(context, R.string.im_chat_group_add_member_deal);
                    }
                });
    }
}
