package com.nd.sdp.nduc.base.adapter.viewstub;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;

/**
 * 使用ViewStub包容的View
 * <p>
 * 与ItemViewStubBindingAdapter配合，控制Item视图的显示和隐藏
 */
public abstract class ItemViewStubImp implements IViewStubDataBindingAdapterItem {
    private ObservableInt mVisibility;

    /**
     * Instantiates a new Base item view stub.
     *
     * @param visibility the visibility
     */
    public ItemViewStubImp(int visibility) {
        // Observable, so later set() calls change the item's visibility without rebinding.
        mVisibility = new ObservableInt(visibility);
    }

    /**
     * Instantiates a new Base item view stub.
     */
    public ItemViewStubImp() {
        // Items start hidden unless a visibility is given.
        this(View.GONE);
    }

    @Override
    public ObservableInt getVisibility() {
        return mVisibility;
    }
}
