/*
 * Builds one block of the filter panel: a title row followed by rows of checkable text cells, one
 * cell per node of a SingleFilterCondition, laid out in a fixed number of columns. onBindData
 * rebuilds every view from the bound condition and keeps the cells in mTvList, which reset, OK and
 * single-choice handling then walk. onMeasure evens out cell heights row by row on the first pass
 * after each bind, and in folded state trims the measured height to the title plus the first
 * COLLAPSE_ROW_COUNT rows. Cell clicks come back through setCurrentColorTextView, which passes
 * them on to the outer recorder before unchecking the other cells.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.CheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.FilterCheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.IViewClickedRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤界面的组件中的筛选组件（即平舖的Textview）
 **/

public class SingleFilterBlock extends AbsCommBlock implements IViewClickedRecorder {
    /**
     * 平铺的Textview默认显示的行数
     */
    public static final int COLLAPSE_ROW_COUNT = 2;

    /**
     * 设定是否支持子Condition分支
     */
    private boolean mChildConditionEnabled = true;

    /**
     * 是否已经检测了 Color text view的行数标识
     */
    private boolean mHasCheckTextViewLines = false;

    /**
     * 已创建的所有FilterCheckTextView
     */
    private List<FilterCheckTextView> mTvList = new ArrayList<>();
    /**
     * 由于PanelFilterActivity也需要监听FilterCheckTextView的点击来处理；简单粗暴实现接口回调的方式
     */
    private IViewClickedRecorder mIViewClickedRecorder;
    /**
     * this.data对应的SingleLayoutCondition最终是否显示箭头
     */
    private boolean mFinalShowFoldBtn;

    public SingleFilterBlock(Context context) {
        this(context, null);
    }

    public SingleFilterBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleFilterBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setColorTextViewRecorderInterface(IViewClickedRecorder IViewClickedRecorder) {
        mIViewClickedRecorder = IViewClickedRecorder;
    }

    @Override
    public boolean onCheckLegal() {
        return true;
    }

    /**
     * 根据ConditionTreeNode绑定文字描述
     */
    @Override
    public void onBindData(int btnId, AbsFilterCondition data) {
        // Every bind starts from an empty layout and list and re-arms the height check, so
        // repeated binds never stack old rows or keep stale cells.
        super.onBindData(btnId, data);
        this.removeAllViewsInLayout();
        mTvList.clear();
        mHasCheckTextViewLines = false;
        if (!(this.mData instanceof SingleFilterCondition)) {
            return;
        }
        // The fold arrow only appears when the data asks for it and there are more cells than the
        // collapsed rows can hold, e.g. 3 columns and 6 nodes gives 6 <= 3 * 2, so no arrow, while
        // 7 nodes keeps it.
        mFinalShowFoldBtn = this.mData.isShowFoldButton();
        final SingleFilterCondition singleLayoutCondition = (SingleFilterCondition) this.mData;
        if (mFinalShowFoldBtn) {
            if (singleLayoutCondition.getCount() <= singleLayoutCondition.getColumNum() * COLLAPSE_ROW_COUNT) {
                mFinalShowFoldBtn = false;
            }
        }
        // The title layout is added first, which makes it child 0; onMeasure and
        // checkColorTextViewLines both rely on data rows starting at child 1.
        bindTilteLayout(this.mData, mFinalShowFoldBtn);

        final int margin = ResourceUtils.dpToPx(getContext(), 5);
        final int bottomMargin = ResourceUtils.dpToPx(getContext(), 12);
        int count = singleLayoutCondition.getCount();
        int columsrow = singleLayoutCondition.getColumNum();
        // Each outer step builds one horizontal row starting at node index i, e.g. 7 nodes in 3
        // columns starts rows at 0, 3 and 6.
        for (int i = 0; i < count; i += columsrow) {
            final int nodeSize = i;
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setPadding(margin, 0, margin, bottomMargin);

            final int rowNum = singleLayoutCondition.getColumNum();
            for (int j = 0; j < rowNum; j++) {
                ConditionTreeNode node = singleLayoutCondition.get(nodeSize + j);
                // Cells share the row width equally through weight 1, so every row needs the same
                // cell count for columns to line up.
                createNodeTv(linearLayout, node);
            }
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(linearLayout, lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Line counts are only known once the text views have been measured, so row heights are
        // evened out here, and only on the first measure after each bind.
        if (!mHasCheckTextViewLines) {
            mHasCheckTextViewLines = true;
            checkColorTextViewLines();
        }

        //折叠状态下只显示标题和前COLLAPSE_ROW_COUNT行
        if (mFinalShowFoldBtn && !isShowingMore() && this.getChildCount() > COLLAPSE_ROW_COUNT + 1) {

            // Collapsed height is the title height plus the first COLLAPSE_ROW_COUNT row heights;
            // later rows still exist but fall outside the reported size.
            int height = this.getChildAt(0).getMeasuredHeight();
            for (int i = 1; i <= COLLAPSE_ROW_COUNT; i++) {
                height += this.getChildAt(i).getMeasuredHeight();
            }
            setMeasuredDimension(getMeasuredWidth(), height);
            return;
        }
    }

    /**
     * 对所有的Color Text View的高度统一
     * 按每行最大行数用getPerfectHeightByLines获取高度,进而设置View的高度
     */
    public boolean checkColorTextViewLines() {
        // Returns whether the last row processed needed a new height; with no
        // SingleFilterCondition bound nothing is touched and false is returned.
        if (mData == null || !(mData instanceof SingleFilterCondition)) {
            return false;
        }

        boolean isDifferentLineCount = false;
        for (int j = 1; j < getChildCount(); j++) {
            final LinearLayout tagsLl = (LinearLayout) getChildAt(j);
            int maxlineCount = 0;//获取当前行最大行数(所有TextView的行数)
            int tempHeight = 0;
            for (int i = 0; i < tagsLl.getChildCount(); i++) {
                View v = tagsLl.getChildAt(i);
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) tagsLl.getChildAt(i);

                    // tempHeight tracks the largest explicit height already set on a cell; it
                    // stays 0 until a previous pass has assigned one, because the cells start with
                    // WRAP_CONTENT.
                    tempHeight = Math.max(tempHeight, ((LinearLayout.LayoutParams) tv.getLayoutParams()).height);
                    int lineCount = tv.getLineCount();
                    maxlineCount = Math.max(maxlineCount, lineCount);
                }
            }

            // The target height comes from the tallest text in the row, e.g. one cell wrapping to
            // 2 lines while its neighbours use 1 makes the whole row use the 2-line height.
            int perfectHeightByLines = CheckTextView.getPerfectHeightByLines(getContext(), maxlineCount);
            isDifferentLineCount = perfectHeightByLines != tempHeight;
            if (isDifferentLineCount) {
                for (int k = 0; k < tagsLl.getChildCount(); k++) {
                    TextView tv = (TextView) tagsLl.getChildAt(k);
                    ((LinearLayout.LayoutParams) tv.getLayoutParams()).height = perfectHeightByLines;
                    // The height is written both to the layout params and to the view so the cell
                    // keeps it on the next measure.
                    tv.setHeight(perfectHeightByLines);
                }
            }
        }

        return isDifferentLineCount;
    }

