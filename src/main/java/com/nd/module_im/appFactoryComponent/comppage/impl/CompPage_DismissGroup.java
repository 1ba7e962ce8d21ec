/*
 * Dismisses a group after the user confirms. doOnAllowGoPage reads the groupId parameter and shows
 * a wait dialog while the group is fetched from the contact cache. When the group is found, it
 * asks the user to confirm. Confirming runs the dismissal on the network scheduler behind a second
 * wait dialog, and failures are reported with a toast. One mPendingDlg field serves both waits, so
 * each new wait dialog overwrites the reference held for the previous one. Analytics events are
 * fired for both the confirm and cancel buttons.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dismiss group
 */
public class CompPage_DismissGroup extends CompPage_QuitUserPreCheck {


    //dismissGroup
    private static final String PAGE_DISMISS_GROUP = "dismiss_group";

    // 群ID
    private static final String GID = "groupId";

    // 等待对话框
    private MaterialDialog mPendingDlg;

    private void dialogPending(int rId, Context ctx) {
        Activity act = StyleUtils.contextWrapperToActivity(ctx);
        // With no live Activity, no dialog is shown and mPendingDlg keeps its previous value.
        if (act == null || act.isFinishing()) {
            return;
        }
        mPendingDlg = new MaterialDialog.Builder(act)
                .progress(true, 0).cancelable(false).content(getString(rId)).show();
    }

    private void clearDialogPending() {
        // Called from the terminal callbacks of both the cache lookup and the dismissal.
        ImMaterialDialogUtil.dismissDialog(mPendingDlg);
        mPendingDlg = null;
    }

    private void dismissGroup(final Context ctx, final String gid) {
        dialogPending(R.string.im_chat_dismissing_group, ctx);

        // The SDK call runs on the IM network scheduler, and callbacks come back on the main
        // thread, where the dialog and toast are handled.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Long.valueOf throws NumberFormatException on a non-numeric id, and the catch
                    // turns it into onError. A false result from the SDK also becomes onError,
                    // with an empty Throwable. GroupExceptionUtil receives that Throwable along
                    // with the dismiss-failed string as its default.
                    if (_IMManager.instance.getMyGroups().dismissGroup(Long.valueOf(gid))) {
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
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        clearDialogPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearDialogPending();
                        String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_dismiss_group_failed);
                        ToastUtils.display(ctx, msg);
                    }

                    // Success needs no action here, because onCompleted closes the wait dialog.
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    private void showDismissGroupDialog(final Context ctx, final String gid) {

        Activity act = StyleUtils.contextWrapperToActivity(ctx);
        // Without a live Activity, the confirmation is skipped silently and that request does
        // nothing.
        if (act == null || act.isFinishing()) {
            return;
        }

        new MaterialDialog.Builder(act)
                .title(getString(R.string.im_chat_hint))
                .content(getString(R.string.im_chat_sure_to_dismiss_group))
                .positiveText(getString(R.string.im_chat_ok))
                .negativeText(getString(R.string.im_chat_cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The confirm event is recorded before the dismissal starts.
                        super.onPositive(dialog);
                        EventAspect.triggerEvent("IM_group_set_2","解散群—确定");
                        dismissGroup(ctx, gid);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_group_set_2","解散群—取消");
                    }
                })
                .positiveColor(getAvaiableContext().getResources().getColor(R.color.chat_dialog_positive_color))
                .show();

    }

    @Override
    public void doOnAllowGoPage(final Context context, PageUri pageUri) {
        Map<String, String> pageParam = pageUri.getParam();
        // Without a groupId parameter, only an error is logged and the cache is not queried.
        if (pageParam != null && pageParam.containsKey(GID)) {

            final String gId = pageParam.get(GID);

            // No scheduler is set on this subscription, so its callbacks run on whatever thread
            // the cache observable delivers them.
            dialogPending(R.string.im_chat_dealing, context);
            ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP).get(gId)
                    .subscribe(new Subscriber<CacheValue<Object>>() {
                                   @Override
                                   public void onCompleted() {
                                       clearDialogPending();

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       clearDialogPending();
                                       ToastUtils.display(context, getString(R.string.im_chat_not_found_group_detail));

                                   }

                                   // The cached value itself is unused; it only shows the group
                                   // exists, and the confirmation opens once per emitted value.
                                   @Override
                                   public void onNext(CacheValue<Object> groupObj) {
                                       showDismissGroupDialog(context, gId);
                                   }
                               }
                    );
        } else {
            Logger.e("CompPage_DismissGroup", "param is null");
        }
    }

    @Override
    public String getPageName() {
        return PAGE_DISMISS_GROUP;
    }
}
