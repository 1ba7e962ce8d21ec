/*
 * Fills a tip TextView, an included recycler view and two ViewStubs (toolbar and completion area)
 * from a ShowProducesListViewModel. executeBindings reads the vm's tip id, recycler model and two
 * stub items, and observes each stub item's ObservableInt visibility in slots 0 and 2. Each stub
 * gets its layout and visibility only until it inflates; after that the item is handed to the
 * stub's inflated binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also act on the included binding, and dirty bits in mDirtyFlags, guarded by
 * synchronized(this), choose what each pass refreshes.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.BR;

public class NducFragmentShowAppInfosByAccountBindingImpl extends NducFragmentShowAppInfosByAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the root at index 0 includes nduc_base_recycler_view, and its binding lands
        // in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_base_recycler_view"},
            new int[] {4},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        // The two stubs and tvTipAccount are mapped by id into slots 1, 3 and 5; slot 2 (tvTip) is
        // not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.vs_complete, 3);
        sViewsWithIds.put(R.id.tv_tip_account, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NducFragmentShowAppInfosByAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NducFragmentShowAppInfosByAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots: 0 is the completion stub's visibility, 2 the toolbar's visibility,
        // and 1 is handled by onChangeIncludeRvContent. Each ViewStub is wrapped in a
        // ViewStubProxy so its binding can be reached once it inflates.
        super(bindingComponent, root, 3
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTip.setTag(null);
        // setContainingBinding lets each proxy tie the binding it inflates back to this one.
        this.vsComplete.setContainingBinding(this);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included recycler binding is invalidated too, so a full refresh reaches both.
        includeRvContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (includeRvContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 3 lies in masks 0x18, 0x19 and 0x1c, so a new vm refreshes the tip, the recycler
            // model and both stubs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this binding.
        includeRvContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true requests another
        // pass.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVsCompleteVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeIncludeRvContent((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
            case 2 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVsCompleteVisibility(androidx.databinding.ObservableInt VmVsCompleteVisibility, int fieldId) {
        // Only BR._all, which ObservableInt.set sends, sets bit 0x1; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRvContent(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding IncludeRvContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and zero under the lock, so changes arriving during the pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmVsCompleteVisibilityGet = 0;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel vmRecyclerViewModel = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        androidx.databinding.ObservableInt vmVsCompleteVisibility = null;
        int vmTipId = 0;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem vmVsComplete = null;
        int vmBindingToolbarVisibilityGet = 0;
        com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel vm = mVm;
        int vmBindingToolbarItemLayoutId = 0;
        int vmVsCompleteItemLayoutId = 0;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;

        // The tip id and recycler model are re-read only when the vm bit or the setup bit is set
        // (mask 0x18).
        if ((dirtyFlags & 0x18L) != 0) {



                if (vm != null) {
                    // read vm.tipId
                    vmTipId = vm.getTipId();
                    // read vm.recyclerViewModel
                    vmRecyclerViewModel = vm.getRecyclerViewModel();
                }
        }
        // Mask 0x19 covers vm, setup or a change in the completion stub's visibility. For example,
        // dirtyFlags 0x1 runs only this block and the one at 706, so the stub's visibility updates
        // while its layout and the recycler stay untouched.
        if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.vsComplete
                    vmVsComplete = vm.getVsComplete();
                }


                if (vmVsComplete != null) {
                    // read vm.vsComplete.getVisibility()
                    vmVsCompleteVisibility = vmVsComplete.getVisibility();
                }
                // Registering even a null value drops any earlier observer held in slot 0.
                updateRegistration(0, vmVsCompleteVisibility);


                if (vmVsComplete != null) {
                    // read vm.vsComplete.itemLayoutId
                    vmVsCompleteItemLayoutId = vmVsComplete.getItemLayoutId();
                }


                if (vmVsCompleteVisibility != null) {
                    // read vm.vsComplete.getVisibility().get()
                    vmVsCompleteVisibilityGet = vmVsCompleteVisibility.get();
                }
        }
        // Mask 0x1c covers vm, setup or a change in the toolbar's visibility; slot 2 is
        // re-registered the same way.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.bindingToolbar
                    vmBindingToolbar = vm.getBindingToolbar();
                }


                if (vmBindingToolbar != null) {
                    // read vm.bindingToolbar.itemLayoutId
                    vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                }


                if (vmBindingToolbar != null) {
                    // read vm.bindingToolbar.getVisibility()
                    vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                }
                updateRegistration(2, vmBindingToolbarVisibility);


                if (vmBindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.getVisibility().get()
                    vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                }
        }
        // Any bit in 0x18 also falls inside 0x19 and 0x1c, so the stub items and layout ids used
        // here were already read in this pass. A stub's layout is set only before inflation; after
        // it, the item is passed to the inflated binding as its binding variable.
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeRvContent.setBinding(vmRecyclerViewModel);
            this.tvTip.setText(vmTipId);
            if (!this.vsComplete.isInflated()) {
                this.vsComplete.getViewStub().setLayoutResource(vmVsCompleteItemLayoutId);
            }
            if (this.vsComplete.isInflated()) {
                this.vsComplete.getBinding().setVariable(BR.binding, vmVsComplete);
            }
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // Visibility is pushed to the stub only while it is uninflated; once inflated, this pass
        // leaves visibility alone.
        if ((dirtyFlags & 0x19L) != 0) {

            if (!this.vsComplete.isInflated()) {
                this.vsComplete.getViewStub().setVisibility(vmVsCompleteVisibilityGet);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // Runs pending bindings of the included layout and of each stub's binding in the same
        // pass. A stub has no binding until it inflates, hence the null checks.
        executeBindingsOn(includeRvContent);
        if (vsComplete.getBinding() != null) {
            executeBindingsOn(vsComplete.getBinding());
        }
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.vsComplete.visibility
        flag 1 (0x2L): includeRvContent
        flag 2 (0x4L): vm.bindingToolbar.visibility
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
