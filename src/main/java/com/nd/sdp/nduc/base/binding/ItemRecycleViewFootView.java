/*
 * Footer item for a list. Its observable state, meant to be one of the three STATE constants,
 * drives the footer layout through data binding, and setState pushes each new value to any bound
 * view.
 */
package com.nd.sdp.nduc.base.binding;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.R;

/**
 * 列表底部视图的绑定类
 */
public class ItemRecycleViewFootView implements IDataBindingAdapterItem {
    /**
     * 普通状态
     */
    public static final int STATE_NORMAL = 1;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 2;
    /**
     * 没有更多了
     */
    public static final int STATE_END = 3;

    /**
     * The state starts as STATE_NORMAL, and setState stores any int without checking it against
     * the constants.
     */
    private ObservableInt mState = new ObservableInt(STATE_NORMAL);


    /**
     * 设置展示的类型
     *
     * @param state 状态
     */
    public void setState(int state) {
        mState.set(state);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_base_item_foot_view;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    /**
     * 获取状态
     *
     * @return the state
     */
    public ObservableInt getState() {
        return mState;
    }
}
