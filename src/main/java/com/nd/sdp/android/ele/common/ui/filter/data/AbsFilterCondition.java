/*
 * Holds the shared state of a filter condition: title, subtitle and fold-button settings. Setters
 * return this so calls can be chained. Subclasses must provide getResult, and may override
 * getFilterType and onCreateView, whose base versions return TYPE_UNKNOWN and null.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.graphics.Color;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;

/**
 * 筛选条件基类（可以是普通筛选条件如{"香港","澳門"}; 也可以是范围筛选条件如{"1234-", "10", "50-300"} 等）
 */
public abstract class AbsFilterCondition extends AbsCondition {

    private boolean mShowSubTitle;
    private String mTitle;
    private String mSubTitle;
    private boolean mCurrentOpen;
    private boolean mDefaultOpen;
    /**
     * The fold button is shown unless turned off; the open flags start false and the titles null.
     */
    private boolean mShowFoldButton = true;

    public AbsFilterCondition() {

    }

    public boolean isShowSubTitle() {
        return mShowSubTitle;
    }

    public AbsFilterCondition setShowSubTitle(boolean isShow) {
        mShowSubTitle = isShow;
        return this;
    }

    //是否显示右侧收起/展开按钮
    public boolean isShowFoldButton() {
        return mShowFoldButton;
    }

    //是否显示收展按钮
    public AbsFilterCondition setShowFoldButton(boolean isShow) {
        mShowFoldButton = isShow;
        return this;
    }

    //默认是否展开，同时设为当前展开状态
    public AbsFilterCondition setDefaultOpenFoldButton(boolean isOpen) {
        // Later setOpening calls change only mCurrentOpen, so mDefaultOpen keeps the starting
        // state to return to.
        mDefaultOpen = isOpen;
        setOpening(mDefaultOpen);
        return this;
    }

    public boolean getDefaultOpenFoldButton() {
        return mDefaultOpen;
    }

    public AbsFilterCondition setOpening(boolean isOpen) {
        mCurrentOpen = isOpen;
        return this;
    }

    public boolean isOpening() {
        return mCurrentOpen;
    }

    public String getTitle() {
        return mTitle;
    }

    public AbsFilterCondition setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 获取筛选条件副标题
     */
    @Deprecated
    public String getSubTitle(Context context) {
        // The context argument is ignored; the result is the same as getSubTitle().
        return mSubTitle;
    }

    //获取筛选条件副标题
    public String getSubTitle() {
        return mSubTitle;
    }

    public AbsFilterCondition setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        return this;
    }

    public int getSubTitleTextColor(Context context) {
        // Reads the color resource when a context is given, and falls back to a fixed grey when it
        // is null.
        return context != null ? context.getResources().getColor(R.color.com_nd_sort_filter_common_sub_title_text) : Color.parseColor("#999999");
    }

    //收起时的icon
    public int getDrawableFoldUp() {
        return R.drawable.ele_sort_filter_cmp_arrow_up;
    }

    //展开时的icon
    public int getDrawableFoldDown() {
        return R.drawable.ele_sort_filter_cmp_arrow_down;
    }

    @Override
    public abstract SingleFilterResult getResult();

    /**
     * Values getFilterType can report; the base class always reports TYPE_UNKNOWN.
     */
    public static final int TYPE_UNKNOWN = -1;//未知
    public static final int TYPE_COMMON = 0;// 普通单独筛选；
    public static final int TYPE_NUM_RANGE_1 = 1;// 带数字范围的筛选，可分区间筛选 如{"1234-", "10", "50-300"};
    public static final int TYPE_NUM_RANGE_2 = 2;// 带数字范围的筛选，可自定义输入范围
    public static final int TYPE_RATIO = 3;// 带有图表展示的筛选


    /**
     * 获取筛选条件类型
     */
    public int getFilterType() {
        return TYPE_UNKNOWN;
    }

    /**
     * The base class builds no view block; subclasses that display something override this.
     */
    public IBlock onCreateView(Context context) {
        return null;
    }
}
