/*
 * Keeps the selected-single layout in step with an ItemVsSelectedSingle model through a bit set of
 * dirty flags. setBinding, invalidateAll and the two onChange handlers only set bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock, reads only the model
 * parts those bits call for, and writes them to the button and the view stub. The model's
 * singleDataItem picks the stub's layout, its visibility and the model passed to the inflated
 * layout. completeButtonEnable decides whether the button is enabled, and a click goes back to the
 * model's onComplete.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemVsSelectedSingleBindingImpl extends NducItemVsSelectedSingleBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views found by id to their slots in the bindings array: vs goes to 1, guideline
        // to 3 and view2 to 4. The root fills slot 0 and the button fills slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs, 1);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.view2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;

    public NducItemVsSelectedSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated tree into an array of 5 slots, which the private
        // constructor then casts to the view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducItemVsSelectedSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observables that onFieldChange handles: slot
        // 0 for the item visibility and slot 1 for completeButtonEnable. The ViewStub is wrapped
        // in a ViewStubProxy so it can be reached both before and after it inflates.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears the tags on the button and the root layout once those views are held in fields.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding, which the proxy needs when it inflates the stub
        // later.
        this.vs.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback12 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // This call has to come after mCallback12 is created, because the first pass attaches that
        // listener to the button. invalidateAll replaces the all-ones start value of mDirtyFlags
        // with 0x8 alone. Since 0x8 lies inside every mask in executeBindings, the first pass
        // reads the whole model and sets up every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not ORed, so pending bits are replaced. That is
                // enough, because 0x8 triggers every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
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
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle) variable);
        }
        else {
            // An unknown variable id leaves the binding untouched and returns false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x4 marks the model itself as replaced. It lies in masks 0xd, 0xc and 0xe, so
            // the next pass re-reads the item, its layout id, its visibility and
            // completeButtonEnable. It does not set the click listener again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Any slot
        // other than 0 or 1 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingSingleDataItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingCompleteButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingSingleDataItemVisibility(androidx.databinding.ObservableInt BindingSingleDataItemVisibility, int fieldId) {
        // Only BR._all marks the field dirty; any other fieldId returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 lies only in mask 0xd. A visibility change therefore re-reads
                    // singleDataItem and its visibility and updates the stub, but does not read
                    // the layout id again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCompleteButtonEnable(androidx.databinding.ObservableBoolean BindingCompleteButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xe, so a change here re-reads completeButtonEnable
                    // and updates the button without touching the stub.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingCompleteButtonEnableGet = false;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle binding = mBinding;
        int bindingSingleDataItemLayoutId = 0;
        androidx.databinding.ObservableBoolean bindingCompleteButtonEnable = null;
        androidx.databinding.ObservableInt bindingSingleDataItemVisibilityGet = null;
        int bindingSingleDataItemVisibilityInt0 = 0;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem bindingSingleDataItem = null;

        // Example: after only a visibility change, dirtyFlags is 0x1. 0x1 & 0xd is non-zero, but
        // 0x1 & 0xc and 0x1 & 0xe are zero, so only the visibility branch runs.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {
                        if (binding != null) {
                            bindingSingleDataItem = binding.getSingleDataItem();
                        }


                        if (bindingSingleDataItem != null) {
                            bindingSingleDataItemVisibilityGet = bindingSingleDataItem.getVisibility();
                        }
                    // Slot 0 now follows the current visibility observable. When the model or item
                    // is null, the slot is given null and the visibility value stays 0.
                    updateRegistration(0, bindingSingleDataItemVisibilityGet);


                    if (bindingSingleDataItemVisibilityGet != null) {
                        bindingSingleDataItemVisibilityInt0 = bindingSingleDataItemVisibilityGet.get();
                    }
                }
                // Mask 0xc is a subset of 0xd, so whenever this branch runs, the branch above has
                // already loaded bindingSingleDataItem.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (bindingSingleDataItem != null) {
                            // read BindingSingleDataItem.itemLayoutId
                            bindingSingleDataItemLayoutId = bindingSingleDataItem.getItemLayoutId();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (binding != null) {
                            // read Binding.completeButtonEnable
                            bindingCompleteButtonEnable = binding.getCompleteButtonEnable();
                        }
                    // Slot 1 now follows the current completeButtonEnable. With no model or a null
                    // observable, the flag stays false and the button is set disabled.
                    updateRegistration(1, bindingCompleteButtonEnable);


                    if (bindingCompleteButtonEnable != null) {
                        // read Binding.completeButtonEnable.get()
                        bindingCompleteButtonEnableGet = bindingCompleteButtonEnable.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.button.setEnabled(bindingCompleteButtonEnableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on the 0x8 pass from invalidateAll, so it is attached once
            // rather than on every model change.
            this.button.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A ViewStub's layout can only be chosen before it inflates. The layout id is
            // therefore applied while the stub is pending, and after inflation the item is handed
            // to the inflated layout's binding instead.
            if (!this.vs.isInflated()) {this.vs.getViewStub().setLayoutResource(bindingSingleDataItemLayoutId);}
            if (this.vs.isInflated()) {this.vs.getBinding().setVariable(BR.binding, bindingSingleDataItem);}
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility is applied to the stub only while it has not inflated. Once it has, this
            // pass leaves visibility alone.
            if (!this.vs.isInflated()) {this.vs.getViewStub().setVisibility(bindingSingleDataItemVisibilityInt0);}
        }
        // Runs the inflated layout's binding at once, so it shows the item handed to it above in
        // this same pass.
        if(this.vs.getBinding() != null) {
            executeBindingsOn(this.vs.getBinding());
        }
    }
    /**
     * The source id is passed in but not checked. A click while mBinding is null does nothing;
     * otherwise onComplete is called on the current model.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle binding = mBinding;



        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {



            binding.onComplete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.singleDataItem.visibility
        flag 1 (0x2L): binding.completeButtonEnable
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
