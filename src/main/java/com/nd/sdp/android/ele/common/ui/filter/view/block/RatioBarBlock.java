/*
 * Ratio block: it inflates a fixed layout with the title, left and right headings, two result
 * labels and a container for a RatioBar. onBindData fills the texts from a RatioBarCondition, then
 * throws away any old bar and builds a new one from the condition. The drag and value-change
 * callbacks update the result labels, where the right value is the condition's max minus the left.
 * onClickOK writes the bar's value into the condition, and onClickReset restores the default value
 * and rebuilds the bar.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.seekbar.NdSeekBar;
import com.nd.sdp.android.common.ui.seekbar.RatioBar;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.RatioBarCondition;

/**
 * 通用组件 百分比进度条拖拽
 */
public class RatioBarBlock extends AbsCommBlock implements NdSeekBar.OnSeekChangeListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleRight;
    private LinearLayout mSeekBarLayout;
    private TextView mTvResultLeft;
    private TextView mTvResultRight;
    private RatioBarCondition mCondition;

    private RatioBar mRatioBar;

    public RatioBarBlock(Context context) {
        this(context, null);
    }

    public RatioBarBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioBarBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this block. mTitleLayout and mImageViewFold stay null, so
        // toggleFoldBtn has no effect here.
        inflate(context, R.layout.ele_sort_filter_cmp_block_ratiobar, this);

        mTextViewTitle = (TextView) findViewById(R.id.tvTitle);
        mTextViewSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        mTvTitleLeft = (TextView) findViewById(R.id.tvTitleLeft);
        mTvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
        mTvResultLeft = (TextView) findViewById(R.id.tvResultLeft);
        mTvResultRight = (TextView) findViewById(R.id.tvResultRight);
        mSeekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
    }

    @Override
    public void bindTilteLayout(AbsFilterCondition data, boolean showFoldBtn) {
        if (data != null) {
            mTextViewTitle.setText(data.getTitle());
            // Uses getSubTitle() without a context, unlike the base class.
            mTextViewSubTitle.setText(data.getSubTitle());
        }

        if (data instanceof RatioBarCondition) {
            mCondition = (RatioBarCondition) data;
            mTvTitleLeft.setText(mCondition.getTitleLeft());
            mTvTitleRight.setText(mCondition.getTitleRight());
            // The labels first get the raw format strings. showResult replaces them once the bar
            // reports a value.
            mTvResultLeft.setText(mCondition.getResultLeftTextFormat());
            mTvResultRight.setText(mCondition.getResultRightTextFormat());
        }
    }

    @Override
    public void onBindData(final int btnId, AbsFilterCondition data) {
        super.onBindData(btnId, data);
        bindTilteLayout(data, false);
        updateSeekBar(data, false);
    }

    private void updateSeekBar(AbsFilterCondition data, boolean isReset) {
        if (data instanceof RatioBarCondition) {
            mCondition = (RatioBarCondition) data;
            // The old bar's listener is removed before the bar is discarded, so it stops calling
            // back into this block.
            if (mRatioBar != null) {
                mRatioBar.setOnSeekChangeListener(null);
            }
            // Clears the container so that the newly built bar is its only child.
            mSeekBarLayout.removeAllViewsInLayout();

            mRatioBar = new RatioBar.RatioBuilder(mSeekBarLayout.getContext())
                    .tickMarkFloat(false)
                    .tickMarksShow(mCondition.isTickMarksShow())
                    .diyTicks(mCondition.getDiyTickValues(), null)
                    .indicatorTextFormatLeft(mCondition.getIndicatorLeftTextFormat())
                    .indicatorTextFormatRight(mCondition.getIndicatorRightTextFormat())
                    .progress(String.valueOf(mCondition.getCurrentValue()))
                    .adjustAuto(mCondition.isAutoAjust())
                    .build();
            mRatioBar.setOnSeekChangeListener(this);

            mRatioBar.setPadding(ResourceUtils.dpToPx(getContext(), 5), ResourceUtils.dpToPx(getContext(), 2), ResourceUtils.dpToPx(getContext(), 5), 0);
            mSeekBarLayout.addView(mRatioBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Shows the first result at once, so the labels match the bar before any drag.
            float[] result = mRatioBar.getProgress().getProgressResult();
            showResult(result);
        }
    }

    @Override
    public boolean onClickReset() {
        boolean isDataChanged = false;
        // A negative default skips the reset and returns false.
        if (mCondition != null && mCondition.getDefaultValue() >= 0) {
            isDataChanged = mCondition.getCurrentValue() != mCondition.getDefaultValue();
            mCondition.setCurrentValue(mCondition.getDefaultValue());
            // Rebuilds the bar from the restored current value.
            updateSeekBar(mCondition, true);
        }

        return isDataChanged;
    }

    /**
     * 点击保存按钮 保存选中的条件 true：执行了小分类条件再次查询
     */
    @Override
    public boolean onClickOK() {
        boolean isDataChanged = false;
        if (mRatioBar != null && mCondition != null) {
            // Uses getProgressRange here, while the labels use getProgressResult. Index 1 is cast
            // to int, so 42.7 becomes 42.
            float[] result = mRatioBar.getProgress().getProgressRange();
            int mValue = (int) result[1];
            isDataChanged = mCondition.getCurrentValue() != mValue;
            mCondition.setCurrentValue(mValue);
        }

        return isDataChanged;
    }

    @Override
    public void onDragging(float[] progress) {
        showResult(progress);
    }

    @Override
    public void onSeekValueChanged(float[] progress) {
        showResult(progress);
    }

    /**
     * Index 1 is the left value, and the right value is its complement to the condition's max.
     * With max 100 and progress 30, the left label gets 30 and the right gets 70 through their
     * format strings. This relies on mCondition being bound.
     */
    private void showResult(float[] progress) {
        if (mTvResultLeft != null && mTvResultRight != null && progress != null && progress.length > 1) {
            int resultValueLeft = (int) progress[1];
            int resultValueRight = mCondition.getMaxValue() - resultValueLeft;

            mTvResultLeft.setText(String.format(mCondition.getResultLeftTextFormat(), resultValueLeft));
            mTvResultRight.setText(String.format(mCondition.getResultRightTextFormat(), resultValueRight));
        }
    }

    @Override
    public boolean onCheckLegal() {
        return true;
    }
}
