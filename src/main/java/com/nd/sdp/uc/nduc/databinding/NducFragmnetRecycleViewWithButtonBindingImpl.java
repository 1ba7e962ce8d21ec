/*
 * Binds a screen with a RecyclerView, a next button and a toolbar stub to a
 * DynamicRecycleViewWithButtonViewModel. Two observables are watched: the completion button's
 * ObservableBoolean enabled state in slot 0 and the toolbar's ObservableInt visibility in slot 1.
 * Their changes set 0x1 and 0x2, setVm sets 0x4 and invalidateAll sets 0x8. executeBindings takes
 * and clears those bits and refreshes each group of views under its own mask, so a change to one
 * observable touches only its own view. A click on the next button comes back through mCallback7
 * to onComplete.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmnetRecycleViewWithButtonBindingImpl extends NducFragmnetRecycleViewWithButtonBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.vs_toolbar goes to slot 1, which the constructor wraps in a ViewStubProxy.
        sViewsWithIds.put(R.id.vs_toolbar, 1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Source id 1; the click handler ignores the id and calls onComplete.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public NducFragmnetRecycleViewWithButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is the toolbar stub, 2 is the RecyclerView and
        // 3 is the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducFragmnetRecycleViewWithButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the button's enabled flag and 1 for the toolbar visibility.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.btnNext.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Ties the stub proxy to this binding so that the layout it inflates gets a child binding,
        // reached later through getBinding.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback7 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Sets 0x8, which is part of every mask, so the first pass sets the listener and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is part of masks 0xc, 0xd and 0xe, so a new view model refreshes the list, the
            // button and the toolbar, but not the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls: slot 0 in the vpComplete
                // block and slot 1 in the toolbar block.
                return onChangeVmVpCompleteEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpCompleteEnabled(androidx.databinding.ObservableBoolean VmVpCompleteEnabled, int fieldId) {
        // Only BR._all, the id that an ObservableBoolean change carries, marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        // Only BR._all, the id that an ObservableInt change carries, marks 0x2.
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one step keeps any bit raised during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        boolean vmVpCompleteEnabledGet = false;
        com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter vmAdapter = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        int vmBindingToolbarVisibilityGet = 0;
        androidx.recyclerview.widget.DividerItemDecoration vmDividerItemDecoration = null;
        com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel vm = mVm;
        int vmBindingToolbarItemLayoutId = 0;
        androidx.databinding.ObservableBoolean vmVpCompleteEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComplete = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a view model change or a full pass; only then are the layout manager, the
            // divider and the adapter re-read, because none of them is observed.
            if ((dirtyFlags & 0xcL) != 0) {

                if (vm != null) {
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.dividerItemDecoration
                    vmDividerItemDecoration = vm.getDividerItemDecoration();
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
            }
            // Worked case: a visibility change leaves 0x2, and 0x2 & 0xe is nonzero, so the
            // toolbar is read; but 0x2 & 0xc is 0, so the item layout id and the list setup are
            // skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.bindingToolbar
                    vmBindingToolbar = vm.getBindingToolbar();
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                    }
                }
                if (vmBindingToolbar != null) {
                    // read vm.bindingToolbar.visibility
                    vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                }
                // Points slot 1 at the current visibility ObservableInt; the value read below
                // stays 0 when the toolbar is null.
                updateRegistration(1, vmBindingToolbarVisibility);

                if (vmBindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.visibility.get()
                    vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                }
            }
            // Worked case: toggling the enabled flag leaves 0x1, which only 0xd covers, so just
            // setEnabled runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.vpComplete
                    vmVpComplete = vm.getVpComplete();
                }


                if (vmVpComplete != null) {
                    // read vm.vpComplete.enabled
                    vmVpCompleteEnabled = vmVpComplete.getEnabled();
                }
                updateRegistration(0, vmVpCompleteEnabled);


                if (vmVpCompleteEnabled != null) {
                    // read vm.vpComplete.enabled.get()
                    vmVpCompleteEnabledGet = vmVpCompleteEnabled.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or vpComplete, the flag stays false, so the button is disabled.
            this.btnNext.setEnabled(vmVpCompleteEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNext.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter goes through DataBindingHelper.addAdapter, while addRecycleViewAdapter
            // receives the layout manager and the divider, with its adapter argument null.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.recyclerView, vmAdapter);
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.Adapter) null, vmLayoutManager, vmDividerItemDecoration);
            // The layout resource can be set only before inflation; after that, the toolbar is
            // given to the inflated binding as its binding variable.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility is applied to the stub only while it is still uninflated.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // Runs the inflated toolbar's pending bindings in this same pass.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel vm = mVm;


        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A click with no view model set does nothing.
        if (vmJavaLangObjectNull) {


            vm.onComplete();
        }
    }

}
