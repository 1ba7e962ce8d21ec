package com.nd.hy.ele.android.search.view.base.adapter;

import java.util.List;

/**
 * 列表适配器基类，与我的学习的同一个
 */
public abstract class AbsBaseAdapter<T> extends com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter<T> {

    public AbsBaseAdapter(List<T> data) {
        super(data);
    }
}
