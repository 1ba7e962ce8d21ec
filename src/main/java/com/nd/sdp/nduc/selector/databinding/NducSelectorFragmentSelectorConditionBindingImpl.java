/*
 * Concrete binding for the condition selector layout. It maps the root `FrameLayout` and the
 * filter `ViewStub`, and tracks changed inputs as bits in `mDirtyFlags`: 0x1 for the condition
 * model field, 0x2 for the item's visibility, 0x4 for the view model, 0x8 for a full refresh.
 * `setBinding`, `invalidateAll` and observable callbacks routed through `onFieldChange` set bits
 * and request a rebind. The library then calls `executeBindings`, which snapshots and clears the
 * flags. It reads `binding.conditionModel.get()` to choose the stub's layout, its visibility and
 * the variable handed to the inflated child binding.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;

public class NducSelectorFragmentSelectorConditionBindingImpl extends
        NducSelectorFragmentSelectorConditionBinding {

    /**
     * No included layouts, so `mapBindings` receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the stub at index 1 of the mapped views array; index 0 is the root.
        sViewsWithIds.put(R.id.vs_condition_filter, 1);
    }

    // views
    @NonNull
    private final FrameLayout boundView0;
    /**
     * Starts with all bits set until the constructor's `invalidateAll` replaces the value with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public NducSelectorFragmentSelectorConditionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Maps two views: the root at 0 and the stub at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NducSelectorFragmentSelectorConditionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 2 matches the two observable slots used by `updateRegistration`.
        super(bindingComponent, root, 2, new ViewStubProxy((ViewStub) bindings[1]));
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Makes this binding the parent of the child binding the proxy creates when the stub
        // inflates.
        this.vsConditionFilter.setContainingBinding(this);

        setRootTag(root);
        // Forces the first `executeBindings` through every branch, since 0x8 passes both the 0xf
        // and 0xd masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; pending changes in the child binding are
            // not counted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the `binding` variable is accepted; any other id returns false. A value of the
        // wrong type throws `ClassCastException`.
        if (BR.binding == variableId) {
            setBinding((ConditionSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBinding(@Nullable ConditionSelectorViewModel Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // Bit 0x4 is inside both the 0xd and 0xf masks, so a new model refreshes layout,
            // visibility and the child variable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot passed to `updateRegistration`: 0 for the condition model
        // field, 1 for the visibility int.
        switch (localFieldId) {
            case 0:
                return onChangeBindingConditionModel((ObservableField<IViewStubDataBindingAdapterItem>) object,
                        fieldId);
            case 1:
                return onChangeBindingConditionModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBindingConditionModel(ObservableField<IViewStubDataBindingAdapterItem>
            BindingConditionModel, int fieldId) {
        // A whole-value change of the observable arrives as `BR._all`. Returning true lets the
        // library request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBindingConditionModelVisibility(ObservableInt
            BindingConditionModelVisibility, int fieldId) {
        // Same rule as above, for the visibility slot.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change made during this pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<IViewStubDataBindingAdapterItem> bindingConditionModel = null;
        IViewStubDataBindingAdapterItem bindingConditionModelGet = null;
        // Stays 0 when any link in the chain is null. 0 is `View.VISIBLE`, so a missing item
        // leaves the stub visible.
        int bindingConditionModelVisibilityGet = 0;
        ObservableInt bindingConditionModelVisibility = null;
        ConditionSelectorViewModel binding = mBinding;
        int bindingConditionModelGetItemLayoutId = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if (binding != null) {
                // read binding.conditionModel
                bindingConditionModel = binding.getConditionModel();
            }
            // Re-points slot 0 at the current field, so listeners follow a replaced model; a null
            // field drops the registration.
            updateRegistration(0, bindingConditionModel);


            if (bindingConditionModel != null) {
                // read binding.conditionModel.get()
                bindingConditionModelGet = bindingConditionModel.get();
            }

            if (bindingConditionModelGet != null) {
                // read binding.conditionModel.get().visibility
                bindingConditionModelVisibility = bindingConditionModelGet.getVisibility();
            }
            // Slot 1 follows the visibility of whichever item is current, so replacing the item
            // moves the listener with it.
            updateRegistration(1, bindingConditionModelVisibility);


            if (bindingConditionModelVisibility != null) {
                // read binding.conditionModel.get().visibility.get()
                bindingConditionModelVisibilityGet = bindingConditionModelVisibility.get();
            }

            // 0xd is 0x1, 0x4 and 0x8, leaving out the visibility bit. For example, a
            // visibility-only change gives 0x2, and 0x2 & 0xd is 0, so the layout id is not
            // re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (bindingConditionModelGet != null) {
                    // read binding.conditionModel.get().itemLayoutId
                    bindingConditionModelGetItemLayoutId = bindingConditionModelGet.getItemLayoutId();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A `ViewStub`'s layout can only be chosen before it inflates. With no item the id
            // stays 0.
            if (!this.vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setLayoutResource(bindingConditionModelGetItemLayoutId);
            }
            if (this.vsConditionFilter.isInflated()) {
                // After inflation, the item is handed to the child layout's `binding` variable
                // instead.
                this.vsConditionFilter.getBinding().setVariable(BR.binding, bindingConditionModelGet);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Once inflated, the stub is replaced by its layout, so visibility is only applied to
            // the stub beforehand.
            if (!this.vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setVisibility(bindingConditionModelVisibilityGet);
            }
        }
        if (this.vsConditionFilter.getBinding() != null) {
            // Runs the child's pending bindings now, so it updates in the same pass as this
            // binding.
            executeBindingsOn(this.vsConditionFilter.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): binding.conditionModel
        flag 1 (0x2L): binding.conditionModel.visibility
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