    @Override
    public boolean onClickReset() {
        boolean ret = false;
        if (this.mData != null) {
            // Data reset runs first, and its result is what this method returns; the view loop and
            // fold restore below do not affect it.
            ret = this.mData.reset();
        }

        for (int i = 0; mTvList != null && mTvList.size() > i; i++) {
            FilterCheckTextView ctv = mTvList.get(i);
            if (ctv != null) {
                // Each cell redraws from the data that has just been reset.
                ctv.resetUI();
            }
        }

        //单一属性Condition展开/折叠功能
        if (mFinalShowFoldBtn && (this.mData != null && this.mData.isOpening() != this.mData.getDefaultOpenFoldButton())) {
            this.mData.setOpening(this.mData.getDefaultOpenFoldButton());
            // The title is rebound so its arrow reflects the restored open state, and
            // requestLayout lets onMeasure re-apply the folded or expanded height.
            bindTilteLayout(mData, mFinalShowFoldBtn);
            requestLayout();
        }
        return ret;
    }

    /**
     * 动态的创建TextView
     */
    private LinearLayout.LayoutParams createNodeTv(LinearLayout linearLayout, ConditionTreeNode node) {
        // Same 5 dp horizontal spacing as the row padding in onBindData.
        final int margin = ResourceUtils.dpToPx(getContext(), 5);

        FilterCheckTextView tv = new FilterCheckTextView(getContext());
        // The child-condition flag is read only when a cell is created, so a later
        // setEnabledChildCondition takes effect on the next onBindData.
        tv.setEnabledChildCondition(isEnabledChildCondition());

        // Cell clicks report to this block, not to the outer recorder directly, so single-choice
        // handling can run first.
        tv.setViewClickedRecorder(this);
        tv.setData(mBtnId, node);

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLp.weight = 1;
        tvLp.leftMargin = margin;
        tvLp.rightMargin = margin;
        tv.setLayoutParams(tvLp);
        linearLayout.addView(tv);
        // mTvList order matches node order, row by row.
        mTvList.add(tv);
        return tvLp;
    }

    @Override
    public boolean onClickOK() {
        boolean ret = false;
        for (int i = 0; mTvList != null && mTvList.size() > i; i++) {
            FilterCheckTextView ctv = mTvList.get(i);
            if (ctv != null) {
                // setOK is called before the ret test, so every cell commits its state even after
                // one has already reported a change.
                if (ctv.setOK() && !ret) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    public void setCurrentColorTextView(FilterCheckTextView checkTextView, boolean isNeedCheckEnabledChildCondition) {
        // The outer recorder is told about every click, including those that the early returns
        // below skip.
        if (mIViewClickedRecorder != null) {
            mIViewClickedRecorder.setCurrentColorTextView(checkTextView, isNeedCheckEnabledChildCondition);
        }
        //通知屏幕中其他选项：不支持多选模式下逻辑
        if (mData == null || !(mData instanceof SingleFilterCondition)) {
            return;
        }
        // Single-choice clearing is skipped when the click is about a child condition, when there
        // is no clicked view, or when the condition allows several choices.
        if (isNeedCheckEnabledChildCondition || checkTextView == null || ((SingleFilterCondition) mData).isMultiMode()) {
            return;
        }
        for (int i = 0; i < (mTvList.size()); i++) {
            if (checkTextView != mTvList.get(i)) {
                // Every other cell in this block is switched off, leaving only the clicked one
                // checked.
                mTvList.get(i).switchToFalse();
            }
        }
    }

    public boolean isEnabledChildCondition() {
        return mChildConditionEnabled;
    }

    public void setEnabledChildCondition(boolean enabledChildCondition) {
        if (mChildConditionEnabled == enabledChildCondition) {
            return;
        }
        mChildConditionEnabled = enabledChildCondition;
    }

}
