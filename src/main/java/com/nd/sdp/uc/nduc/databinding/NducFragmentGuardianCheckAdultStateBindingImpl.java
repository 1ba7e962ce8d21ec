/*
 * Binds a guardian adult-state view model to a layout with a tip text, an age-group edit text, a
 * clickable text, a completion button and a toolbar view stub. setVm and changes in the two
 * observed observables set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, reads only the view-model properties the set bits affect,
 * and writes them to the views. Three click listeners are built once with ids 1 to 3, and
 * _internalCallbackOnClick routes each click to a view-model handler, skipping it when no view
 * model is set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentGuardianCheckAdultStateBindingImpl extends NducFragmentGuardianCheckAdultStateBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills: the toolbar stub goes to
        // slot 1 and the subtitle to slot 6. The views in slots 0 and 2 to 5 are bound views and
        // need no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback88;

    public NducFragmentGuardianCheckAdultStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, which covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NducFragmentGuardianCheckAdultStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable fields this binding tracks, matching ids 0 and 1 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Ties the stub proxy to this binding, so the binding created when the stub inflates
        // belongs to it.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback89 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        mCallback87 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback88 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Dirtying everything here makes the first executeBindings read every property and attach
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so only bit 0x8 remains. That bit falls inside every
                // read mask (0xc, 0xe, 0xd), so a full pass still rereads all properties.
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
        // Any id other than BR.vm returns false and changes nothing.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies inside masks 0xc, 0xe and 0xd, so a new view model forces the tip, the
            // age group and the toolbar to be reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the
        // toolbar visibility and 1 is the age-group field.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAgeGroupOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        // Only a BR._all notification marks the field dirty; any other fieldId returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAgeGroupOb(androidx.databinding.ObservableField<java.lang.String> VmAgeGroupOb, int fieldId) {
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
            // The flags are copied and zeroed inside the lock, so a change that arrives during
            // this pass sets fresh bits and triggers a new rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmBindingToolbarItemLayoutId = 0;
        java.lang.String vmTip = null;
        java.lang.String vmAgeGroupObGet = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        androidx.databinding.ObservableField<java.lang.String> vmAgeGroupOb = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        int vmBindingToolbarVisibilityGet = 0;
        com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {
                // The tip is a plain getter that is not observed, so only a new view model or a
                // full invalidate (0xc) refreshes it.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm.tip
                            vmTip = vm.getTip();
                        }
                }
                // Mask 0xe adds bit 0x2. For example, dirty 0x2 gives 0x2 & 0xe ≠ 0, so the age
                // group is reread, but 0x2 & 0xc = 0, so the tip is not.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (vm != null) {
                            // read vm.ageGroupOb
                            vmAgeGroupOb = vm.getAgeGroupOb();
                        }
                        // Points observer slot 1 at the current field, so later changes to it
                        // reach onChangeVmAgeGroupOb.
                        updateRegistration(1, vmAgeGroupOb);
                        if (vmAgeGroupOb != null) {
                            // read vm.ageGroupOb.get()
                            vmAgeGroupObGet = vmAgeGroupOb.get();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.bindingToolbar
                            vmBindingToolbar = vm.getBindingToolbar();
                        }


                        // The layout id is read only under 0xc, because a visibility change alone
                        // (0x1) cannot change which layout the stub uses.
                        if (((dirtyFlags & 0xcL) != 0) && vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }


                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.visibility
                            vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                        }
                        updateRegistration(0, vmBindingToolbarVisibility);


                        if (vmBindingToolbarVisibility != null) {
                            // read vm.bindingToolbar.visibility.get()
                            vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTip);
            // The stub's layout resource can only be chosen before it inflates. After inflation,
            // the toolbar object goes to the inflated binding as its binding variable instead.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if(this.vsToolbar.isInflated()){
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and after
        // each full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback87);
            this.mboundView4.setOnClickListener(mCallback88);
            this.mboundView5.setOnClickListener(mCallback89);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmAgeGroupObGet);
            // The button is enabled according to strToBoolean applied to the age-group text, so it
            // follows each change of that field.
            this.mboundView5.setEnabled(com.nd.sdp.uc.nduc.helper.DataBindingHelper.strToBoolean(vmAgeGroupObGet));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The visibility is applied to the stub only while it is uninflated.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // The stub's child binding is run in the same pass, so its variable updates take effect
        // together with this layout.
        if(this.vsToolbar.getBinding() != null){
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onChooseAgeGroup();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onIsAdult();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onComplete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bindingToolbar.visibility
        flag 1 (0x2L): vm.ageGroupOb
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
