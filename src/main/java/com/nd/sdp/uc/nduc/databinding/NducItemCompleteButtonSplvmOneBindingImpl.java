/*
 * Binds a single button inside a frame to an ItemVsSPLVMCompleteOne. The button's label comes from
 * the item's completeTextId, and its clicks go to the item's onComplete. setBinding and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and applies only the parts they name. Bit 0x1 marks a new item
 * and bit 0x2 a full refresh, which the constructor requests so that the first pass wires the
 * click listener and sets the text.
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

public class NducItemCompleteButtonSplvmOneBindingImpl extends NducItemCompleteButtonSplvmOneBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;

    private long mDirtyFlags = -1L;

    public NducItemCompleteButtonSplvmOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots to collect: slot 0 is the root frame and slot 1 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NducItemCompleteButtonSplvmOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.btnComplete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 1);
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
            setBinding((com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller that this layout does not use the variable id, so
            // no cast or rebind happens.
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne Binding) {
        this.mBinding = Binding;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        int textCompleteTextId = 0;
        com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne binding = mBinding;

        // Example: after setBinding the flags are 0x1, so 0x1 & 0x3 is non-zero and the text is
        // re-read, while 0x1 & 0x2 is zero and the listener step below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (binding != null) {
                    // read binding.completeTextId
                    textCompleteTextId = binding.getCompleteTextId();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnComplete.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnComplete.setText(textCompleteTextId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        // mBinding was read once into a local, so a setBinding on another thread cannot swap the
        // item between this check and the call; with no item the click is ignored.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.onComplete();
        }
    }
}
