/*
 * Binds a GuardianVerifyViewModel to the guardian-verify layout: the tip text, two click targets
 * and the toolbar ViewStub. Setting the vm, or a change in either observed value (the toolbar
 * visibility ObservableInt or the tip text ObservableField), sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings takes and clears those bits under the lock. It then re-reads only the
 * view-model paths the bits cover, moves its observers to the current observables and writes the
 * views. Clicks go through two listeners with source ids 1 and 2 to _internalCallbackOnClick,
 * which calls onBindGuardian or onComplete on the vm held at that moment.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentGuardianVerifyBindingImpl extends NducFragmentGuardianVerifyBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, with vs_toolbar at 1 and tv_subtitle at 5;
        // slots 0, 2, 3 and 4 hold the root and the three views kept in the mboundView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;

    public NducFragmentGuardianVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from root, using sViewsWithIds and the layout's tags to
        // find each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NducFragmentGuardianVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches local field ids 0 and 1, which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Gives the stub's binding, once it is inflated, this binding as its container.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback27 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Runs last, after both listeners exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside the masks 0xd, 0xe and 0xc, so this one bit makes
                // executeBindings re-read every path and reattach the listeners.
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
        // Only BR.vm is accepted, and a value of another type fails the cast with
        // ClassCastException; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies inside 0xd, 0xe and 0xc, so a new vm re-reads the toolbar and tip paths
            // but leaves the click listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the toolbar visibility and 1
        // for the tip text.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVpTipTextCharSequence((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        // Observable set() reports BR._all, so any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies only inside 0xd, so a visibility change re-reads the visibility
                    // but not the toolbar's layout id.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipTextCharSequence(androidx.databinding.ObservableField<java.lang.CharSequence> VmVpTipTextCharSequence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies only inside 0xe, so only the tip text is re-read and rewritten.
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
            // Changes that arrive during this pass set new bits and schedule another rebind, so
            // none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence vmVpTipTextCharSequenceGet = null;
        // These defaults apply when vm or part of a path is null: no text, layout id 0 and
        // visibility 0, which is View.VISIBLE.
        int vmBindingToolbarItemLayoutId = 0;
        com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        int vmBindingToolbarVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmVpTipTextCharSequence = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }
                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    // Moves slot 0's observer to the current ObservableInt; a null value drops it,
                    // so a replaced toolbar object stops calling onFieldChange.
                    updateRegistration(0, vmBindingToolbarVisibility);


                    // The layout id is read only for a new vm or a full invalidation (bits 0x4 and
                    // 0x8).
                    if ((dirtyFlags & 0xcL) != 0) {
                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                    }


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }
                        if (vmVpTip != null) {
                            // read vm.vpTip.textCharSequence
                            vmVpTipTextCharSequence = vmVpTip.getTextCharSequence();
                        }
                        // Moves slot 1's observer to the current tip text field, or drops it when
                        // that field is null.
                        updateRegistration(1, vmVpTipTextCharSequence);


                        if (vmVpTipTextCharSequence != null) {
                            // read vm.vpTip.textCharSequence.get()
                            vmVpTipTextCharSequenceGet = vmVpTipTextCharSequence.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: setting the tip text gives bits 0x2; 0x2 & 0xe is not 0, so the text is
            // rewritten, and 0x2 & 0xd is 0, so the toolbar is left alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmVpTipTextCharSequenceGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener objects never change, so they are attached only on a full invalidation.
            this.mboundView3.setOnClickListener(mCallback27);
            this.mboundView4.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The layout resource can change only while the stub is uninflated; after inflation
            // the toolbar object goes to the inflated binding instead.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if(this.vsToolbar.isInflated()){
                // If the inflated layout has no variable named binding, setVariable returns false
                // and nothing is set.
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // Runs after the layout-resource step on purpose: a ViewStub set to VISIBLE or INVISIBLE
        // inflates itself, so it must already have its layout.
        if ((dirtyFlags & 0xdL) != 0) {

            if (!this.vsToolbar.isInflated()) {
                // Once the stub has inflated, later visibility changes do not reach the inflated
                // view from here.
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        if (vsToolbar.getBinding() != null) {
            // Runs the toolbar binding's pending work in the same pass, so it matches this
            // binding.
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmNull = false;
        // mVm is read once here; with a null vm both clicks do nothing.
        com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel vm = mVm;

        switch(sourceId) {
            case 1: {
                // vm != null
                vmNull = (vm) != (null);
                if (vmNull) {



                    vm.onBindGuardian();
                }
                break;
            }
            case 2: {
                // vm != null
                vmNull = (vm) != (null);
                if (vmNull) {



                    vm.onComplete();
                }
                break;
            }
        }
    }
    // callback fields
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bindingToolbar.visibility
        flag 1 (0x2L): vm.vpTip.textCharSequence
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
