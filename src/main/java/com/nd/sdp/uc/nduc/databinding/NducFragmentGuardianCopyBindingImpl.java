/*
 * Binds a guardian-copy view model to a layout with a completion button, two texts set from ints,
 * an included recycler-view layout, a toolbar stub and a clickable text. It uses seven dirty bits,
 * listed in the flag mapping at the end: setVm and five observed fields set bits, and
 * executeBindings reads and writes only what the set bits affect. Invalidation, the pending check,
 * the lifecycle owner and each execution pass are all forwarded to the included binding, so the
 * two update together. Two click ids route to onComplete and onRebindGuardian.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentGuardianCopyBindingImpl extends NducFragmentGuardianCopyBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 binding slots. The root (slot 0) contains one include of
        // nduc_recycler_view, whose binding is placed in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_recycler_view"},
            new int[] {6},
            new int[] {R.layout.nduc_recycler_view});
        // Views that are found only by id fill slots 1 and 7 to 12. The bound views take slots 0
        // and 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 7);
        sViewsWithIds.put(R.id.gl_end, 8);
        sViewsWithIds.put(R.id.view5, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
        sViewsWithIds.put(R.id.textView10, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;

    public NducFragmentGuardianCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NducFragmentGuardianCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView7.setTag(null);
        this.textView9.setTag(null);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback37 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback38 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, and it falls inside every read mask (0x7d, 0x61, 0x64,
                // 0x68, 0x70, 0x60), so the next pass reads everything.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so its own first pass also rebinds every view.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while the include has any of its own pending, even when this
        // binding's flags are zero.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 lies in every read mask, so a new view model rereads all of its properties.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateRegistration calls: 0 for the checked guardian, 2 and 3 for
        // the text fields, 4 for the toolbar visibility; slot 1 is the include.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCheckedGuardian((androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.binding.other.ItemGuardian>) object, fieldId);
            case 1 :
                return onChangeInclude((com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding) object, fieldId);
            case 2 :
                return onChangeVmVpAccountTitleText((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpTipText((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCheckedGuardian(androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.binding.other.ItemGuardian> VmCheckedGuardian, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies in no read mask, since 0x7d excludes it. It only makes the
                    // binding pending, and the pass then runs executeBindingsOn(include) without
                    // rereading any view-model property.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpAccountTitleText(androidx.databinding.ObservableInt VmVpAccountTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipText(androidx.databinding.ObservableInt VmVpTipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        int vmBindingToolbarItemLayoutId = 0;
        androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.binding.other.ItemGuardian> vmCheckedGuardian = null;
        int vmVpTipText = 0;
        int vmVpAccountTitleText = 0;
        com.nd.sdp.uc.nduc.binding.other.ItemGuardian vmCheckedGuardianGet = null;
        androidx.databinding.ObservableInt vmVpAccountTitleTextObservableInt = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        int vmBindingToolbarVisibilityGet = 0;
        boolean vmCheckedGuardianBoolean = false;
        androidx.databinding.ObservableInt vmVpTipTextObservableInt = null;
        com.nd.sdp.uc.nduc.model.RecyclerViewModel vmRecyclerViewModel = null;
        com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpAccountTitle = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;

        // 0x7d covers every bit except the include's 0x2.
        if ((dirtyFlags & 0x7dL) != 0) {
                // Mask 0x61 combines a checked-guardian change, a new view model and a full
                // invalidate.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (vm != null) {
                            // read vm.checkedGuardian
                            vmCheckedGuardian = vm.getCheckedGuardian();
                        }
                        updateRegistration(0, vmCheckedGuardian);


                        if (vmCheckedGuardian != null) {
                            // read vm.checkedGuardian.get()
                            vmCheckedGuardianGet = vmCheckedGuardian.get();
                        }


                        // True only when a guardian is selected, so the button stays disabled
                        // while nothing is checked or the view model is null.
                        if (vmCheckedGuardianGet != null) {
                            // read vm.checkedGuardian.get() != null
                            vmCheckedGuardianBoolean = (vmCheckedGuardianGet) != (null);
                        }
                }
                // Mask 0x64 adds the account-title text bit, so only a change to that
                // ObservableInt, a new view model or a full invalidate rereads it.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (vm != null) {
                            // read vm.vpAccountTitle
                            vmVpAccountTitle = vm.getVpAccountTitle();
                        }




                        if (vmVpAccountTitle != null) {
                            // read vm.vpAccountTitle.text
                            vmVpAccountTitleTextObservableInt = vmVpAccountTitle.getText();
                        }
                        updateRegistration(2, vmVpAccountTitleTextObservableInt);


                        if (vmVpAccountTitleTextObservableInt != null) {
                            // read vm.vpAccountTitle.text.get()
                            vmVpAccountTitleText = vmVpAccountTitleTextObservableInt.get();
                        }
                }
                // Mask 0x68 does the same for the tip text.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }




                        if (vmVpTip != null) {
                            // read vm.vpTip.text
                            vmVpTipTextObservableInt = vmVpTip.getText();
                        }
                        updateRegistration(3, vmVpTipTextObservableInt);


                        if (vmVpTipTextObservableInt != null) {
                            // read vm.vpTip.text.get()
                            vmVpTipText = vmVpTipTextObservableInt.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (vm != null) {
                            // read vm.bindingToolbar
                            vmBindingToolbar = vm.getBindingToolbar();
                        }


                        // The layout id depends only on the view model, so it is read under 0x60
                        // and not for a visibility change (0x10) alone.
                        if (((dirtyFlags & 0x60L) != 0) && vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }


                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.visibility
                            vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                        }
                        updateRegistration(4, vmBindingToolbarVisibility);


                        if (vmBindingToolbarVisibility != null) {
                            // read vm.bindingToolbar.visibility.get()
                            vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                        }
                }
                // The recycler view model is a plain getter that is not observed, so only a new
                // view model or a full invalidate refreshes it.
                if ((dirtyFlags & 0x60L) != 0) {
                        if (vm != null) {
                            // read vm.recyclerViewModel
                            vmRecyclerViewModel = vm.getRecyclerViewModel();
                        }
                }
        }
        // For example, when only the checked guardian changes, the dirty value is 0x1 and this is
        // the only view write except the include pass.
        if ((dirtyFlags & 0x61L) != 0) {
            this.button.setEnabled(vmCheckedGuardianBoolean);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(mCallback37);
            this.mboundView5.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Hands the recycler view model to the included layout as its binding variable.
            this.include.setBinding(vmRecyclerViewModel);
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if(this.vsToolbar.isInflated()){
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // setText with an int treats the value as a string resource id, so the view model's
            // text fields hold resource ids.
            this.textView7.setText(vmVpTipText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.textView9.setText(vmVpAccountTitleText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // Runs on every pass whatever the flags are, so changes pending in the include are flushed
        // together with this layout.
        executeBindingsOn(include);
        if(this.vsToolbar.getBinding() != null){
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // The same snapshot of mVm is used for both the null check and the call, so a
                // concurrent setVm cannot change it in between.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onRebindGuardian();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.checkedGuardian
        flag 1 (0x2L): include
        flag 2 (0x4L): vm.vpAccountTitle.text
        flag 3 (0x8L): vm.vpTip.text
        flag 4 (0x10L): vm.bindingToolbar.visibility
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
