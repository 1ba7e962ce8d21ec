/*
 * Configuration for a ratio bar that splits a maximum between a left share and a right share. The
 * current value is the left share, and the right share is max minus current. It stores side
 * titles, tick settings and format strings for the result and indicator text, all through chaining
 * setters that return this. Ticks are either an evenly spaced count or custom value and text
 * lists. getResult turns the current split into a two-entry list, formatted or raw, and
 * onCreateView pairs the condition with a RatioBarBlock.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.RatioBarBlock;

import java.util.ArrayList;
import java.util.List;

public class RatioBarCondition extends AbsFilterCondition {

    /**
     * Prints an integer followed by a literal percent sign, so 30 becomes "30%".
     */
    private final String DEFAULT_RESULT_TEXT_FORMAT = "%d%%";
    private final String DEFAULT_INDICATOR_TEXT_FORMAT = "%d%%";

    private String mTitleLeft;
    private String mTitleRight;
    private boolean mTickMarksShow = false; // 默认不显示
    private boolean mAutoAjust = false;

    private int mCurrentValue;
    private int mMaxValue;
    private int mDefaultValue;

    /**
     * The setter stores the caller's list references rather than copies, so later changes the
     * caller makes to those lists show through here.
     */
    private List<Integer> mDiyTickValues;
    private List<String> mDiyTickTexts;

    private int mTickCount;

    private String mResultLeftTextFormat;
    private String mResultRightTextFormat;
    private String mIndicatorLeftTextFormat;
    private String mIndicatorRightTextFormat;

    // 返回结果时，按格式化字符串返回
    private boolean mFormatReturnResult;

    /**
     * With no further setters, getResult gives ["50","50"], or ["50%","50%"] when formatting is
     * on.
     */
    public RatioBarCondition() {
        mCurrentValue = 50; // 默认50%
        mMaxValue = 100; // 默认100%
        mDefaultValue = -1; // 无默认值

        // 设置默认格式化字符串
        mResultLeftTextFormat = DEFAULT_RESULT_TEXT_FORMAT;
        mResultRightTextFormat = DEFAULT_RESULT_TEXT_FORMAT;
        mIndicatorLeftTextFormat = DEFAULT_INDICATOR_TEXT_FORMAT;
        mIndicatorRightTextFormat = DEFAULT_INDICATOR_TEXT_FORMAT;
    }

    public RatioBarCondition setCurrentValue(int currentValue) {
        mCurrentValue = currentValue;
        return this;
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public RatioBarCondition setDefaultValue(int defaultValue) {
        mDefaultValue = defaultValue;
        return this;
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    public RatioBarCondition setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public RatioBarCondition setTickMarksShow(boolean tickMarksShow) {
        mTickMarksShow = tickMarksShow;
        return this;
    }

    public boolean isTickMarksShow() {
        return mTickMarksShow;
    }

    /**
     * Choosing a count discards any custom ticks. setDiyTicks leaves mTickCount as it was, so
     * after it both can be set at once.
     */
    public RatioBarCondition setTickCount(int tickCount) {
        mTickCount = tickCount;
        // 清空自定义
        mDiyTickValues = null;
        mDiyTickTexts = null;
        return this;
    }

    public RatioBarCondition setDiyTicks(List<Integer> diyTickValues, List<String> diyTickTexts) {
        mDiyTickValues = diyTickValues;
        mDiyTickTexts = diyTickTexts;
        return this;
    }

    public List<Integer> getDiyTickValues() {
        return mDiyTickValues;
    }

    public List<String> getDiyTickTexts() {
        return mDiyTickTexts;
    }

    /**
     * 二选一, 非diy的时候, 返回此值tick value
     */
    public int getTickCount() {
        return mTickCount;
    }

    public RatioBarCondition setAutoAjust(boolean autoAjust) {
        mAutoAjust = autoAjust;
        return this;
    }

    public boolean isAutoAjust() {
        return mAutoAjust;
    }

    @Override
    public RatioBarCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public RatioBarCondition setSubTitle(String subTitle) {
        super.setSubTitle(subTitle);
        return this;
    }

    public RatioBarCondition setTitleLeft(String left) {
        mTitleLeft = left;
        return this;
    }

    public String getTitleLeft() {
        return mTitleLeft;
    }

    public RatioBarCondition setTitleRight(String right) {
        mTitleRight = right;
        return this;
    }

    public String getTitleRight() {
        return mTitleRight;
    }

    public RatioBarCondition setResultLeftTextFormat(String leftTextFormat) {
        mResultLeftTextFormat = leftTextFormat;
        return this;
    }

    public String getResultLeftTextFormat() {
        return mResultLeftTextFormat;
    }

    public RatioBarCondition setResultRightTextFormat(String rightTextFormat) {
        mResultRightTextFormat = rightTextFormat;
        return this;
    }

    public String getResultRightTextFormat() {
        return mResultRightTextFormat;
    }

    public RatioBarCondition setIndicatorLeftTextFormat(String indicatorLeftTextFormat) {
        mIndicatorLeftTextFormat = indicatorLeftTextFormat;
        return this;
    }

    public String getIndicatorLeftTextFormat() {
        return mIndicatorLeftTextFormat;
    }

    public RatioBarCondition setIndicatorRightTextFormat(String indicatorRightTextFormat) {
        mIndicatorRightTextFormat = indicatorRightTextFormat;
        return this;
    }

    public String getIndicatorRightTextFormat() {
        return mIndicatorRightTextFormat;
    }

    @Override
    public RatioBarCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SingleFilterResult getResult() {
        ArrayList<String> aimList = new ArrayList<>(2);
        if (isUseStringFormatWhenReturnResult()) {
            // Each format gets a single int argument. A format such as "%d" works, while one such
            // as "%.1f" makes String.format throw IllegalFormatConversionException.
            aimList.add(String.format(getResultLeftTextFormat(), getCurrentValue()));
            // The right share is max minus current, with no clamping. Max 100 and current 30 give
            // ["30%","70%"] formatted, or ["30","70"] raw.
            aimList.add(String.format(getResultRightTextFormat(), getMaxValue() - getCurrentValue()));
        } else {
            aimList.add(String.valueOf(getCurrentValue()));
            aimList.add(String.valueOf(getMaxValue() - getCurrentValue()));
        }

        return new SingleFilterResult(getKey(), aimList);
    }

    /**
     * 是否需要将结果进行格式化
     */
    public RatioBarCondition setUseStringFormatWhenReturnResult(boolean formatReturnResult) {
        // Off by default, so results are plain integer strings unless this is turned on.
        this.mFormatReturnResult = formatReturnResult;
        return this;
    }

    /**
     * 获取结果是否需要进行格式化
     */
    public boolean isUseStringFormatWhenReturnResult() {
        return mFormatReturnResult;
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new RatioBarBlock(context);
    }

    @Override
    public int getFilterType() {
        // Type 3 identifies the ratio bar, distinct from range (1) and seek bar (2).
        return 3;
    }
}
