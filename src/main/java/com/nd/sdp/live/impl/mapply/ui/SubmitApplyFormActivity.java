package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.ISubmitApplyFormContract;
import com.nd.sdp.live.core.mapply.presenter.imp.SubmitApplyPresenter;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.fragment.BaseApplyFromBodyFragment;
import com.nd.sdp.live.impl.mapply.fragment.SubmitApplyFromBodyFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 提交直播申请：表单内容由 SubmitApplyFromBodyFragment 编辑，底部“提交”交给 SubmitApplyPresenter 校验并上传。
 * 从组件页面进入时（带 event）先取组织直播配置，提交成功后用该 event 通知申请单的 aid/bid。
 */
public class SubmitApplyFormActivity extends BaseFragmentActivity implements ISubmitApplyFormContract.View,
        View.OnClickListener {

    private static final String KEY_FORM = "KEY_FORM";
    private static final String KEY_ORG_CONFIG = "KEY_ORG_CONFIG";
    private static final String KEY_EVENT = "KEY_EVENT";

    private ISubmitApplyFormContract.Presenter presenter;
    private BaseApplyFromBodyFragment fromBodyFragment;
    private ApplyForm applyForm;
    private OrgConfigResp orgConfigResp;
    private String event;
    private ProgressDialog submitDialog;
    private Subscription configSubscription;

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        applyForm = (ApplyForm) getIntent().getSerializableExtra(KEY_FORM);
        orgConfigResp = (OrgConfigResp) getIntent().getSerializableExtra(KEY_ORG_CONFIG);
        event = getIntent().getStringExtra(KEY_EVENT);
        presenter = new SubmitApplyPresenter(this);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_form_detail;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getResources().getString(R.string.ndl_apply_title_submit));
        TextView tvStatus = (TextView) findViewById(R.id.tv_status);
        tvStatus.setText(R.string.ndl_apply_do_submit);
        tvStatus.setOnClickListener(this);
        findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        if (orgConfigResp != null) {
            showForm();
        } else {
            configSubscription = new GetOrgConfigDao().getObservable(null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrgConfigResp>() {
                        @Override
                        public void call(OrgConfigResp resp) {
                            orgConfigResp = resp;
                            showForm();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            RemindUtils.instance.showMessage(SubmitApplyFormActivity.this, R.string.ndl_apply_form_request_fail);
                            finish();
                        }
                    });
        }
    }

    private void showForm() {
        fromBodyFragment = SubmitApplyFromBodyFragment.newInstance(applyForm, orgConfigResp);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fromBodyFragment, "TAG_FRAGMENT")
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (fromBodyFragment == null) {
            return;
        }
        presenter.submitApply(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fromBodyFragment != null) {
            fromBodyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
    }

    public static void startThisActivity(Context context, ApplyForm applyForm, OrgConfigResp resp) {
        Intent intent = new Intent(context, SubmitApplyFormActivity.class);
        intent.putExtra(KEY_FORM, applyForm);
        intent.putExtra(KEY_ORG_CONFIG, resp);
        start(context, intent);
    }

    public static void startThisActivity(Context context, OrgConfigResp resp, String event) {
        Intent intent = new Intent(context, SubmitApplyFormActivity.class);
        intent.putExtra(KEY_ORG_CONFIG, resp);
        intent.putExtra(KEY_EVENT, event);
        start(context, intent);
    }

    /**
     * 组件页面入口：组织直播配置在页面里取。
     */
    public static void startThisActivityByCMP(Context context, String event) {
        Intent intent = new Intent(context, SubmitApplyFormActivity.class);
        intent.putExtra(KEY_EVENT, event);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getThisActivityName() {
        return "SubmitApplyFormActivity";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    @Override
    public ApplySubmitRequest getApplySubmitRequest() {
        return fromBodyFragment == null ? null : fromBodyFragment.getApplySubmitRequest();
    }

    @Override
    public OrgConfigResp getOrgConfig() {
        return orgConfigResp;
    }

    @Override
    public void tofinish() {
        dismissDialog();
        finish();
    }

    private void showMessage(int resId) {
        dismissDialog();
        RemindUtils.instance.showMessage(this, resId);
    }

    private void dismissDialog() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        submitDialog = null;
    }

    @Override
    public void commitErrorData() {
        showMessage(R.string.ndl_apply_form_submit_error_data);
    }

    @Override
    public void commitErrorStartTime() {
        showMessage(R.string.ndl_apply_form_submit_error_start_time);
    }

    @Override
    public void commitBeginCalendarError() {
        showMessage(R.string.ndl_apply_form_submit_error_begin_calendar);
    }

    @Override
    public void commitRemindUserError() {
        showMessage(R.string.ndl_apply_form_submit_error_remind_user);
    }

    @Override
    public void commitFail(Throwable throw1) {
        showMessage(R.string.ndl_apply_form_submit_fail);
    }

    @Override
    public void commitSuccess() {
        showMessage(R.string.ndl_apply_form_submit_success);
        finish();
    }

    @Override
    public void commitErrorDuring() {
        showMessage(R.string.ndl_apply_form_submit_error_during);
    }

    @Override
    public void commitNameError() {
        showMessage(R.string.ndl_apply_form_submit_error_name);
    }

    @Override
    public void commitSummaryError() {
        showMessage(R.string.ndl_apply_form_submit_error_summary);
    }

    @Override
    public void commitRemindTimeError() {
        showMessage(R.string.ndl_apply_form_submit_error_remind_time);
    }

    @Override
    public void commitDurationError(String msg) {
        dismissDialog();
        RemindUtils.instance.showMessage(this, msg);
    }

    @Override
    public void commitSlotTimeError() {
        showMessage(R.string.ndl_apply_form_submit_error_slot_time);
    }

    @Override
    public void commitWatchLimitError(String msg) {
        dismissDialog();
        RemindUtils.instance.showMessage(this, msg);
    }
}
