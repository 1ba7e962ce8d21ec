/*
 * Base class for data-bound list rows. It holds an optional click listener and data listener that
 * subclasses invoke, an observable visibility that starts as VISIBLE for the layout to bind to,
 * and a settable tag. The layout id defaults to 0, so concrete rows override getItemLayoutId.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;

public abstract class Item implements IDataBindingAdapterItem {

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemDateListener mOnItemDateListener;
    protected ObservableInt itemVisibilityOb = new ObservableInt(View.VISIBLE);
    private int mItemTag;

    /**
     * With no data listener set, data counts as enabled. Otherwise the listener decides for this
     * particular item.
     */
    public boolean isDataEnable() {
        if (mOnItemDateListener != null) {
            return mOnItemDateListener.isDataEnable(this);
        }

        return true;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setItemTag(final int itemTag) {
        mItemTag = itemTag;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemDataListener(final OnItemDateListener listener) {
        mOnItemDateListener = listener;
    }

    public ObservableInt getItemVisibilityOb() {
        return itemVisibilityOb;
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    /**
     * Set by the screen to judge each item's validity and to react to edits that the text items'
     * watchers forward after every change.
     */
    public interface OnItemDateListener {
        boolean isDataEnable(Item item);
        void onDataEnableChange(Editable editable);
    }
}
