/*
 * Shows a placeholder page for a feature under maintenance. The page has a header title, a cancel
 * icon that closes the host activity, and a centred empty-state view. The title comes from the
 * optional "title" argument, or from a default string when that argument is absent or empty.
 * afterCreate runs its steps in a fixed order: the argument is read and the views are looked up
 * before the header and listener code uses them.
 */
package com.nd.hy.android.ele.evaluation.view.cfgCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.view.base.BaseFragment;
import com.nd.sdp.android.ele.state.view.StateViewManager;

public class EvaluationMaintenanceFragment extends BaseFragment {
    private String mTitle;

    private ImageView mIvCancel;
    private TextView mTvCenter;

    /**
     * Leaves the bundle without a "title" key, so the header falls back to the default string.
     */
    public static EvaluationMaintenanceFragment newInstance() {
        return newInstance(null);
    }

    public static EvaluationMaintenanceFragment newInstance(String title) {
        EvaluationMaintenanceFragment fragment = new EvaluationMaintenanceFragment();
        Bundle bundle = new Bundle();
        // A null title is never stored, so fetchIntent reads null and initHeader substitutes the
        // default.
        if (title != null) {
            bundle.putString("title", title);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_activity_semester_viable;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initHeader reads mTitle and mTvCenter, and bindListener needs mIvCancel,
        // so both steps must run after fetchIntent and findViews.
        fetchIntent();
        findViews();
        initHeader();
        bindListener();
        initStateView();
    }

    private void fetchIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("title");
        }
    }

    private void findViews() {
        mTvCenter = (TextView) mRootView.findViewById(R.id.tv_center);
        mIvCancel = (ImageView) mRootView.findViewById(R.id.iv_cancel);
    }

    private void initHeader() {
        String title = mTitle;
        // Both a missing title and an empty one fall back to the default.
        if (TextUtils.isEmpty(title)) {
            title = getDefaultTitle();
        }
        mTvCenter.setText(title);
    }

    private void bindListener() {
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void initStateView(){
        // The state view wraps the rl_viable container and goes straight to its empty state, with
        // the maintenance text and an empty secondary line; no other state is ever shown.
        StateViewManager.with(mRootView.findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.ele_evaluation_ic_qa_no_data),
                        getString(R.string.ele_evaluation_maintenance), "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
    }

    private String getDefaultTitle() {
        return getString(R.string.ele_evaluation_tips);

    }
}
