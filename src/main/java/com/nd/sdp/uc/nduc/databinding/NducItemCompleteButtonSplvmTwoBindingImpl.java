/*
 * Binds a row of two buttons to an ItemVsSPLVMCompleteTwo. Each button's label comes from the
 * item's firstTextId or secondTextId, and clicks go to onCompleteFirst or onCompleteSecond.
 * Changes only mark bits in mDirtyFlags and request a rebind, and executeBindings applies them on
 * the next pass. Bit 0x1 marks a new item and bit 0x2 a full refresh, which the constructor
 * requests so that the first pass attaches both click listeners and sets both labels.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

public class NducItemCompleteButtonSplvmTwoBindingImpl extends NducItemCompleteButtonSplvmTwoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    private long mDirtyFlags = -1L;

    public NducItemCompleteButtonSplvmTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: 0 is the root layout, 1 the first button and 2 the second.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemCompleteButtonSplvmTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteTwo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteTwo Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Only the item bit is added, so the next pass refreshes both labels but leaves the
            // listeners already attached in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a change that arrives while the
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        int javaLangIntegerTextFirstTextId = 0;
        int javaLangIntegerTextSecondTextId = 0;
        com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteTwo binding = mBinding;

        if ((dirtyFlags & 0x3L) != 0) {



                if (binding != null) {
                    // read binding.firstTextId
                    javaLangIntegerTextFirstTextId = binding.getFirstTextId();
                    // read binding.secondTextId
                    javaLangIntegerTextSecondTextId = binding.getSecondTextId();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full refresh; a new item needs no new listener
            // because each click reads mBinding at the moment it happens.
            this.mboundView1.setOnClickListener(mCallback42);
            this.mboundView2.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setText(javaLangIntegerTextFirstTextId);
            this.mboundView2.setText(javaLangIntegerTextSecondTextId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteTwo binding_1 = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        // Example: tapping the second button fires mCallback43, built with id 2, so case 2 runs
        // and calls onCompleteSecond; any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 2: {
                // binding != null
                bindingJavaLangObjectNull = (binding_1) != (null);
                // mBinding was read once into binding_1, so the null check and the call use the
                // same object even if setBinding runs meanwhile; with no item the tap is ignored.
                if (bindingJavaLangObjectNull) {




                    binding_1.onCompleteSecond();
                }
                break;
            }
            case 1: {
                // binding != null
                bindingJavaLangObjectNull = (binding_1) != (null);
                if (bindingJavaLangObjectNull) {




                    binding_1.onCompleteFirst();
                }
                break;
            }
        }
    }
}
