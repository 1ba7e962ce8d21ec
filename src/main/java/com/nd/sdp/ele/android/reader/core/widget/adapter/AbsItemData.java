/*
 * Wraps one data object of type T for a pager, with subclasses saying how many items it yields and
 * what each index holds.
 */
package com.nd.sdp.ele.android.reader.core.widget.adapter;

import java.io.Serializable;

/**
 * 图片列表适配数据
 */
public abstract class AbsItemData<T> implements Serializable{

    private T mT;

    public AbsItemData(T t) {
        mT = t;
    }

    public T get() {
        return mT;
    }

    /**
     * ViewPager调用此方法
     *
     * @return
     */
    public abstract int getCount();

    /**
     * ViewPager调用此方法
     *
     * @param index
     * @return
     */
    public abstract Object getItem(int index);

}
