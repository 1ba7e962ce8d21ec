/*
 * Starts a quick live broadcast from a page-navigation request. goPage checks the uri and the
 * Activity, then asks for permissions. On a grant, goQuickBroadcast shows a progress dialog and
 * chains kit initialisation into a QuickBroadcastDao request. QuickBroadcastSubscriber gets the
 * result on the main thread, dismisses the dialog and opens the push screen chosen by
 * GetOrgConfigDao.OrgConfig.PRODUCT_TYPE. The two Subscription fields are shared state: each new
 * call cancels the pending one of its kind first.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.SmartLivePushComponent;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.mlivepush.dao.QuickBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePushChatFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LivePushChatFragment;
import com.nd.sdp.livepush.imp.mlivepush.ui.EnterpriseLivePushActivity;
import com.nd.sdp.livepush.imp.mlivepush.ui.EntertainmentLivePushActivity;
import com.nd.sdp.livepush.imp.mlivepush.utils.LivePushPermission;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 快速直播 入口
 */
public final class CompPage_QuickBroadcast extends CompPage_Base {
    /**
     * Name returned by getPageName, under which this page is reported.
     */
    private final static String PAGE_NAME = "quickBroadcast";
    /**
     * Pending chain of kit init and broadcast creation; a new goQuickBroadcast call unsubscribes
     * it first, so an earlier request cannot also open a push screen.
     */
    private Subscription subscription;
    /**
     * Pending permission request; goPage unsubscribes it before asking again, so two grant
     * callbacks cannot both start a broadcast.
     */
    private Subscription permissionSubscription;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        // A null uri ends the call silently, with no toast or log.
        if (null == pageUri) {
            return;
        }
        // Permissions are requested through an Activity, so any other context is only logged and
        // nothing else happens.
        if (!(context instanceof Activity)) {
            Logger.e("CompPage_QuickBroadcast", "context is not activity!");
            return;
        }
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }

        permissionSubscription = LivePushPermission.requestPermissions((Activity) context)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permissionGranted) {
                        // A denial and an error from the permission stream both show the same
                        // camera/microphone toast and stop the flow there.
                        if (permissionGranted) {
                            goQuickBroadcast(context);
                        } else {
                            Toast.makeText(context, R.string.sl_push_error_camera_mic_open_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, R.string.sl_push_error_camera_mic_open_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void goQuickBroadcast(Context context) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // If the dialog cannot be built or shown, the method returns before any request starts;
        // the previous subscription has already been cancelled by then.
        MaterialDialog dialog;
        try {
            dialog = createProgressDialog(context);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Kit init and the DAO call run on the io scheduler, and the subscriber runs on the main
        // thread, where toasts, dialog dismissal and startActivity happen.
        subscription = SmartLivePushComponent.initKitObservable(context)
                .flatMap(new Func1<Boolean, Observable<Broadcast>>() {
                    @Override
                    public Observable<Broadcast> call(Boolean aBoolean) {
                        // The Boolean from kit init is not checked: any value it emits leads to
                        // one quick broadcast request with a null parameter. An init error skips
                        // this and goes straight to onError.
                        return new QuickBroadcastDao().getObservable(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickBroadcastSubscriber(context, dialog));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper carries only this class's name; the uri is not used.
        return new PageWrapper(this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /*****************************************
     * private
     ****************************************/
    private MaterialDialog createProgressDialog(Context context) {
        // Indeterminate spinner that the user can cancel, showing the waiting text.
        return new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(true)
                .progressIndeterminateStyle(false)
                .content(R.string.sl_push_quick_broadcast_waiting)
                .build();
    }
    private static void dismissDialog(MaterialDialog dialog) {
        // Catches dismissal failures, including the NullPointerException raised when a cleared
        // soft reference has left the dialog null.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************
     * static inner class
     ****************************************/
    static class QuickBroadcastSubscriber extends Subscriber<Broadcast> {
        /**
         * The subscriber keeps the context and dialog only through soft references, so either may
         * be null by the time a callback runs; both callbacks allow for that.
         */
        private SoftReference<Context> softContext;
        private SoftReference<MaterialDialog> softDialog;

        QuickBroadcastSubscriber(Context context, MaterialDialog dialog) {
            this.softContext = new SoftReference<>(context);
            this.softDialog = new SoftReference<>(dialog);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Context context = softContext.get();
            dismissDialog(softDialog.get());
            if (context != null) {
                // The toast text is the failure string, a colon and the exception message, for
                // example "<fail text>:timeout".
                Toast.makeText(context,
                        context.getString(R.string.sl_push_quick_broadcast_fail)+":"+ e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            Logger.e("CompPage_QuickBroadcast", "QuickBroadcastDao error:" + e.getMessage());
        }

        /**
         * 快速直播创建成功，进入推流页面
         */
        @Override
        public void onNext(Broadcast broadcast) {
            Context context = softContext.get();
            dismissDialog(softDialog.get());
            // The dialog is dismissed in either case, but with no context left nothing is
            // launched.
            if (context != null){
                //根据产品类型选择推流页面
                Intent intent = new Intent(context, GetOrgConfigDao.OrgConfig.PRODUCT_TYPE==2
                        ? EntertainmentLivePushActivity.class : EnterpriseLivePushActivity.class);
                if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2){
                    intent.putExtra("type", EntertainmentLivePushChatFragment.class);
                }else{
                    intent.putExtra("type", LivePushChatFragment.class);
                }

                // The broadcast extra is added only when it is non-null, so the push screen may
                // get no broadcast.
                if (broadcast != null) {
                    intent.putExtra("INTENT_KEY_BROADCAST", broadcast);
                }
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
