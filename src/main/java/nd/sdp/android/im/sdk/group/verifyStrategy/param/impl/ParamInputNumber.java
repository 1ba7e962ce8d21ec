/*
 * Holds one integer amount under a map key chosen by the caller, bounded by an inclusive min and
 * max. The key is fixed at construction, so initParam reads only that entry and toParam writes
 * only that entry. Min and max both start at 0, so they should be set before setAmount, which
 * clamps against whatever bounds exist at the moment it is called.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-数字输入
 */

public class ParamInputNumber extends ClonableObject implements IParam {

    private String mKey;

    private int mAmount;

    private int mMax;
    private int mMin;

    public ParamInputNumber(String key) {
        // TextUtils.isEmpty rejects both null and "", so mKey is never null or empty afterwards;
        // there is no setter for it.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException();
        }
        mKey = key;
    }

    @Override
    public void initParam(Map<String, String> params) {
        if (params.containsKey(mKey)) {
            // The value is stored without clamping, so an amount read from the map may fall
            // outside [min, max], and isValid will then return false.
            mAmount = StringUtils.getInt(params.get(mKey));
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        params.put(mKey, String.valueOf(mAmount));

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.RIGHT;
    }

    @Override
    public boolean isValid() {
        // Both bounds are inclusive; with min 1 and max 10, the values 1 and 10 pass and 0 and 11
        // fail. With the default bounds of 0 and 0, only 0 passes.
        return mAmount >= mMin && mAmount <= mMax;
    }

    public int getAmount() {
        return mAmount;
    }

    public void setAmount(int mAmount) {
        // With min 1 and max 10, setAmount(15) stores 10 and setAmount(-3) stores 1. The min test
        // runs first, so if min is greater than max, a low value becomes min.
        if (mAmount < mMin) {
            mAmount = mMin;
        } else if (mAmount > mMax) {
            mAmount = mMax;
        }

        this.mAmount = mAmount;
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Changing a bound does not re-clamp the amount already stored.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        this.mMin = min;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamInputNumber that = (ParamInputNumber) o;

        if (mMax != that.mMax) {
            return false;
        }
        if (mMin != that.mMin) {
            return false;
        }
        if (mAmount != that.mAmount) {
            return false;
        }
        return mKey != null ? mKey.equals(that.mKey) : that.mKey == null;

    }

    @Override
    public int hashCode() {
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + mMax;
        result = 31 * result + mMin;
        result = 31 * result + mAmount;
        return result;
    }
}
