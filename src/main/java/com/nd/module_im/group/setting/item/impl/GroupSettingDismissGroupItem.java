/*
 * Settings button that dissolves the group after the user confirms in a dialog whose confirm
 * button uses the warning colour. On confirm, dismissGroup calls the group manager on the network
 * scheduler behind a pending indicator. On success it finishes the hosting activity; on failure it
 * shows an error toast. The subscription lives in a CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingButtonItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 【当前群设置界面】 解散群
 */
public class GroupSettingDismissGroupItem extends GroupSettingButtonItem {

    /**
     * Tracks the running dismiss request so that destroy can unsubscribe it when the item is torn
     * down.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingDismissGroupItem(Activity context) {
        super(context);
    }

    @Override
    protected void initData() {
        mBtnAction.setText(R.string.im_chat_dismiss_group);
    }

    @Override
    public void onClick(View v) {
        //aop-begin
        EventAspect.triggerEvent("IM_group_set_2", "解散群");
        //aop-end
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_hint)
                .content(R.string.im_chat_sure_to_dismiss_group)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //aop-begin
                        EventAspect.triggerEvent("IM_group_set_2", "解散群—确定");
                        //aop-end
                        dismissGroup();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        //aop-begin
                        EventAspect.triggerEvent("IM_group_set_2", "解散群—取消");
                        //aop-end
                    }
                })
                .positiveColorRes(R.color.im_chat_dialog_confirm_warning_color)
                .show();
    }

    private void dismissGroup() {
        showPending(R.string.im_chat_dismissing_group);
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // A blocking call on the network scheduler. Both a false result and a thrown
                    // exception go to onError and end up in the same error toast; an exception is
                    // also printed.
                    boolean dismissGroup = _IMManager.instance.getMyGroups().dismissGroup(mGroupId);
                    if (dismissGroup) {
                        subscriber.onNext(true);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismissPending runs before the toast so the indicator is gone when the
                        // message appears.
                        dismissPending();
                        String message = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_dismiss_group_failed);
                        toast(message);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the hosting activity is finished, closing the settings screen
                        // of the dissolved group.
                        mActivity.finish();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "DISMISS";
    }
}
