/*
 * Keeps the agreement checkbox and text in step with an AMLogin model through a bitmask of dirty
 * flags. Setters and observable callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the mask under the lock, reads the parts of the model that the bits
 * require, re-registers each observable under its local field id (0 checked, 1 visibility, 2
 * text), and then pushes the values to the views. The checkbox also writes back: its inverse
 * listener copies the checked state into am.vpAgreement.checked, which in turn calls back through
 * field 0.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;

public class NducModuleAgreementBindingImpl extends NducModuleAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are passed to mapBindings as null, so no included layouts or extra id lookups are
        // set up.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener cbProtocolandroidCheckedAttrChanged = new InverseBindingListener() {
        // Each link of am.vpAgreement.checked is tested for null, so with no model or an
        // incomplete chain a tap on the checkbox is dropped rather than throwing.
        @Override
        public void onChange() {
            // writes the checkbox state back into am.vpAgreement.checked
            final boolean isChecked = cbProtocol.isChecked();
            final com.nd.sdp.uc.nduc.model.agreement.AMLogin am = mAm;
            if (am != null) {
                // read am.vpAgreement
                final com.nd.sdp.uc.nduc.bean.CommonViewParams vpAgreement = am.getVpAgreement();
                if (vpAgreement != null) {
                    // read am.vpAgreement.checked
                    final androidx.databinding.ObservableBoolean checked = vpAgreement.getChecked();
                    if (checked != null) {
                        // Setting the observable notifies field 0, which sets flag 0x1 and later
                        // rebinds the checkbox to the same value.
                        checked.set(isChecked);
                    }
                }
            }
        }
    };

    public NducModuleAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views to collect: index 0 is the root LinearLayout, 1 the checkbox, 2
        // the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducModuleAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on views that are now held in fields.
        this.cbProtocol.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProtocol.setTag(null);
        setRootTag(root);
        // Marks the initial binding, so the first executeBindings also attaches the checkbox
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x10 alone still passes every mask in
                // executeBindings (0x1f, 0x1b, 0x19, 0x1a, 0x1c all contain 0x10), so every view
                // is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.am is accepted; any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (BR.am == variableId) {
            setAm((AMLogin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAm(@Nullable AMLogin Am) {
        this.mAm = Am;
        synchronized(this) {
            // Flag 0x8 is present in 0x1b, 0x19, 0x1a and 0x1c, so a new model causes checked,
            // visibility and text all to be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.am);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings; an unknown id
        // returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeAmVpAgreementChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAmVpAgreementVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeAmAgreementText((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmVpAgreementChecked(androidx.databinding.ObservableBoolean AmVpAgreementChecked, int fieldId) {
        // Only a whole-value change (BR._all) sets the flag; returning true tells the base class a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmVpAgreementVisibility(androidx.databinding.ObservableInt AmVpAgreementVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmAgreementText(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> AmAgreementText, int fieldId) {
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
            // Copying and then zeroing under the lock means changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when part of the chain is null: unchecked, visibility 0
        // (View.VISIBLE), and null text.
        boolean amVpAgreementCheckedGet = false;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> amAgreementText = null;
        androidx.databinding.ObservableBoolean amVpAgreementChecked = null;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin am = mAm;
        androidx.databinding.ObservableInt amVpAgreementVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams amVpAgreement = null;
        android.text.SpannableStringBuilder amAgreementTextGet = null;
        int amVpAgreementVisibilityGet = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // vpAgreement is read only when checked, visibility, the model or the first bind is
            // dirty; a text-only change (0x4 & 0x1b = 0) skips it.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (am != null) {
                        // read am.vpAgreement
                        amVpAgreement = am.getVpAgreement();
                    }


                    if ((dirtyFlags & 0x19L) != 0) {

                            if (amVpAgreement != null) {
                                // read am.vpAgreement.checked
                                amVpAgreementChecked = amVpAgreement.getChecked();
                            }
                            // Registers field 0 on whichever observable is current, possibly null,
                            // so later set calls on it reach onChangeAmVpAgreementChecked.
                            updateRegistration(0, amVpAgreementChecked);


                            if (amVpAgreementChecked != null) {
                                // read am.vpAgreement.checked.get()
                                amVpAgreementCheckedGet = amVpAgreementChecked.get();
                            }
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {

                            if (amVpAgreement != null) {
                                // read am.vpAgreement.visibility
                                amVpAgreementVisibility = amVpAgreement.getVisibility();
                            }
                            updateRegistration(1, amVpAgreementVisibility);


                            if (amVpAgreementVisibility != null) {
                                // read am.vpAgreement.visibility.get()
                                amVpAgreementVisibilityGet = amVpAgreementVisibility.get();
                            }
                    }
            }
            // agreementText is read straight from am and does not depend on vpAgreement.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (am != null) {
                        // read am.agreementText
                        amAgreementText = am.getAgreementText();
                    }
                    updateRegistration(2, amAgreementText);


                    if (amAgreementText != null) {
                        // read am.agreementText.get()
                        amAgreementTextGet = amAgreementText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbProtocol, amVpAgreementCheckedGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A single visibility value drives both the checkbox and the text view, so they show
            // or hide together.
            this.cbProtocol.setVisibility(amVpAgreementVisibilityGet);
            this.tvProtocol.setVisibility(amVpAgreementVisibilityGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The inverse listener is attached only when flag 0x10 is set, not again when the
            // model changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbProtocol, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbProtocolandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Null text from a missing model or field is passed through to the helper unchanged.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setAgreementText(this.tvProtocol, amAgreementTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): am.vpAgreement.checked
        flag 1 (0x2L): am.vpAgreement.visibility
        flag 2 (0x4L): am.agreementText
        flag 3 (0x8L): am
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
