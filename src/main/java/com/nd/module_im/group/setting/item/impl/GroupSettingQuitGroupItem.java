/*
 * Offers a button that lets the current user leave the group after a confirmation dialog.
 * Confirming runs quitGroupWithException on the network scheduler. Success finishes the hosting
 * activity, and failure shows a toast whose message GroupExceptionUtil builds from the exception
 * and the quit-failed string. The request is kept in a CompositeSubscription that destroy clears.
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

public class GroupSettingQuitGroupItem extends GroupSettingButtonItem {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingQuitGroupItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mBtnAction.setText(R.string.im_chat_quit_group);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_2", "退出群");
        // The dialog text inserts mGroupName. Only the positive button starts the quit; the
        // negative button just fires its event.
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_hint)
                .content(v.getContext().getString(R.string.im_chat_sure_to_quit_group, mGroupName))
                .positiveText(R.string.im_chat_ok)
                .positiveColorRes(R.color.im_chat_dialog_confirm_warning_color)
                .negativeText(R.string.im_chat_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "退出群—确定");
                        quitGroup();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "退出群—取消");
                    }
                })
                .show();
    }

    private void quitGroup() {
        showPending(R.string.im_chat_quiting_group_please_wait);
        // Wraps the blocking quit call so that any exception it throws is passed to onError and
        // does not escape on the worker thread.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    _IMManager.instance.getMyGroups().quitGroupWithException(mGroupId);
                    // Emits true and then completes. The value itself is never read; only its
                    // arrival matters.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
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
                        dismissPending();
                        String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_quit_group_failed);
                        toast(msg);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // onNext runs before onCompleted, so the activity is finished first and
                        // the pending dialog is dismissed right after.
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
        return "QUIT";
    }
}
