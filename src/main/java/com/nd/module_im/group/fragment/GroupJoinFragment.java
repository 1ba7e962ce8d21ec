/*
 * Shows the join methods and join conditions of one GroupJoinPolicy, taken from the arguments or
 * from saved state, and lets the user edit them. After onActivityCreated reads the policy,
 * initData posts runnables that build one JoinPolicyView per join method into the radio container
 * and one JoinConditionView per condition into the check container. Clicking a method row moves
 * the single checked row and enables or disables every condition row. Clicking a condition toggles
 * it, except for organisation-node conditions, which open a node picker whose result arrives in
 * onActivityResult. Deep clones of the items selected at build time feed isDataChange, and
 * getGroupJoinPolicy validates the selected rows before it returns the policy.
 */
package com.nd.module_im.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.coresdk.common.tools.cloneUtils.ObjectCloner;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.skin.base.BaseFragment;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.views.groupJoin.JoinConditionView;
import com.nd.module_im.group.views.groupJoin.JoinPolicyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.OrgNodeEqJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PayJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;

/**
 * 群加入设置（不含模版名称）
 */
public class GroupJoinFragment extends BaseFragment {

    /**
     * Bundle key for the policy, used both for the arguments set in getInstance and for the saved
     * instance state.
     */
    private static final String GROUP_JOIN_POLICY = "group_join_policy";
    /**
     * Saved-state key for mClickDepartmentPosition, so a picker result can still find its row
     * after the fragment is recreated.
     */
    private static final String CLICK_DEPARTMENT_POSITION = "click_department_position";

    /**
     * Request code for the organisation-node picker started by the condition listener;
     * onActivityResult acts only on this code.
     */
    private static final int SEL_ORG_NODE_REQUEST_CODE = 1;

    private View mRootView;

    private LayoutInflater mInflater;

    private LinearLayout mLlContainerRadio;
    private LinearLayout mLlContainerCheck;

    /**
     * Policy being edited; each element of its method and condition lists is bound to a row with
     * setData, and getGroupJoinPolicy returns this same instance.
     */
    private GroupJoinPolicy mGroupJoinPolicy;

    /**
     * Deep clone of the join method selected when the rows were built. It stays null until the
     * posted build finds a selected method, or if cloning fails, and isDataChange then reports a
     * change.
     */
    private IJoinPolicy mOldSelectJoinPolicy;
    /**
     * Row currently checked in the radio container; the policy listener replaces it on each click.
     * It is null until a selected method row exists, and while it is null getGroupJoinPolicy
     * returns null.
     */
    private JoinPolicyView mSelectJoinPolicyView;

    /**
     * Index into mJoinConditionViewList of the organisation-node row last clicked, so the picker
     * result is written back to that row.
     */
    private int mClickDepartmentPosition = 0;

    /**
     * Deep clones of the conditions selected at build time, compared as a set in isDataChange.
     */
    private List<IJoinCondition> mOldSelectJoinConditionList = new ArrayList<>();
    /**
     * Condition rows currently selected, in the order they were selected; every add is guarded by
     * contains or happens once per row at build time, so no row appears twice.
     */
    private List<JoinConditionView> mSelectJoinConditionViewList = new ArrayList<>();

    /**
     * All condition rows, selected or not, in build order, so an index here matches the same
     * position in getJoinConditions().
     */
    private List<JoinConditionView> mJoinConditionViewList = new ArrayList<>();

    /**
     * 生成GroupJoinFragment实例
     *
     * @param groupJoinPolicy 群加入策略（含模版名称）
     * @return GroupJoinFragment实例
     */
    public static GroupJoinFragment getInstance(GroupJoinPolicy groupJoinPolicy) {
        Bundle bundle = new Bundle();
        // The policy travels as a Serializable, so a fragment the framework recreates from its
        // arguments gets a copy of it.
        bundle.putSerializable(GROUP_JOIN_POLICY, groupJoinPolicy);

        GroupJoinFragment groupJoinFragment = new GroupJoinFragment();
        groupJoinFragment.setArguments(bundle);

        return groupJoinFragment;
    }

    /**
     * 获取设置后的群加入策略（不含模版名称）
     *
     * @return 群加入策略（不含模版名称）
     */
    public GroupJoinPolicy getGroupJoinPolicy() {
        // Before the posted build has found a selected method there is nothing to validate, so
        // callers get null rather than an unchecked policy.
        if (mSelectJoinPolicyView == null) {
            return null;
        }

        // Invalid input in the checked method row or in any enabled selected condition row yields
        // null instead of a partly filled policy.
        if (!checkInputValid()) {
            return null;
        }

        return mGroupJoinPolicy;
    }

