/*
 * Binds a SettingGoViewModel in both directions to a screen with three EditTexts and three
 * Buttons. mapBindings supplies the views in a seven-slot array. executeBindings copies the view
 * model's three observable strings (goPageUrl, goPageForResultUrl, action) into editText,
 * editText2 and editText3, and registers each field in observer slots 0–2, so a later set marks a
 * dirty bit through onFieldChange and schedules another pass. Typed text flows back through the
 * three InverseBindingListener fields, and button taps reach the view model through
 * _internalCallbackOnClick by source id. Every method that touches mDirtyFlags does so under
 * synchronized(this), and that word together with mVm is the state these paths share.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * The class is also the Listener that each click wrapper calls back into, which is why the
 * wrappers are built with this.
 */
public class NducFragmentSettingGoBindingImpl extends NducFragmentSettingGoBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because nothing is included and no bound view needs an id lookup, so
     * mapBindings fills all seven slots from its scan of the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback34;
    /**
     * Click wrappers are created once in the constructor with source ids 2, 3 and 1, and attached
     * to button4, button5 and button3 in the first full binding pass.
     */
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback33;

    public NducFragmentSettingGoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and the other six are the EditTexts
        // and Buttons passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NducFragmentSettingGoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, one for each ObservableField registered in
        // executeBindings. Slots 1, 3 and 5 hold editText, editText2 and editText3, and slots 2, 4
        // and 6 hold button3, button4 and button5.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            );
        // Tags are cleared once the views are mapped, and setRootTag then tags the root so this
        // binding can be found again from that view.
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.editText.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallback35 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        mCallback33 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass. By this point the click wrappers are assigned and the
        // inverse listeners, being field initializers, are already set, so the 0x10 block attaches
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR loses nothing, because 0x10 is part of every mask
                // in executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10). This one bit re-reads all
                // three fields and reattaches every listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, counts as pending until
            // executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed: the next pass writes null text into all three EditTexts,
     * empties slots 0–2, and taps then do nothing.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 3 lies in masks 0x19, 0x1a and 0x1c but not in 0x10, so swapping the view model
            // refreshes the three texts without reattaching listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        // Returning true tells the base class that another pass is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAction((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmGoPageForResultUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmGoPageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAction(androidx.databinding.ObservableField<java.lang.String> VmAction, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) sets the
        // bit; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeVmAction, applied to slot 1 and bit 0x2.
     */
    private boolean onChangeVmGoPageForResultUrl(androidx.databinding.ObservableField<java.lang.String> VmGoPageForResultUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, for slot 2 and bit 0x4.
     */
    private boolean onChangeVmGoPageUrl(androidx.databinding.ObservableField<java.lang.String> VmGoPageUrl, int fieldId) {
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
        // Snapshot and zero under the lock: a field change that arrives while the views are being
        // updated sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmActionGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmAction = null;
        com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
        java.lang.String VmGoPageUrlGet = null;
        java.lang.String VmGoPageForResultUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmGoPageForResultUrl = null;
        androidx.databinding.ObservableField<java.lang.String> VmGoPageUrl = null;

        // 0x1f covers all five bits. Each inner block re-reads one field when its own bit, the vm
        // bit 0x8 or the setup bit 0x10 is set. For example, dirtyFlags 0x2 passes only 0x1a, so
        // only goPageForResultUrl is read and only editText2 changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.action
                        VmAction = vm.getAction();
                    }
                    // Registration runs even when VmAction is null, so a null vm or null field
                    // drops the slot-0 observer rather than leaving it on an earlier view model's
                    // field.
                    updateRegistration(0, VmAction);


                    if (VmAction != null) {
                        // read vm.action.get()
                        VmActionGet = VmAction.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.goPageForResultUrl
                        VmGoPageForResultUrl = vm.getGoPageForResultUrl();
                    }
                    updateRegistration(1, VmGoPageForResultUrl);


                    if (VmGoPageForResultUrl != null) {
                        // read vm.goPageForResultUrl.get()
                        VmGoPageForResultUrlGet = VmGoPageForResultUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.goPageUrl
                        VmGoPageUrl = vm.getGoPageUrl();
                    }
                    updateRegistration(2, VmGoPageUrl);


                    if (VmGoPageUrl != null) {
                        // read vm.goPageUrl.get()
                        VmGoPageUrlGet = VmGoPageUrl.get();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so click listeners and text watchers are attached once per
        // full invalidation, not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button3.setOnClickListener(mCallback33);
            this.button4.setOnClickListener(mCallback34);
            this.button5.setOnClickListener(mCallback35);
            // The watcher has no before, on or after callbacks; only the InverseBindingListener
            // runs on each edit, copying the text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText3androidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips the view when its text already matches. Echoing a
        // value that just came from the inverse listener therefore does not reset the cursor or
        // loop.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, VmGoPageUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, VmGoPageForResultUrlGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, VmActionGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;



        // mVm is read at tap time; if it is null, or the id is not 1–3, the tap does nothing.
        switch(sourceId) {
            case 2: {
                // vm.goPageForResult()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goPageForResult();
                }
                break;
            }
            case 3: {
                // vm.startActivityByAction()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.startActivityByAction();
                }
                break;
            }
            case 1: {
                // vm.goPage()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goPage();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse of the editText binding: on each text change the current string is written into
        // vm.goPageUrl, and nothing happens if vm or the field is null. That set reaches slot 2,
        // so bit 0x4 schedules a pass whose setText finds the same text and leaves it.
        @Override
        public void onChange() {
            // Inverse of vm.goPageUrl.get()
            //         is vm.goPageUrl.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
            // vm.goPageUrl != null
            boolean vmGoPageUrlJavaLangObjectNull = false;
            // vm.goPageUrl
            androidx.databinding.ObservableField<java.lang.String> vmGoPageUrl = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmGoPageUrl = vm.getGoPageUrl();

                vmGoPageUrlJavaLangObjectNull = (vmGoPageUrl) != (null);
                if (vmGoPageUrlJavaLangObjectNull) {




                    vmGoPageUrl.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editText2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for editText2 and vm.goPageForResultUrl (slot 1, bit 0x2).
        @Override
        public void onChange() {
            // Inverse of vm.goPageForResultUrl.get()
            //         is vm.goPageForResultUrl.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.goPageForResultUrl
            androidx.databinding.ObservableField<java.lang.String> vmGoPageForResultUrl = null;
            // vm
            com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
            // vm.goPageForResultUrl != null
            boolean vmGoPageForResultUrlJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmGoPageForResultUrl = vm.getGoPageForResultUrl();

                vmGoPageForResultUrlJavaLangObjectNull = (vmGoPageForResultUrl) != (null);
                if (vmGoPageForResultUrlJavaLangObjectNull) {




                    vmGoPageForResultUrl.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editText3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for editText3 and vm.action (slot 0, bit 0x1).
        @Override
        public void onChange() {
            // Inverse of vm.action.get()
            //         is vm.action.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // vm.action
            androidx.databinding.ObservableField<java.lang.String> vmAction = null;
            // vm.action != null
            boolean vmActionJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAction = vm.getAction();

                vmActionJavaLangObjectNull = (vmAction) != (null);
                if (vmActionJavaLangObjectNull) {




                    vmAction.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.action
        flag 1 (0x2L): vm.goPageForResultUrl
        flag 2 (0x4L): vm.goPageUrl
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
