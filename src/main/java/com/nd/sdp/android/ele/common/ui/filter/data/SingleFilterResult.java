/*
 * Carries one filter condition's key and its selected values as a list of strings. The
 * single-value constructor wraps a non-null value in a new one-element list and leaves the list
 * null for a null value, while the list constructor and setter keep the passed reference. equals
 * compares the key and the list contents.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import com.nd.sdp.android.ele.common.ui.common.AbsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个筛选条件的结果类
 * 一种筛选条件一种结果类, 用于返回
 */
public class SingleFilterResult extends AbsResult {
    /** 筛选值 列表 */
    private List<String> mValueList;

    public SingleFilterResult() {
        super();
    }

    public SingleFilterResult(String key, String value) {
        super();
        setKey(key);
        if (value != null) {
            mValueList = new ArrayList<>();
            mValueList.add(value);
        }
    }

    public SingleFilterResult(String key, List<String> value) {
        super();
        setKey(key);
        mValueList = value;
    }

    @Override
    public SingleFilterResult setKey(String key) {
        super.setKey(key);
        return this;
    }

    public List<String> getValueList() {
        return mValueList;
    }

    public SingleFilterResult setValueList(List<String> value) {
        this.mValueList = value;
        return this;
    }

    @Override
    public String toString() {
        return "filter " + super.toString() + mValueList;
    }

    @Override
    public boolean equals(Object result) {
        if (result == null || !(result instanceof SingleFilterResult)) {
            return false;
        }

        SingleFilterResult filterResult = (SingleFilterResult) result;
        // False whenever this key or this list is null, even if the other result has the same
        // nulls.
        return getKey() != null && getKey().equals(filterResult.getKey())
            && (mValueList != null && mValueList.equals(filterResult.getValueList()));
    }
}
