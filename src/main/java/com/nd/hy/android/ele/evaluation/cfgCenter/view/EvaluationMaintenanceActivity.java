/*
 * Shows a fixed maintenance notice screen. start() opens it with an optional title extra,
 * onBaseCreate inflates the layout, and afterCreate reads the title, finds the views, sets the
 * header text, wires the close button and shows an empty-state panel with the maintenance message.
 * The steps in afterCreate depend on each other: the header and listener use views found by
 * findViews, and the header uses the title read by fetchIntent. Closing simply finishes the
 * activity.
 */
package com.nd.hy.android.ele.evaluation.cfgCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.constant.BundleKey;
import com.nd.hy.android.ele.evaluation.utils.ContextUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

public class EvaluationMaintenanceActivity extends BaseEleCompatActivity {

    private TextView mTvCenter;
    private ImageView mIvCancel;

    private String mTitle;

    /**
     * The title may be null or empty; in that case initHeader shows the default tip string
     * instead.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, EvaluationMaintenanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BundleKey.TITLE, title);

        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ele_evaluation_activity_semester_viable);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Keep this order: moving initHeader or bindListener before findViews would call methods
        // on null views.
        fetchIntent();
        findViews();
        initHeader();
        bindListener();
        initStateView();
    }

    private void fetchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra(BundleKey.TITLE);
        }
    }

    private void findViews() {
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    private void initHeader(){
        String title = mTitle;
        // For example, start(context, "") or a missing extra both end here and show the
        // ele_evaluation_tips text.
        if (TextUtils.isEmpty(title)) {
            title = getDefaultTitle();
        }
        mTvCenter.setText(title);
    }

    private void bindListener() {
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initStateView() {
        // The panel goes straight to its empty state with an icon, the maintenance string and an
        // empty subtitle, and this class sets no other state.
        StateViewManager.with(findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.ele_evaluation_ic_qa_no_data), getString(R.string.ele_evaluation_maintenance), "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
    }

    private String getDefaultTitle() {
        return getString(R.string.ele_evaluation_tips);
    }
}
