/*
 * Receives share intents from other apps: ACTION_SEND with a stream or text, and
 * ACTION_SEND_MULTIPLE with streams. Text becomes a message that is forwarded to contact selection
 * at once. Streams become URIs, storage read permission is requested unless scoped storage
 * applies, and ShareUriPresenter processes them, calling back onShare with file paths or
 * onShareFaild. When no user is logged in, the share is kept in the static mIShareOp and the login
 * page is opened; the next onCreate with a logged-in user runs it and finishes without reading
 * that intent.
 */
package com.nd.module_im.search_v2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.android.file.AndroidBuild;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.presenter.IShareUriPresenter;
import com.nd.module_im.search_v2.presenter.impl.ShareUriPresenter;
import com.nd.module_im.search_v2.share.IShareOp;
import com.nd.module_im.search_v2.share.impl.ShareOp_Files;
import com.nd.module_im.search_v2.share.impl.ShareOp_Msg;
import com.nd.module_im.search_v2.utils.ShareUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShareInSelectContactActivity extends Activity implements IShareUriPresenter.IView {

    /**
     * This class only sets it, to true, when it opens the login page for a parked share.
     */
    public static boolean sJumpToLogin = false;

    private IShareUriPresenter mPresenter;
    /**
     * Static so a parked share outlives this instance while the user logs in.
     */
    private static IShareOp mIShareOp;
    private Subscription mGetShareOpSub;
    private MaterialDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pending share takes priority once a user is logged in; the incoming intent is then
        // not processed at all.
        boolean result = doLastShareAfterLogin();
        if (result) {
            return;
        }

        init();
    }


    /**
     * 查看是否上次还有转发存在，如果有 转发完所有，并返回 true
     * 否返回 false
     */
    private boolean doLastShareAfterLogin() {
        // Nothing is pending, or nobody is logged in yet, so the incoming intent is handled
        // normally.
        if (mIShareOp == null || UCManager.getInstance().getCurrentUser() == null){
            return false;
        }
        mIShareOp.share(this);
        // Cleared right after sharing so the parked share runs only once.
        mIShareOp = null;
        finish();
        return true;
    }

    private void handleSendExtraText(Bundle extras) {
        ISDPMessage message = ShareUtils.handleSendExtraText(extras);
        // Extras without usable text produce no message, and init then finishes.
        if (message == null) {
            return;
        }


        if (UCManager.getInstance().getCurrentUser() == null) {
            Logger.i(ShareInSelectContactActivity.class, "handleSendExtraText jumpToLogin");
            sJumpToLogin = true;
            mIShareOp = new ShareOp_Msg(message);
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            try {
                SelectContactManager.startSelectContactActivityByForward(this, message, 2);
            } catch (Exception e) {
                // Failures are only printed; init finishes the screen either way.
                e.printStackTrace();
            }
        }
    }

    private void init() {
        Intent intent = getIntent();
        // Without an action or extras there is nothing to share, so the screen closes.
        if (intent == null || intent.getAction() == null) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (intent.getAction().equals(Intent.ACTION_SEND)) {
            // The stream is checked before the text, so an intent carrying both is shared as a
            // file.
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                Uri uri = ShareUtils.handleSendExtraStream(extras);
                if (uri != null) {
                    uris.add(uri);
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                handleSendExtraText(extras);
                // The text path needs no presenter, so the screen closes straight away.
                finish();
                return;
            }
        } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
            List<Uri> temp_uris = ShareUtils.handleMultiSendExtraStream(extras);
            if (temp_uris != null) {
                uris.addAll(temp_uris);
            }
        }
        // Also covers other actions and streams that yielded no URI.
        if (uris.isEmpty()) {
            finish();
            return;
        }
        // Drops an earlier permission subscription before starting a new one.
        if (mGetShareOpSub != null) {
            mGetShareOpSub.unsubscribe();
        }

        mGetShareOpSub = requestPermissionSucess()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Reaching completion without a presenter means permission was refused.
                        // Example: refused leads to a toast in doOnNext, filter drops false, the
                        // stream completes with no onNext, mPresenter is still null and the screen
                        // finishes.
                        if (mPresenter == null) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onNext(Boolean permissionSuc) {
                        if (!permissionSuc) {
                            finish();
                        } else {
                            mPresenter = new ShareUriPresenter(ShareInSelectContactActivity.this);
                            mPresenter.startShare(getApplicationContext(), uris);
                        }
                    }
                });

    }

    private Observable<Boolean> requestPermissionSucess() {
        // Under scoped storage the permission check is skipped and true is emitted directly.
        if(AndroidBuild.isScopedStorage(this)){
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                }
            });
        }else {
            return RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.display(ShareInSelectContactActivity.this, R.string.im_chat_no_permission);
                        }
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending permission request and stops the presenter so neither calls back into
        // a destroyed screen.
        if (mGetShareOpSub != null) {
            mGetShareOpSub.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.quit();
        }

    }

    public static void startSelectContact(Context context) {
        Intent intent = new Intent(context, ShareInSelectContactActivity.class);
        // A call from the application context has no task to join, so a new task is requested.
        if (context == context.getApplicationContext()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onShare(ArrayList<String> filePaths) {
        ShareOp_Files shareOp_files = new ShareOp_Files(filePaths);
        // Without a logged-in user the file share is parked for after login; either way this
        // screen then finishes.
        if (UCManager.getInstance().getCurrentUser() == null) {
            Logger.i(ShareInSelectContactActivity.class, "onShare file jumpToLogin");
            sJumpToLogin = true;
            mIShareOp = shareOp_files;
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            shareOp_files.share(this);
        }
        finish();
    }

    @Override
    public void onShareFaild(Throwable e) {
        ToastUtils.display(this, R.string.im_chat_failed);
        finish();
    }

    @Override
    public void showPending() {
        // The dialog is built once and reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .content(R.string.im_chat_dealing)
                    .show();
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissPending() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }
}