    /**
     * 检查用户输入是否有效
     *
     * @return true(有效输入) false(无效输入)
     */
    private boolean checkInputValid() {

        if (!mSelectJoinPolicyView.checkInputValid()) {
            return false;
        }

        for (JoinConditionView joinConditionView : mSelectJoinConditionViewList) {

            // Disabled rows are skipped. When ALLOW_ALL or REFUSE_ALL is chosen,
            // specialHandleJoinPolicyView disables every condition row, so their input cannot
            // block saving.
            if (joinConditionView.isEnabled()) {
                if (!joinConditionView.checkInputValid()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 判断数据是否变化
     *
     * @return true(有变化) false(无变化)
     */
    public boolean isDataChange() {

        // Without a baseline clone there is nothing to compare against, so any state counts as
        // changed.
        if (mOldSelectJoinPolicy == null) {
            return true;
        }

        if (mSelectJoinPolicyView == null) {
            return true;
        }

        // The baseline clone is compared with the checked row's current data through the policy's
        // equals.
        if (!mOldSelectJoinPolicy.equals(mSelectJoinPolicyView.getData())) {
            return true;
        }

        // Conditions are compared as sets, so the order in which rows were toggled does not
        // matter: selecting A and then B matches an initial selection of B and A.
        Set<IJoinCondition> oldSelectConditionSet = new HashSet<>(mOldSelectJoinConditionList);

        List<IJoinCondition> selectConditionList = new ArrayList<>();
        for (JoinConditionView joinConditionView : mSelectJoinConditionViewList) {
            selectConditionList.add(joinConditionView.getData());
        }
        Set<IJoinCondition> selectConditionSet = new HashSet<>(selectConditionList);

        if (!oldSelectConditionSet.equals(selectConditionSet)) {
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept because divider rows are inflated later, inside posted runnables.
        mInflater = inflater;
        mRootView = inflater.inflate(R.layout.im_chat_fragment_group_join, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh start reads the arguments. After recreation the saved copy of mGroupJoinPolicy
        // is used instead, so the state held in memory at save time is restored rather than the
        // original argument.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mGroupJoinPolicy = (GroupJoinPolicy) bundle.getSerializable(GROUP_JOIN_POLICY);
            }
        } else {
            mGroupJoinPolicy = (GroupJoinPolicy) savedInstanceState.getSerializable(GROUP_JOIN_POLICY);
            mClickDepartmentPosition = savedInstanceState.getInt(CLICK_DEPARTMENT_POSITION);
        }

        // initView must run first, because initData and the runnables it posts use the containers
        // that initView finds.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(GROUP_JOIN_POLICY, mGroupJoinPolicy);
        outState.putSerializable(CLICK_DEPARTMENT_POSITION, mClickDepartmentPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SEL_ORG_NODE_REQUEST_CODE:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Like row building, this work is deferred with post. The bounds check below drops
                // the result if the row list is not yet filled or the index is stale.
                mLlContainerCheck.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // An index outside the rows drops the result, for example -1 from indexOf,
                        // or any index while no rows exist.
                        if (mClickDepartmentPosition < 0 || mClickDepartmentPosition > mJoinConditionViewList.size() - 1) {
                            return;
                        }

                        // Extras returned by the picker; a missing id reads as 0 and a missing
                        // name as null.
                        long orgId = data.getLongExtra("orgId", 0L);
                        long nodeId = data.getLongExtra("nodeId", 0L);
                        String nodeName = data.getStringExtra("nodeName");

                        ParamDepartment paramDepartment = new ParamDepartment();
                        paramDepartment.setOrgId(orgId);
                        paramDepartment.setNodeId(nodeId);
                        paramDepartment.setNodeName(nodeName);

                        JoinConditionView notePassJoinConditionView = mJoinConditionViewList.get(mClickDepartmentPosition);
                        // The cast relies on the listener setting mClickDepartmentPosition only
                        // for rows whose condition type is ORGNODE_EQ.
                        OrgNodeEqJoinCondition orgNodeEqJoinCondition = (OrgNodeEqJoinCondition) notePassJoinConditionView.getData();
                        // Overwrites slot 0, the same slot the listener reads when it starts the
                        // picker, so the parameter list must already hold an element.
                        orgNodeEqJoinCondition.getParam().set(0, paramDepartment);

                        // A null or empty node name clears the condition: it is deselected and its
                        // row removed from the selected list. A named node selects it and adds the
                        // row once.
                        if (nodeName == null || "".equals(nodeName)) {
                            orgNodeEqJoinCondition.setSelected(false);
                            if (mSelectJoinConditionViewList.contains(notePassJoinConditionView)) {
                                mSelectJoinConditionViewList.remove(notePassJoinConditionView);
                            }
                        } else {
                            orgNodeEqJoinCondition.setSelected(true);
                            if (!mSelectJoinConditionViewList.contains(notePassJoinConditionView)) {
                                mSelectJoinConditionViewList.add(notePassJoinConditionView);
                            }
                        }

                        // Rebinding makes the row show the new node and selection state.
                        notePassJoinConditionView.setData(orgNodeEqJoinCondition);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mLlContainerRadio = (LinearLayout) mRootView.findViewById(R.id.ll_container_radio);
        mLlContainerCheck = (LinearLayout) mRootView.findViewById(R.id.ll_container_check);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a policy both containers stay as inflated, with no rows.
        if (mGroupJoinPolicy == null) {
            return;
        }

        // 初始化加入方式项
        initJoinPolicyData();
        // 初始化加入条件项
        initJoinConditionData();
    }

    /**
     * 初始化加入方式项
     */
    private void initJoinPolicyData() {
        final List<IJoinPolicy> joinPolicys = mGroupJoinPolicy.getJoinPolicys();
        // A missing or empty method list hides the whole method section, and no row is ever
        // checked.
        if (joinPolicys == null || joinPolicys.size() == 0) {
            mLlContainerRadio.setVisibility(View.GONE);
            return;
        }

        // 不支持群加入支付时，移除第一个支付类型的加入策略
        for (int i = 0; i < joinPolicys.size(); i++) {
            IJoinPolicy joinPolicy = joinPolicys.get(i);
            if (joinPolicy instanceof PayJoinPolicy) {
                // Both switches must be on for the pay policy to stay; otherwise it is removed
                // before any row is built.
                if (CompPage_GroupDetail.isSupportGroupPayJoinEnable() && IMComConfig.isPaymentAvailable()) {
                    // 开启群加入支付功能
                } else {
                    // 不开启群加入支付功能
                    joinPolicys.remove(i);
                }
                // Only the first PayJoinPolicy is examined, because the loop stops there whether
                // or not it was removed.
                break;
            }
        }

        // Rows are built later, from the container's message queue, and skipped if by then the
        // activity is gone or finishing.
        mLlContainerRadio.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                for (int i = 0; i < joinPolicys.size(); i++) {
                    IJoinPolicy joinPolicy = joinPolicys.get(i);

                    JoinPolicyView joinPolicyView = new JoinPolicyView(getActivity());
                    joinPolicyView.setData(joinPolicy);

                    // A selected method becomes both the checked row and the baseline. If several
                    // are marked selected, the last one wins for both.
                    if (joinPolicy.isSelected()) {
                        // 对旧的JoinPolicy进行备份（深克隆）
                        try {
                            // A clone is stored rather than the reference, so the baseline stays
                            // separate from the live object bound to the row.
                            mOldSelectJoinPolicy = ObjectCloner.cloneObject(joinPolicy);
                        } catch (CloneNotSupportedException e) {
                            // If cloning fails, the baseline may stay null, and isDataChange then
                            // reports a change.
                            e.printStackTrace();
                        }
                        mSelectJoinPolicyView = joinPolicyView;
                    }

                    joinPolicyView.setOnClickListener(mJoinPolicySelectListener);

                    mLlContainerRadio.addView(joinPolicyView);

                    // A dark divider goes between rows and a light one after the last row; three
                    // methods give dark, dark, light.
                    if (i != joinPolicys.size() - 1) {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainerRadio.addView(dividerView);
                    } else {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainerRadio.addView(dividerView);
                    }
                }
            }
        });
    }

    /**
     * 初始化加入条件项
     */
    private void initJoinConditionData() {
        final List<IJoinCondition> joinConditions = mGroupJoinPolicy.getJoinConditions();
        // A missing or empty condition list hides the condition section.
        // specialHandleJoinPolicyView is then never called, because it runs only at the end of the
        // posted build or from the method listener.
        if (joinConditions == null || joinConditions.size() == 0) {
            mLlContainerCheck.setVisibility(View.GONE);
            return;
        }

        mLlContainerCheck.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                for (int i = 0; i < joinConditions.size(); i++) {
                    IJoinCondition joinCondition = joinConditions.get(i);

                    JoinConditionView joinConditionView = new JoinConditionView(getActivity());
                    joinConditionView.setData(joinCondition);

                    if (joinCondition.isSelected()) {
                        // 对旧的JoinCondition进行备份（深克隆）
                        try {
                            // Each selected condition is cloned, so later edits to the live object
                            // cannot change the set that isDataChange compares against.
                            mOldSelectJoinConditionList.add(ObjectCloner.cloneObject(joinCondition));
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        mSelectJoinConditionViewList.add(joinConditionView);
                    }

                    joinConditionView.setOnClickListener(mJoinConditionSelectListener);

                    // Every row is recorded, including unselected ones, so that
                    // mClickDepartmentPosition can address any row.
                    mJoinConditionViewList.add(joinConditionView);

                    mLlContainerCheck.addView(joinConditionView);

                    if (i != joinConditions.size() - 1) {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainerCheck.addView(dividerView);
                    } else {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainerCheck.addView(dividerView);
                    }
                }

                // Condition rows get their enabled state only once they exist; the call returns
                // early if no method row has been checked.
                specialHandleJoinPolicyView();
            }
        });
    }

