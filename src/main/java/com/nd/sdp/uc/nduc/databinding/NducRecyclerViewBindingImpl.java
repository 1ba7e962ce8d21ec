/*
 * Applies a RecyclerViewModel to the RecyclerView: its visibility observable and its adapter,
 * touch listener, layout manager and divider. setBinding and the visibility callback only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads what they require and then calls the helpers. Only visibility is observed, so replacing
 * the adapter or another part inside the same model object does not reach the view until
 * setBinding or invalidateAll runs again.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.model.RecyclerViewModel;

public class NducRecyclerViewBindingImpl extends NducRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NducRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The RecyclerView is at index 0 and is the only view collected, hence the count of 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks in executeBindings (0x7 and 0x6), so the first
                // pass sets visibility and installs every RecyclerView part.
                mDirtyFlags = 0x4L;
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
            setBinding((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable RecyclerViewModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x2 also matches both masks, so a new model reapplies visibility and all four
            // RecyclerView parts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the visibility observable registered in executeBindings.
                return onChangeBindingVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(androidx.databinding.ObservableInt BindingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true tells the base class to schedule a rebind.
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
            // Taking and clearing the bits under the lock keeps any bits set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.ItemDecoration bindingDividerItemDecoration = null;
        int bindingVisibilityGet = 0;
        com.nd.sdp.uc.nduc.model.RecyclerViewModel binding = mBinding;
        androidx.databinding.ObservableInt bindingVisibility = null;
        android.view.View.OnTouchListener bindingOnTouchListener = null;
        com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter bindingAdapter = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager bindingLayoutManager = null;

        // Visibility is read for any dirty bit, and its registration is refreshed each time, so
        // the current observable is the one being watched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (binding != null) {
                    // read binding.visibility
                    bindingVisibility = binding.getVisibility();
                }
                updateRegistration(0, bindingVisibility);


                if (bindingVisibility != null) {
                    // read binding.visibility.get()
                    bindingVisibilityGet = bindingVisibility.get();
                }
                // The other four getters run only for a new model or the first bind; a
                // visibility-only change skips them (0x1 & 0x6 = 0).
                if ((dirtyFlags & 0x6L) != 0) {

                        if (binding != null) {
                            // read binding.dividerItemDecoration
                            bindingDividerItemDecoration = binding.getDividerItemDecoration();
                            // read binding.onTouchListener
                            bindingOnTouchListener = binding.getOnTouchListener();
                            // read binding.adapter
                            bindingAdapter = binding.getAdapter();
                            // read binding.layoutManager
                            bindingLayoutManager = binding.getLayoutManager();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no observable the value stays 0, which is View.VISIBLE.
            this.recyclerView.setVisibility(bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, each of these helpers receives null arguments.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.recyclerView, bindingAdapter);
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTouchListener(this.recyclerView, bindingOnTouchListener);
            // The adapter argument here is null; the model's adapter is set only through
            // addAdapter above.
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.Adapter)null, bindingLayoutManager, bindingDividerItemDecoration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.visibility
        flag 1 (0x2L): binding
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
