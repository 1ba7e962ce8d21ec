/*
 * Hosts the full-screen filter panel for one filter button, showing either the first-level page of
 * blocks or a second-level list of a node's children, chosen by the extras in the launching
 * intent. onCreate looks up views, reads the intent and shows the chosen page with a slide-in,
 * then registers a local broadcast receiver built from the parsed ids. The activity also acts as
 * the click recorder for check views on the first page, and hands the latest clicked view to that
 * receiver. Closing always goes through finish, which plays a slide-out and background fade once
 * before the real finish, and on the first page also sends a close broadcast.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.panel;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.view.receiver.FilterBroadcastReceiver;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.BlockGroup;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.FilterCheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.IViewClickedRecorder;

import java.util.List;

/**
 * 过滤界面的Activity类
 */
public class PanelFilterActivity extends Activity implements IViewClickedRecorder {
    private BlockGroup mFirstPage;//第一层筛选界面
    private LinearLayout mSecondPage;//第二层筛选界面
    private TextView mTvTitle;//当前选中的从第一层点击的平铺的text
    private TextView mTvBack;//第二层筛选界面的Back TextView
    private RecyclerView mRecyclerView;//第二层筛选界面的唯一RecyclerView
    private FilterBroadcastReceiver mReceiver;//用户选中节点后监听广播
    private FilterCheckTextView mCurClickedTextView;
    private View mBgLayout;//背景view,用于过度动画
    private View mCurrentPage;//正在显示的点击父条件或者选条件的界面
    private int mBtnId;
    private int mNodeId;
    private boolean isFinishingAct;
    private ConditionTreeNode mNode;
    private String mTitle;

    /**
     * act创建的入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_sort_filter_cmp_act_filter_panel);
        initView();
        initData(this.getIntent());
        // Must run after initData, because the receiver is constructed with the button and node
        // ids parsed there.
        registerEvent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change handled by the activity closes the panel instead of re-laying
        // it out.
        this.finish();
    }

    @Override
    public void finish() {
        // A second call while the exit animation runs, or a call before any page was shown (no
        // data), finishes immediately.
        if (mCurrentPage == null || isFinishingAct) {
            super.finish();
            return;
        }
        isFinishingAct = true;
        //右侧筛选界面右划到屏幕右侧消失
        Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ele_sort_filter_cmp_slide_right_out);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCurrentPage.setVisibility(View.GONE);
                // The real finish is delayed until the slide-out ends, so the page stays visible
                // during the animation.
                PanelFilterActivity.super.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCurrentPage.startAnimation(an);
        //背景从灰色渐变成透明
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0f);
        alphaAnim.setDuration(220);
        // fillAfter keeps the background transparent after the 220 ms fade instead of snapping
        // back before the activity disappears.
        alphaAnim.setFillAfter(true);
        mBgLayout.startAnimation(alphaAnim);
        //从第一层筛选界面关闭时发送关闭广播
        if (-1 == mNodeId) {
            FilterUtil.sendBroadcastFromClosePanel(this);
        }
    }


    @Override
    protected void onDestroy() {
        try {
            // A failure here is only logged, so the rest of the teardown still runs.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Log.e("PanelFilter", "onDestroy unregisterReceiver error :" + e.getMessage());
        }
        mReceiver = null;
        if (mFirstPage != null) {
            mFirstPage.removeAllViewsInLayout();
        }
        if (mBgLayout != null) {
            mBgLayout.clearAnimation();
        }
        if (mCurrentPage != null) {
            mCurrentPage.clearAnimation();
        }
        super.onDestroy();
    }

    private void registerEvent() {
        // The clicked view is usually still null at this point; setCurrentColorTextView keeps the
        // receiver updated afterwards.
        mReceiver = new FilterBroadcastReceiver(this, mBtnId, mNodeId, mCurClickedTextView);
        IntentFilter it = new IntentFilter("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_2_PAGE");
        it.addAction("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, it);
    }

    private void initView() {
        mBgLayout = findViewById(R.id.frameLayout);
        mFirstPage = (BlockGroup) findViewById(R.id.firstPage);
        mSecondPage = (LinearLayout) findViewById(R.id.secondPage);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvBack = (TextView) findViewById(R.id.tvBack);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mFirstPage.setOnOkListener(new BlockGroup.BlockResultListener() {
            @Override
            public void onClick(boolean isOk) {
                PanelFilterActivity.this.finish();
            }
        });
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Touches outside the window also finish the activity, in addition to taps on the
        // background view below.
        setFinishOnTouchOutside(true);
        //点击背景finish act
        mBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 从启动act的bundle中解析出用户选中的信息
     */
    private void initData(Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing ids default to -1: a missing button id means no data, and a missing node id
        // means the first page.
        mBtnId = intent.getIntExtra("btn_id", -1);
        mNodeId = intent.getIntExtra("node_id", -1);
        mTitle = intent.getStringExtra("title");
        final String okText = intent.getStringExtra("ok_btn_text");
        final String resetText = intent.getStringExtra("reset_btn_text");

        mFirstPage.setOkResetBtnText(okText, resetText);

        List<AbsFilterCondition> filterConditionList = FilterTreeCache.getInstance().getCondtion(mBtnId);
        // With no cached conditions for the button, the user is told and the activity closes;
        // mCurrentPage is still null, so finish skips the exit animation.
        if (-1 == mBtnId || filterConditionList == null || filterConditionList.size() == 0) {
            Toast.makeText(getApplicationContext(), R.string.ele_sort_filter_panel_act_nodata, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (-1 != mNodeId) {
            // The node may be absent from the cache; the adapter then gets a null list and shows
            // no rows.
            mNode = FilterTreeCache.getInstance().getNode(mBtnId, mNodeId);
            setUIAsSecondPage();
        } else {
            //nodeId为-1时显示第一层筛选界面
            mFirstPage.setData(mBtnId, true, this);
            mCurrentPage = mFirstPage;
        }
        // Whichever page was chosen above slides in, and the same view is the one finish later
        // slides out.
        mCurrentPage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ele_sort_filter_cmp_slide_right_in));
    }

    private void setUIAsSecondPage() {
        mFirstPage.setVisibility(View.GONE);
        // Clears the background colour of the root frame view on second-level pages.
        findViewById(R.id.frameLayout).setBackgroundColor(Color.TRANSPARENT);
        mSecondPage.setVisibility(View.VISIBLE);
        mTvTitle.setText(mTitle);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new SecondLevalAdapter(mBtnId, mNode != null ? mNode.getChildNodes() : null, mTitle));
        mCurrentPage = mSecondPage;
    }

    @Override
    public void setCurrentColorTextView(FilterCheckTextView checkTextView, boolean isNeedCheckEnabledChildCondition) {
        // Stored here and pushed to the receiver, which kept the value it was given at
        // registration.
        mCurClickedTextView = checkTextView;
        if (mReceiver != null) {
            mReceiver.setCurClickedTextView(checkTextView);
        }
    }


    /**
     * 让窗口填充全屏
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getWindow()
                .getDecorView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The decor view is already attached, so its new size only applies once it is pushed
        // through the window manager.
        getWindowManager().updateViewLayout(getWindow().getDecorView(), params);
    }
}
