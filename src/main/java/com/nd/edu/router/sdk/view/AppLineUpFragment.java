/*
 * Fragment that shows the queue message with an optional button area. The message and the area's
 * visibility come from the arguments built by newInstance, and pressing retry posts a sticky retry
 * event on the event bus.
 */
package com.nd.edu.router.sdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.base.BaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

/**
 * 显示排队中的Fragment
 */

public class AppLineUpFragment extends BaseFragment {

    private LinearLayout mLlBtn;
    private TextView mTvLimitMsg;

    @Restore("limitMsg")
    private String limitMsg;

    @Restore("BUNDLE_KEY_SHOW_BTN")
    private boolean isShowBtn;

    private Button mBtnRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.el_router_frament_app_line_up;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(limitMsg)) {
            mTvLimitMsg.setText(limitMsg);
        }

        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEventSticky("EL_ROUTER_EVENT_RETRY");
            }
        });
    }

    private void initView() {
        mTvLimitMsg = (TextView) findViewCall(R.id.tv_content);
        mBtnRetry = (Button) findViewCall(R.id.btn_retry);
        mLlBtn = (LinearLayout) findViewCall(R.id.ll_btn);
        // The whole button container is shown or hidden, not just the retry button.
        if(isShowBtn){
            mLlBtn.setVisibility(View.VISIBLE);
        }else {
            mLlBtn.setVisibility(View.GONE);
        }
    }

    public static AppLineUpFragment newInstance(String limitMsg, boolean isShowBtn) {
        AppLineUpFragment f = new AppLineUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("limitMsg", limitMsg);
        bundle.putBoolean("BUNDLE_KEY_SHOW_BTN", isShowBtn);
        f.setArguments(bundle);
        return f;
    }
}