    /**
     * 处理加入策略（特殊处理Allow_All和Refuse_All情况）
     */
    private void specialHandleJoinPolicyView() {
        if (mSelectJoinPolicyView == null) {
            return;
        }

        JoinPolicyType joinPolicyType = mSelectJoinPolicyView.getData().getType();

        for (JoinConditionView joinConditionView : mJoinConditionViewList) {
            // ALLOW_ALL and REFUSE_ALL disable every condition row; any other method type enables
            // them all.
            if (joinPolicyType.equals(JoinPolicyType.ALLOW_ALL) || joinPolicyType.equals(JoinPolicyType.REFUSE_ALL)) {
                joinConditionView.setEnabled(false);
            } else {
                joinConditionView.setEnabled(true);
            }
        }
    }

    /**
     * 加入策略选择监听
     */
    private View.OnClickListener mJoinPolicySelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!(v instanceof JoinPolicyView)) {
                return;
            }

            JoinPolicyView jv = (JoinPolicyView) v;

            // 无变化
            if (jv == mSelectJoinPolicyView) {
                return;
            }

            // The soft keyboard is hidden and focus is cleared from whatever view holds it before
            // the checked row changes.
            ActivityUtil.hideSoftInput(getActivity());

            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                focusView.clearFocus();
            }

            // 清除旧勾选
            if (mSelectJoinPolicyView != null) {
                mSelectJoinPolicyView.setChecked(false);
            }

            // 设置新勾选
            mSelectJoinPolicyView = jv;
            mSelectJoinPolicyView.setChecked(true);

            // 处理加入策略
            specialHandleJoinPolicyView();
        }
    };

    /**
     * 加入条件选择监听
     */
    private View.OnClickListener mJoinConditionSelectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!(v instanceof JoinConditionView)) {
                return;
            }

            JoinConditionView jcv = (JoinConditionView) v;

            ActivityUtil.hideSoftInput(getActivity());

            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                focusView.clearFocus();
            }

            // Organisation-node conditions are not toggled here. The click opens the picker, and
            // the selection changes only when its result arrives in onActivityResult.
            if (jcv.getData().getType().equals(JoinConditionType.ORGNODE_EQ)) {
                mClickDepartmentPosition = mJoinConditionViewList.indexOf(jcv);
                ParamDepartment paramDepartment = (ParamDepartment) jcv.getData().getParam().get(0);
                // With no department in slot 0 the picker is not started, and the click only
                // records the index.
                if (paramDepartment == null) {
                    return;
                }

                // The current node id and name go to the picker, and its result returns to this
                // fragment under SEL_ORG_NODE_REQUEST_CODE.
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(getActivity(), SEL_ORG_NODE_REQUEST_CODE, paramDepartment.getNodeId(), paramDepartment.getNodeName(),
                        null);
            } else {
                // Other condition types toggle in place: a selected row is unchecked and removed,
                // and an unselected row is checked and appended.
                if (mSelectJoinConditionViewList.contains(jcv)) {
                    jcv.setChecked(false);
                    mSelectJoinConditionViewList.remove(jcv);
                } else {
                    jcv.setChecked(true);
                    mSelectJoinConditionViewList.add(jcv);
                }
            }
        }
    };
}
