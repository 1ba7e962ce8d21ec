/*
 * Shared base for the create-group confirmation page. It inflates the form, lets the subclass set
 * up its presenter in initData, and on the confirm menu item gathers the group name, the
 * secret-mode switch and the intent extras into a parameter map for the presenter. Subclasses add
 * their own fields through addExtraParams before the map is copied and sent. The presenter reports
 * back through the IView callbacks: they show or dismiss the progress dialog, set RESULT_OK and
 * open the new chat on success, or toast the error on failure. The presenter is released in
 * onDestroy.
 */
package com.nd.module_im.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.group.presenter.ICreateGroupJoinBasePresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.ThemeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public abstract class CreateGroupJoinBaseActivity extends BaseIMCompatActivity implements ICreateGroupJoinBasePresenter.IView {

    /**
     * Request code for a follow-up screen. A RESULT_OK from that screen closes this page with
     * RESULT_OK as well.
     */
    protected static final int REQUEST_FINISHED_JOIN_POLICY = 4098;

    /**
     * Extra key for the member ID list, written by addParamToIntent and read in onCreateGroup.
     */
    protected static final String PARAM_MEMBERS = "members";

    protected static final String PARAM_ROLE_TEMPLATE_ID = "role_template_id";

    protected Toolbar mToolbar;

    protected LinearLayout mLlLoading;

    protected ScrollView mScrollView;

    protected EditText mEtGroupName;

    protected LinearLayout mLlSecretMode;

    protected ExtendSwitchCompat mEscSecretMode;

    protected TextView mTvVerificationMode;

    protected FragmentManager mFragmentManager;

    /**
     * onCreateGroup calls this without a null check, so the subclass's initData must set it.
     */
    protected ICreateGroupJoinBasePresenter mPresenter;

    protected MaterialDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_create_group_join);
        // initView must run before initData, because subclasses use the views it finds, such as
        // mTvVerificationMode and mScrollView.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mEtGroupName = (EditText) findViewById(R.id.et_group_name);
        mLlSecretMode = (LinearLayout) findViewById(R.id.ll_secret_mode);
        mEscSecretMode = (ExtendSwitchCompat) findViewById(R.id.esc_secret_mode);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mTvVerificationMode = (TextView) findViewById(R.id.tv_verification_mode);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setTitle(R.string.im_chat_group_join_complete_group_info);

        // Caps the group name at 64 characters while typing.
        mEtGroupName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});

        // The secret-mode row is shown only when burn-message groups are supported. Its switch
        // state is still read in onCreateGroup either way.
        if (CompPage_GroupDetail.isSupportBurnMsgGroup()) {
            mLlSecretMode.setVisibility(View.VISIBLE);
        } else {
            mLlSecretMode.setVisibility(View.GONE);
        }
    }

    private void onCreateGroup() {

        EventAspect.triggerEvent("IM_group_start", "\u5b8c\u6210");

        // The checks run in order, network first and then the name. Either failure shows a toast
        // and sends nothing.
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_chat_network_error);
            return;
        }

        if (!checkInputValid()) {
            return;
        }

        // The untrimmed text is sent, while checkInputValid only tests the trimmed text.
        String groupName = mEtGroupName.getText().toString();

        final ArrayList<String> membersIds = getIntent().getStringArrayListExtra(PARAM_MEMBERS);

        String roleTemplateId = getIntent().getStringExtra(PARAM_ROLE_TEMPLATE_ID);

        // The switch maps to Burn when checked and to Normal otherwise, and the policy is sent as
        // its int value.
        GroupMsgPolicy msgPolicy = GroupMsgPolicy.Normal;
        if (mEscSecretMode.isChecked()) {
            msgPolicy = GroupMsgPolicy.Burn;
        }

        final Map<String, Serializable> params = new HashMap<>();
        // next_step defaults to 0 when the caller did not pass it, and introduction is always sent
        // empty.
        params.put("next_step", getIntent().getIntExtra("next_step", 0));
        params.put("role_template_id", roleTemplateId);
        params.put("msg_policy", msgPolicy.getIntValue());
        params.put("group_name", groupName);
        params.put("introduction", "");
        params.put("group_tag", GroupTag.GROUP.getValue());

        // Extra params are added after the base keys, so a subclass using the same key overwrites
        // the base value.
        addExtraParams(params);

        // A HashMap copy is handed over, so later changes to the local map do not reach the
        // presenter.
        mPresenter.createGroup(this, membersIds, new HashMap<>(params), 0);
    }

    protected void addExtraParams(Map<String, Serializable> params) {

    }

    /**
     * Rejects a name that is empty after trimming, so a name made only of spaces is refused.
     */
    protected boolean checkInputValid() {
        String groupName = mEtGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.display(this, R.string.im_chat_group_name_not_allow_be_empty);
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_create_group, menu);

        MenuItem createGroupItem = menu.findItem(R.id.chat_menu_create);
        ThemeUtils.setMenuIconFromSkin(createGroupItem, R.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.chat_menu_create) {
            onCreateGroup();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent("IM_group_start", "\u8fd4\u56de");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Copies every intent extra into a map through getSerializable. With no extras it returns an
     * empty map.
     */
    protected Map<String, Serializable> getPostedParams() {
        Map<String, Serializable> params = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return params;
        }

        for (String key : bundle.keySet()) {
            params.put(key, bundle.getSerializable(key));
        }
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQUEST_FINISHED_JOIN_POLICY closes this page; all other
        // results are ignored.
        if (requestCode == REQUEST_FINISHED_JOIN_POLICY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showPending() {
        // No dialog is built once the activity is finishing, so nothing is shown on a closing
        // page.
        if (isFinishing()) {
            return;
        }

        mProgressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .content(R.string.im_chat_create_group).build();
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        if (mProgressDialog != null) {
            ImMaterialDialogUtil.dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void createGroupSuccess(Map<String, Object> data) {
        setResult(RESULT_OK);

        // A non-empty msg from the result replaces the default success text. gid is turned into a
        // string with String.valueOf to open the chat after this page finishes.
        String tip = (String) data.get("msg");
        if (TextUtils.isEmpty(tip)) {
            ToastUtils.display(this, R.string.im_chat_created_group_successfully);
        } else {
            ToastUtils.display(this, tip);
        }

        finish();
        ActivityUtil.goChatActivity(this, String.valueOf(data.get("gid")), "", "", true);
    }

    @Override
    public void createGroupFailed(Throwable e) {
        String message = ExceptionUtils.getDisplayMessage(this, e);

        // Falls back to the generic failure text when no display message can be derived from the
        // error.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.im_chat_created_group_failed);
        }

        ToastUtils.display(this, message);
    }

    /**
     * Copies each non-null key with a non-null value into a bundle, then stores the member list
     * under PARAM_MEMBERS last, so a params entry named members is overwritten.
     */
    protected static void addParamToIntent(ArrayList<String> membersIds, Map<String, Serializable> params, Intent intent) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (String key : params.keySet()) {
                if (key == null) {
                    continue;
                }

                Serializable value = params.get(key);
                if (value != null) {
                    bundle.putSerializable(key, value);
                }
            }
        }

        bundle.putStringArrayList(PARAM_MEMBERS, membersIds);

        intent.putExtras(bundle);
    }
}
