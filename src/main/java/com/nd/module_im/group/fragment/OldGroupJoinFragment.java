/*
 * Shows three radio buttons for a group's join-request policy and reports which one is checked.
 * The policy comes in through the arguments, or from the saved state when the fragment is
 * recreated. After the view is inflated, onActivityCreated looks up the buttons and checks the
 * matching one. Callers read the user's choice back through getGroupJoinRequestPolicy, which maps
 * the checked button id to a policy value. Clicking a button only hides the keyboard and clears
 * focus; the RadioGroup itself keeps one button checked.
 */
package com.nd.module_im.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.android.skin.base.BaseFragment;
import com.nd.module_im.common.utils.ActivityUtil;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

public class OldGroupJoinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The same key is used in the arguments bundle and the saved-state bundle, so both paths read
     * the value the same way.
     */
    private static final String GROUP_JOIN_REQUEST_POLICY = "group_join_request_policy";
    private View mRootView;

    /**
     * Holds the policy the fragment was created or restored with; radio clicks do not change this
     * field.
     */
    private GroupJoinRequestPolicy mGroupJoinRequestPolicy;
    private RadioGroup mRgPolicy;
    private RadioButton mRbAllowAnyone;
    private RadioButton mRbNeedValidation;
    private RadioButton mRbNotAllowAnyone;

    /**
     * 创建一个新的 OldGroupJoinFragment
     *
     * @param groupJoinRequestPolicy 加群认证
     * @return 返回一个新的OldGroupJoinFragment对象
     */
    public static OldGroupJoinFragment getInstance(GroupJoinRequestPolicy groupJoinRequestPolicy) {
        // The policy travels as a Serializable in the arguments so it survives recreation of the
        // fragment by the framework.
        Bundle args = new Bundle();
        args.putSerializable(GROUP_JOIN_REQUEST_POLICY, groupJoinRequestPolicy);
        OldGroupJoinFragment oldGroupJoinFragment = new OldGroupJoinFragment();
        oldGroupJoinFragment.setArguments(args);
        return oldGroupJoinFragment;
    }

    /**
     * 获取加入认证类型
     * @return  加入认证类型
     */
    public GroupJoinRequestPolicy getGroupJoinRequestPolicy() {
        // Returns null if no button is checked; each button id maps to one policy value.
        GroupJoinRequestPolicy groupJoinRequestPolicy = null;
        // The views are only looked up in initView, so calling this before onActivityCreated has
        // run fails on a null mRgPolicy.
        int radioButtonId = mRgPolicy.getCheckedRadioButtonId();
        if (radioButtonId == mRbAllowAnyone.getId()) {
            groupJoinRequestPolicy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;
        } else if (radioButtonId == mRbNeedValidation.getId()) {
            groupJoinRequestPolicy = GroupJoinRequestPolicy.MANUAL_GRANT;
        } else if (radioButtonId == mRbNotAllowAnyone.getId()) {
            groupJoinRequestPolicy = GroupJoinRequestPolicy.AUTOMATIC_REJECT;
        }
        return groupJoinRequestPolicy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.im_chat_fragment_old_group_join, container, false);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state wins over the arguments, so a restored fragment uses the value written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mGroupJoinRequestPolicy = (GroupJoinRequestPolicy) bundle.getSerializable(GROUP_JOIN_REQUEST_POLICY);
            }
        } else {
            mGroupJoinRequestPolicy = (GroupJoinRequestPolicy) savedInstanceState.getSerializable(GROUP_JOIN_REQUEST_POLICY);
        }
        // initView must run before initData, because initData uses the buttons that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field is saved, not the checked button; after a restore the buttons are reset from
        // this value.
        outState.putSerializable(GROUP_JOIN_REQUEST_POLICY, mGroupJoinRequestPolicy);
    }

    private void initView() {
        mRgPolicy = (RadioGroup) mRootView.findViewById(R.id.rg_policy);
        mRbAllowAnyone = (RadioButton) mRootView.findViewById(R.id.rb_allow_anyone);
        mRbNeedValidation = (RadioButton) mRootView.findViewById(R.id.rb_need_validation);
        mRbNotAllowAnyone = (RadioButton) mRootView.findViewById(R.id.rb_not_allow_anyone);
    }

    private void initData() {
        mRbAllowAnyone.setOnClickListener(this);
        mRbNeedValidation.setOnClickListener(this);
        mRbNotAllowAnyone.setOnClickListener(this);
        // A missing policy falls back to the allow-anyone button, so one button is always checked
        // after setup.
        if (mGroupJoinRequestPolicy == null) {
            mRbAllowAnyone.setChecked(true);
        } else {
            switch (mGroupJoinRequestPolicy) {
                case AUTOMATIC_GRANT:
                    mRbAllowAnyone.setChecked(true);
                    break;
                case MANUAL_GRANT:
                    mRbNeedValidation.setChecked(true);
                    break;
                case AUTOMATIC_REJECT:
                    mRbNotAllowAnyone.setChecked(true);
                    break;
                // Any other enum value also falls back to allow-anyone.
                default:
                    mRbAllowAnyone.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard and clears focus from any focused view, such as a text field, when a
        // policy is picked.
        ActivityUtil.hideSoftInput(getActivity());
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }
}
