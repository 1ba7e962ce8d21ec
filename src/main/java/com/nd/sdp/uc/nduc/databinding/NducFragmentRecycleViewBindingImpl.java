/*
 * Binds a fragment layout to a DynamicRecycleViewViewModel; the layout has a LinearLayout root, a
 * RecyclerView and a toolbar ViewStub. Setting the view model or invalidating sets dirty bits and
 * requests a rebind. executeBindings later consumes those bits. It pushes the adapter, touch
 * listener, layout manager and divider into the RecyclerView and configures the toolbar stub. The
 * toolbar's ObservableInt visibility is watched as local field 0, so a change to it alone triggers
 * a narrower rebind.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentRecycleViewBindingImpl extends NducFragmentRecycleViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar stub's id to slot 1 of the bindings array; slot 0 is the root and slot 2
     * the RecyclerView, matching the casts in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vs_toolbar, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public NducFragmentRecycleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are allocated, for the root, the stub and the RecyclerView that mapBindings
        // finds in the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NducFragmentRecycleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the observable toolbar visibility registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Ties the stub's binding to this one once the stub inflates.
        vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // Schedules the first full bind so the view model's values reach the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; it lies in both the 0x6 and 0x7 masks, so every
                // branch of executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.vm is accepted; any other id returns false, which tells the caller the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model, which makes executeBindings re-read every view model
            // property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        // Only a whole-object notification counts; it sets bit 0x1, which refreshes the toolbar
        // visibility but not the RecyclerView setup.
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
            // Flags are copied and cleared under the lock, so changes arriving during this bind
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnTouchListener vmOnTouch = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        androidx.recyclerview.widget.DividerItemDecoration vmDecoration = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel vm = mVm;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter vmAdapter = null;
        int vmVisibility = 0;
        int vmBindingToolbarItemLayoutId = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                        if (vm != null) {
                            // read vm.onTouchListener
                            vmOnTouch = vm.getOnTouchListener();
                            // read vm.layoutManager
                            vmLayoutManager = vm.getLayoutManager();
                            // read vm.dividerItemDecoration
                            vmDecoration = vm.getDividerItemDecoration();
                            // read vm.adapter
                            vmAdapter = vm.getAdapter();
                        }
                }


                // The toolbar is read for any flag, including a lone 0x1, because the visibility
                // observable is reached through it.
                if (vm != null) {
                    // read vm.bindingToolbar
                    vmBindingToolbar = vm.getBindingToolbar();
                }

                if ((dirtyFlags & 0x6L) != 0) {
                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                }


                if (vmBindingToolbar != null) {
                    // read vm.bindingToolbar.visibility
                    vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                }
                // Moves the listener to the current visibility observable, dropping the previous
                // one if the toolbar changed; passing null only unregisters.
                updateRegistration(0, vmBindingToolbarVisibility);


                // Example: with only bit 0x1 set, both 0x6 blocks are skipped, and just the new
                // visibility value is read and applied.
                if (vmBindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.visibility.get()
                    vmVisibility = vmBindingToolbarVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.recyclerView, vmAdapter);
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTouchListener(this.recyclerView, vmOnTouch);
            // The adapter argument is null here; the view model's adapter is attached by the
            // addAdapter call above.
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.Adapter) null, vmLayoutManager, vmDecoration);

            // The layout resource can only change before the stub inflates; after that, the
            // toolbar is handed to the inflated binding's binding variable instead.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (vsToolbar.isInflated()) {
                vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is applied to the stub only while it is uninflated; with no view model
            // the value stays 0.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmVisibility);
                }
        }
        // Runs the inflated toolbar binding's pending work in the same pass as this one.
        if(vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
