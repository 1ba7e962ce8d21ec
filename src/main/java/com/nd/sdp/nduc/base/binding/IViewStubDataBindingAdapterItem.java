package com.nd.sdp.nduc.base.binding;

import androidx.databinding.ObservableInt;

/**
 * 使用ViewStub包容的View的接口类
 * <p>
 * 与ItemViewStubBindingAdapter、ItemViewStubImp配合，控制Item视图的显示和隐藏
 *
 */
public interface IViewStubDataBindingAdapterItem {
    /**
     * Gets item layout id.
     *
     * @return the item layout id
     */
    int getItemLayoutId();

    /**
     * Gets visibility.
     *
     * @return the visibility
     */
    ObservableInt getVisibility();
}
