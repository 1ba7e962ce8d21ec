/*
 * Lists join-policy templates, one JoinTemplateNameView per GroupJoinPolicy, with the row at
 * mSelectTemplatePosition checked. Clicking a row records its index and opens
 * GroupJoinTemplateActivity for that template. An OK result copies the returned join methods and
 * conditions into the clicked template, moves the selection to it, and rebinds that row.
 * getGroupJoinPolicy returns the data of the selected row, and the list and both positions are
 * kept across recreation through saved state.
 */
package com.nd.module_im.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.skin.base.BaseFragment;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.activity.GroupJoinTemplateActivity;
import com.nd.module_im.group.views.groupJoin.JoinTemplateNameView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

/**
 * 群加入模版选择
 */
public class GroupJoinTemplateNameFragment extends BaseFragment {

    private static final String SELECT_TEMPLATE_POSITION = "select_template_position";
    private static final String CLICK_TEMPLATE_POSITION = "click_template_position";
    private static final String GROUP_JOIN_POLICY_LIST = "group_join_policy_list";

    /**
     * Request code for GroupJoinTemplateActivity; onActivityResult handles only this code.
     */
    private static final int REQUEST_SELECT_GROUP_TEMPLATE = 0x1001;

    private View mRootView;

    private LayoutInflater mInflater;

    private LinearLayout mLlContainer;

    /**
     * Templates in display order, replaced by the list from the arguments or from saved state.
     */
    private List<GroupJoinPolicy> mGroupJoinPolicyList = new ArrayList<>();

    /**
     * Index of the selected template. It may be any int passed in, and getGroupJoinPolicy returns
     * null when it names no row.
     */
    private int mSelectTemplatePosition = 0;
    /**
     * Index of the last clicked row; it becomes the selection only after the editor returns an OK
     * result.
     */
    private int mClickTemplatePosition = 0;

    /**
     * Rows in the same order as mGroupJoinPolicyList, so positions in both lists match.
     */
    List<JoinTemplateNameView> mJoinTemplateNameViewList = new ArrayList<>();

