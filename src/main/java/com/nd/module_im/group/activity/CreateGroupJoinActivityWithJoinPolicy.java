/*
 * Group confirmation page that also lets the user pick a join-policy template. On a fresh start it
 * hides the form and asks the presenter to load the policies; the success callback installs a
 * template fragment in fl_container and shows the form. After a restore, the existing fragment is
 * looked up instead. When the base class builds the create request, addExtraParams reduces the
 * fragment's policy to the selected entries and adds it, plus a request parameter built from it,
 * to the params. If creation fails because the policy or template was not found, the policies are
 * reloaded with the deleted flag set.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.fragment.GroupJoinTemplateNameFragment;
import com.nd.module_im.group.presenter.CreateGroupJoinWithPolicyPresenter;
import com.nd.module_im.group.presenter.ICreateGroupJoinWithPolicyPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 创建群－群确认页 包含加群策略模板
 */
public class CreateGroupJoinActivityWithJoinPolicy extends CreateGroupJoinBaseActivity implements ICreateGroupJoinWithPolicyPresenter.IView {

    public static void start(Activity activity, ArrayList<String> membersIds, Map<String, Serializable> params, int requestCode) {
        Intent intent = new Intent(activity, CreateGroupJoinActivityWithJoinPolicy.class);
        addParamToIntent(membersIds, params, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set either by loadGroupJoinPolicySuccess or, after recreation, from the fragment manager.
     * While it is null, addExtraParams sends no policy.
     */
    private GroupJoinTemplateNameFragment mGroupJoinTemplateNameFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVerificationMode.setText(R.string.im_chat_group_join_verification_type);

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mPresenter == null) {
            mPresenter = new CreateGroupJoinWithPolicyPresenter(this);
        }

        // A restored activity reuses the fragment already held by the fragment manager instead of
        // fetching the policies again.
        if (savedInstanceState == null) {
            loadGroupJoinPolicy(false);
        } else {
            mGroupJoinTemplateNameFragment = (GroupJoinTemplateNameFragment) mFragmentManager.findFragmentById(R.id.fl_container);
        }
    }

    private void loadGroupJoinPolicy(boolean isDeleted) {
        // The form stays hidden until loadGroupJoinPolicySuccess shows it. On a load failure or an
        // empty list it remains hidden.
        mScrollView.setVisibility(View.GONE);

        //拉取群入群策略接口
        ((ICreateGroupJoinWithPolicyPresenter) mPresenter).loadGroupJoinPolicy(this, isDeleted);
    }

    @Override
    protected void addExtraParams(Map<String, Serializable> params) {
        if (mGroupJoinTemplateNameFragment == null) {
            return;
        }

        GroupJoinPolicy groupJoinPolicy = mGroupJoinTemplateNameFragment.getGroupJoinPolicy();

        //预处理加群策略
        groupJoinPolicy = getFinalGroupJoinPolicy(groupJoinPolicy);

        //加群请求参数
        ModelModifyGroupJoinPolicyParam requestPolicyParam = new ModelModifyGroupJoinPolicyParam();

        // If the policy cannot be converted, neither key is added, and the group is created with
        // the base parameters only.
        try {
            requestPolicyParam.setFromJoinStrategy(groupJoinPolicy);
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(getClass().getSimpleName(), "im-group-android:" + e.getMessage());
            return;
        }

        //加群策略
        params.put("join_request_policy", groupJoinPolicy);

        //加群策略请求参数
        params.put("request_policy_param", requestPolicyParam);
    }

    /**
     * Copies the id and keeps only the selected policies, in list order, stopping at the first
     * selected allow-all or refuse-all entry. In that case no condition list is set; otherwise
     * only the selected conditions are kept. Example: selected entries A, ALLOW_ALL and B yield
     * the policies A and ALLOW_ALL and no conditions.
     */
    private GroupJoinPolicy getFinalGroupJoinPolicy(GroupJoinPolicy groupJoinPolicy) {
        GroupJoinPolicy finalGroupJoinPolicy = new GroupJoinPolicy();

        finalGroupJoinPolicy.setId(groupJoinPolicy.getId());

        // 选中的权限集合

        boolean isAllowOrRefuseAllSelected = false;

        List<IJoinPolicy> iJoinPolicys = new ArrayList<>();

        for (IJoinPolicy iJoinPolicy :groupJoinPolicy.getJoinPolicys()) {

            if (!iJoinPolicy.isSelected()) {
                continue;
            }

            iJoinPolicys.add(iJoinPolicy);

            if (iJoinPolicy.getType().equals(JoinPolicyType.ALLOW_ALL)
                    || iJoinPolicy.getType().equals(JoinPolicyType.REFUSE_ALL)) {
                isAllowOrRefuseAllSelected = true;
                break;
            }
        }

        finalGroupJoinPolicy.setJoinPolicys(iJoinPolicys);

        // 选中的条件集合
        if (!isAllowOrRefuseAllSelected) {
            List<IJoinCondition> joinConditions = new ArrayList<>();
            for (IJoinCondition condition: groupJoinPolicy.getJoinConditions()) {
                if (condition.isSelected()) {
                    joinConditions.add(condition);
                }
            }

            finalGroupJoinPolicy.setIJoinConditions(joinConditions);
        }

        return finalGroupJoinPolicy;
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
    public void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> groupJoinPolices, int defaultSelectedIndex) {
        // A null or empty list is treated like a load failure and leaves the form hidden.
        if (groupJoinPolices == null || groupJoinPolices.size() == 0) {
            ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
            return;
        }

        mGroupJoinTemplateNameFragment = GroupJoinTemplateNameFragment.getInstance(groupJoinPolices, defaultSelectedIndex);
        // replace drops any earlier template fragment, so a reload after a failed create swaps in
        // the fresh policies.
        mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinTemplateNameFragment).commit();
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadGroupJoinPolicyFailed(Throwable e) {
        ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
    }

    @Override
    public void createGroupFailed(Throwable e) {
        if (e != null) {
            String exceptionCode = ExceptionUtils.getExtraErrorCode(e);

            // Only these two codes show the server message and then reload with isDeleted true.
            // Every other error, and a null one, falls through to the base toast.
            if ("IMG/REQUEST_POLICY_TEMPLATE_NOT_FOUND".equals(exceptionCode)
                    || "IMG/REQUEST_POLICY_NOT_FOUND".equals(exceptionCode)) {
                ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e));
                loadGroupJoinPolicy(true);
                return;
            }
        }

        super.createGroupFailed(e);
    }
}
