/*
 * Shows one application form read-only and, when the current user is the proposer of a form still
 * waiting for review, lets them abandon it. The form ID travels in the launch intent, and the
 * presenter built from it loads the page through requestPageData and answers through setPageData
 * or loadError. Abandoning runs a fixed chain of calls: showDialog, then presenter.abandon, then
 * abandonSuccess, which asks for the organization config, and finally onGetOrgConfig, which closes
 * this page and may open the submit screen. The form held in currentApplyForm is what gets handed
 * on to that submit screen.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IApplyFromDetailContract;
import com.nd.sdp.live.core.mapply.presenter.imp.ApplyFormDetailPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.fragment.ApplyFromDetailBodyFragment;
import com.nd.sdp.live.impl.mapply.fragment.BaseApplyFromBodyFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户查看申请单详情页标
 */
public class ApplyFormDetailActivity extends BaseFragmentActivity implements IApplyFromDetailContract.View,
        View.OnClickListener {

    /**
     * 申请单ID
     */
    private static final String KYE_AID = "KYE_AID";

    /**
     * Created in initDataUponLoadXML only when a form ID is present, so every later call assumes
     * that step succeeded.
     */
    private IApplyFromDetailContract.Presenter presenter;
    /**
     * At most one progress dialog is referenced at a time; showDialog replaces it and
     * dismissDialog clears it.
     */
    private ProgressDialog submitDialog;

    private String aid;
    private TextView tvStatus;
    private ViewGroup actionBottomLayout;

    /**
     * 当前申请单实体类
     */
    private ApplyForm currentApplyForm;
    private BaseApplyFromBodyFragment fromBodyFragment;

    public ApplyFormDetailActivity() {
        super();
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // With a missing or empty ID this returns false before the presenter exists; the base
        // class decides what that result does.
        aid = getIntent().getStringExtra(KYE_AID);
        if (TextUtils.isEmpty(aid)) {
            return false;
        }
        presenter = new ApplyFormDetailPresenter(this, aid);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_form_detail;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // The status and bottom views are looked up before requestPageData, because setPageData
        // writes to them when the data arrives.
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
        Intent intent = new Intent(context, ApplyFormDetailActivity.class);
        intent.putExtra(KYE_AID, aid);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as a service or the application.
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
        // Once the page is finishing the presenter is told the views may no longer be touched.
        return !isFinishing();
    }

    public void showDialog(Context context){
        // A dialog that is still showing is closed first so only one stays on screen; one that
        // exists but is hidden is just replaced.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
            submitDialog = null;
        }
        submitDialog = new ProgressDialog(context);
        submitDialog.setCancelable(false);
        submitDialog.setTitle(R.string.ndl_apply_form_dialog_submitting);
        submitDialog.show();
    }

    public void dismissDialog() {
        // The reference is cleared only when the dialog was showing, so a dialog that exists but
        // is hidden stays referenced.
        if(submitDialog != null && submitDialog.isShowing()){
            submitDialog.dismiss();
            submitDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (fromBodyFragment == null) {
            return;
        }
    }

    @Override
    public void setPageData(ApplyForm data, long nowTime, OrgConfigResp resp) {
        // Stored before the null check, so a null result also clears the form that onGetOrgConfig
        // would pass on.
        currentApplyForm = data;
        if (data == null) {
            return;
        }
        fromBodyFragment = ApplyFromDetailBodyFragment.newInstance(data, resp);
        // The data arrives asynchronously and may land after the activity state was saved, which a
        // plain commit would reject with an exception.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fromBodyFragment, "TAG_FRAGMENT")
                .commitAllowingStateLoss();

        // 状态展示
        if(data.isPassState()) {
            // The branches are tried in order and only the first match runs. A passed form shows
            // the pass text even if its time has run out, because the out-of-date test comes after
            // the pass, refuse and abandon checks.
            actionBottomLayout.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_pass);
        } else if(data.isRefuseState()) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_refuse);
        } else if(data.isAbandonState()) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_abandon);
        } else if(data.isOutOfDateState(nowTime)) {
            actionBottomLayout.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.color4));
            tvStatus.setText(R.string.ndl_apply_state_out_of_date);
        } else if(data.isWattingState()
                && String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()).equals(data.getProposer_id())) {
            // 待审核 且 当前用户是申请人才显示底部布局
            // 设置底部放弃按钮的显隐
            final RbacFactory rbacFactory = RbacFactory.Instance;
            // The permission check runs on the IO scheduler and its result comes back on the main
            // thread, because the callbacks change views. If the form is waiting but the user is
            // not its proposer, no branch runs and the bottom layout keeps its layout default.
            rbacFactory
                    .check("close_cancel_live_apply")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            RbacFactory.Instance.log("close_cancel_live_apply" + ":" + aBoolean);
                            // True shows the abandon action and false hides the whole bottom area.
                            if (aBoolean) {
                                actionBottomLayout.setVisibility(View.VISIBLE);
                                tvStatus.setTextColor(getResources().getColor(R.color.color3));
                                tvStatus.setText(R.string.ndl_apply_do_abandon);
                                tvStatus.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The progress dialog stays up until abandonError or
                                        // onGetOrgConfig dismisses it.
                                        showDialog(ApplyFormDetailActivity.this);
                                        presenter.abandon();
                                    }
                                });
                            } else {
                                actionBottomLayout.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            RbacFactory.Instance.log("close_cancel_live_apply" + ":" + (throwable != null ? throwable.getMessage() : ""));
                            // A failed check is treated like a granted one, so the abandon action
                            // still appears.
                            actionBottomLayout.setVisibility(View.VISIBLE);

                            tvStatus.setTextColor(getResources().getColor(R.color.color3));
                            tvStatus.setText(R.string.ndl_apply_do_abandon);
                            tvStatus.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(ApplyFormDetailActivity.this);
                                    presenter.abandon();
                                }
                            });
                        }
                    });
        }

    }

    @Override
    public void loadError() {
        RemindUtils.instance.showMessage(ApplyFormDetailActivity.this, R.string.live_common_loading_fail);
    }

    @Override
    public void abandonError() {
        dismissDialog();
        RemindUtils.instance.showMessage(ApplyFormDetailActivity.this, R.string.ndl_apply_form_submit_fail);
    }

    @Override
    public void abandonSuccess() {
        // Abandoning does not close the page here. Closing waits for the config, which decides
        // whether a new form can be submitted.
        presenter.getOrgConfig();
    }

    @Override
    public void onGetOrgConfig(OrgConfigResp resp) {
        dismissDialog();
        // The page closes whatever the config says. The messages and the new activity still use
        // this instance as their context.
        finish();
        if (resp == null) {
            RemindUtils.instance.showMessage(ApplyFormDetailActivity.this, R.string.ndl_apply_form_request_fail);
            return;
        }
        // A live limit of 0 means no time slot is available, so the submit screen is not opened.
        if (resp.getLive_limit() == 0) {
            RemindUtils.instance.showMessage(ApplyFormDetailActivity.this, R.string.ndl_apply_form_no_live_solttime);
            return;
        }
        SubmitApplyFormActivity.startThisActivity(ApplyFormDetailActivity.this, currentApplyForm, resp);
    }
}
