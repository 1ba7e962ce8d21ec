/*
 * Range condition that stores three min/max pairs as strings: limits, defaults and current values.
 * Each paired setter first strips spaces with trimSpace, unless the input type is String. It then
 * runs the two through MathUtil.sortPrice and takes index 0 as min and index 1 as max. getResult
 * returns null when both current values are empty, and otherwise the key with the two values.
 * reset copies the defaults into the current values and reports whether anything changed.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.RangeFilterBlock;
import com.nd.sdp.android.ele.common.ui.util.MathUtil;

import java.util.ArrayList;

public class RangeFilterCondition extends AbsFilterCondition {

    /**
     * Defaults to Float. Because trimSpace reads this field, set it before the value setters;
     * values already stored are not re-trimmed when the type changes.
     */
    private Class mInputType = Float.class;
    private String mMinLimit;
    private String mMaxLimit;
    private String mMinDefaultValue;
    private String mMaxDefaultValue;
    private String mMinValue;
    private String mMaxValue;
    private String mMinHint;
    private String mMaxHint;

    @Override
    public RangeFilterCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public RangeFilterCondition setSubTitle(String subTitle) {
        super.setSubTitle(subTitle);
        return this;
    }

    /**
     * Argument order is left to sortPrice: whichever entry it puts first becomes the default min.
     */
    public RangeFilterCondition setMinMaxDefaultValue(String minDefaultValue, String maxDefaultValue) {
        // 自动排好序
        ArrayList<String> aimList = new ArrayList<>(2);
        aimList.add(trimSpace(minDefaultValue));
        aimList.add(trimSpace(maxDefaultValue));
        MathUtil.sortPrice(aimList);

        mMinDefaultValue = aimList.get(0);
        mMaxDefaultValue = aimList.get(1);
        return this;
    }

    public RangeFilterCondition setMinMaxValue(String minValue, String maxValue) {
        // 自动排好序
        ArrayList<String> aimList = new ArrayList<>(2);
        aimList.add(trimSpace(minValue));
        aimList.add(trimSpace(maxValue));
        MathUtil.sortPrice(aimList);

        mMinValue = aimList.get(0);
        mMaxValue = aimList.get(1);
        return this;
    }

    public String getMinValue() {
        return mMinValue;
    }

    public String getMaxValue() {
        return mMaxValue;
    }

    public String getMinDefaultValue() {
        return mMinDefaultValue;
    }

    public String getMaxDefaultValue() {
        return mMaxDefaultValue;
    }

    public RangeFilterCondition setMinMaxLimit(String minLimit, String maxLimit) {
        // 自动排好序
        ArrayList<String> aimList = new ArrayList<>(2);
        aimList.add(trimSpace(minLimit));
        aimList.add(trimSpace(maxLimit));
        MathUtil.sortPrice(aimList);

        mMinLimit = aimList.get(0);
        mMaxLimit = aimList.get(1);
        return this;
    }

    public String getMinLimit() {
        return mMinLimit;
    }

    /**
     * Unlike setMinMaxLimit, this replaces only the max; it is trimmed but not sorted against the
     * existing min.
     */
    public RangeFilterCondition setMaxLimit(String maxLimit) {
        mMaxLimit = trimSpace(maxLimit);
        return this;
    }

    public String getMaxLimit() {
        return mMaxLimit;
    }

    public RangeFilterCondition setInputType(Class s) {
        // Only Float, Integer and String are accepted; any other class, including null, falls back
        // to Float.
        if (s == Float.class || s == Integer.class || s == String.class) {
            mInputType = s;
        } else {
            mInputType = Float.class;
        }
        return this;
    }

    public Class getInputType() {
        return mInputType;
    }

    @Override
    public SingleFilterResult getResult() {
        // Null comes back only when both values are empty. If just one is set, both entries still
        // go into the list, one of them null or empty.
        if (TextUtils.isEmpty(getMinValue()) && TextUtils.isEmpty(getMaxValue())) {
            return null;
        } else {
            // 自动排好序
            ArrayList<String> aimList = new ArrayList<>(2);
            aimList.add(getMinValue());
            aimList.add(getMaxValue());
            MathUtil.sortPrice(aimList);

            return new SingleFilterResult(getKey(), aimList);
        }
    }

    @Override
    public int getFilterType() {
        // Type 1 marks a range filter; RulerFilterCondition reports the same number.
        return 1;
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new RangeFilterBlock(context);
    }

    public String getMinHint() {
        return mMinHint;
    }

    public RangeFilterCondition setMinHint(String minHint) {
        this.mMinHint = minHint;
        return this;
    }

    public String getMaxHint() {
        return mMaxHint;
    }

    public RangeFilterCondition setMaxHint(String maxHint) {
        this.mMaxHint = maxHint;
        return this;
    }

    @Override
    public boolean reset() {
        // A pair counts as the same when both sides are null or equal by equals. The max pair is
        // compared only if the min pair already matched.
        boolean isSame = false;
        if (mMinValue == mMinDefaultValue ||
                (mMinValue != null && mMinValue.equals(mMinDefaultValue)) ||
                (mMinDefaultValue != null && mMinDefaultValue.equals(mMinValue))) {
            isSame = true;
        }

        if (isSame) { // 下限值相同时再判断上限值
            isSame = false;
            if (mMaxValue == mMaxDefaultValue ||
                    (mMaxValue != null && mMaxValue.equals(mMaxDefaultValue)) ||
                    (mMaxDefaultValue != null && mMaxDefaultValue.equals(mMaxValue))) {
                isSame = true;
            }
        }


        // Defaults are copied back through setMinMaxValue, so they are trimmed under the current
        // input type and sorted again.
        setMinMaxValue(mMinDefaultValue, mMaxDefaultValue);

        // Returns true when the values changed. For example, current 10–50 against default 0–100
        // gives true, and 0–100 against 0–100 gives false.
        if (isSame) {
            return false;
        } else {
            return true;
        }
    }

    private String trimSpace(String inputString) {
        // Spaces are kept for String input. For Integer and Float every space is removed, so " 1
        // 000" becomes "1000". A null input is returned unchanged.
        if (mInputType == String.class) {
            // 字符串不需要处理空格
        } else if (inputString != null) {
            inputString = inputString.replace(" ", "");
        }
        return inputString;
    }
}
