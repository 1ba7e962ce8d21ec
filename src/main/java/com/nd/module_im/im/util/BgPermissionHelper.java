/*
 * Shows a dismissible chat-list header that invites the user to open a background keep-alive
 * settings page, and stores what the user did with it. The header is considered only when a
 * keep-alive URL is configured and the page resolver accepts it. Stored preferences are then read
 * on the IO scheduler: an earlier cancel suppresses the header for good, and a visit to the
 * settings page within the last 24 hours suppresses it for now. Otherwise a be-killed detection
 * observable decides. Only a true result reaches the main thread and reveals the header, whose
 * buttons write back the cancel flag or the visit time.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BgPermissionHelper {
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, one day; the product still fits in an int before widening
     * to long.
     */
    public static final long KEY_SHOW_BG_PERMISSION_HEADER_TIME_INTERVAL = 24 * 3600 * 1000;
    public static final String KEY_BG_PERMISSION_HELP_CANCEL_BY_USER = "bgPrivilegeCancelByUser";
    public static final String KEY_BG_PERMISSION_GOTO_SET_TIME = "bgPrivilegeGotoSetTime";

    /**
     * 保存用户对后台权限检测toast的操作
     *
     * @param isCanceled
     */
    private static void saveBgPrivilgeCancelByUser(final boolean isCanceled) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                IMSharedPrefUtils.saveBoolean(KEY_BG_PERMISSION_HELP_CANCEL_BY_USER, isCanceled);
            }
        });
    }

    /**
     * 更新跳转到系统设置页面的时间
     *
     * @param gotoSetTime
     */
    private static void updateBgPermissionGotoSetTime(final long gotoSetTime) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                IMSharedPrefUtils.saveLong(KEY_BG_PERMISSION_GOTO_SET_TIME, gotoSetTime);
            }
        });
    }

    /**
     * 初始化权限toast提示视图
     *
     * @param itemView
     */
    private static void initHeader(View itemView) {
        // The header is made visible at once, so this must run only after the pipeline has
        // produced true.
        final View bgPrivilegeView = itemView.findViewById(R.id.rv_open_bg_permission);
        bgPrivilegeView.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgPrivilegeView.setVisibility(View.GONE);
                // Nothing shown here resets this flag, so once it is set, every later check emits
                // false.
                saveBgPrivilgeCancelByUser(true);
            }
        });
        itemView.findViewById(R.id.btn_open_permission_helper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keepAliveUrl = getKeepAliveUrl();
                // The page opens only for a non-empty URL that the resolver accepts; a rejected
                // non-empty URL is only logged. In every case the header is hidden and the visit
                // time is stored.
                if (!TextUtils.isEmpty(keepAliveUrl)
                        && AppFactory.instance().getIApfPage().urlAvailable(keepAliveUrl)) {
                    AppFactory.instance().getIApfPage().goPage(v.getContext(),
                            keepAliveUrl);
                } else if (!TextUtils.isEmpty(keepAliveUrl)) {
                    Log.e("keepAlive", "keepAlive Url is unvalid " + keepAliveUrl);
                }
                bgPrivilegeView.setVisibility(View.GONE);
                // This timestamp starts the one-day quiet window that the subscription checks
                // against.
                updateBgPermissionGotoSetTime(System.currentTimeMillis());
            }
        });
    }

    /**
     * Returns null when no URL is configured; otherwise it fills {brand}, {type} and {version}
     * from Build.BRAND, Build.MODEL and Build.VERSION.RELEASE.
     */
    private static String getKeepAliveUrl() {
        String keepAliveUrl = CompPage_ChatList.getImKeepAliveUrl();
        if (TextUtils.isEmpty(keepAliveUrl)) {
            return null;
        }

        String brand = Build.BRAND;
        String marchType = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        keepAliveUrl = keepAliveUrl.replace("{brand}", brand).replace("{type}", marchType)
                .replace("{version}", version);
        return keepAliveUrl;
    }

    /**
     * 初始化提示toast，可能需要跳转到系统的自启动管理界面
     *
     * @param itemView
     */
    public static void initBgPrivilegeHeader(final View itemView) {
        String keepAliveUrl = getKeepAliveUrl();
        if (TextUtils.isEmpty(keepAliveUrl) ||
                !AppFactory.instance().getIApfPage().urlAvailable(keepAliveUrl)) {
            return;
        }

        BaseIMCompatActivity compatActivity = null;
        // The subscription is tied to the activity's destroy only when the host is a
        // BaseIMCompatActivity; otherwise it is not bound to any lifecycle.
        Activity activity = StyleUtils.contextWrapperToActivity(itemView.getContext());
        if (activity instanceof BaseIMCompatActivity) {
            compatActivity = (BaseIMCompatActivity) activity;
        }

        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                //如果用户取消了显示的话就不支持显示了，否则，计算时间
                if (IMSharedPrefUtils.getBoolean(KEY_BG_PERMISSION_HELP_CANCEL_BY_USER, false)) {
                    subscriber.onNext(false);
                } else {
                    long gotoSetTime = IMSharedPrefUtils.getLong(KEY_BG_PERMISSION_GOTO_SET_TIME);
                    long currentTime = System.currentTimeMillis();

                    // Example: a visit three hours ago gives a difference of 10,800,000, which is
                    // less than 86,400,000, so the header stays hidden.
                    if ((currentTime - gotoSetTime) < KEY_SHOW_BG_PERMISSION_HEADER_TIME_INTERVAL) {
                        subscriber.onNext(false);
                    } else {
                        subscriber.onNext(true);
                    }
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                if (aBoolean) {
                    // When the preferences allow it, the final answer comes from the detection
                    // observable, which may emit later.
                    return CustomOnDetectBeKilledListener.getBeKillObservable();
                } else {
                    return Observable.just(aBoolean);
                }
            }
        });

        if (compatActivity != null) {
            observable = observable.compose(RxUtils.<Boolean>getActivityLifeCycleComposerOnDestory(compatActivity));
        }
        // False values are dropped here, so onNext only ever receives true.
        observable.filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean b) {
                return b;
            }
        })
                .onTerminateDetach()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean o) {
                        if (o) {
                            initHeader(itemView);
                        }
                    }
                });
        // Detection is triggered on every call that passes the URL check, whatever the stored
        // preferences say.
        checkBekilled();
    }

    private static void checkBekilled() {
        //主动触发一次后台权限的检测
        IMCore.instance.getQueryService().detectBeKilled();
    }

}
