/*
 * Concrete applying-list binding that reads the RecyclerViewModel from the ApplyingList variable
 * and feeds it into the included recycler-view binding. Its state is the mDirtyFlags bit mask: 0x1
 * marks a change reported by the included binding, 0x2 a new ApplyingList from setBinding, and 0x4
 * a full invalidation. setBinding and invalidateAll set bits and request a rebind. executeBindings
 * then takes and clears the mask under the lock, pushes the view model only when 0x2 or 0x4 is
 * set, and always runs the nested binding.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.uc.nduc.BR;

public class NducItemApplyingListBindingImpl extends NducItemApplyingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the FrameLayout root, includes one layout whose root lands in bindings slot 1,
        // which is why mapBindings is asked for 2 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_base_recycler_view"},
            new int[] {1},
            new int[] {R.layout.nduc_base_recycler_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public NducItemApplyingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NducItemApplyingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange maps to
        // includeRvContent.
        super(bindingComponent, root, 1
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[1]
            );
        // assign variables
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate target
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, because its content depends on the view
        // model pushed from here.
        includeRvContent.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, since executeBindings runs
        // it.
        if (includeRvContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.other.ApplyingList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.other.ApplyingList Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        includeRvContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRvContent((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRvContent(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding includeRvContent, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1, and executeBindings tests 0x6, so this
        // bit alone does not push the view model again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.binding.other.ApplyingList binding = mBinding;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingRecyclerViewModel = null;

        // 0x6 combines the setBinding bit and the invalidation bit; for example, dirty 0x1 gives
        // 0x1 & 0x6 = 0, so the model is not read.
        if ((dirtyFlags & 0x6L) != 0) {
            if (binding != null) {
                // read binding.recyclerViewModel
                bindingRecyclerViewModel = binding.getRecyclerViewModel();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null ApplyingList passes null, which clears the nested binding's view model.
            this.includeRvContent.setBinding(bindingRecyclerViewModel);
        }
        // Runs the included binding's pending work right away, after the new model has been set.
        executeBindingsOn(includeRvContent);
    }
}
