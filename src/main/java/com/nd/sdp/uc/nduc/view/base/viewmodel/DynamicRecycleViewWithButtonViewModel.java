/*
 * Adds a complete button to the list base class. mVpComplete holds the button's view state,
 * subclasses switch it with setCompleteButtonEnable, and onComplete is the hook for the button.
 * The getter overrides only call the base methods, and the divider override returns null.
 */
package com.nd.sdp.uc.nduc.view.base.viewmodel;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;

/**
 * RecyclerView和完成按钮基类
 */

public abstract class DynamicRecycleViewWithButtonViewModel<T extends IDataBindingAdapterItem> extends DynamicRecycleViewViewModel<T> {

    private CommonViewParams mVpComplete = new CommonViewParams();

    @Override
    public DataBindingAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    protected void setCompleteButtonEnable(boolean isEnable) {
        // Sets the enabled flag held in the button's CommonViewParams.
        mVpComplete.getEnabled().set(isEnable);
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    @Override
    public DividerItemDecoration getDividerItemDecoration() {
        return null;
    }

    /**
     * Does nothing here; subclasses override it to act when the button is pressed.
     */
    public void onComplete() {
    }
}
