/*
 * Lets a reviewer pass or refuse an application form that is waiting for review. A presenter built
 * from the form ID in the launch intent loads the page into setPageData, which places the form
 * body fragment and either shows the final status or runs a permission check that shows and wires
 * the pass and refuse buttons. A button click opens a text-input dialog of type 0 (refuse) or 1
 * (pass). Its result goes to the presenter, which reports back through auditSuccess, auditError or
 * commitErrorData. The permission subscription and both dialogs are kept in fields so onDestroy
 * can release them.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IAuditApplyFromContract;
import com.nd.sdp.live.core.mapply.presenter.imp.AuditApplyFormPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.fragment.AuditApplyFromBodyFragment;
import com.nd.sdp.live.impl.mapply.fragment.BaseApplyFromBodyFragment;
import com.nd.sdp.live.impl.mapply.widget.AuditTextInputDialog;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 审核申请单界面标
 */
public class AuditApplyFormActivity extends BaseFragmentActivity implements
        View.OnClickListener, IAuditApplyFromContract.View {

    /**
     * 申请单ID
     */
    private static final String KYE_AID = "KYE_AID";

    /**
     * Created in initDataUponLoadXML only when the form ID is non-empty; every later callback
     * relies on it.
     */
    private IAuditApplyFromContract.Presenter presenter;
    private ProgressDialog submitDialog;

    private String aid;
    private TextView  tvStatus;
    private ViewGroup actionBottomLayout;

    /**
     * Holds the reason dialog opened by onClick, so onDestroy can close it if it is still showing.
     */
    private AuditTextInputDialog auditTextInputDialog;

    /**
     * Stays null until setPageData runs, and onClick ignores clicks until then.
     */
    private BaseApplyFromBodyFragment fromBodyFragment;

    /**
     * Holds the latest permission check so a reload can cancel the earlier one and onDestroy can
     * stop it.
     */
    private Subscription rbacSubscription;

    public AuditApplyFormActivity() {
        super();
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // An absent or empty ID returns false without building a presenter.
        aid = getIntent().getStringExtra(KYE_AID);
        if (TextUtils.isEmpty(aid)) {
            return false;
        }
        presenter = new AuditApplyFormPresenter(this, aid);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a permission result that arrives late from touching the views of a
        // destroyed activity.
        if (rbacSubscription != null) {
            rbacSubscription.unsubscribe();
        }
        // Dialogs still showing when the activity is destroyed are closed here, so none is left
        // attached to a dead window.
        dismissSubmitDialog();
        dismissAuditTextInputDialog();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_form_audit;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // The views are found before requestPageData because setPageData writes to them.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getResources().getString(R.string.ndl_apply_title_submit));
        tvStatus = (TextView)findViewById(R.id.tv_status);
        actionBottomLayout = (ViewGroup)findViewById(R.id.rl_bottom);
        presenter.requestPageData();
    }

    /**
     * 启动活动标
     *
     * @param context 上下文对象标
     * @param aid 申请单ID
     */
    public static void startThisActivity(Context context, String aid) {
        Intent intent = new Intent(context, AuditApplyFormActivity.class);
        intent.putExtra(KYE_AID, aid);
        // Android needs FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getThisActivityName() {
        return "AuditApplyFormActivity";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    public void showSubmitDialog(Context context) {
        // Any submit dialog still showing is closed first, so repeated submits leave only one on
        // screen.
        dismissSubmitDialog();
        submitDialog = new ProgressDialog(context);
        submitDialog.setCancelable(false);
        submitDialog.setTitle(R.string.ndl_apply_form_dialog_submitting);
        submitDialog.show();
    }

    public void dismissSubmitDialog() {
        // The reference is cleared only when the dialog was showing.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
            submitDialog = null;
        }
    }

    public void dismissAuditTextInputDialog() {
        // Same rule as dismissSubmitDialog: only a showing dialog is closed and forgotten.
        if (auditTextInputDialog != null && auditTextInputDialog.isShowing()) {
            auditTextInputDialog.dismiss();
            auditTextInputDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (fromBodyFragment == null) {
            return;
        }
        // The reference is read back at once, so the dialog receives this activity directly.
        WeakReference<Context> context = new WeakReference<Context>(AuditApplyFormActivity.this);

        if (i == R.id.btn_refuse) {
            VLCEventDao.onEvent("vlpc_live_apply", "拒绝");
            // 0: 拒绝
            auditTextInputDialog = AuditTextInputDialog.newInstance(context.get(), 0);
            auditTextInputDialog.setListener(auditDialogClickListener);
            auditTextInputDialog.show();
        } else if (i == R.id.btn_pass) {
            VLCEventDao.onEvent("vlpc_live_apply", "通过");
            // 1: 通过
            auditTextInputDialog = AuditTextInputDialog.newInstance(context.get(), 1);
            auditTextInputDialog.setListener(auditDialogClickListener);
            auditTextInputDialog.show();
        }
    }

    @Override
    public void commitErrorData() {
        // Only a message is shown here. Whether the submit dialog is cleared depends on the
        // presenter's other callbacks.
        RemindUtils.instance.showMessage(this, R.string.ndl_apply_form_submit_audit_reason_error);
    }

    @Override
    public void setPageData(ApplyForm data, long nowTime, OrgConfigResp resp) {
        // There is no null check, so data must be non-null. The commit tolerates state loss
        // because the data can arrive after the activity state was saved.
        fromBodyFragment = AuditApplyFromBodyFragment.newInstance(data, resp);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fromBodyFragment, "TAG_FRAGMENT")
                .commitAllowingStateLoss();

        // 状态展示
        if(data.isPassState()) {
            // In each final state (pass, refuse, abandon, expired) the bottom bar shows only the
            // status text and the operator buttons are hidden. The checks are tried in that order
            // and the first match wins.
            actionBottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_operator).setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_pass);
        } else if(data.isRefuseState()) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_operator).setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_refuse);
        } else if(data.isAbandonState()) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_operator).setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_abandon);
        } else if(data.isOutOfDateState(nowTime)) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_operator).setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_out_of_date);
        } else if(data.isWattingState()) {
            // 设置底部审核按钮的显隐
            final RbacFactory rbacFactory = RbacFactory.Instance;
            // setPageData runs again after auditError reloads the page, so the earlier permission
            // check is cancelled to keep two callbacks from racing.
            if (rbacSubscription != null) {
                rbacSubscription.unsubscribe();
            }
            rbacSubscription = rbacFactory
                    .check("close_audit_live_apply")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            RbacFactory.Instance.log("close_audit_live_apply" + ":" + aBoolean);
                            // Only a granted check wires the buttons to onClick. Until then a
                            // click does nothing, even if the buttons are visible.
                            if (aBoolean) {
                                actionBottomLayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_refuse).setOnClickListener(AuditApplyFormActivity.this);
                                findViewById(R.id.btn_pass).setOnClickListener(AuditApplyFormActivity.this);
                            } else {
                                actionBottomLayout.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            RbacFactory.Instance.log("close_audit_live_apply" + ":" + (throwable != null ? throwable.getMessage() : ""));
                            // A failed check is treated as granted, so the reviewer can still act.
                            actionBottomLayout.setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_refuse).setOnClickListener(AuditApplyFormActivity.this);
                            findViewById(R.id.btn_pass).setOnClickListener(AuditApplyFormActivity.this);
                        }
                    });
        }
    }

    @Override
    public void loadError() {
        RemindUtils.instance.showMessage(AuditApplyFormActivity.this, R.string.live_common_loading_fail);
    }

    @Override
    public void auditSuccess(boolean isPass, String refuseReason) {
        RemindUtils.instance.showMessage(AuditApplyFormActivity.this, R.string.ndl_apply_form_audit_success);
        dismissSubmitDialog();
        // The fragment shows the reason text that came back with the result, and the status line
        // changes to pass or refuse without reloading.
        fromBodyFragment.setAuditText(refuseReason);
        tvStatus.setText(isPass ? R.string.ndl_apply_state_pass : R.string.ndl_apply_state_refuse);
        tvStatus.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_operator).setVisibility(View.GONE);
    }

    @Override
    public void auditError() {
        dismissSubmitDialog();
        RemindUtils.instance.showMessage(this, R.string.ndl_apply_form_audit_fail);
        // The page is reloaded so the screen shows the form's real current state after a failed
        // audit.
        presenter.requestPageData();
    }

    /**
     * Created with the instance, so the listener already exists when onClick first hands it to a
     * dialog.
     */
    private AuditTextInputDialog.IClickListener auditDialogClickListener = new AuditTextInputDialog.IClickListener() {
        @Override
        public void onResult(int type, String value) {
            if (type == 0) {
                // An empty reason is replaced by a default summary. For example, refusing with no
                // text sends the default refuse summary instead of an empty string.
                presenter.refuseApply(TextUtils.isEmpty(value) ? getResources().getString(R.string.ndl_apply_summary_refuse) : value);
            } else {
                presenter.passApply(TextUtils.isEmpty(value) ? getResources().getString(R.string.ndl_apply_summary_approval) : value);
            }
            // The blocking dialog is shown after the request is handed over. It is dismissed by
            // auditSuccess, by auditError, or when the activity is destroyed.
            showSubmitDialog(AuditApplyFormActivity.this);
        }
    };
}
