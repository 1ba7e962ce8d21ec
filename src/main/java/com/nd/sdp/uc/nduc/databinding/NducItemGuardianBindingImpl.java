/*
 * Binds a selectable guardian row to an ItemGuardian. Two text views show the item's name and
 * info, and a radio button stays in step with the item's ObservableBoolean checked in both
 * directions. A change to checked reaches onFieldChange through the registration made in
 * executeBindings, sets a dirty bit and leads to a rebind. A tap on the radio button runs the
 * inverse listener, which writes the new state back into checked. Taps on the row or on the radio
 * button both call onItemClick. Bit 0x1 marks checked, 0x2 a new item and 0x4 a full refresh.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

public class NducItemGuardianBindingImpl extends NducItemGuardianBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two guidelines have no bound expressions, so they are collected by id into slots 4
        // and 5 only to be handed to the base class.
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener radioButtonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the radio button's checked state changes, once setListeners in executeBindings
        // has installed it; the new state is written into the item's checked observable, whose
        // change notification returns through onFieldChange.
        @Override
        public void onChange() {
            // Inverse of binding.checked
            //         is binding.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = radioButton.isChecked();
            // localize variables for thread safety
            com.nd.sdp.uc.nduc.binding.other.ItemGuardian binding = mBinding;
            // binding != null
            boolean bindingJavaLangObjectNull = false;
            // binding.checked != null
            boolean bindingCheckedJavaLangObjectNull = false;
            // binding.checked
            androidx.databinding.ObservableBoolean bindingChecked = null;




            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {



                bindingChecked = binding.getChecked();

                bindingCheckedJavaLangObjectNull = (bindingChecked) != (null);
                // If the item or its checked field is null, the user's tap is not stored anywhere.
                if (bindingCheckedJavaLangObjectNull) {
                    bindingChecked.set(callbackArg_0);
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public NducItemGuardianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NducItemGuardianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 holds the item's checked observable,
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.textView10.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new OnClickListener(this, 1);
        mCallback86 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x7 and 0x6, so a full refresh re-reads every
                // value as well as attaching the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.other.ItemGuardian) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemGuardian Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the checked observable registered by updateRegistration(0,
                // ...); any other id is ignored.
                return onChangeBindingChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingChecked(androidx.databinding.ObservableBoolean BindingChecked, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1; any other field id leaves the
        // flags untouched and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingCheckedGet = false;
        java.lang.String bindingName = null;
        java.lang.String bindingInfo = null;
        com.nd.sdp.uc.nduc.binding.other.ItemGuardian binding = mBinding;
        androidx.databinding.ObservableBoolean binding_checked = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (binding != null) {
                    // read binding.checked
                    binding_checked = binding.getChecked();
                }
                // Registering on every pass moves the subscription to the current checked object,
                // so if a new item brings a different observable, its changes are the ones
                // reported from now on.
                updateRegistration(0, binding_checked);


                // Example: a checked change alone sets 0x1, and 0x1 & 0x6 is zero, so name and
                // info are not re-read; 0x1 & 0x7 is non-zero, so the radio button state is still
                // refreshed.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (binding != null) {
                            // read binding.info
                            bindingInfo = binding.getInfo();
                            // read binding.name
                            bindingName = binding.getName();
                        }
                }


                // Without an item or a checked object, bindingCheckedGet stays false and the radio
                // button is shown unchecked.
                if (binding_checked != null) {
                    // read binding.checked.get()
                    bindingCheckedGet = binding_checked.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback85);
            this.radioButton.setOnClickListener(mCallback86);
            // The inverse listener is installed once per full refresh, and the null
            // OnCheckedChangeListener means this binding attaches no other check listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioButtonandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, bindingCheckedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, bindingInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, bindingName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.uc.nduc.binding.other.ItemGuardian binding_1 = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        switch(sourceId) {
            // Case 2 is the radio button's listener and case 1 the row's; both call onItemClick
            // when an item is set, while a radio tap additionally flows into checked through the
            // inverse listener.
            case 2: {
                // binding != null
                bindingJavaLangObjectNull = (binding_1) != (null);
                if (bindingJavaLangObjectNull) {




                    binding_1.onItemClick();
                }
                break;
            }
            case 1: {
                // binding != null
                bindingJavaLangObjectNull = (binding_1) != (null);
                if (bindingJavaLangObjectNull) {




                    binding_1.onItemClick();
                }
                break;
            }
        }
    }
}
