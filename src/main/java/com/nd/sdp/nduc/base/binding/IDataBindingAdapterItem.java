package com.nd.sdp.nduc.base.binding;

/**
 * 可由 DataBindingAdapter 显示的列表项
 */
public interface IDataBindingAdapterItem {
    /**
     * @return 列表项的布局
     */
    int getItemLayoutId();

    /**
     * @return 列表项的类型标记
     */
    int getItemTag();
}