    /**
     * 生成GroupJoinTemplateNameFragment实例
     *
     * @param groupJoinPolicyList 群加入策略列表（含模版名称）
     * @return GroupJoinTemplateNameFragment实例
     */
    public static GroupJoinTemplateNameFragment getInstance(List<GroupJoinPolicy> groupJoinPolicyList, int selectTemplatePosition) {
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so callers must pass a list type that implements it,
        // such as ArrayList; any other type fails the cast here.
        bundle.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) groupJoinPolicyList);
        bundle.putInt(SELECT_TEMPLATE_POSITION, selectTemplatePosition);

        GroupJoinTemplateNameFragment groupJoinTemplateNameFragment = new GroupJoinTemplateNameFragment();
        groupJoinTemplateNameFragment.setArguments(bundle);

        return groupJoinTemplateNameFragment;
    }

    /**
     * 获取设置后的群加入策略（含模版名称）
     *
     * @return 群加入策略（含模版名称）
     */
    public GroupJoinPolicy getGroupJoinPolicy() {
        // Rows are built in a posted runnable, so before it runs this list is empty and any
        // position returns null. With two rows, position 2 also returns null.
        if (mSelectTemplatePosition < 0 || mSelectTemplatePosition > mJoinTemplateNameViewList.size() - 1) {
            return null;
        }

        return mJoinTemplateNameViewList.get(mSelectTemplatePosition).getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = inflater.inflate(R.layout.im_chat_fragment_group_join_template_name, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Unchecked cast; the list is assumed to hold only GroupJoinPolicy objects.
                mGroupJoinPolicyList = (List<GroupJoinPolicy>) bundle.getSerializable(GROUP_JOIN_POLICY_LIST);
                mSelectTemplatePosition = bundle.getInt(SELECT_TEMPLATE_POSITION);
            }
        } else {
            mGroupJoinPolicyList = (List<GroupJoinPolicy>) savedInstanceState.getSerializable(GROUP_JOIN_POLICY_LIST);
            mSelectTemplatePosition = savedInstanceState.getInt(SELECT_TEMPLATE_POSITION);
            mClickTemplatePosition = savedInstanceState.getInt(CLICK_TEMPLATE_POSITION);
        }

        // initView must run first, because the posted build uses mLlContainer.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) mGroupJoinPolicyList);
        outState.putInt(SELECT_TEMPLATE_POSITION, mSelectTemplatePosition);
        outState.putInt(CLICK_TEMPLATE_POSITION, mClickTemplatePosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_SELECT_GROUP_TEMPLATE:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                mLlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // Both indexes must name an existing row: the old one is unchecked, and
                        // the clicked one receives the result.
                        if (mSelectTemplatePosition < 0 || mSelectTemplatePosition > mJoinTemplateNameViewList.size() - 1) {
                            return;
                        }

                        if (mClickTemplatePosition < 0 || mClickTemplatePosition > mJoinTemplateNameViewList.size() - 1) {
                            return;
                        }

                        // The edited policy comes back under this extra; only its methods and
                        // conditions are used below.
                        GroupJoinPolicy groupJoinPolicy = (GroupJoinPolicy) data.getSerializableExtra("group_join_policy");

                        mJoinTemplateNameViewList.get(mSelectTemplatePosition).setChecked(false);

                        // The clicked template becomes the selection only here, so a cancelled
                        // editor leaves the previous selection in place.
                        mSelectTemplatePosition = mClickTemplatePosition;

                        JoinTemplateNameView joinTemplateNameView = mJoinTemplateNameViewList.get(mSelectTemplatePosition);
                        GroupJoinPolicy templatePolicy = joinTemplateNameView.getData();
                        // Only methods and conditions are copied into the template object; its
                        // other fields stay as they were.
                        templatePolicy.setJoinPolicys(groupJoinPolicy.getJoinPolicys());
                        templatePolicy.setIJoinConditions(groupJoinPolicy.getJoinConditions());

                        // The updated template is rebound so the row reflects the returned
                        // settings.
                        joinTemplateNameView.setData(templatePolicy,true);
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
        mLlContainer = (LinearLayout) mRootView.findViewById(R.id.ll_container);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // With no templates no rows are built, and getGroupJoinPolicy returns null.
        if (mGroupJoinPolicyList == null || mGroupJoinPolicyList.size() == 0) {
            return;
        }

        initJoinTemplateNameData();
    }

    /**
     * 初始化群加入模版项目
     */
    private void initJoinTemplateNameData() {

        mLlContainer.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                for (int i = 0; i < mGroupJoinPolicyList.size(); i++) {
                    GroupJoinPolicy groupJoinPolicy = mGroupJoinPolicyList.get(i);

                    JoinTemplateNameView joinTemplateNameView = new JoinTemplateNameView(getActivity());
                    joinTemplateNameView.setData(groupJoinPolicy,false);

                    // Only the row matching the passed or restored index is checked; an
                    // out-of-range index leaves every row unchecked.
                    if (i == mSelectTemplatePosition) {
                        joinTemplateNameView.setChecked(true);
                    }

                    joinTemplateNameView.setOnClickListener(mJoinTemplateNameSelectListener);

                    mJoinTemplateNameViewList.add(joinTemplateNameView);

                    mLlContainer.addView(joinTemplateNameView);

                    // A dark divider goes between rows and a light one after the last row.
                    if (i != mGroupJoinPolicyList.size() - 1) {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainer.addView(dividerView);
                    } else {
                        View dividerView = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainer.addView(dividerView);
                    }
                }
            }
        });
    }

    /**
     * 群加入模版项目选择监听
     */
    private View.OnClickListener mJoinTemplateNameSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!(v instanceof JoinTemplateNameView)) {
                return;
            }

            ActivityUtil.hideSoftInput(getActivity());

            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                focusView.clearFocus();
            }

            JoinTemplateNameView joinTemplateNameView = (JoinTemplateNameView) v;

            // indexOf returns -1 for a view not in the list, and onActivityResult then rejects
            // that index.
            mClickTemplatePosition = mJoinTemplateNameViewList.indexOf(joinTemplateNameView);

            // The editor's result returns to this fragment's onActivityResult; the selection does
            // not change before then.
            GroupJoinTemplateActivity.start(GroupJoinTemplateNameFragment.this, joinTemplateNameView.getData(), REQUEST_SELECT_GROUP_TEMPLATE);
        }
    };
}
