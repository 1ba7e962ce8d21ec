/*
 * Lets a user view and change a group's join conditions. `initData` reads the group ID and policy
 * kind from the intent, then asks the presenter for a list of join policies, or restores that list
 * after recreation. The list fills a spinner. Entry 0 is the group's current conditions and later
 * entries are templates, and each selection swaps in a `GroupJoinFragment` for that entry. The
 * confirm menu item rebuilds a trimmed policy from the fragment and sends it through the
 * presenter. Presenter callbacks drive the loading views, the progress dialog, toasts and the
 * activity result.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.GroupJoinSpinnerAdapter;
import com.nd.module_im.group.fragment.GroupJoinFragment;
import com.nd.module_im.group.presenter.IGroupJoinSettingPresenter;
import com.nd.module_im.group.presenter.impl.GroupJoinSettingPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.ThemeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public class GroupJoinSettingActivity extends BaseIMCompatActivity implements IGroupJoinSettingPresenter.IView {
    /**
     * Intent extra keys for the group ID and the request-policy kind, read back in `initData`.
     */
    private static final String PARAM_GROUP_ID = "group_id";
    private static final String PARAM_POLICY = "policy";
    /**
     * Bundle key under which the loaded policy list survives recreation, so it need not be fetched
     * again.
     */
    private static final String GROUP_JOIN_POLICY_LIST = "group_join_policy_list";

    private Toolbar mToolbar;
    private Spinner mSpinner;
    private LinearLayout mLlLoading;
    private ScrollView mScrollView;

    private FragmentManager mFragmentManager;
    private GroupJoinFragment mGroupJoinFragment;
    private long mGroupId;
    private GroupJoinRequestPolicy mPolicy;
    /**
     * Index 0 holds the group's current conditions and later indices hold templates. The spinner
     * and `replaceFragment` both index into this list.
     */
    private List<GroupJoinPolicy> mGroupJoinPolicyList = new ArrayList<>();
    private GroupJoinSpinnerAdapter mSpinnerAdapter;
    private GroupJoinSettingPresenter mPresenter;
    private MaterialDialog mProgressDialog;

    public static void start(Activity activity, long groupId, GroupJoinRequestPolicy policy,
                             int requestCode) {
        Intent intent = new Intent(activity, GroupJoinSettingActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        // The cast picks the `Parcelable` overload of `putExtra`, matching the
        // `getParcelableExtra` read in `initData`.
        intent.putExtra(PARAM_POLICY, (Parcelable) policy);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_join_setting);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is written as `Serializable`, so it must be a serializable list; the
        // `ArrayList` default meets this.
        outState.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) mGroupJoinPolicyList);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSpinner = (Spinner) findViewById(R.id.spr_group_template);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initData(final Bundle savedInstanceState) {
        // A missing group ID falls back to 0. The local group lookup then gets 0 as its ID, and a
        // null result stops the load.
        mGroupId = getIntent().getLongExtra(PARAM_GROUP_ID, 0);
        mPolicy = getIntent().getParcelableExtra(PARAM_POLICY);

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mPresenter == null) {
            mPresenter = new GroupJoinSettingPresenter(this);
        }

        if (savedInstanceState == null) {
            loadGroupJoinPolicy(false);
        } else {
            mGroupJoinPolicyList = (List<GroupJoinPolicy>) savedInstanceState.getSerializable(GROUP_JOIN_POLICY_LIST);
            // Rebuilds the spinner and fragment straight from the saved list, without a network
            // round trip.
            loadGroupJoinPolicySuccess(mGroupJoinPolicyList);
        }
    }

    private void loadGroupJoinPolicy(boolean isReloadFlag) {
        // The content stays hidden until a load succeeds. If the network check fails, the screen
        // is left showing only the toast.
        mScrollView.setVisibility(View.GONE);
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_chat_network_error);
            return;
        }

        // 获取当前群对象
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
        if (group == null || mPolicy == null) {
            return;
        }

        // `NEW_POLICY_NEED` loads the new-style templates using the group object. Any other policy
        // value goes to the old-style loader, which receives the policy itself instead of the
        // group.
        if (GroupJoinRequestPolicy.NEW_POLICY_NEED.equals(mPolicy)) {
            // 新版本模板
            mPresenter.loadGroupJoinPolicy(this, group, isReloadFlag);
        } else {
            // 老版本模板
            mPresenter.loadOldGroupJoinPolicy(this, mPolicy, isReloadFlag);
        }
    }

    private void initGroupTemplateSpinner() {
        // With nothing loaded, the spinner gets no adapter and no fragment is shown.
        if (mGroupJoinPolicyList == null || mGroupJoinPolicyList.size() == 0) {
            return;
        }

        if (mSpinnerAdapter == null) {
            mSpinnerAdapter = new GroupJoinSpinnerAdapter(this);
            mSpinner.setAdapter(mSpinnerAdapter);
        }
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < mGroupJoinPolicyList.size(); i++) {
            // Entry 0 gets a fixed "current group conditions" label instead of its own name. For
            // example, a list of three gives that label followed by the names of entries 1 and 2.
            if (i == 0) {
                stringList.add(getString(R.string.im_chat_group_join_current_group_conditions));
            } else {
                stringList.add(mGroupJoinPolicyList.get(i).getName());
            }
        }
        mSpinnerAdapter.setStringList(stringList);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpinnerAdapter.setCurPosition(position);
                replaceFragment(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on the current conditions and shows its fragment even when the selection does not
        // change. The listener shows the fragment for whichever entry is selected later.
        mSpinner.setSelection(0);
        mSpinnerAdapter.setCurPosition(0);
        replaceFragment(0);
    }

    private void replaceFragment(int position) {
        // Accepts only positions from 0 to size − 1. With three entries, position 3 or −1 is
        // ignored.
        if (mGroupJoinPolicyList == null || position < 0 || position > mGroupJoinPolicyList.size() - 1) {
            return;
        }

        // Each call builds a new fragment from the stored policy. Edits made in a previous
        // fragment are not carried over when the user switches entries.
        mGroupJoinFragment = GroupJoinFragment.getInstance(mGroupJoinPolicyList.get(position));
        mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinFragment).commit();
    }

    /**
     * 保存选择的入群条件
     */
    private void onModifyPolicy() {
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_chat_network_error);
            return;
        }
        if (mGroupJoinFragment == null || mGroupJoinFragment.getGroupJoinPolicy() == null) {
            return;
        }
        // 如果是当前群入群条件且未修改，直接返回
        if (mSpinnerAdapter.getCurPosition() == 0 && !mGroupJoinFragment.isDataChange()) {
            finish();
            return;
        }
        // 重构GroupJoinPolicy对象
        GroupJoinPolicy groupJoinPolicy = getFinalGroupJoinPolicy(mGroupJoinFragment.getGroupJoinPolicy());

        // 获取当前群对象
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
        if (group == null) {
            return;
        }

        mPresenter.modifyGroupJoinPolicy(group, groupJoinPolicy);
    }

    /**
     * 返回重构后的GroupJoinPolicy对象
     * @param groupJoinPolicy GroupJoinPolicy
     * @return GroupJoinPolicy
     */
    private GroupJoinPolicy getFinalGroupJoinPolicy(GroupJoinPolicy groupJoinPolicy) {
        // Builds a new policy object rather than sending the fragment's own one, so that only the
        // selected items are sent.
        GroupJoinPolicy policy = new GroupJoinPolicy();

        // 选中当前群入群条件时不设置模板id
        if (mSpinnerAdapter.getCurPosition() != 0) {
            // A template ID is sent only when a template (position ≥ 1) is chosen. For entry 0 the
            // ID stays unset.
            policy.setId(groupJoinPolicy.getId());
        }

        // 设置policys
        boolean hasAllow = false;
        List<IJoinPolicy> policys = new ArrayList<>();
        // Only the first selected join policy is kept, because the loop breaks on it. If it is
        // `ALLOW_ALL` or `REFUSE_ALL`, the conditions are skipped. If none is selected, `policys`
        // is empty and the conditions are still copied.
        for (IJoinPolicy policyItem : groupJoinPolicy.getJoinPolicys()) {
            if (policyItem.isSelected()) {
                policys.add(policyItem);
                if (policyItem.getType().equals(JoinPolicyType.ALLOW_ALL) ||
                        policyItem.getType().equals(JoinPolicyType.REFUSE_ALL)) {
                    hasAllow = true;
                }
                break;
            }
        }
        policy.setJoinPolicys(policys);

        // 如果policys里有同意所有人或者拒绝所有人，则不需要set conditions
        if (!hasAllow) {
            List<IJoinCondition> conditions = new ArrayList<>();
            // Copies only the selected conditions. For example, conditions [A selected, B not, C
            // selected] become [A, C].
            for (IJoinCondition condition : groupJoinPolicy.getJoinConditions()) {
                if (condition.isSelected()) {
                    conditions.add(condition);
                }
            }
            policy.setIJoinConditions(conditions);
        }

        return policy;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_create_group, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_create) {
            onModifyPolicy();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPending(int progressMsgId) {
        // Builds a new modal, non-cancelable dialog on each call and keeps only the latest one for
        // `dismissPending` and `onDestroy`.
        mProgressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .content(progressMsgId)
                .build();
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> groupJoinPolicyList) {
        // An empty or null result shows a toast but leaves the screen open, with its content still
        // hidden.
        if (groupJoinPolicyList == null || groupJoinPolicyList.size() == 0) {
            ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
            return;
        }
        mGroupJoinPolicyList = groupJoinPolicyList;
        initGroupTemplateSpinner();
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadGroupJoinPolicyFailed(Throwable throwable) {
        String content = ExceptionUtils.getDisplayMessage(this, throwable);
        ToastUtils.display(this, TextUtils.isEmpty(content) ?
                getString(R.string.im_chat_group_join_loading_failed) : content);
        // A failed load closes the screen, using the exception's display message when there is
        // one, else a generic text.
        finish();
    }

    @Override
    public void modifyGroupJoinPolicySuccess() {
        ToastUtils.display(this, R.string.im_chat_group_join_modifying_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void modifyGroupJoinPolicyFailed(Throwable throwable) {
        if (throwable != null) {
            String errorCode = ExceptionUtils.getExtraErrorCode(throwable);
            // These two codes mean the template or the group's policy no longer exists. The
            // server's message is shown and the list is fetched again with the reload flag set.
            // Any other failure shows a generic toast and keeps the screen open for another try.
            if ("IMG/REQUEST_POLICY_TEMPLATE_NOT_FOUND".equals(errorCode) ||
                    "IMG/REQUEST_POLICY_NOT_FOUND".equals(errorCode)) {
                String errorMessage = ExceptionUtils.getDisplayMessage(this, throwable);
                ToastUtils.display(this, errorMessage);

                // 模板不存在/群的模板找不到，重新获取群的模板
                loadGroupJoinPolicy(true);
                return;
            }
        }
        ToastUtils.display(this, R.string.im_chat_group_join_modifying_failed);
    }

    @Override
    public void onGroupRemove(long gid) {
        if (gid == mGroupId) {
            finish();
        }
    }

    @Override
    public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo) {
        // Closes the screen only when the current user is among the affected URIs and the new role
        // no longer allows setting the request policy.
        if (gid == mGroupId) {
            String uriStr = MessageUtils.getCurrentUri();
            for (String uri : uris) {
                if (uri.equals(uriStr)) {
                    if (!roleInfo.isAllowSetRequestPolicy()) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before `super.onDestroy()`. The presenter is released
        // afterwards.
        if (mProgressDialog != null) {
            ImMaterialDialogUtil.dismissDialog(mProgressDialog);
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
