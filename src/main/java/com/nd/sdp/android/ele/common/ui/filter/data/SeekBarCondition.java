/*
 * Range condition shown as a seek bar. It reuses the range storage, sorting and reset logic and
 * adds three settings: tick visibility, tick count (5 by default) and auto-adjust. The setter
 * overrides only narrow the return type so chained calls keep the subclass type. The constructor
 * sets the input type to Integer, so spaces are stripped from values. It reports filter type 2 and
 * builds a SeekBarBlock.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.SeekBarBlock;

public class SeekBarCondition extends RangeFilterCondition {

    private boolean mTickMarksShow = true; // 默认显示
    private boolean mAutoAjust = true;  // 自动调整
    private int mTickCount = 5; // 默认5等分

    /**
     * Runs before any value setter can reach the new object, so every value stored later is
     * trimmed under Integer rules.
     */
    public SeekBarCondition() {
        setInputType(Integer.class);
    }

    public SeekBarCondition setTickMarksShow(boolean tickMarksShow) {
        mTickMarksShow = tickMarksShow;
        return this;
    }

    public boolean isTickMarksShow() {
        return mTickMarksShow;
    }

    public SeekBarCondition setTickCount(int tickCount) {
        mTickCount = tickCount;
        return this;
    }

    public int getTickCount() {
        return mTickCount;
    }

    public SeekBarCondition setAutoAjust(boolean autoAjust) {
        mAutoAjust = autoAjust;
        return this;
    }

    public boolean isAutoAjust() {
        return mAutoAjust;
    }

    @Override
    public SeekBarCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public SeekBarCondition setSubTitle(String subTitle) {
        super.setSubTitle(subTitle);
        return this;
    }

    @Override
    public SeekBarCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SeekBarCondition setMinMaxLimit(String minLimit, String maxLimit) {
        super.setMinMaxLimit(minLimit, maxLimit);
        return this;
    }

    @Override
    public SeekBarCondition setInputType(Class s) {
        super.setInputType(s);
        return this;
    }

    @Override
    public Class getInputType() {
        // SeekBar的InputType只能为Integer或Float
        return (super.getInputType() == Integer.class ? Integer.class : Float.class);
    }

    @Override
    public SeekBarCondition setMinMaxValue(String minValue, String maxValue) {
        super.setMinMaxValue(minValue, maxValue);
        return this;
    }

    @Override
    public SeekBarCondition setMinMaxDefaultValue(String minDefaultValue, String maxDefaultValue) {
        super.setMinMaxDefaultValue(minDefaultValue, maxDefaultValue);
        return this;
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new SeekBarBlock(context);
    }

    @Override
    public int getFilterType() {
        return 2;
    }
}
