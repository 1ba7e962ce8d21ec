/*
 * Range seek-bar filter. It inflates a layout with a title row, a result label and a container for
 * an NdSeekBar. Binding fills the title and builds a new bar from the SeekBarCondition's limits
 * and its stored min and max. The label shows "min - max" as integers when the value changes, but
 * not while dragging. onClickOK stores the bar's values in the condition and rebuilds the bar.
 * onClickReset restores the defaults. Both decide whether data changed through compareTwoFloat,
 * which compares old and new values rounded to integers.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.seekbar.NdSeekBar;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SeekBarCondition;

/**
 * 通用组件 seekbar 拖拽
 */
public class SeekBarBlock extends AbsCommBlock implements NdSeekBar.OnSeekChangeListener {
    private LinearLayout mSeekBarLayout;
    private TextView mTvResult;
    private SeekBarCondition mCondition;

    private NdSeekBar mSeekBar;

    public SeekBarBlock(Context context) {
        this(context, null);
    }

    public SeekBarBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout supplies the title views. mImageViewFold is never assigned, so
        // toggleFoldBtn has no effect.
        inflate(context, R.layout.ele_sort_filter_cmp_block_seekbar, this);

        mTitleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        mTextViewTitle = (TextView) findViewById(R.id.tvTitle);
        mTextViewSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        mTvResult = (TextView) findViewById(R.id.tvResult);
        mSeekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
    }

    @Override
    public void bindTilteLayout(AbsFilterCondition data, boolean showFoldBtn) {
        if (data != null) {
            mTextViewTitle.setText(data.getTitle());
            mTextViewSubTitle.setText(data.getSubTitle(getContext()));
            mTextViewSubTitle.setVisibility(data.isShowSubTitle() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onBindData(final int btnId, AbsFilterCondition data) {
        super.onBindData(btnId, data);
        bindTilteLayout(data, false);
        updateSeekBar(data, false);
    }

    private void updateSeekBar(AbsFilterCondition data, boolean isReset) {
        if (data instanceof SeekBarCondition) {
            mCondition = (SeekBarCondition) data;
            // The old bar's listener is removed before the bar is replaced.
            if (mSeekBar != null) {
                mSeekBar.setOnSeekChangeListener(null);
            }
            mSeekBarLayout.removeAllViewsInLayout();
            // When a limit string does not parse, the exception is printed and the 0 or 100
            // default is kept.
            float minLimit = 0f;
            float maxLimit = 100f;
            try {
                minLimit = Float.valueOf(mCondition.getMinLimit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                maxLimit = Float.valueOf(mCondition.getMaxLimit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Progress is passed as "min,max". With isReset it uses the limits, for example
            // "0,100"; otherwise it uses the stored values, which a reset sets to the defaults.
            mSeekBar = new NdSeekBar.Builder(getContext())
                    .tickMarksShow(mCondition.isTickMarksShow())
                    .tickCount(mCondition.getTickCount())
                    .tickMarkFloat(false)
                    .resultFloat(mCondition.getInputType() == Float.class)
                    .adjustAuto(mCondition.isAutoAjust())
                    .onlyThumbDraggable(true)
                    .minLimit(minLimit)
                    .maxLimit(maxLimit)
                    .progress(isReset ? mCondition.getMinLimit() + "," + mCondition.getMaxLimit() : mCondition.getMinValue() + "," + mCondition.getMaxValue())
                    .build();
            // The listener is attached only after build.
            mSeekBar.setOnSeekChangeListener(this);
            mSeekBar.setPadding(ResourceUtils.dpToPx(getContext(), 5), ResourceUtils.dpToPx(getContext(), 20), ResourceUtils.dpToPx(getContext(), 5), ResourceUtils.dpToPx(getContext(), 10));

            mSeekBarLayout.addView(mSeekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Shows the first result at once, so the label matches the new bar.
            float[] result = mSeekBar.getProgress().getProgressResult();
            showResult(result);
        }
    }

    @Override
    public boolean onClickReset() {
        float[] result = null;
        String[] mExtras = null;
        if (mSeekBar != null && mCondition != null) {
            // The old values are saved before the defaults overwrite them, so the change check can
            // compare the two.
            mExtras = new String[]{mCondition.getMinValue(), mCondition.getMaxValue()};
            mCondition.setMinMaxValue(mCondition.getMinDefaultValue(), mCondition.getMaxDefaultValue());
            // Passing false makes the bar show the stored values, which are now the defaults.
            updateSeekBar(mCondition, false);
            result = mSeekBar.getProgress().getProgressResult();
        }

        return compareTwoFloat(result, mExtras);
    }

    /**
     * Reports a change when the lengths differ, with null counting as 0, or when any pair differs
     * after rounding. Unparsable strings count as 0. Stored "19.6" and bar value 20.2 both round
     * to 20, so nothing changed. A bar value of 21 counts as a change. The loop stops at the first
     * difference.
     */
    private boolean compareTwoFloat(float[] result, String[] mExtras) {
        final boolean isDataChanged;
        int resultLength = result == null ? 0 : result.length;
        int extraLength = mExtras == null ? 0 : mExtras.length;
        if (resultLength != extraLength) {
            isDataChanged = true;
        } else {
            boolean tmpDataChanged = false;
            for (int i = 0; !tmpDataChanged && result != null && mExtras != null && i < result.length; i++) {
                int mValueMin = 0;
                try {
                    mValueMin = Math.round(Float.valueOf(mExtras[i]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (Math.round(result[i]) != mValueMin) {
                    tmpDataChanged = true;
                }
            }
            isDataChanged = tmpDataChanged;
        }
        return isDataChanged;
    }

    /**
     * 点击保存按钮 保存选中的条件 true：执行了小分类条件再次查询
     */
    @Override
    public boolean onClickOK() {
        boolean isDataChanged = false;
        if (mSeekBar != null && mCondition != null) {
            // Saves the old values before they are overwritten.
            String[] mExtras = new String[]{
                    mCondition.getMinValue(),
                    mCondition.getMaxValue()
            };
            float[] result = mSeekBar.getProgress().getProgressResult();
            // Stored as float text; for example, 20 and 80 become "20.0" and "80.0".
            mCondition.setMinMaxValue("" + result[0], "" + result[1]);
            // Rebuilds the bar from the stored values, so the bar and the condition agree.
            updateSeekBar(mCondition, false);

            isDataChanged = compareTwoFloat(result, mExtras);
        }

        return isDataChanged;
    }

    /**
     * The label is not updated while dragging. onSeekValueChanged refreshes it.
     */
    @Override
    public void onDragging(float[] progress) {

    }

    @Override
    public void onSeekValueChanged(float[] progress) {
        showResult(progress);
    }

    private void showResult(float[] progress) {
        // Runs only when there are exactly two values. Each is truncated, so [20.7, 80.2] shows
        // "20 - 80".
        if (mTvResult != null && progress != null && progress.length == 2) {
            mTvResult.setText(((int) progress[0]) + " - " + ((int) progress[1]));
        }
    }

    @Override
    public boolean onCheckLegal() {
        return true;
    }
}
