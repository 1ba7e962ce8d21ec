/*
 * Shows a loading page, looks up the user's organization business type, submits a live-broadcast
 * content request and then opens the live detail page. afterCreate rejects a blank or "0" bid with
 * a message and finishes. Otherwise remoteSearchOrg reads BizType from a synchronous app event and
 * hands it to remoteData. On success, goCmp navigates to the live page and closes this activity
 * after a one-second timer. An error at any step hides the loading view, shows the error text and
 * finishes at once.
 */
package com.nd.hy.android.content.lib.player.view.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.R;
import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.store.PutLibContentVo;
import com.nd.hy.android.content.lib.player.util.StringUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 *
 * 直播过渡页面（获取组织业务类型后提交请求并打开直播）
 */
public class LiveTransferActivity extends BaseActivity {

    private static final String TAG = "LiveTransferActivity";

    @Restore("liv_aid")
    private String aid;
    @Restore("liv_bid")
    private String bid;

    private LinearLayout mLlRoot;
    private String sdpBizType;

    /**
     * 打开加载页面
     *
     * @param context Context
     */
    public static void startActivity(Context context, String aid, String bid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LiveTransferActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("liv_aid", aid);
        intent.putExtra("liv_bid", bid);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_live_apply_loading;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        showLoading();
        // 1. 判断暂无直播不进行请求
        if (StringUtil.isBlank(bid) || "0".equalsIgnoreCase(bid)) {
            showMessage(getString(R.string.el_content_zhibo_review));
            finish();
            return;
        }

        // 查询组织机构后提交请求
        remoteSearchOrg();
    }

    private void initView() {
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    private void showLoading() {
        mLlRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 远程服务请求
     */
    private void remoteData(String libId, String bid, String resType, String bizType) {
        PutLibContentVo.get().getLibContentVo(libId, bid, resType, bizType)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        goCmp();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(TAG + throwable.getMessage());
                        hideLoading();
                        showMessage(throwable.getMessage());
                        finish();
                    }
                });
    }

    /**
     * 打开直播播放
     */
    private void goCmp() {
        String live_uri = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + bid;
        EleAppFactory.getInstance().goPage(LiveTransferActivity.this, live_uri);
        // The delayed overload keeps this activity open for about 1000 ms after goPage is called,
        // instead of finishing at once.
        finish(1000);
    }

    private void hideLoading() {
        // The null check lets the error paths call this even if initView has not assigned the
        // view.
        if (mLlRoot != null) {
            mLlRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delayed finish. Observable.timer emits a single 0 and then completes, so both the item
     * handler and the completion handler call finish(). The error handler also finishes, so the
     * activity closes whichever way the timer ends.
     */
    private void finish(long millis) {
        Observable.timer(millis, TimeUnit.MILLISECONDS)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finish();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        finish();
                    }
                });
    }

    /**
     * 查询当前组织机构ID
     */
    private void remoteSearchOrg() {
        // Observable.just evaluates its argument immediately, so triggerEventSync runs on the
        // calling thread while the chain is built. Only the later steps follow applyIoSchedulers.
        Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(this, "event_query_user_org_id", null))
                .compose(applyIoSchedulers())
                .flatMap(new Func1<MapScriptable[], Observable<String>>() {
                    @Override
                    public Observable<String> call(MapScriptable[] mapScriptables) {
                        String userOrg = "";
                        // With a null result, an empty array or no BizType entry, an empty string
                        // is passed on rather than an error.
                        if (mapScriptables != null && mapScriptables.length > 0) {
                            MapScriptable mapScriptable = mapScriptables[0];
                            if (mapScriptable.get("BizType") != null) {
                                // The cast expects a String; any other type throws
                                // ClassCastException inside flatMap, and that exception reaches
                                // the error handler below.
                                userOrg = (String) mapScriptable.get("BizType");
                            }
                        }
                        return Observable.just(userOrg);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bizType) {
                        // The looked-up BizType fills the libId parameter, with resType fixed to
                        // "live_broadcast" and bizType fixed to "live".
                        remoteData(bizType,bid, "live_broadcast","live");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(TAG + throwable.getMessage());
                        hideLoading();
                        showMessage(throwable.getMessage());
                        finish();
                    }
                });
    }

}
