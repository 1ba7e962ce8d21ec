/*
 * Settings row that hands group ownership to another member. A tap opens GroupMemberChooseActivity
 * with request code 4097, and the hosting screen must forward its result to onActivityResult,
 * which reads the chosen uid and calls transferGroup. transferGroup shows a pending dialog and
 * calls the SDK transfer on the network scheduler. Back on the main thread it toasts the outcome
 * and, on success, notifies the operate callback. Subscriptions gather in a CompositeSubscription
 * that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.group.activity.GroupMemberChooseActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.callback.IOnItemOperateCallback;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 转让群聊
 */

public class GroupSettingTransferGroupItem extends GroupSettingSimpleItem
        implements IOnActivityResultCallback
{

    /**
     * Collects transfer requests so destroy can cancel any still running.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Told of a successful transfer, with this item as the argument; may be null, in which case
     * success only shows a toast.
     */
    private IOnItemOperateCallback mOnItemOperateCallback;

    public GroupSettingTransferGroupItem(Activity activity, IOnItemOperateCallback onItemOperateCallback) {
        super(activity);
        mOnItemOperateCallback = onItemOperateCallback;
    }

    @Override
    protected String getAction() {
        return "TRANSFER";
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_transfer_group);
    }

    @Override
    public void onClick(View v) {
        //埋点
        EventAspect.triggerEvent("IM_group_set_1", "转让群");
        // The request code 4097 passed here is the only one onActivityResult acts on; results for
        // other codes are ignored.
        GroupMemberChooseActivity.startActivity(mActivity, mGroupId, 4097, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4097:
                // Only a RESULT_OK return whose extras contain RESULT_KEY_UID starts a transfer;
                // cancelling the chooser or returning without that key does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras.containsKey("RESULT_KEY_UID")) {
                        String userId = extras.getString("RESULT_KEY_UID");
                        transferGroup(userId);
                    }
                }
                break;
        }
    }

    private void transferGroup(String userId){
        showPending(R.string.im_chat_dealing);
        // The SDK lookup and transfer run on the network scheduler, while the pending dialog,
        // toasts and callback are handled on the main thread.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // isOk stays false when the group is not found or transferGroupOwner
                        // returns false, and both cases are reported through onError.
                        boolean isOk = false;
                        try{
                            Log.e("timecost", "start:"+ System.currentTimeMillis());
                            Group group = ContactSdkUtil.getGroupByGid(mGroupId);
                            if(null != group){
                                isOk = group.transferGroupOwner(userId);
                            }
                            if(!isOk){
                                // The Throwable created here has no message or cause; the toast
                                // text comes from GroupExceptionUtil, which is passed
                                // im_chat_transfer_group_failed alongside it.
                                subscriber.onError(new Throwable());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                        Log.e("timecost", "trans ok:"+ System.currentTimeMillis());
                        subscriber.onNext(isOk);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The pending dialog from the start of transferGroup is dismissed on
                        // completion and also on error, so a failure does not leave it showing.
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        String errorMsg = GroupExceptionUtil.getExceptionMessage(e,
                                R.string.im_chat_transfer_group_failed);
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        toast(R.string.im_chat_transfer_group_successfully);
                        if (null != mOnItemOperateCallback) {
                            Log.e("timecost", "onOperateSuccess ok:"+ System.currentTimeMillis());
                            mOnItemOperateCallback.onOperateSuccess(GroupSettingTransferGroupItem.this);
                        }
                    }
                })
        );

    }

    @Override
    public void destroy() {
        super.destroy();
        // clear, unlike unsubscribe, cancels pending transfers while leaving the composite able to
        // accept later subscriptions.
        mCompositeSubscription.clear();
    }
}
