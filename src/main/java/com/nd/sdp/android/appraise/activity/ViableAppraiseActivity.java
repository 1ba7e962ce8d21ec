/*
 * Shows a centered empty-state screen with an icon and a message saying the appraisal is not
 * available. A cancel icon closes the screen. Its presenter comes from DI but does nothing here.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

/**
 * 评价不可用提示页
 */
public class ViableAppraiseActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> implements View.OnClickListener {
    private ImageView mIvCancel;

    /**
     * 启动评价不可用提示页
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ViableAppraiseActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is always set here, so the later check adds nothing new.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_viable);
        findViews();
        bindListener();
        initStateView();
    }

    private void initStateView() {
        // Wraps the rl_viable view, sets up the empty state with the no-data icon and the disabled
        // message, centers it and shows it at once.
        StateViewManager.with(findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.apc_icon_no_data),
                       getString(R.string.apc_disable),"")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
    }

    private void findViews() {
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
    }


    private void bindListener() {
        // The cancel icon closes the screen.
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onClick(View v) {

    }
}
