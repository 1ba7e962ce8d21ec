/*
 * Gates QR scan features behind RBAC permissions for the com.nd.social.qr-code component. A static
 * switch decides whether resources are fetched from RbacManager or replaced by a default empty
 * RbacResult. checkCurrentUserRBACStrategy tests one permission item against such a result.
 * registerRBACInterceptURLs loads space-separated URL prefixes from the component config into
 * QRCodeGlobalParam, and isNeedRBACIntercept matches scanned URLs against them.
 * checkRBACEnableScanResultIntercept either runs a block directly, or runs it only after the
 * fetched result grants ENABLE_SCAN_RESULT_INTERCEPT, reporting progress to an
 * RBACProcessListener.
 */
package com.nd.qrcode.rbac;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.qrcode.R;
import com.nd.qrcode.constants.QRCodeGlobalParam;
import com.nd.qrcode.utils.ImUtil;
import com.nd.qrcode.utils.RXUtils;
import com.nd.qrcode.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Rbac 权限中心帮助类
 */

public class RBACHelper {
    public static final boolean DEBUG = false;

    private static final String PROPERTY_RBAC_INTERCEPT_URL = "rbac_intercept_url";

    /**
     * This switch is static and process-wide, and false until setRBACSupportEnable(true). While it
     * is false, every check passes and no RBAC request is made.
     */
    private static boolean sRBACSupportEnable;//扫一扫模块RBAC控制开关

    private RBACHelper() {
    }

    /**
     * RBAC权限资源检测Observable
     */
    public static final Observable<RbacResult> getRBACResourcesObservable() {
        // When disabled, a fresh RbacResult is emitted synchronously instead of querying
        // RbacManager. checkCurrentUserRBACStrategy ignores that result's contents in this state.
        if (sRBACSupportEnable) {
            return RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable("com.nd.social.qr-code");
        } else {
            return Observable.just(new RbacResult());
        }
    }

