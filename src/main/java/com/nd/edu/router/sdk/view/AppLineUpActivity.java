/*
 * Checks whether the user may enter a target page before opening it. It derives an entrance id
 * from the target, uses a cached allow-or-deny result for that id or fetches one from the client
 * API, then either hands off to RouterActivity and closes or shows a queue dialog whose completion
 * closes the screen. When no entrance id can be derived, the check is skipped and the user goes
 * straight through.
 */
package com.nd.edu.router.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.base.BaseActivity;
import com.nd.edu.router.sdk.cache.UserLimitExpireCache;
import com.nd.edu.router.sdk.module.UserLimitExpireCacheBean;
import com.nd.edu.router.sdk.module.UserLimitQueryVo;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.edu.router.sdk.request.ClientApi;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;
import com.nd.edu.router.sdk.view.widget.linup.AppLineUpDialog;
import com.nd.edu.router.sdk.view.widget.linup.AppLineUpOnClickListener;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.functions.Action1;

/**
 * 应用排队
 */
public class AppLineUpActivity extends BaseActivity implements AppLineUpOnClickListener {

    @Restore("targetCmp")
    private String targetCmp;
    @Restore("bizType")
    private String bizType;
    @Restore("projectId")
    private String projectId;
    @Restore("isSupportWeibo")
    private boolean isSupportWeibo;
    @Restore("entrance")
    private String entrance;

    /**
     * Key for both the limit query and the cache, set by initParams from entrance for http targets
     * and from the page URI plugin otherwise.
     */
    private String targetCmpComponentId;

    @Override
    protected int getLayoutId() {
        return R.layout.el_router_activity_app_line_up;
    }

    AppLineUpDialog mTipDialog;


    public static void startActivity(Context context, String targetCmp, String bizType, String projectId, boolean isSupportWeibo, String entrance) {
        if (context == null || TextUtils.isEmpty(targetCmp)) {
            return;
        }
        Intent intent = new Intent(context, AppLineUpActivity.class);
        // Launching from a non-activity context requires the new-task flag on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("targetCmp", targetCmp);
        intent.putExtra("bizType", bizType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("isSupportWeibo", isSupportWeibo);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    private void goPage() {

        RouterActivity.startActivity(this, targetCmp, bizType, projectId, isSupportWeibo);
        finish();
    }

    private void showAppLineUpDialog(String message) {
        // The dialog is built once and reused; later calls only replace its text.
        if (mTipDialog == null) {
            mTipDialog = new AppLineUpDialog(this, message);
            mTipDialog.setListener(this);
        }
        mTipDialog.setContent(message);
        mTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        if (initParams()) {
            requestLimitState();
        } else {
            goPage();
        }
    }

    private boolean initParams() {
        boolean ret = false;

        // For http targets entrance is the only id source; an empty entrance returns false and
        // skips the limit check.
        if(targetCmp.startsWith("http")){
            if(!TextUtils.isEmpty(entrance)){
                targetCmpComponentId = entrance;
                ret = true;
            }

        }else {
            targetCmpComponentId = new PageUri(targetCmp).getPlugin();
            ret = true;
        }

        return  ret;
    }

    private void requestLimitStateFromRemote() {

        UserLimitQueryVo vo = new UserLimitQueryVo();
        vo.setType(1);
        vo.setEntrance(targetCmpComponentId);

        ClientApi clientApi = ElRouterComponentServiceManager.INSTANCE.getClientApi();
        bind(clientApi.getUserLimitResultVo(vo)).subscribe(new Action1<UserLimitResultVo>() {
            @Override
            public void call(UserLimitResultVo userLimitResultVo) {
                handleLimitData(userLimitResultVo, true);

                // Allowed results with a positive expiry are cached as returned; denied ones with
                // a positive expiry are cached with the expiry reset to 300 seconds; zero or
                // negative expiries are not cached.
                if (userLimitResultVo.getExpireSeconds() > 0 && userLimitResultVo.isAllow()) {
                    UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(userLimitResultVo));
                } else if (userLimitResultVo.getExpireSeconds() > 0 && !userLimitResultVo.isAllow()) {
                    //用于排除超时
                    userLimitResultVo.setExpireSeconds(5 * 60);
                    UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(userLimitResultVo));
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any request failure lets the user through and caches an allowed result marked as
                // a network error with a 300-second expiry.
                goPage();
                //缓存一次网络出错的信息
                UserLimitResultVo vo1 = new UserLimitResultVo(true);

                //用于排除超时

                vo1.setExpireSeconds(5 * 60);
                vo1.setNetworkError(true);
                UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(vo1));

            }
        });
    }

    private void requestLimitState() {

        // A cached result is handled without a network request, with refreshCache false.
        UserLimitResultVo vo = UserLimitExpireCache.getValue(targetCmpComponentId);

        //有缓存，则验证之后直接返回
        if (vo != null) {
            handleLimitData(vo, false);
        } else {
            requestLimitStateFromRemote();
        }

    }

    public void handleLimitData(UserLimitResultVo userLimitResultVo, boolean refreshCache) {
        // Only a cached allowed result that is not a network error is written back before
        // forwarding; fresh remote results are cached by the caller and network-error entries are
        // left as they are.
        if (userLimitResultVo.isAllow()) {
            if (!(userLimitResultVo.isNetworkError() || refreshCache)) {
                UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(userLimitResultVo));
            }
            goPage();
        } else {
            // Denied results show the server message in the queue dialog instead of forwarding.
            showAppLineUpDialog(userLimitResultVo.getErrorMsg());
        }
    }

    @Override
    public void complete() {
        // Called through the dialog listener; it closes the screen without opening the target.
        mTipDialog.dismiss();
        finish();
    }
}
