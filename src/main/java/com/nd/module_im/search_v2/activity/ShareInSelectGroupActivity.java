/*
 * Receives system share intents and forwards their content to group chats. Text from ACTION_SEND
 * goes straight to a group picker. Stream URIs from ACTION_SEND or ACTION_SEND_MULTIPLE first pass
 * a storage permission check and are then handed to a ShareUriPresenter, which reports back
 * through onShare, onShareFaild and the pending dialog methods. If no user is logged in, the ready
 * share operation is kept in a static field and the login page is opened. A later launch of this
 * activity, for example through startSelectGroup, runs that saved operation once a user is
 * present.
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
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.listener.impl.SelGroupsListener_SendMsg;
import com.nd.module_im.search_v2.presenter.IShareUriPresenter;
import com.nd.module_im.search_v2.presenter.impl.ShareUriPresenter;
import com.nd.module_im.search_v2.share.IShareOp;
import com.nd.module_im.search_v2.share.impl.GroupShareOp_Files;
import com.nd.module_im.search_v2.share.impl.GroupShareOp_Msg;
import com.nd.module_im.search_v2.utils.ShareUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 选经确认发送至群组中
 */
public class ShareInSelectGroupActivity extends Activity implements IShareUriPresenter.IView {

    /**
     * Static so the pending operation outlives this instance and is seen by the new instance
     * started after login; it is set in both paths that open the login page and cleared once it
     * runs.
     */
    private static IShareOp mIShareOp;
    /**
     * Set to true in each of the two places that open the login page.
     */
    public static boolean sJumpToLogin = false; // 标示是否在分享流程中跳到到登录页面
    private MaterialDialog mProgressDialog;
    /**
     * Permission subscription; any earlier one is unsubscribed before a new one is stored, and it
     * is unsubscribed again in onDestroy.
     */
    private Subscription mGetShareOpSub;
    /**
     * Created only after the permission check passes, so it stays null when the share stops
     * earlier; onDestroy checks for that.
     */
    private IShareUriPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a saved share exists and a user is logged in, it runs and the activity finishes
        // without reading the new intent.
        if (doLastShareAfterLogin()) {
            return;
        }//若登录返回，执行上次分享请求
        init();
    }

    /**
     * 若跳转登录，则直接执行最新操作；否则False
     */
    private boolean doLastShareAfterLogin() {
        // Returns false when nothing is pending or the user still isn't logged in, such as after
        // leaving the login page; init then reads the incoming intent as usual.
        if (mIShareOp == null || UCManager.getInstance().getCurrentUser() == null) {
            return false;
        }
        mIShareOp.share(this);
        // Cleared before finishing so that a later launch can't run the same share a second time.
        mIShareOp = null;
        finish();
        return true;
    }

    private void handleSendExtraText(Bundle extra) {
        // A null message means the extras gave nothing to send; the caller finishes the activity
        // either way.
        ISDPMessage shareMsg = ShareUtils.handleSendExtraText(extra);
        if (shareMsg == null) {
            return;
        }

        if (UCManager.getInstance().getCurrentUser() == null) {
            //未登录，先保存消息体，跳转至登录后再发送分享
            sJumpToLogin = true;
            mIShareOp = new GroupShareOp_Msg(shareMsg);
            //跳转登录
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            //选择发送至
            try {
                // Any exception from opening the picker is only printed; init still finishes this
                // activity after the call returns.
                SelGroupsActivity.start(this,
                        0,
                        getString(R.string.im_chat_share_to_groups),
                        null,
                        1,
                        false,
                        null,
                        true,
                        new SelGroupsListener_SendMsg(shareMsg),
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        Intent intent = getIntent();
        // Intents built by startSelectGroup have no action, so such a launch ends here unless
        // doLastShareAfterLogin already took it.
        if (intent == null || intent.getAction() == null) {
            finish();
            return;
        }

        Bundle extra = intent.getExtras();
        if (extra == null) {
            finish();
            return;
        }

        //1:处理消息，取出有效的Uri部分
        final ArrayList<Uri> uris = new ArrayList<>();
        // EXTRA_STREAM is checked before EXTRA_TEXT, so a send that carries both is shared as a
        // file. Any other action leaves uris empty and finishes below.
        if (intent.getAction().equals(Intent.ACTION_SEND)) {
            if (extra.containsKey(Intent.EXTRA_STREAM)) {
                Uri uri = ShareUtils.handleSendExtraStream(extra);
                if (uri != null) {
                    uris.add(uri);
                }
            } else if (extra.containsKey(Intent.EXTRA_TEXT)) {
                // The text path needs neither the presenter nor a permission, so the activity
                // finishes right after starting the picker or the login page.
                handleSendExtraText(extra);
                finish();
                return;
            }
        } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
            List<Uri> list = ShareUtils.handleMultiSendExtraStream(extra);
            if (list != null) {
                uris.addAll(list);
            }
        }

        //空消息处理
        if (uris.isEmpty()) {
            // Also reached when the stream helpers return null or an empty list, so nothing is
            // shared.
            finish();
            return;
        }

        //2:开始处理Uri
        if (mGetShareOpSub != null) {
            mGetShareOpSub.unsubscribe();
        }
        mGetShareOpSub = requestPermissionSucess()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onNext(Boolean permissionSuccess) {
                        // Only true reaches here on the runtime-permission branch, because a false
                        // value is filtered out after the toast and finish.
                        if (!permissionSuccess) {
                            finish();
                            return;
                        }
                        // The activity is the presenter's view: it gets results in onShare or
                        // onShareFaild, and progress through showPending and dismissPending.
                        mPresenter = new ShareUriPresenter(ShareInSelectGroupActivity.this);
                        mPresenter.startShare(getApplicationContext(), uris);
                    }
                });
    }

    /**
     * 请求读取文件至本地权限，返回是否成功
     */
    private Observable<Boolean> requestPermissionSucess() {
        // With scoped storage no runtime permission is requested, and a single true is emitted at
        // once.
        if (AndroidBuild.isScopedStorage(this)) {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            });
        } else {
            // A denial shows a toast and finishes in doOnNext, and the filter drops it, so the
            // subscriber only ever gets true from this branch.
            return RxPermissions.getInstance(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (!granted) {
                                ToastUtils.display(ShareInSelectGroupActivity.this, R.string.im_chat_no_permission);
                                finish();
                            }
                        }
                    })
                    .filter(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean granted) {
                            return granted;
                        }
                    });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a permission result or presenter callback from reaching this activity after it is
        // destroyed.
        if (mGetShareOpSub != null) {
            mGetShareOpSub.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.quit();
        }
    }

    //移动至当前页
    public static void startSelectGroup(final Context context) {
        // The intent carries no action and no extras, so it only shares a saved operation; without
        // one, init finishes the activity.
        Intent intent = new Intent(context, ShareInSelectGroupActivity.class);
        // 如果context是application context，需要开启新的task
        if (context == context.getApplicationContext()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onShare(ArrayList<String> paths) {
        //处理Uri对应的文件路径，并跳转至文件分享
        IShareOp shareOp = new GroupShareOp_Files(paths);
        // Uses the same login gate as the text path. The activity finishes in both branches, and
        // the saved operation waits for the next launch.
        if (UCManager.getInstance().getCurrentUser() == null) { //如果没有登录，先登陆
            sJumpToLogin = true;
            mIShareOp = shareOp;
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            shareOp.share(this);
        }
        finish();
    }

    @Override
    public void onShareFaild(Throwable t) {
        ToastUtils.display(this, R.string.im_chat_failed);
        finish();
    }

    @Override
    public void showPending() {
        // Built once and reused on later calls; it can't be cancelled by the user, so only
        // dismissPending or finishing removes it.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .content(R.string.im_chat_dealing)
                    .build();
        }
        // Skips show() while the activity is finishing, because a dialog can't be shown on a
        // window that is going away.
        if (!isFinishing()) {
            mProgressDialog.show();
        }

    }

    @Override
    public void dismissPending() {
        // Passes the dialog even when it is still null, as it is when showPending never ran.
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }
}
