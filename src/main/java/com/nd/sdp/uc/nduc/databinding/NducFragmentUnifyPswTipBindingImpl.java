/*
 * Binds the unify-password tip screen to a BindPersonAccountTipWithOrgCurrentRest view model: two
 * buttons and a view stub that holds a toolbar layout. Three things set a bit in mDirtyFlags and
 * ask for a rebind: a change to the toolbar's ObservableInt visibility sets 0x1, setVm sets 0x2
 * and invalidateAll sets 0x4, which means everything. executeBindings then takes and clears those
 * bits and refreshes only the views whose inputs they cover. Clicks on the two buttons come back
 * through the OnClickListener callback class into _internalCallbackOnClick, which forwards them to
 * the view model. The field starts with all bits set, but the constructor ends in invalidateAll,
 * so the first pass sees 0x4.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentUnifyPswTipBindingImpl extends NducFragmentUnifyPswTipBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.vs_toolbar goes to slot 1 of the array that mapBindings fills, and the constructor
        // wraps that slot in a ViewStubProxy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.Button btnOrgPsw;
    @NonNull
    private final android.widget.Button btnPersonPsw;
    /**
     * Source id 1 (mCallback3, on btnOrgPsw) reaches setAsOrgPsw, and source id 2 (mCallback4, on
     * btnPersonPsw) reaches setAsPersonPsw, through _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public NducFragmentUnifyPswTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root LinearLayout, 1 is the toolbar stub, and 2
        // and 3 are the two buttons, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducFragmentUnifyPswTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 is the toolbar
        // visibility, which executeBindings registers.
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, which leaves View.getTag free for other
        // use.
        this.layoutRoot.setTag(null);
        this.btnOrgPsw = (android.widget.Button) bindings[2];
        this.btnOrgPsw.setTag(null);
        this.btnPersonPsw = (android.widget.Button) bindings[3];
        this.btnPersonPsw.setTag(null);
        // Links the stub proxy to this binding so that the layout it inflates gets its own child
        // binding, which executeBindings later reaches through getBinding.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback3 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Sets the 0x4 bit so the first pass attaches the click listeners and reads every view
        // model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x4, and
                // every mask tested in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; the stub's child binding is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported back as false, so the caller can tell it
        // was not taken.
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the toolbar, its layout id and its visibility,
            // but it leaves the click listeners as they are.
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
        // Only a whole-object notification marks the visibility bit; an ObservableInt change
        // arrives as BR._all, and any other field id is reported back as unhandled.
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
            // The flags are copied and zeroed in one locked step, so bits raised while the views
            // update wait for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmBindingToolbarItemLayoutId = 0;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest vm = mVm;
        int vmBindingToolbarVisibilityGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.bindingToolbar
                    vmBindingToolbar = vm.getBindingToolbar();
                }


                // Worked case: a visibility change alone leaves 0x1, and 0x1 & 0x6 is 0, so the
                // item layout id is not read; it is needed only when the stub's layout may change.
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
                // Points slot 0 at whatever ObservableInt the toolbar now returns, so its later
                // changes reach onFieldChange; with no view model or toolbar, the value read below
                // stays 0.
                updateRegistration(0, vmBindingToolbarVisibility);


                if (vmBindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.visibility.get()
                    vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnOrgPsw.setOnClickListener(mCallback3);
            this.btnPersonPsw.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A stub's layout resource can be set only before it is inflated; after that, the
            // toolbar is handed to the inflated binding as its binding variable instead.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is applied to the stub only while it is still uninflated.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // Runs any pending bindings of the inflated toolbar in the same pass as this one.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest vm = mVm;


                boolean vmJavaLangObjectNull = false;



                // A click while no view model is set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.setAsOrgPsw();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest vm = mVm;


                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.setAsPersonPsw();
                }
                break;
            }
        }
    }

}
