/*
 * Binds an ItemVsOrgUserAccountInput model to an organization-and-user-code input row. switchItem
 * shows the org name and record, orgUserCodeInput holds the code, and two Groups, tvEdit and view
 * take their visibility from the model. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, rereads
 * just the model properties they cover, re-registers observers and pushes values to the views.
 * Text typed into orgUserCodeInput flows back to model.orgUserCode through
 * orgUserCodeTextAttrChanged, and clicks on switchItem or tvEdit both end in model.onSelectOrg().
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

/**
 * Also serves as the click-callback listener, so both OnClickListener wrappers call back into
 * _internalCallbackOnClick with their own source id.
 */
public class NducItemOrgUserCodeInputBindingImpl extends NducItemOrgUserCodeInputBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables are null because this layout has no included layouts and no id-only
     * views, so mapBindings collects only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group selectOrgGroup;
    @NonNull
    private final androidx.constraintlayout.widget.Group modifyGroup;
    @NonNull
    private final com.nd.sdp.uc.nduc.custom.ClearAutoCompleteTextView orgUserCodeInput;
    @Nullable
    private final android.view.View.OnClickListener switchItemClickCallback;
    @Nullable
    private final android.view.View.OnClickListener tvEditClickCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener orgUserCodeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse of the code binding: on each text change it copies the input's current text into
        // model.orgUserCode, and does nothing when the model or that field is null. Setting the
        // field fires slot 4 (bit 0x10), which schedules a setText of the same value back onto the
        // input.
        @Override
        public void onChange() {
            // Inverse of binding.orgUserCode
            String orgUserCodeTextWatcherEditable = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(orgUserCodeInput);
            // model
            com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput model = mBinding;
            // model != null
            boolean modelOrgUserCodeOrgUserCodeTextWatcherEditable0 = false;
            // model.orgUserCode
            androidx.databinding.ObservableField<java.lang.String> modelOrgUserCode = null;
            // model.orgUserCode != null
            boolean modelOrgUserCodeOrgUserCodeTextWatcherEditable = false;

            // The model is read once into a local so the null check and the write act on the same
            // instance even if setBinding runs meanwhile.
            modelOrgUserCodeOrgUserCodeTextWatcherEditable0 = (model != null);
            if (modelOrgUserCodeOrgUserCodeTextWatcherEditable0) {

                modelOrgUserCode = model.getOrgUserCode();

                modelOrgUserCodeOrgUserCodeTextWatcherEditable = (modelOrgUserCode != null);
                if (modelOrgUserCodeOrgUserCodeTextWatcherEditable) {
                    // model.orgUserCode.set(orgUserCodeTextWatcherEditable)
                    modelOrgUserCode.set(orgUserCodeTextWatcherEditable);
                }
            }
        }
    };
    /**
     * Bit layout used by every mask below: 0x1 orgNameEnable, 0x2 modifyVisibility, 0x4
     * selectOrgVisibilityOb, 0x8 orgRecord, 0x10 orgUserCode and 0x20 orgName (one per observer
     * slot 0-5), 0x40 a new model, and 0x80 full invalidation. The all-ones start value is
     * replaced by 0x80 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NducItemOrgUserCodeInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of tagged views; mapBindings returns them in an array indexed by
        // tag, which the private constructor then picks apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NducItemOrgUserCodeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observer slots, matching the slot ids 0-5 that executeBindings
        // passes to updateRegistration and that onFieldChange switches on. Bindings 3, 4 and 5
        // become the inherited switchItem, tvEdit and view fields.
        super(bindingComponent, root, 6
            , (com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view; setRootTag then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.selectOrgGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.selectOrgGroup.setTag(null);
        this.modifyGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.modifyGroup.setTag(null);
        this.orgUserCodeInput = (com.nd.sdp.uc.nduc.custom.ClearAutoCompleteTextView) bindings[6];
        this.orgUserCodeInput.setTag(null);
        this.switchItem.setTag(null);
        this.tvEdit.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // listeners
        switchItemClickCallback = new OnClickListener(this, 1);
        tvEditClickCallback = new OnClickListener(this, 2);
        // Schedules the first bind, including the one-time listener setup that only bit 0x80
        // opens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed. 0x80 is part of every mask in
                // executeBindings (0xc1, 0xc2, 0xc0 and so on, plus the 0x80-only listener block),
                // so this one bit alone forces a full rebind.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set; this layout has no child bindings whose
            // pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the binding variable is known here; any other id returns false so the caller can
        // tell the variable was not taken. A value of the wrong type makes the cast throw.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x40 is in every per-property mask (0xc1 through 0xe0) but not in the 0x80-only
            // block. A new model therefore rereads all six properties plus the watcher and action,
            // while the inverse text listener and click listeners stay as they were attached.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case casts
        // the observable back to the type registered in that slot, and its handler sets that
        // slot's dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingOrgNameEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingModifyVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingSelectOrgVisibilityOb((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBindingOrgRecord((androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord>) object, fieldId);
            case 4 :
                return onChangeBindingOrgUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBindingOrgName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingOrgNameEnable(androidx.databinding.ObservableBoolean ObservableOrgNameEnable, int fieldId) {
        // Only BR._all, the id an observable reports when its whole value changes, marks the slot
        // dirty and returns true. Any other field id is ignored, and the same holds for all six
        // handlers.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModifyVisibility(androidx.databinding.ObservableInt ObservableModifyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSelectOrgVisibilityOb(androidx.databinding.ObservableInt ObservableSelectOrgVisibilityOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingOrgRecord(androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord> ObservableOrgRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingOrgUserCode(androidx.databinding.ObservableField<java.lang.String> ObservableOrgUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingOrgName(androidx.databinding.ObservableField<java.lang.String> ObservableOrgName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change arriving while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingSelectOrgVisibilityOb = 0;
        java.lang.String bindingOrgName = null;
        boolean bindingOrgNameEnable = false;
        int bindingModifyVisibility = 0;
        java.lang.String bindingOrgUserCode = null;
        com.nd.sdp.uc.nduc.bean.OrgRecord bindingOrgRecord = null;
        rx.functions.Action1<com.nd.sdp.uc.nduc.bean.OrgRecord> bindingOrgRecordAction = null;
        // model.orgUserCodeTextWatcher
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingOrgUserCodeTextWatcher = null;
        // model
        com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput model1 = mBinding;
        // model.orgRecordAction
        rx.functions.Action1<com.nd.sdp.uc.nduc.bean.OrgRecord> modelOrgRecordAction = null;
        // model.orgName.get()
        java.lang.String modelOrgNameGet = null;
        // read bindingSelectOrgVisibilityOb
        androidx.databinding.ObservableInt bindingSelectOrgVisibilityOb1 = null;
        // read bindingOrgUserCode.get()
        java.lang.String bindingOrgUserCodeGet = null;
        // read bindingOrgNameEnable.get()
        boolean bindingOrgNameEnableGet1 = false;
        // read bindingOrgUserCode
        androidx.databinding.ObservableField<java.lang.String> bindingOrgUserCode2 = null;
        // read bindingOrgRecord.get()
        com.nd.sdp.uc.nduc.bean.OrgRecord bindingOrgRecordGet = null;
        // read bindingModifyVisibility.get()
        int bindingModifyVisibilityGet1 = 0;
        // read bindingSelectOrgVisibilityOb.get()
        int bindingSelectOrgVisibilityObGet1 = 0;
        // read bindingOrgName
        androidx.databinding.ObservableField<java.lang.String> bindingOrgName2 = null;
        // read bindingOrgNameEnable
        androidx.databinding.ObservableBoolean bindingOrgNameEnable1 = null;
        // read bindingModifyVisibility
        androidx.databinding.ObservableInt bindingModifyVisibility2 = null;
        // read bindingOrgRecord
        androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord> bindingOrgRecord1 = null;

        if ((dirtyFlags & 0xffL) != 0) {

            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model1) != (null);

            // Example: after onChangeBindingOrgUserCode only 0x10 is set. 0x10 & 0xc1 is 0, so
            // this block is skipped, while 0x10 & 0xd0 is nonzero, so only the code is reread and
            // set on the input.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (modelJavaLangObjectNull) {
                    bindingOrgNameEnable1 = model1.getOrgNameEnable();
                }
                // Registration runs even with a null model, because passing null drops the
                // observer on the previous model's field in slot 0; an old model then stops
                // marking this binding dirty.
                updateRegistration(0, bindingOrgNameEnable1);

                // With no model or a null observable the defaults stand: false here, 0
                // (View.VISIBLE) for the visibilities, and null for the texts and the record.
                if (bindingOrgNameEnable1 != null) {
                    // read bindingOrgNameEnable.get()
                    bindingOrgNameEnableGet1 = bindingOrgNameEnable1.get();
                }
                bindingOrgNameEnable = bindingOrgNameEnableGet1;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (modelJavaLangObjectNull) {
                    bindingModifyVisibility2 = model1.getModifyVisibility();
                }
                updateRegistration(1, bindingModifyVisibility2);

                if (bindingModifyVisibility2 != null) {
                    // read bindingModifyVisibility.get()
                    bindingModifyVisibilityGet1 = bindingModifyVisibility2.get();
                }
                bindingModifyVisibility = bindingModifyVisibilityGet1;
            }
            // Watcher and action are plain getters with no observer slot, so they are refreshed
            // only when the model is replaced (0x40) or on full invalidation (0x80).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (modelJavaLangObjectNull) {
                    // read model.orgUserCodeTextWatcher
                    bindingOrgUserCodeTextWatcher = model1.getOrgUserCodeTextWatcher();

                    modelOrgRecordAction = model1.getOrgRecordAction();

                    bindingOrgRecordAction = modelOrgRecordAction;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (modelJavaLangObjectNull) {
                    bindingSelectOrgVisibilityOb1 = model1.getSelectOrgVisibilityOb();
                }
                updateRegistration(2, bindingSelectOrgVisibilityOb1);

                if (bindingSelectOrgVisibilityOb1 != null) {
                    // read bindingSelectOrgVisibilityOb.get()
                    bindingSelectOrgVisibilityObGet1 = bindingSelectOrgVisibilityOb1.get();
                }
                bindingSelectOrgVisibilityOb = bindingSelectOrgVisibilityObGet1;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (modelJavaLangObjectNull) {
                    bindingOrgRecord1 = model1.getOrgRecord();
                }
                updateRegistration(3, bindingOrgRecord1);

                if (bindingOrgRecord1 != null) {
                    // read bindingOrgRecord.get()
                    bindingOrgRecordGet = bindingOrgRecord1.get();
                }
                bindingOrgRecord = bindingOrgRecordGet;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (modelJavaLangObjectNull) {
                    bindingOrgUserCode2 = model1.getOrgUserCode();
                }
                updateRegistration(4, bindingOrgUserCode2);

                if (bindingOrgUserCode2 != null) {
                    // read bindingOrgUserCode.get()
                    bindingOrgUserCodeGet = bindingOrgUserCode2.get();
                }
                bindingOrgUserCode = bindingOrgUserCodeGet;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (modelJavaLangObjectNull) {
                    // model.orgName
                    bindingOrgName2 = model1.getOrgName();
                }
                updateRegistration(5, bindingOrgName2);

                if (bindingOrgName2 != null) {
                    // read model.orgName.get()
                    modelOrgNameGet = bindingOrgName2.get();
                }
                bindingOrgName = modelOrgNameGet;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.selectOrgGroup.setVisibility(bindingSelectOrgVisibilityOb);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // modifyVisibility drives three views at once: modifyGroup, tvEdit and view.
            this.modifyGroup.setVisibility(bindingModifyVisibility);
            this.tvEdit.setVisibility(bindingModifyVisibility);
            this.view.setVisibility(bindingModifyVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgUserCodeInput, bindingOrgUserCode);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both helpers receive null when the model is null; what they do with it is decided in
            // DataBindingHelper.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.orgUserCodeInput, bindingOrgUserCodeTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setOnOrgRecordSelectItemAction1(this.switchItem, bindingOrgRecordAction);
        }
        // Runs only for bit 0x80, so the inverse text listener and both click listeners are
        // attached on the first bind and again only after another invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            // The three nulls leave no before, on or after text callbacks; only the inverse
            // listener is attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orgUserCodeInput, (null)
                    , (null)
                    , (null)
                    , orgUserCodeTextAttrChanged);
            this.switchItem.setOnClickListener(switchItemClickCallback);
            this.tvEdit.setOnClickListener(tvEditClickCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.switchItem.setEnabled(bindingOrgNameEnable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchItem, bindingOrgName);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addOrgRecord(this.switchItem, bindingOrgRecord);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput model = mBinding;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // The model is read once before the switch, and a null model makes either click do
        // nothing. Both source ids call onSelectOrg, so switchItem and tvEdit behave the same.
        switch(sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // callback: model.onSelectOrg()
                    model.onSelectOrg();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // callback: model.onSelectOrg()
                    model.onSelectOrg();
                }
                break;
            }
        }
    }
}