    public static void getRABCResources() {
        // A fire-and-forget fetch that only logs the resource count and entries; nothing is
        // stored.
        getRBACResourcesObservable().subscribe(new Subscriber<RbacResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RbacResult rbacResult) {
                String currentUid = ImUtil.getCurrentUidStr();
                Log.i("QRCodeDev", "二维码 获取到 RBAC配置，uid-->" + currentUid +
                        " , 配置数目-->" + (rbacResult.getResultResources() != null ? String.valueOf(rbacResult.getResultResources().size()) : "null"));
                // Individual entries are logged only when the resource set is non-empty.
                if (rbacResult != null && rbacResult.getResultResources() != null && !rbacResult.getResultResources().isEmpty()) {
                    for (String item : rbacResult.getResultResources()) {
                        Log.i("QRCodeDev", "二维码 获取到 RBAC配置 条目-->" + item);
                    }
                }
            }
        });
    }

    /**
     * RBAC权限资源检测Observable Debug
     */
    private static final Observable<RbacResult> getRBACResourcesObservableDebug() {
        // Emits a fixed result with code 0 that grants only ENABLE_SCAN_RESULT_INTERCEPT, delayed
        // by 1500 ms.
        return Observable.create(new Observable.OnSubscribe<RbacResult>() {
            @Override
            public void call(Subscriber<? super RbacResult> subscriber) {
                //模拟RBAC检测返回结果
                RbacResult rbacResult = new RbacResult();
                rbacResult.setResultCode(0);
                Set<String> rbacSet = new HashSet<>();
                rbacSet.add(RBACStrategy.ENABLE_SCAN_RESULT_INTERCEPT);
                rbacResult.setResultResources(rbacSet);

                subscriber.onNext(rbacResult);
                subscriber.onCompleted();
            }
        }).delay(1500, TimeUnit.MILLISECONDS);
    }

    /**
     * 设置扫一扫模块RBAC控制开关
     */
    public static void setRBACSupportEnable(boolean rbacSupportEnable) {
        sRBACSupportEnable = rbacSupportEnable;
    }


    public static boolean isRBACSupportEnable() {
        return sRBACSupportEnable;

    }

    /**
     * 检查当前用户RBAC检测结果
     */
    public static boolean checkCurrentUserRBACStrategy(String item, RbacResult rbacResult) {
        // There are three outcomes. Disabled support grants everything. Otherwise the item must be
        // in the resource set of a result whose code RbacResult.isEnable accepts. A null result, a
        // rejected code or a null set all deny.
        if (!sRBACSupportEnable) {
            return true;
        } else if (rbacResult != null && RbacResult.isEnable(rbacResult.getResultCode()) && rbacResult.getResultResources() != null) {
            return rbacResult.getResultResources().contains(item);
        } else {
            return false;
        }
    }

    public static void registerRBACInterceptURLs() {
        // The list is cleared first, so repeated calls replace the prefixes instead of adding to
        // them.
        QRCodeGlobalParam.INSTANCE().getNeedRBACInterceptURLs().clear();
        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(
                "com.nd.social.qr-code");
        if (componentConfigBean != null) {
            String propertyRBACInterceptURL = componentConfigBean.getProperty(PROPERTY_RBAC_INTERCEPT_URL, "");
            if (!TextUtils.isEmpty(propertyRBACInterceptURL)) {
                // The split is on single spaces, so "a b" gives two prefixes. A double or leading
                // space adds an empty entry, which isNeedRBACIntercept skips.
                String[] urls = propertyRBACInterceptURL.split(" ");//空格分隔
                if (urls != null && urls.length > 0) {
                    for (String url : urls) {
                        QRCodeGlobalParam.INSTANCE().getNeedRBACInterceptURLs().add(url);
                        Log.i("QRCodeDev", "二维码 需要RBAC检测的URL-->" + url);
                    }
                }
            }
        }
    }

    /**
     * This is a prefix match: with "abc" registered, "abcdef" matches. A null or empty url never
     * matches.
     */
    public static boolean isNeedRBACIntercept(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String item : QRCodeGlobalParam.INSTANCE().getNeedRBACInterceptURLs()) {
                if (!TextUtils.isEmpty(item)) {
                    if (url.startsWith(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void showRBACError(Context context) {
        ToastUtils.display(context, R.string.qrcode_scan_rbac_error);
    }

    /**
     * 侦测 RBAC剪切侦测结果对应代码块
     *
     * @param needLoadingRBAC 是否需要显示RBAC加载
     */
    public static void checkRBACEnableScanResultIntercept(final Runnable block, boolean needLoadingRBAC, final RBACProcessListener listener) {
        // A null block does nothing at all, and the listener is not called either.
        if (block == null) {
            return;
        }
        // This shortcut runs the block synchronously on the caller's thread and never touches the
        // listener.
        if (!needLoadingRBAC || !isRBACSupportEnable()) {
            block.run();
        } else {
            // before runs on the caller's thread. After it, the listener gets onError if the fetch
            // fails, or onNext and then onError if the permission is missing.
            if (listener != null) listener.before();
            RBACHelper.getRBACResourcesObservable()
                    .compose(RXUtils.<RbacResult>applySchedulers())
                    .subscribe(new Subscriber<RbacResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) listener.onError();
                        }

                        @Override
                        public void onNext(RbacResult rbacResult) {
                            if (listener != null) listener.onNext();
                            // The block runs only when the result contains
                            // ENABLE_SCAN_RESULT_INTERCEPT. Support is enabled on this path, so a
                            // result without it skips the block.
                            if (RBACHelper.checkCurrentUserRBACStrategy(RBACStrategy.ENABLE_SCAN_RESULT_INTERCEPT, rbacResult)) {
                                block.run();
                            } else {
                                if (listener != null) listener.onError();
                            }
                        }
                    });
        }
    }
}
