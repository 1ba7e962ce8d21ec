/*
 * Combines a scrollable tab strip with an arrow that opens a TabPopupWindow grid of the same
 * items. Each item's toString is its label, and the item itself is the tab tag, which links
 * selections between the strip and the popup. init rebuilds the tabs and the popup and then
 * rewires the listeners. Picking a tab in the strip notifies the caller and marks the popup, and
 * picking one in the popup selects the matching strip tab. Showing and dismissing the popup
 * toggles the arrow icon, the title row and the divider.
 */
package com.nd.sdp.android.common.ui.tablayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.widget.NDCompatTabLayout;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.tablayout.R;
import com.nd.sdp.android.common.ui.tablayout.common.Constant;
import com.nd.sdp.android.common.ui.tablayout.dialog.TabPopupWindow;

import java.util.List;

/**
 *  1. support data format: List<T>
 *  2. T toString is defaultTitle
 */

public class NDExtTabLayout<T> extends FrameLayout {

    private NDCompatTabLayout mTabLayout;
    private TextView mTvTitle;
    private LinearLayout mLlytTitle;
    private ImageView mIvArrow;
    private View mDividerArrow;
    private View mFadingEdge;

    private Context mContext;

    /**
     * init replaces this popup, and the listeners attached by initTabLayout hold on to the
     * instance they were given.
     */
    private TabPopupWindow<T> mTabPopupWindow;


    public NDExtTabLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        findViews();
        // A popup and listeners from the start, so addTab works before init, which replaces them.
        mTabPopupWindow = initTabPopupWindow();
        initTabLayout(null, mTabPopupWindow);
        mTabLayout.setOnScrollChangedListener(new NDCompatTabLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Distance from the visible right edge to the last child's right edge. Example:
                // right 1200, width 1000 and scrollX 150 give 50, so the fade shows; at scrollX
                // 200 it is 0, so the fade hides.
                int distanceToEnd = mTabLayout.getChildAt(mTabLayout.getChildCount() - 1).getRight()
                        - (mTabLayout.getWidth() + mTabLayout.getScrollX());
                mFadingEdge.setVisibility(distanceToEnd == 0 ? GONE : VISIBLE);
            }
        });
    }

    private void findViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_layout_nd_tablayout, this, true);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTvTitle = view.findViewById(R.id.tv_title);
        mLlytTitle = view.findViewById(R.id.llyt_title);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mDividerArrow = findViewById(R.id.divider_arrow);
        mFadingEdge = findViewById(R.id.fading_edge);
        // Runs on every layout pass and hides the fade whenever the arrow is gone, which happens
        // with four or fewer tabs. It can therefore override the visibility set by the scroll
        // listener.
        mIvArrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFadingEdge.setVisibility(mIvArrow.getVisibility() == GONE ? GONE : VISIBLE);
            }
        });
    }

    public NDExtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public NDExtTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    public void init(List<T> data, OnTabChangeListener<T> onTabChangeListener) {
        // The new popup is created before any tabs are added, because addTab pushes each item into
        // mTabPopupWindow. initTabLayout then points the listeners at that popup.
        mTabLayout.removeAllTabs();
        mTabPopupWindow = initTabPopupWindow();
        for (T key : data) {
            addTab(key);
        }

        initTabLayout(onTabChangeListener, mTabPopupWindow);

    }

    public void addTab(T title) {
        if (title == null) {
            // Null items are skipped without a tab or popup entry.
            return;
        }

        // 先判断是否是同种类型数据，避免针对同一个组件的传入不同对象类，导致Tag解析问题
        if (mTabLayout.getTabCount() > 0) {
            NDCompatTabLayout.Tab item = mTabLayout.getTabAt(0);
            if (item != null) {
                Object obj = item.getTag();
                // The class must match exactly, so a subclass of the first tag's class is also
                // rejected. For example, adding an Integer after a String tab throws.
                if (obj != null && obj.getClass() != title.getClass()) {
                    throw new ClassCastException("Please use same class data");
                }
            }
        }
        String showTitle = title.toString();
        mTabLayout.addTab(mTabLayout.newTab().setText(showTitle).setTag(title));
        // The column count is capped at GRIDCULUMN + 1, which is 4: two tabs give 2, and six tabs
        // give 4. The arrow appears only beyond four tabs.
        int colomn = mTabLayout.getTabCount() > Constant.GRIDCULUMN + 1?
                Constant.GRIDCULUMN + 1 : mTabLayout.getTabCount();
        mTabLayout.setColomn(colomn);
        mIvArrow.setVisibility(mTabLayout.getTabCount() > Constant.GRIDCULUMN + 1 ? VISIBLE : GONE);
        mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(mTabPopupWindow.isShowing() ? R.drawable.general_top_second_icon_top
                : R.drawable.general_top_second_icon_down));
        mTabPopupWindow.addData(title);
    }

    // 初始化Tablayout相关逻辑以及弹出扩展框底部逻辑
    private void initTabLayout(OnTabChangeListener<T> onTabChangeListener, TabPopupWindow<T> tabPopupWindow) {
        // Clearing first keeps repeated init calls from stacking selection listeners.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new NDCompatTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NDCompatTabLayout.Tab tab) {
                if (onTabChangeListener != null) {
                    // This unchecked cast relies on addTab keeping every tag of one class.
                    onTabChangeListener.onTabChange((T) tab.getTag());
                }
                tabPopupWindow.setSelectTab((T) tab.getTag());
            }

            @Override
            public void onTabUnselected(NDCompatTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(NDCompatTabLayout.Tab tab) {
            }
        });
        // setOnClickListener replaces the earlier handler, so only the most recent popup opens.
        // The dismiss listener undoes these visibility changes.
        findViewById(R.id.iv_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPopupWindow.showAsDropDown(mTabLayout);
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_top_second_icon_top));
                mLlytTitle.setVisibility(VISIBLE);
                mDividerArrow.setVisibility(VISIBLE);
            }
        });

    }

    // 初始化弹出的HoverGrid
    private TabPopupWindow<T> initTabPopupWindow() {
        TabPopupWindow<T> tabPopupWindow = new TabPopupWindow<>(mContext);
        // windowDismiss时候设置底部工具栏
        tabPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_top_second_icon_down));
                mLlytTitle.setVisibility(GONE);
                mDividerArrow.setVisibility(GONE);
            }
        });
        // Picking an item in the popup selects the first strip tab whose tag equals it, which in
        // turn marks the popup through the strip listener, and then closes the popup.
        tabPopupWindow.addOnTabChangeListener(new OnTabChangeListener<T>() {
            @Override
            public void onTabChange(T changeTab) {
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab == null) {
                        return;
                    }
                    if (changeTab.equals(tab.getTag())) {
                        tab.select();
                        break;
                    }
                }
                tabPopupWindow.dismiss();
            }
        });
        // A freshly created popup is not showing yet, so this sets the down icon.
        mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(tabPopupWindow.isShowing() ? R.drawable.general_top_second_icon_top
                : R.drawable.general_top_second_icon_down));
        return tabPopupWindow;
    }

    public NDCompatTabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setPopupTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置Tab
     * @param position tab顺序
     */
    public void select(int position) {
        // Positions at or beyond the tab count are ignored. The popup is synced by index directly.
        if (mTabLayout.getTabCount() > position) {
            NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) {
                return;
            }
            tab.select();
            mTabPopupWindow.setSelectTab(position);
        }
    }
}
