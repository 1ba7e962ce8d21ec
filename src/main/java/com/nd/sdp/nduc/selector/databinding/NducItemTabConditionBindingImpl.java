/*
 * Keeps one tab's views in step with a ConditionItemTab: a selection marker view, and a ViewStub
 * whose layout and visibility come from the tab's condition model. setBinding and the two
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads only the properties they call for and writes them to the
 * views. Bit 0x1 marks isSelected changes, 0x2 condition-model visibility changes, 0x4 a new tab
 * model and 0x8 a full invalidation; once the stub is inflated, its own binding gets the condition
 * model and is flushed at the end of each pass.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.other.ConditionItemTab;

public class NducItemTabConditionBindingImpl extends NducItemTabConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ViewStub has an id in the layout, so it is located by id and stored at index 1 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_selected_item, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Selection marker, shown or made invisible from the tab's isSelected value.
     */
    @NonNull
    private final View mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NducItemTabConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into an array of three views: index 0 the root
        // LinearLayout, 1 the ViewStub, 2 the selection marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTabConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: slot 0 for the isSelected observable and slot 1 for the
        // condition model's visibility observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers the layout uses to find bound views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        // Links the stub back to this binding, so inflating it creates the child binding with this
        // binding's component.
        vsSelectedItem.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone passes every mask in executeBindings (0xf,
                // 0xe, 0xd, 0xc), so all values are re-read.
                mDirtyFlags = 0x8L;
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
        // Only the binding variable is known here; any other id returns false, so the caller can
        // tell it was not applied.
        if (BR.binding == variableId) {
            // A value that is not a ConditionItemTab fails this cast with ClassCastException.
            setBinding((ConditionItemTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable ConditionItemTab Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x4 is in masks 0xe, 0xd and 0xc, so a new tab model refreshes the marker, the
            // stub layout and the stub visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingIsSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingConditionModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingIsSelected(ObservableBoolean BindingIsSelected, int fieldId) {
        // Only a whole-value change (BR._all) dirties the binding; other field ids return false
        // and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingConditionModelVisibility(ObservableInt BindingConditionModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean BindingIsSelected = false;
        ObservableInt BindingConditionModelVisibility = null;
        int BindingConditionModelVisibility1 = 0;
        int BindingConditionModelItemLayoutId = 0;
        ConditionItemTab Binding = mBinding;
        ObservableBoolean BindingIsSelected1 = null;
        int BindingIsSelectedViewVisibleViewInvisible = 0;
        IViewStubDataBindingAdapterItem BindingConditionModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe (visibility change, new model or full invalidation) covers every change
            // that requires reading the condition model.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Binding != null) {
                        // read Binding.conditionModel
                        BindingConditionModel = Binding.getConditionModel();
                    }
                // Mask 0xc excludes 0x2, so a visibility-only change skips the item layout id; for
                // example flags 0x2 give 0x2 & 0xc = 0.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (BindingConditionModel != null) {
                            // read Binding.conditionModel.itemLayoutId
                            BindingConditionModelItemLayoutId = BindingConditionModel.getItemLayoutId();
                        }
                }


                    if (BindingConditionModel != null) {
                        // read Binding.conditionModel.visibility
                        BindingConditionModelVisibility = BindingConditionModel.getVisibility();
                    }
                // Moves the slot-1 listener to the current visibility observable; a null value
                // drops the old listener, so a replaced model stops triggering rebinds.
                updateRegistration(1, BindingConditionModelVisibility);


                    if (BindingConditionModelVisibility != null) {
                        // read Binding.conditionModel.visibility.get()
                        BindingConditionModelVisibility1 = BindingConditionModelVisibility.get();
                    }
            }
            // Mask 0xd covers isSelected changes, a new model and full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Binding != null) {
                        // read Binding.isSelected
                        BindingIsSelected1 = Binding.isSelected();
                    }
                updateRegistration(0, BindingIsSelected1);


                    if (BindingIsSelected1 != null) {
                        // read Binding.isSelected.get()
                        BindingIsSelected = BindingIsSelected1.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(BindingIsSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Binding.isSelected ? View.VISIBLE : View.INVISIBLE
                    BindingIsSelectedViewVisibleViewInvisible = ((BindingIsSelected) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // INVISIBLE rather than GONE keeps the marker's space in the layout while the tab is
            // unselected.
            this.mboundView2.setVisibility(BindingIsSelectedViewVisibleViewInvisible);
        }
        // Runs before the visibility block below because making a ViewStub visible or invisible
        // inflates it, and the layout resource must be chosen by then.
        if ((dirtyFlags & 0xcL) != 0) {

            if (this.vsSelectedItem.isInflated()) {
                // After inflation the stub's layout can no longer change, so the model goes to the
                // inflated child binding instead.
                this.vsSelectedItem.getBinding().setVariable(BR.binding, BindingConditionModel);
            } else {
                // With a null tab or condition model the id stays 0, and a ViewStub given resource
                // 0 throws when it is later inflated.
                this.vsSelectedItem.getViewStub().setLayoutResource(BindingConditionModelItemLayoutId);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            if (!this.vsSelectedItem.isInflated()) {
                // VISIBLE or INVISIBLE here inflates the stub with the layout set above, while
                // GONE keeps it deferred.
                this.vsSelectedItem.getViewStub().setVisibility(BindingConditionModelVisibility1);
            }
        }
        if (vsSelectedItem.getBinding() != null) {
            // Flushes the child binding's pending changes, so a model just handed to it is drawn
            // in this same pass.
            executeBindingsOn(vsSelectedItem.getBinding());
        }
    }
}
