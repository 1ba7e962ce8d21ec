/*
 * Connects a settings screen to a SettingCommonViewModel. It feeds name-list labels and visibility
 * to 22 buttons, labels and checked actions to six switches, and hints and two-way text to six
 * edit texts. It also hands models to thirteen included edit-text-and-button rows and shows a log
 * text in a scroll view. Setters and observable callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, re-registers each observable under
 * its slot id and pushes values into the views. Clicks and edits reach the model through
 * _internalCallbackOnClick and six inverse listeners.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel;
import com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel;

import rx.functions.Action1;

/**
 * Acts as the Listener for the 22 com.nd.sdp.uc.nduc.generated.callback.OnClickListener objects
 * built in the constructor. Each of them forwards a click, together with its fixed source id, to
 * _internalCallbackOnClick.
 */
public class NducFragmentSettingCommonBindingImpl extends NducFragmentSettingCommonBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the thirteen copies of nduc_include_edittext_button that sit inside the
     * LinearLayout at binding slot 3. mapBindings uses this description to create their child
     * bindings in slots 38 to 50 of the 51-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 51 equals the slot count handed to mapBindings in the public constructor,
        // so both numbers must grow together if views are added to the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // The three parallel arrays each hold 13 entries: the layout name, the target slot and the
        // layout resource. Entry k lands in slot 38+k, so the first include is slot 38 and the
        // thirteenth is slot 50.
        sIncludes.setIncludes(3, 
            new String[] {"nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button", "nduc_include_edittext_button"},
            new int[] {38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50},
            new int[] {com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button,
                com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button,
                com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button,
                com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button, com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button,
                com.nd.sdp.uc.nduc.R.layout.nduc_include_edittext_button});
        // Null means mapBindings collects no extra views by plain id. Every view this class uses
        // comes out of the slot array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Wraps the log text. Its visibility is set straight from vm.logVisibility, so the whole log
     * area is hidden or shown as one unit.
     */
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * Shows vm.log. Its text is refreshed under mask 0xc010, which is a full invalidation, a new
     * model or a change of the log field.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Parent of the thirteen included rows; it is slot 3, the index named in setIncludes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * The included rows are named mboundView3 plus a one-based position. mboundView31 shows model
     * 0, mboundView39 model 8, mboundView310 model 9 and mboundView313 model 12, held in slots 38
     * to 50 in that order.
     */
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView31;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView310;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView311;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView312;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView313;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView32;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView33;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView34;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView35;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView36;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView37;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView38;
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding mboundView39;
    /**
     * The six edit texts mboundView4 to mboundView9 take hint k and text element k from the model,
     * with k equal to the name's digit minus 4. For example, mboundView7 shows hintList entry 3
     * and editTextList entry 3.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. invalidateAll and executeBindings clear it and hasPendingBindings reads
     * it, while all sixteen mapped flags live in mDirtyFlags. Both words start at -1, but the
     * constructor's invalidateAll replaces them with 0x8000 and 0 before any bind.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the root view once and fills a 51-entry array with views and included
     * child bindings; the private constructor then unpacks that array.
     */
    public NducFragmentSettingCommonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the slot array from mapBindings. Every index used below refers to a position in
     * that array, following the view order of the layout.
     */
    private NducFragmentSettingCommonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count 14 reserves observable slots 0 to 13, the ids later used by updateRegistration
        // and onFieldChange. Buttons are taken from slots 16 to 37 and switches from slots 10 to
        // 15, so these indices must stay in step with the view order that mapBindings produces.
        super(bindingComponent, root, 14, (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[15]
            );
        // mapBindings found each view through its tag. Once the view is claimed, the tag is set
        // back to null so the marker is not left on the view.
        this.button0.setTag(null);
        this.button1.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button13.setTag(null);
        this.button14.setTag(null);
        this.button15.setTag(null);
        this.button16.setTag(null);
        this.button17.setTag(null);
        this.button18.setTag(null);
        this.button19.setTag(null);
        this.button2.setTag(null);
        this.button20.setTag(null);
        this.button21.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        // Slot 0 is the root LinearLayout. Slots 1 to 9 follow in layout order: the scroll view,
        // the log text, the include parent and the six edit texts.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // setContainedBinding links the child row to this binding, so a rebind the child requests
        // is routed through this parent instead of being scheduled on its own.
        this.mboundView31 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[38];
        setContainedBinding(this.mboundView31);
        // Slot 47 is the tenth include. mboundView310 is assigned right after mboundView31 because
        // of its name, yet it shows model 9.
        this.mboundView310 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[47];
        setContainedBinding(this.mboundView310);
        this.mboundView311 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[48];
        setContainedBinding(this.mboundView311);
        this.mboundView312 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[49];
        setContainedBinding(this.mboundView312);
        this.mboundView313 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[50];
        setContainedBinding(this.mboundView313);
        this.mboundView32 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[39];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[40];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[41];
        setContainedBinding(this.mboundView34);
        this.mboundView35 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[42];
        setContainedBinding(this.mboundView35);
        this.mboundView36 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[43];
        setContainedBinding(this.mboundView36);
        this.mboundView37 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[44];
        setContainedBinding(this.mboundView37);
        this.mboundView38 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[45];
        setContainedBinding(this.mboundView38);
        this.mboundView39 = (com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding) bindings[46];
        setContainedBinding(this.mboundView39);
        // Edit texts occupy slots 4 to 9, directly after the include parent at slot 3.
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        // The switches were handed to the base constructor from slots 10 to 15, so only their tags
        // are reset here.
        this.switch0.setTag(null);
        this.switch1.setTag(null);
        this.switch2.setTag(null);
        this.switch3.setTag(null);
        this.switch4.setTag(null);
        this.switch5.setTag(null);
        // Associates this binding with the root view so the binding can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 12);
        mCallback71 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 13);
        mCallback80 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 22);
        // Each callback carries a source id, and id N+1 is attached to buttonN. mCallback59 (id 1)
        // serves button0 and ends in vm.func0(); mCallback80 (id 22) serves button21 and ends in
        // vm.func21().
        mCallback59 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback69 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 11);
        mCallback67 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 9);
        mCallback79 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 21);
        mCallback68 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 10);
        mCallback65 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 7);
        mCallback77 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 19);
        mCallback64 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 6);
        mCallback78 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 20);
        mCallback66 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 8);
        mCallback74 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 16);
        mCallback62 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 4);
        mCallback76 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 18);
        mCallback63 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 5);
        mCallback75 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 17);
        mCallback72 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 14);
        mCallback60 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        mCallback73 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 15);
        // Runs last because it calls into every child binding and requests the first bind, which
        // needs all views, children and callbacks already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only flag 15 (0x8000) is set, not flag 14. Every value mask in executeBindings includes
        // 0x8000, so this still forces a complete refresh and also triggers the listener setup
        // that no other flag enables.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Each included row is invalidated as well, so its own bindings rerun when
        // executeBindingsOn reaches it at the end of the next pass.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        mboundView35.invalidateAll();
        mboundView36.invalidateAll();
        mboundView37.invalidateAll();
        mboundView38.invalidateAll();
        mboundView39.invalidateAll();
        mboundView310.invalidateAll();
        mboundView311.invalidateAll();
        mboundView312.invalidateAll();
        mboundView313.invalidateAll();
        // Schedules executeBindings instead of running it at once. Several invalidations before
        // the next frame therefore end in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The two dirty words are read under the same lock the setters use. The thirteen children
        // are then asked outside the lock, and the first source with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here, because this binding's executeBindings
        // is what runs the children at its end.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        if (mboundView35.hasPendingBindings()) {
            return true;
        }
        if (mboundView36.hasPendingBindings()) {
            return true;
        }
        if (mboundView37.hasPendingBindings()) {
            return true;
        }
        if (mboundView38.hasPendingBindings()) {
            return true;
        }
        if (mboundView39.hasPendingBindings()) {
            return true;
        }
        if (mboundView310.hasPendingBindings()) {
            return true;
        }
        if (mboundView311.hasPendingBindings()) {
            return true;
        }
        if (mboundView312.hasPendingBindings()) {
            return true;
        }
        if (mboundView313.hasPendingBindings()) {
            return true;
        }
        // False only when both dirty words are zero and none of the thirteen rows reports work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is handled. Any other id returns false and leaves the binding unchanged,
        // which tells the caller that this layout has no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel Vm) {
        // The field is written before the flag is raised, so the bind that follows reads the new
        // model.
        this.mVm = Vm;
        synchronized(this) {
            // Flag 14 (0x4000) is part of every value mask, so a new model refreshes all shown
            // values. It skips the 0x8000 listener setup; the existing listeners read mVm when
            // they fire, so they pick up the new model anyway.
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that vm changed, then schedules the rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to each included row, so the rows follow the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
        mboundView35.setLifecycleOwner(lifecycleOwner);
        mboundView36.setLifecycleOwner(lifecycleOwner);
        mboundView37.setLifecycleOwner(lifecycleOwner);
        mboundView38.setLifecycleOwner(lifecycleOwner);
        mboundView39.setLifecycleOwner(lifecycleOwner);
        mboundView310.setLifecycleOwner(lifecycleOwner);
        mboundView311.setLifecycleOwner(lifecycleOwner);
        mboundView312.setLifecycleOwner(lifecycleOwner);
        mboundView313.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot id passed to updateRegistration in executeBindings, and slot k
        // maps to dirty bit 1<<k. For example, id 7 (editTextButtonModels) sets 0x80. A true
        // return marks that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNameList((ObservableArrayList<String>) object, fieldId);
            case 1 :
                return onChangeVmEditTextList3((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmSwitchCheckedAction1List((ObservableArrayList<Action1<Boolean>>) object, fieldId);
            case 3 :
                return onChangeVmEditTextList2((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeVmLog((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmEditTextList1((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeVmSwitchNameList((ObservableArrayList<String>) object, fieldId);
            case 7 :
                return onChangeVmEditTextButtonModels((ObservableArrayList<EditTextButtonModel>) object, fieldId);
            case 8 :
                return onChangeVmEditTextList0((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeVmEditTextList5((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVmLogVisibility((ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmEditTextList4((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeVmHintList((ObservableArrayList<String>) object, fieldId);
            case 13 :
                return onChangeVmEditTextList((ObservableArrayList<ObservableField<String>>) object, fieldId);
        }
        // Ids outside 0 to 13 are ignored and report no change.
        return false;
    }
    /**
     * Reacts only to whole-object notifications (BR._all). A change reported under a named
     * property id returns false and leaves the buttons as they are.
     */
    private boolean onChangeVmNameList(ObservableArrayList<String> VmNameList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds editTextList element 3, so bit 0x2 reaches only the 0xe002 block, which
     * refreshes mboundView7.
     */
    private boolean onChangeVmEditTextList3(ObservableField<String> VmEditTextList3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read the six switch actions and re-attach them to switch0 to
     * switch5.
     */
    private boolean onChangeVmSwitchCheckedAction1List(ObservableArrayList<Action1<Boolean>> VmSwitchCheckedAction1List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds editTextList element 2; bit 0x8 drives the 0xe008 block, which writes
     * mboundView6.
     */
    private boolean onChangeVmEditTextList2(ObservableField<String> VmEditTextList2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the log text. The log area's visibility follows its own bit, 0x400.
     */
    private boolean onChangeVmLog(ObservableField<String> VmLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds editTextList element 1; bit 0x20 drives the 0xe020 block, which writes
     * mboundView5.
     */
    private boolean onChangeVmEditTextList1(ObservableField<String> VmEditTextList1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads all six switch labels, and with them each switch's visibility.
     */
    private boolean onChangeVmSwitchNameList(ObservableArrayList<String> VmSwitchNameList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reloads all thirteen row models and the visibility of each row root.
     */
    private boolean onChangeVmEditTextButtonModels(ObservableArrayList<EditTextButtonModel> VmEditTextButtonModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds editTextList element 0. This fires after an edit in mboundView4 stores its
     * text, and bit 0x100 drives the 0xe100 block.
     */
    private boolean onChangeVmEditTextList0(ObservableField<String> VmEditTextList0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds editTextList element 5; bit 0x200 drives the 0xe200 block, which writes
     * mboundView9.
     */
    private boolean onChangeVmEditTextList5(ObservableField<String> VmEditTextList5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-reads the int that sets the visibility of the log scroll view.
     */
    private boolean onChangeVmLogVisibility(ObservableInt VmLogVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds editTextList element 4; bit 0x800 drives the 0xe800 block, which writes
     * mboundView8.
     */
    private boolean onChangeVmEditTextList4(ObservableField<String> VmEditTextList4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads the six hints, which set both the hint and the visibility of each edit
     * text.
     */
    private boolean onChangeVmHintList(ObservableArrayList<String> VmHintList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 watches the list itself. Bit 0x2000 sits in all six element masks, so replacing or
     * adding entries re-reads every element and moves each element's registration to the object
     * now at its index.
     */
    private boolean onChangeVmEditTextList(ObservableArrayList<ObservableField<String>> VmEditTextList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // mVm is read once, so a model swapped during this pass takes effect only on the next
        // pass.
        SettingCommonViewModel vm = mVm;
        ObservableArrayList<String> vmNameList = null;
        String vmNameListGetFromList0 = null;
        String vmNameListGetFromList1 = null;
        String vmNameListGetFromList2 = null;
        String vmNameListGetFromList3 = null;
        String vmNameListGetFromList4 = null;
        String vmNameListGetFromList5 = null;
        String vmNameListGetFromList6 = null;
        String vmNameListGetFromList7 = null;
        String vmNameListGetFromList8 = null;
        String vmNameListGetFromList9 = null;
        String vmNameListGetFromList10 = null;
        String vmNameListGetFromList11 = null;
        String vmNameListGetFromList12 = null;
        String vmNameListGetFromList13 = null;
        String vmNameListGetFromList14 = null;
        String vmNameListGetFromList15 = null;
        String vmNameListGetFromList16 = null;
        String vmNameListGetFromList17 = null;
        String vmNameListGetFromList18 = null;
        String vmNameListGetFromList19 = null;
        String vmNameListGetFromList20 = null;
        String vmNameListGetFromList21 = null;
        // Visibility locals default to 0 (visible). Each is overwritten only inside the block
        // whose mask fires and used only under that same mask.
        int vmNameListGetFromList0Visibility = 0;
        int vmNameListGetFromList1Visibility = 0;
        int vmNameListGetFromList2Visibility = 0;
        int vmNameListGetFromList3Visibility = 0;
        int vmNameListGetFromList4Visibility = 0;
        int vmNameListGetFromList5Visibility = 0;
        int vmNameListGetFromList6Visibility = 0;
        int vmNameListGetFromList7Visibility = 0;
        int vmNameListGetFromList8Visibility = 0;
        int vmNameListGetFromList9Visibility = 0;
        int vmNameListGetFromList10Visibility = 0;
        int vmNameListGetFromList11Visibility = 0;
        int vmNameListGetFromList12Visibility = 0;
        int vmNameListGetFromList13Visibility = 0;
        int vmNameListGetFromList14Visibility = 0;
        int vmNameListGetFromList15Visibility = 0;
        int vmNameListGetFromList16Visibility = 0;
        int vmNameListGetFromList17Visibility = 0;
        int vmNameListGetFromList18Visibility = 0;
        int vmNameListGetFromList19Visibility = 0;
        int vmNameListGetFromList20Visibility = 0;
        int vmNameListGetFromList21Visibility = 0;
        ObservableArrayList<Action1<Boolean>> vmSwitchCheckedAction1List = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList0 = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList1 = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList2 = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList3 = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList4 = null;
        Action1<Boolean> vmSwitchCheckedAction1ListGetFromList5 = null;
        ObservableField<String> vmLog = null;
        String vmLogGet = null;
        ObservableArrayList<String> vmSwitchNameList = null;
        String vmSwitchNameListGetFromList0 = null;
        String vmSwitchNameListGetFromList1 = null;
        String vmSwitchNameListGetFromList2 = null;
        String vmSwitchNameListGetFromList3 = null;
        String vmSwitchNameListGetFromList4 = null;
        String vmSwitchNameListGetFromList5 = null;
        int vmSwitchNameListGetFromList0Visibility = 0;
        int vmSwitchNameListGetFromList1Visibility = 0;
        int vmSwitchNameListGetFromList2Visibility = 0;
        int vmSwitchNameListGetFromList3Visibility = 0;
        int vmSwitchNameListGetFromList4Visibility = 0;
        int vmSwitchNameListGetFromList5Visibility = 0;
        ObservableArrayList<EditTextButtonModel> vmEditTextButtonModels = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList0 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList1 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList2 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList3 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList4 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList5 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList6 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList7 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList8 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList9 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList10 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList11 = null;
        EditTextButtonModel vmEditTextButtonModelsGetFromList12 = null;
        int vmEditTextButtonModelsGetFromList0Visibility = 0;
        int vmEditTextButtonModelsGetFromList1Visibility = 0;
        int vmEditTextButtonModelsGetFromList2Visibility = 0;
        int vmEditTextButtonModelsGetFromList3Visibility = 0;
        int vmEditTextButtonModelsGetFromList4Visibility = 0;
        int vmEditTextButtonModelsGetFromList5Visibility = 0;
        int vmEditTextButtonModelsGetFromList6Visibility = 0;
        int vmEditTextButtonModelsGetFromList7Visibility = 0;
        int vmEditTextButtonModelsGetFromList8Visibility = 0;
        int vmEditTextButtonModelsGetFromList9Visibility = 0;
        int vmEditTextButtonModelsGetFromList10Visibility = 0;
        int vmEditTextButtonModelsGetFromList11Visibility = 0;
        int vmEditTextButtonModelsGetFromList12Visibility = 0;
        ObservableInt vmLogVisibility = null;
        int vmLogVisibilityGet = 0;
        ObservableArrayList<String> vmHintList = null;
        String vmHintListGetFromList0 = null;
        String vmHintListGetFromList1 = null;
        String vmHintListGetFromList2 = null;
        String vmHintListGetFromList3 = null;
        String vmHintListGetFromList4 = null;
        String vmHintListGetFromList5 = null;
        int vmHintListGetFromList0Visibility = 0;
        int vmHintListGetFromList1Visibility = 0;
        int vmHintListGetFromList2Visibility = 0;
        int vmHintListGetFromList3Visibility = 0;
        int vmHintListGetFromList4Visibility = 0;
        int vmHintListGetFromList5Visibility = 0;
        ObservableArrayList<ObservableField<String>> vmEditTextList = null;
        ObservableField<String> vmEditTextList0 = null;
        ObservableField<String> vmEditTextList1 = null;
        ObservableField<String> vmEditTextList2 = null;
        ObservableField<String> vmEditTextList3 = null;
        ObservableField<String> vmEditTextList4 = null;
        ObservableField<String> vmEditTextList5 = null;
        String vmEditTextList0Get = null;
        String vmEditTextList1Get = null;
        String vmEditTextList2Get = null;
        String vmEditTextList3Get = null;
        String vmEditTextList4Get = null;
        String vmEditTextList5Get = null;

        // 0xffff covers flags 0 to 15 from the mapping. If none of them is set, no value is
        // computed and only the child rows run at the end.
        if ((dirtyFlags & 0xffffL) != 0) {


            // 0xc001 is flag 15 (0x8000) plus flag 14 (0x4000) plus flag 0 (0x1). Button names are
            // therefore recomputed on a full invalidation, a new model or a nameList change.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (vm != null) {
                        // read vm.nameList
                        vmNameList = vm.getNameList();
                    }
                    // Registers the current list under slot 0 and drops the watch on any list seen
                    // before. With a null model the list is null, so nothing is watched and every
                    // button ends up hidden.
                    updateRegistration(0, vmNameList);


                    // getFromList yields null for an index at or past the list size. A list of
                    // five names fills button0 to button4 and leaves button5 to button21 with null
                    // labels, hidden.
                    if (vmNameList != null) {
                        vmNameListGetFromList10 = getFromList(vmNameList, 10);
                        vmNameListGetFromList0 = getFromList(vmNameList, 0);
                        vmNameListGetFromList5 = getFromList(vmNameList, 5);
                        vmNameListGetFromList15 = getFromList(vmNameList, 15);
                        vmNameListGetFromList6 = getFromList(vmNameList, 6);
                        vmNameListGetFromList4 = getFromList(vmNameList, 4);
                        vmNameListGetFromList11 = getFromList(vmNameList, 11);
                        vmNameListGetFromList9 = getFromList(vmNameList, 9);
                        vmNameListGetFromList21 = getFromList(vmNameList, 21);
                        vmNameListGetFromList16 = getFromList(vmNameList, 16);
                        vmNameListGetFromList8 = getFromList(vmNameList, 8);
                        vmNameListGetFromList18 = getFromList(vmNameList, 18);
                        vmNameListGetFromList12 = getFromList(vmNameList, 12);
                        vmNameListGetFromList3 = getFromList(vmNameList, 3);
                        vmNameListGetFromList20 = getFromList(vmNameList, 20);
                        vmNameListGetFromList17 = getFromList(vmNameList, 17);
                        vmNameListGetFromList14 = getFromList(vmNameList, 14);
                        vmNameListGetFromList1 = getFromList(vmNameList, 1);
                        vmNameListGetFromList19 = getFromList(vmNameList, 19);
                        vmNameListGetFromList2 = getFromList(vmNameList, 2);
                        vmNameListGetFromList7 = getFromList(vmNameList, 7);
                        vmNameListGetFromList13 = getFromList(vmNameList, 13);
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList10 == null) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList0 == null) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList5 == null) {
                                dirtyFlags |= 0x2000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList15 == null) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList21 == null) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList16 == null) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList8 == null) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList12 == null) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList20 == null) {
                                dirtyFlags |= 0x200000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList2 == null) {
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList7 == null) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc001L) != 0) {
                        if (vmNameListGetFromList13 == null) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // a missing name hides its button (View.GONE)
                    vmNameListGetFromList10Visibility = ((vmNameListGetFromList10) == (null)) ? 8 : 0;
                    vmNameListGetFromList0Visibility = ((vmNameListGetFromList0) == (null)) ? 8 : 0;
                    vmNameListGetFromList5Visibility = ((vmNameListGetFromList5) == (null)) ? 8 : 0;
                    vmNameListGetFromList15Visibility = ((vmNameListGetFromList15) == (null)) ? 8 : 0;
                    vmNameListGetFromList6Visibility = ((vmNameListGetFromList6) == (null)) ? 8 : 0;
                    vmNameListGetFromList4Visibility = ((vmNameListGetFromList4) == (null)) ? 8 : 0;
                    vmNameListGetFromList11Visibility = ((vmNameListGetFromList11) == (null)) ? 8 : 0;
                    vmNameListGetFromList9Visibility = ((vmNameListGetFromList9) == (null)) ? 8 : 0;
                    vmNameListGetFromList21Visibility = ((vmNameListGetFromList21) == (null)) ? 8 : 0;
                    vmNameListGetFromList16Visibility = ((vmNameListGetFromList16) == (null)) ? 8 : 0;
                    vmNameListGetFromList8Visibility = ((vmNameListGetFromList8) == (null)) ? 8 : 0;
                    vmNameListGetFromList18Visibility = ((vmNameListGetFromList18) == (null)) ? 8 : 0;
                    vmNameListGetFromList12Visibility = ((vmNameListGetFromList12) == (null)) ? 8 : 0;
                    vmNameListGetFromList3Visibility = ((vmNameListGetFromList3) == (null)) ? 8 : 0;
                    vmNameListGetFromList20Visibility = ((vmNameListGetFromList20) == (null)) ? 8 : 0;
                    vmNameListGetFromList17Visibility = ((vmNameListGetFromList17) == (null)) ? 8 : 0;
                    vmNameListGetFromList14Visibility = ((vmNameListGetFromList14) == (null)) ? 8 : 0;
                    vmNameListGetFromList1Visibility = ((vmNameListGetFromList1) == (null)) ? 8 : 0;
                    vmNameListGetFromList19Visibility = ((vmNameListGetFromList19) == (null)) ? 8 : 0;
                    vmNameListGetFromList2Visibility = ((vmNameListGetFromList2) == (null)) ? 8 : 0;
                    vmNameListGetFromList7Visibility = ((vmNameListGetFromList7) == (null)) ? 8 : 0;
                    vmNameListGetFromList13Visibility = ((vmNameListGetFromList13) == (null)) ? 8 : 0;
            }
            // 0xc004 selects flag 2. The six actions at indices 0 to 5 are fetched, and a missing
            // index gives a null action.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (vm != null) {
                        // read vm.switchCheckedAction1List
                        vmSwitchCheckedAction1List = vm.getSwitchCheckedAction1List();
                    }
                    // Slot 2 watches the action list, so a change to it sets bit 0x4 through
                    // onFieldChange.
                    updateRegistration(2, vmSwitchCheckedAction1List);


                    if (vmSwitchCheckedAction1List != null) {
                        vmSwitchCheckedAction1ListGetFromList2 = getFromList(vmSwitchCheckedAction1List, 2);
                        vmSwitchCheckedAction1ListGetFromList3 = getFromList(vmSwitchCheckedAction1List, 3);
                        vmSwitchCheckedAction1ListGetFromList4 = getFromList(vmSwitchCheckedAction1List, 4);
                        vmSwitchCheckedAction1ListGetFromList5 = getFromList(vmSwitchCheckedAction1List, 5);
                        vmSwitchCheckedAction1ListGetFromList0 = getFromList(vmSwitchCheckedAction1List, 0);
                        vmSwitchCheckedAction1ListGetFromList1 = getFromList(vmSwitchCheckedAction1List, 1);
                    }
            }
            // 0xc010 selects flag 4. The log field is registered under slot 4, so a later set on
            // it raises 0x10, and its current string is read with get().
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (vm != null) {
                        // read vm.log
                        vmLog = vm.getLog();
                    }
                    updateRegistration(4, vmLog);


                    if (vmLog != null) {
                        // read vm.log.get()
                        vmLogGet = vmLog.get();
                    }
            }
            // 0xc040 selects flag 6. Switch labels come from indices 0 to 5, and a null label
            // hides that switch.
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (vm != null) {
                        // read vm.switchNameList
                        vmSwitchNameList = vm.getSwitchNameList();
                    }
                    updateRegistration(6, vmSwitchNameList);


                    if (vmSwitchNameList != null) {
                        vmSwitchNameListGetFromList5 = getFromList(vmSwitchNameList, 5);
                        vmSwitchNameListGetFromList4 = getFromList(vmSwitchNameList, 4);
                        vmSwitchNameListGetFromList3 = getFromList(vmSwitchNameList, 3);
                        vmSwitchNameListGetFromList2 = getFromList(vmSwitchNameList, 2);
                        vmSwitchNameListGetFromList1 = getFromList(vmSwitchNameList, 1);
                        vmSwitchNameListGetFromList0 = getFromList(vmSwitchNameList, 0);
                    }
                    if ((dirtyFlags & 0xc040L) != 0) {
                        if (vmSwitchNameListGetFromList5 == null) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc040L) != 0) {
                        if (vmSwitchNameListGetFromList3 == null) {
                                dirtyFlags |= 0x8000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc040L) != 0) {
                        if (vmSwitchNameListGetFromList0 == null) {
                                dirtyFlags |= 0x20000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000000L;
                        }
                    }

                    // Each switch's visibility comes from its own label, so a list of four labels
                    // hides switch4 and switch5.
                    vmSwitchNameListGetFromList5Visibility = ((vmSwitchNameListGetFromList5) == (null)) ? 8 : 0;
                    vmSwitchNameListGetFromList4Visibility = ((vmSwitchNameListGetFromList4) == (null)) ? 8 : 0;
                    vmSwitchNameListGetFromList3Visibility = ((vmSwitchNameListGetFromList3) == (null)) ? 8 : 0;
                    vmSwitchNameListGetFromList2Visibility = ((vmSwitchNameListGetFromList2) == (null)) ? 8 : 0;
                    vmSwitchNameListGetFromList1Visibility = ((vmSwitchNameListGetFromList1) == (null)) ? 8 : 0;
                    vmSwitchNameListGetFromList0Visibility = ((vmSwitchNameListGetFromList0) == (null)) ? 8 : 0;
            }
            // 0xc080 selects flag 7. Thirteen row models at indices 0 to 12 are fetched, and an
            // absent model hides its row.
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (vm != null) {
                        // read vm.editTextButtonModels
                        vmEditTextButtonModels = vm.getEditTextButtonModels();
                    }
                    // Slot 7 watches the model list, so adding or replacing an entry raises 0x80
                    // and refreshes all thirteen rows.
                    updateRegistration(7, vmEditTextButtonModels);


                    if (vmEditTextButtonModels != null) {
                        vmEditTextButtonModelsGetFromList12 = getFromList(vmEditTextButtonModels, 12);
                        vmEditTextButtonModelsGetFromList1 = getFromList(vmEditTextButtonModels, 1);
                        vmEditTextButtonModelsGetFromList6 = getFromList(vmEditTextButtonModels, 6);
                        vmEditTextButtonModelsGetFromList0 = getFromList(vmEditTextButtonModels, 0);
                        vmEditTextButtonModelsGetFromList8 = getFromList(vmEditTextButtonModels, 8);
                        vmEditTextButtonModelsGetFromList11 = getFromList(vmEditTextButtonModels, 11);
                        vmEditTextButtonModelsGetFromList2 = getFromList(vmEditTextButtonModels, 2);
                        vmEditTextButtonModelsGetFromList7 = getFromList(vmEditTextButtonModels, 7);
                        vmEditTextButtonModelsGetFromList4 = getFromList(vmEditTextButtonModels, 4);
                        vmEditTextButtonModelsGetFromList9 = getFromList(vmEditTextButtonModels, 9);
                        vmEditTextButtonModelsGetFromList10 = getFromList(vmEditTextButtonModels, 10);
                        vmEditTextButtonModelsGetFromList3 = getFromList(vmEditTextButtonModels, 3);
                        vmEditTextButtonModelsGetFromList5 = getFromList(vmEditTextButtonModels, 5);
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList1 == null) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList6 == null) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList11 == null) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList4 == null) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList9 == null) {
                                dirtyFlags |= 0x800000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc080L) != 0) {
                        if (vmEditTextButtonModelsGetFromList3 == null) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    // A row's root view is hidden when its model is null, so a row bound to a null
                    // model is not shown.
                    vmEditTextButtonModelsGetFromList12Visibility = ((vmEditTextButtonModelsGetFromList12) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList1Visibility = ((vmEditTextButtonModelsGetFromList1) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList6Visibility = ((vmEditTextButtonModelsGetFromList6) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList0Visibility = ((vmEditTextButtonModelsGetFromList0) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList8Visibility = ((vmEditTextButtonModelsGetFromList8) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList11Visibility = ((vmEditTextButtonModelsGetFromList11) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList2Visibility = ((vmEditTextButtonModelsGetFromList2) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList7Visibility = ((vmEditTextButtonModelsGetFromList7) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList4Visibility = ((vmEditTextButtonModelsGetFromList4) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList9Visibility = ((vmEditTextButtonModelsGetFromList9) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList10Visibility = ((vmEditTextButtonModelsGetFromList10) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList3Visibility = ((vmEditTextButtonModelsGetFromList3) == (null)) ? 8 : 0;
                    vmEditTextButtonModelsGetFromList5Visibility = ((vmEditTextButtonModelsGetFromList5) == (null)) ? 8 : 0;
            }
            // 0xc400 selects flag 10. vmLogVisibilityGet stays 0 when the model or the field is
            // null, so the log scroll view is visible by default.
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (vm != null) {
                        // read vm.logVisibility
                        vmLogVisibility = vm.getLogVisibility();
                    }
                    updateRegistration(10, vmLogVisibility);


                    // get() returns the int the model stores, and that int is passed unchanged to
                    // setVisibility.
                    if (vmLogVisibility != null) {
                        // read vm.logVisibility.get()
                        vmLogVisibilityGet = vmLogVisibility.get();
                    }
            }
            // 0xd000 is flags 15, 14 and 12. The hints drive both the hint text and the visibility
            // of the six edit texts.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (vm != null) {
                        // read vm.hintList
                        vmHintList = vm.getHintList();
                    }
                    updateRegistration(12, vmHintList);


                    // Indices 0 to 5 map to mboundView4 to mboundView9; a list of three hints
                    // leaves mboundView7 to mboundView9 hidden.
                    if (vmHintList != null) {
                        vmHintListGetFromList5 = getFromList(vmHintList, 5);
                        vmHintListGetFromList0 = getFromList(vmHintList, 0);
                        vmHintListGetFromList2 = getFromList(vmHintList, 2);
                        vmHintListGetFromList1 = getFromList(vmHintList, 1);
                        vmHintListGetFromList3 = getFromList(vmHintList, 3);
                        vmHintListGetFromList4 = getFromList(vmHintList, 4);
                    }
                    if ((dirtyFlags & 0xd000L) != 0) {
                        if (vmHintListGetFromList5 == null) {
                                dirtyFlags |= 0x8000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xd000L) != 0) {
                        if (vmHintListGetFromList0 == null) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0xd000L) != 0) {
                        if (vmHintListGetFromList2 == null) {
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000L;
                        }
                    }

                    // An edit text whose hint is null is hidden, even if its editTextList element
                    // holds text.
                    vmHintListGetFromList5Visibility = ((vmHintListGetFromList5) == (null)) ? 8 : 0;
                    vmHintListGetFromList0Visibility = ((vmHintListGetFromList0) == (null)) ? 8 : 0;
                    vmHintListGetFromList2Visibility = ((vmHintListGetFromList2) == (null)) ? 8 : 0;
                    vmHintListGetFromList1Visibility = ((vmHintListGetFromList1) == (null)) ? 8 : 0;
                    vmHintListGetFromList3Visibility = ((vmHintListGetFromList3) == (null)) ? 8 : 0;
                    vmHintListGetFromList4Visibility = ((vmHintListGetFromList4) == (null)) ? 8 : 0;
            }
            // 0xeb2a is flags 15, 14 and 13 plus the six element flags 1, 3, 5, 8, 9 and 11. The
            // list is therefore fetched when it, any element, the model or the full bind changed.
            if ((dirtyFlags & 0xeb2aL) != 0) {

                    if (vm != null) {
                        // read vm.editTextList
                        vmEditTextList = vm.getEditTextList();
                    }
                    // Slot 13 watches the list itself; each element field is watched separately in
                    // the blocks below.
                    updateRegistration(13, vmEditTextList);

                    // 0xe002 is flags 15, 14, 13 and 1. Element 3 is refetched on a full bind, a
                    // new model, a list change or its own change, but not when another element
                    // changes.
                    if ((dirtyFlags & 0xe002L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(3)
                                vmEditTextList3 = getFromList(vmEditTextList, 3);
                            }
                            // Re-registering under slot 1 moves the watch to whatever field now
                            // sits at index 3. A null entry clears it.
                            updateRegistration(1, vmEditTextList3);


                            // The string is read only when the field exists; otherwise mboundView7
                            // later receives null text.
                            if (vmEditTextList3 != null) {
                                vmEditTextList3Get = vmEditTextList3.get();
                            }
                    }
                    // 0xe008 covers element 2, watched under slot 3, which feeds mboundView6.
                    if ((dirtyFlags & 0xe008L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(2)
                                vmEditTextList2 = getFromList(vmEditTextList, 2);
                            }
                            updateRegistration(3, vmEditTextList2);


                            if (vmEditTextList2 != null) {
                                vmEditTextList2Get = vmEditTextList2.get();
                            }
                    }
                    // 0xe020 covers element 1, watched under slot 5, which feeds mboundView5.
                    if ((dirtyFlags & 0xe020L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(1)
                                vmEditTextList1 = getFromList(vmEditTextList, 1);
                            }
                            updateRegistration(5, vmEditTextList1);


                            if (vmEditTextList1 != null) {
                                vmEditTextList1Get = vmEditTextList1.get();
                            }
                    }
                    // 0xe100 covers element 0, watched under slot 8, which feeds mboundView4.
                    if ((dirtyFlags & 0xe100L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(0)
                                vmEditTextList0 = getFromList(vmEditTextList, 0);
                            }
                            updateRegistration(8, vmEditTextList0);


                            if (vmEditTextList0 != null) {
                                vmEditTextList0Get = vmEditTextList0.get();
                            }
                    }
                    // 0xe200 covers element 5, watched under slot 9, which feeds mboundView9.
                    if ((dirtyFlags & 0xe200L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(5)
                                vmEditTextList5 = getFromList(vmEditTextList, 5);
                            }
                            updateRegistration(9, vmEditTextList5);


                            if (vmEditTextList5 != null) {
                                vmEditTextList5Get = vmEditTextList5.get();
                            }
                    }
                    // 0xe800 covers element 4, watched under slot 11, which feeds mboundView8.
                    if ((dirtyFlags & 0xe800L) != 0) {

                            if (vmEditTextList != null) {
                                // read vm.editTextList.get(4)
                                vmEditTextList4 = getFromList(vmEditTextList, 4);
                            }
                            updateRegistration(11, vmEditTextList4);


                            if (vmEditTextList4 != null) {
                                vmEditTextList4Get = vmEditTextList4.get();
                            }
                    }
            }
        }
        // 0x8000 comes from invalidateAll (and from the -1 start value), not from setVm or the
        // change handlers. Click listeners and text watchers are therefore attached once per full
        // invalidation.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Button N gets the callback whose source id is N+1. For example, button10 gets
            // mCallback69 (id 11), which calls vm.func10().
            this.button0.setOnClickListener(mCallback59);
            this.button1.setOnClickListener(mCallback60);
            this.button10.setOnClickListener(mCallback69);
            this.button11.setOnClickListener(mCallback70);
            this.button12.setOnClickListener(mCallback71);
            this.button13.setOnClickListener(mCallback72);
            this.button14.setOnClickListener(mCallback73);
            this.button15.setOnClickListener(mCallback74);
            this.button16.setOnClickListener(mCallback75);
            this.button17.setOnClickListener(mCallback76);
            this.button18.setOnClickListener(mCallback77);
            this.button19.setOnClickListener(mCallback78);
            this.button2.setOnClickListener(mCallback61);
            this.button20.setOnClickListener(mCallback79);
            this.button21.setOnClickListener(mCallback80);
            this.button3.setOnClickListener(mCallback62);
            this.button4.setOnClickListener(mCallback63);
            this.button5.setOnClickListener(mCallback64);
            this.button6.setOnClickListener(mCallback65);
            this.button7.setOnClickListener(mCallback66);
            this.button8.setOnClickListener(mCallback67);
            this.button9.setOnClickListener(mCallback68);
            // All three text-watcher hooks are null and only the inverse listener is supplied, so
            // each edit is copied into editTextList element 0 and nothing else runs.
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Each button gets label k and its visibility in the same step, so a shown button always
        // carries a non-null label from the current list.
        if ((dirtyFlags & 0xc001L) != 0) {

            TextViewBindingAdapter.setText(this.button0, vmNameListGetFromList0);
            this.button0.setVisibility(vmNameListGetFromList0Visibility);
            TextViewBindingAdapter.setText(this.button1, vmNameListGetFromList1);
            this.button1.setVisibility(vmNameListGetFromList1Visibility);
            TextViewBindingAdapter.setText(this.button10, vmNameListGetFromList10);
            this.button10.setVisibility(vmNameListGetFromList10Visibility);
            TextViewBindingAdapter.setText(this.button11, vmNameListGetFromList11);
            this.button11.setVisibility(vmNameListGetFromList11Visibility);
            TextViewBindingAdapter.setText(this.button12, vmNameListGetFromList12);
            this.button12.setVisibility(vmNameListGetFromList12Visibility);
            TextViewBindingAdapter.setText(this.button13, vmNameListGetFromList13);
            this.button13.setVisibility(vmNameListGetFromList13Visibility);
            TextViewBindingAdapter.setText(this.button14, vmNameListGetFromList14);
            this.button14.setVisibility(vmNameListGetFromList14Visibility);
            TextViewBindingAdapter.setText(this.button15, vmNameListGetFromList15);
            this.button15.setVisibility(vmNameListGetFromList15Visibility);
            TextViewBindingAdapter.setText(this.button16, vmNameListGetFromList16);
            this.button16.setVisibility(vmNameListGetFromList16Visibility);
            TextViewBindingAdapter.setText(this.button17, vmNameListGetFromList17);
            this.button17.setVisibility(vmNameListGetFromList17Visibility);
            TextViewBindingAdapter.setText(this.button18, vmNameListGetFromList18);
            this.button18.setVisibility(vmNameListGetFromList18Visibility);
            TextViewBindingAdapter.setText(this.button19, vmNameListGetFromList19);
            this.button19.setVisibility(vmNameListGetFromList19Visibility);
            TextViewBindingAdapter.setText(this.button2, vmNameListGetFromList2);
            this.button2.setVisibility(vmNameListGetFromList2Visibility);
            TextViewBindingAdapter.setText(this.button20, vmNameListGetFromList20);
            this.button20.setVisibility(vmNameListGetFromList20Visibility);
            TextViewBindingAdapter.setText(this.button21, vmNameListGetFromList21);
            this.button21.setVisibility(vmNameListGetFromList21Visibility);
            TextViewBindingAdapter.setText(this.button3, vmNameListGetFromList3);
            this.button3.setVisibility(vmNameListGetFromList3Visibility);
            TextViewBindingAdapter.setText(this.button4, vmNameListGetFromList4);
            this.button4.setVisibility(vmNameListGetFromList4Visibility);
            TextViewBindingAdapter.setText(this.button5, vmNameListGetFromList5);
            this.button5.setVisibility(vmNameListGetFromList5Visibility);
            TextViewBindingAdapter.setText(this.button6, vmNameListGetFromList6);
            this.button6.setVisibility(vmNameListGetFromList6Visibility);
            TextViewBindingAdapter.setText(this.button7, vmNameListGetFromList7);
            this.button7.setVisibility(vmNameListGetFromList7Visibility);
            TextViewBindingAdapter.setText(this.button8, vmNameListGetFromList8);
            this.button8.setVisibility(vmNameListGetFromList8Visibility);
            TextViewBindingAdapter.setText(this.button9, vmNameListGetFromList9);
            this.button9.setVisibility(vmNameListGetFromList9Visibility);
        }
        // Visibility is applied to the ScrollView, so the log text and its scrolling container
        // appear or vanish together.
        if ((dirtyFlags & 0xc400L) != 0) {

            this.mboundView1.setVisibility(vmLogVisibilityGet);
        }
        // The log string may be null when the model or the field is absent, and it is passed on as
        // is.
        if ((dirtyFlags & 0xc010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmLogGet);
        }
        // Visibility is applied to each row root before its model is handed over; the row's own
        // bindings run later, in executeBindingsOn.
        if ((dirtyFlags & 0xc080L) != 0) {

            this.mboundView31.getRoot().setVisibility(vmEditTextButtonModelsGetFromList0Visibility);
            // setBinding hands EditTextButtonModel 0 to the first include. A null model still
            // reaches the child, whose root was just hidden.
            this.mboundView31.setBinding(vmEditTextButtonModelsGetFromList0);
            this.mboundView310.getRoot().setVisibility(vmEditTextButtonModelsGetFromList9Visibility);
            this.mboundView310.setBinding(vmEditTextButtonModelsGetFromList9);
            this.mboundView311.getRoot().setVisibility(vmEditTextButtonModelsGetFromList10Visibility);
            this.mboundView311.setBinding(vmEditTextButtonModelsGetFromList10);
            this.mboundView312.getRoot().setVisibility(vmEditTextButtonModelsGetFromList11Visibility);
            this.mboundView312.setBinding(vmEditTextButtonModelsGetFromList11);
            this.mboundView313.getRoot().setVisibility(vmEditTextButtonModelsGetFromList12Visibility);
            this.mboundView313.setBinding(vmEditTextButtonModelsGetFromList12);
            this.mboundView32.getRoot().setVisibility(vmEditTextButtonModelsGetFromList1Visibility);
            this.mboundView32.setBinding(vmEditTextButtonModelsGetFromList1);
            this.mboundView33.getRoot().setVisibility(vmEditTextButtonModelsGetFromList2Visibility);
            this.mboundView33.setBinding(vmEditTextButtonModelsGetFromList2);
            this.mboundView34.getRoot().setVisibility(vmEditTextButtonModelsGetFromList3Visibility);
            this.mboundView34.setBinding(vmEditTextButtonModelsGetFromList3);
            this.mboundView35.getRoot().setVisibility(vmEditTextButtonModelsGetFromList4Visibility);
            this.mboundView35.setBinding(vmEditTextButtonModelsGetFromList4);
            this.mboundView36.getRoot().setVisibility(vmEditTextButtonModelsGetFromList5Visibility);
            this.mboundView36.setBinding(vmEditTextButtonModelsGetFromList5);
            this.mboundView37.getRoot().setVisibility(vmEditTextButtonModelsGetFromList6Visibility);
            this.mboundView37.setBinding(vmEditTextButtonModelsGetFromList6);
            this.mboundView38.getRoot().setVisibility(vmEditTextButtonModelsGetFromList7Visibility);
            this.mboundView38.setBinding(vmEditTextButtonModelsGetFromList7);
            this.mboundView39.getRoot().setVisibility(vmEditTextButtonModelsGetFromList8Visibility);
            this.mboundView39.setBinding(vmEditTextButtonModelsGetFromList8);
        }
        // Hints and visibility are set per edit text from the same hint entry, so mboundView4 to
        // mboundView9 follow hintList indices 0 to 5.
        if ((dirtyFlags & 0xd000L) != 0) {

            this.mboundView4.setHint(vmHintListGetFromList0);
            this.mboundView4.setVisibility(vmHintListGetFromList0Visibility);
            this.mboundView5.setHint(vmHintListGetFromList1);
            this.mboundView5.setVisibility(vmHintListGetFromList1Visibility);
            this.mboundView6.setHint(vmHintListGetFromList2);
            this.mboundView6.setVisibility(vmHintListGetFromList2Visibility);
            this.mboundView7.setHint(vmHintListGetFromList3);
            this.mboundView7.setVisibility(vmHintListGetFromList3Visibility);
            this.mboundView8.setHint(vmHintListGetFromList4);
            this.mboundView8.setVisibility(vmHintListGetFromList4Visibility);
            this.mboundView9.setHint(vmHintListGetFromList5);
            this.mboundView9.setVisibility(vmHintListGetFromList5Visibility);
        }
        // After an edit, the inverse listener stores the same string in the field and this block
        // fires. The adapter's setText leaves the view untouched when the text is unchanged, so
        // typing does not loop or move the cursor.
        if ((dirtyFlags & 0xe100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, vmEditTextList0Get);
        }
        // Element 1 goes to mboundView5; other elements changing does not reach this block,
        // because its mask holds only flag 5 besides the shared ones.
        if ((dirtyFlags & 0xe020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, vmEditTextList1Get);
        }
        if ((dirtyFlags & 0xe008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, vmEditTextList2Get);
        }
        if ((dirtyFlags & 0xe002L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, vmEditTextList3Get);
        }
        if ((dirtyFlags & 0xe800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, vmEditTextList4Get);
        }
        if ((dirtyFlags & 0xe200L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, vmEditTextList5Get);
        }
        // Switch labels and visibility are applied together, matching the rule used for the
        // buttons.
        if ((dirtyFlags & 0xc040L) != 0) {

            TextViewBindingAdapter.setText(this.switch0, vmSwitchNameListGetFromList0);
            this.switch0.setVisibility(vmSwitchNameListGetFromList0Visibility);
            TextViewBindingAdapter.setText(this.switch1, vmSwitchNameListGetFromList1);
            this.switch1.setVisibility(vmSwitchNameListGetFromList1Visibility);
            TextViewBindingAdapter.setText(this.switch2, vmSwitchNameListGetFromList2);
            this.switch2.setVisibility(vmSwitchNameListGetFromList2Visibility);
            TextViewBindingAdapter.setText(this.switch3, vmSwitchNameListGetFromList3);
            this.switch3.setVisibility(vmSwitchNameListGetFromList3Visibility);
            TextViewBindingAdapter.setText(this.switch4, vmSwitchNameListGetFromList4);
            this.switch4.setVisibility(vmSwitchNameListGetFromList4Visibility);
            TextViewBindingAdapter.setText(this.switch5, vmSwitchNameListGetFromList5);
            this.switch5.setVisibility(vmSwitchNameListGetFromList5Visibility);
        }
        // Each switch receives the action at its own index through DataBindingHelper. A missing
        // action arrives as null.
        if ((dirtyFlags & 0xc004L) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch0, vmSwitchCheckedAction1ListGetFromList0);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch1, vmSwitchCheckedAction1ListGetFromList1);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch2, vmSwitchCheckedAction1ListGetFromList2);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch3, vmSwitchCheckedAction1ListGetFromList3);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch4, vmSwitchCheckedAction1ListGetFromList4);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.switch5, vmSwitchCheckedAction1ListGetFromList5);
        }
        // The child rows run their pending bindings last, after setBinding has given them their
        // models in this pass.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
        executeBindingsOn(mboundView35);
        executeBindingsOn(mboundView36);
        executeBindingsOn(mboundView37);
        executeBindingsOn(mboundView38);
        executeBindingsOn(mboundView39);
        executeBindingsOn(mboundView310);
        executeBindingsOn(mboundView311);
        executeBindingsOn(mboundView312);
        executeBindingsOn(mboundView313);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId N calls func(N-1), so id 1 runs func0 and id 22 runs func21. An id outside 1 to
        // 22 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                // A click that comes before a model is set, or after it is cleared, is dropped
                // without error.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button0 through mCallback59.
                    vm.func0();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button1 through mCallback60.
                    vm.func1();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button2 through mCallback61.
                    vm.func2();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button3 through mCallback62.
                    vm.func3();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func4();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button5 through mCallback64.
                    vm.func5();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func6();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func7();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func8();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func9();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button10 through mCallback69.
                    vm.func10();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func11();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func12();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func13();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button14 through mCallback73.
                    vm.func14();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func15();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func16();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func17();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func18();
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func19();
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.func20();
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from button21 through mCallback80, the highest source id.
                    vm.func21();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher on mboundView4 after each edit; it copies the shown text into
        // editTextList element 0.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(0).get()
            //         is vm.editTextList.get(0).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;
            // The model is copied into a local so one edit uses one model even if setVm runs
            // meanwhile.
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            ObservableField<String> vmEditTextList0 = null;
            boolean vmEditTextListJavaLangObjectNull = false;
            boolean vmJavaLangObjectNull = false;
            boolean vmEditTextList0JavaLangObjectNull = false;



            // Each link is checked in turn. If the model, the list or the field is missing, the
            // edit stays in the view only.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // The list is fetched from the model on every edit rather than reusing the one
                // seen at bind time, so a replaced list receives the text.
                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    // getFromList returns null for an empty list, which ends the write here.
                    vmEditTextList0 = getFromList(vmEditTextList, 0);

                    vmEditTextList0JavaLangObjectNull = (vmEditTextList0) != (null);
                    if (vmEditTextList0JavaLangObjectNull) {




                        // set() notifies the watchers when the value differs. Slot 8 then raises
                        // 0x100 and schedules the 0xe100 block, which finds the text already
                        // shown.
                        vmEditTextList0.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView5's text into element 1. The write then raises bit 0x20 through slot 5.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(1).get()
            //         is vm.editTextList.get(1).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            ObservableField<String> vmEditTextList1 = null;
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;
            boolean vmEditTextListJavaLangObjectNull = false;
            boolean vmEditTextList1JavaLangObjectNull = false;
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    vmEditTextList1 = getFromList(vmEditTextList, 1);

                    vmEditTextList1JavaLangObjectNull = (vmEditTextList1) != (null);
                    if (vmEditTextList1JavaLangObjectNull) {




                        vmEditTextList1.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView6's text into element 2. The write then raises bit 0x8 through slot 3.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(2).get()
            //         is vm.editTextList.get(2).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            ObservableField<String> vmEditTextList2 = null;
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;
            boolean vmEditTextListJavaLangObjectNull = false;
            boolean vmEditTextList2JavaLangObjectNull = false;
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    vmEditTextList2 = getFromList(vmEditTextList, 2);

                    vmEditTextList2JavaLangObjectNull = (vmEditTextList2) != (null);
                    if (vmEditTextList2JavaLangObjectNull) {




                        vmEditTextList2.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView7's text into element 3. The write then raises bit 0x2 through slot 1.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(3).get()
            //         is vm.editTextList.get(3).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            ObservableField<String> vmEditTextList3 = null;
            boolean vmEditTextListJavaLangObjectNull = false;
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;
            boolean vmEditTextList3JavaLangObjectNull = false;
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    vmEditTextList3 = getFromList(vmEditTextList, 3);

                    vmEditTextList3JavaLangObjectNull = (vmEditTextList3) != (null);
                    if (vmEditTextList3JavaLangObjectNull) {




                        vmEditTextList3.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView8's text into element 4. The write then raises bit 0x800 through slot
        // 11.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(4).get()
            //         is vm.editTextList.get(4).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            ObservableField<String> vmEditTextList4 = null;
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            boolean vmEditTextList4JavaLangObjectNull = false;
            boolean vmEditTextListJavaLangObjectNull = false;
            boolean vmJavaLangObjectNull = false;
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    vmEditTextList4 = getFromList(vmEditTextList, 4);

                    vmEditTextList4JavaLangObjectNull = (vmEditTextList4) != (null);
                    if (vmEditTextList4JavaLangObjectNull) {




                        vmEditTextList4.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView9's text into element 5. The write then raises bit 0x200 through slot
        // 9.
        @Override
        public void onChange() {
            // Inverse of vm.editTextList.get(5).get()
            //         is vm.editTextList.get(5).set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm = mVm;
            ObservableField<String> vmEditTextList5 = null;
            boolean vmEditTextList5JavaLangObjectNull = false;
            ObservableArrayList<ObservableField<String>> vmEditTextList = null;
            boolean vmJavaLangObjectNull = false;
            boolean vmEditTextListJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditTextList = vm.getEditTextList();

                vmEditTextListJavaLangObjectNull = (vmEditTextList) != (null);
                if (vmEditTextListJavaLangObjectNull) {


                    vmEditTextList5 = getFromList(vmEditTextList, 5);

                    vmEditTextList5JavaLangObjectNull = (vmEditTextList5) != (null);
                    if (vmEditTextList5JavaLangObjectNull) {




                        vmEditTextList5.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // callbacks
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Click callbacks are numbered 59 to 80 and carry source ids 1 to 22, the number minus 58.
     * They are built once in the constructor and attached on the 0x8000 pass.
     */
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback73;
    /* flag mapping
        flag 0 (0x1L): vm.nameList
        flag 1 (0x2L): vm.editTextList.get(3)
        flag 2 (0x4L): vm.switchCheckedAction1List
        flag 3 (0x8L): vm.editTextList.get(2)
        flag 4 (0x10L): vm.log
        flag 5 (0x20L): vm.editTextList.get(1)
        flag 6 (0x40L): vm.switchNameList
        flag 7 (0x80L): vm.editTextButtonModels
        flag 8 (0x100L): vm.editTextList.get(0)
        flag 9 (0x200L): vm.editTextList.get(5)
        flag 10 (0x400L): vm.logVisibility
        flag 11 (0x800L): vm.editTextList.get(4)
        flag 12 (0x1000L): vm.hintList
        flag 13 (0x2000L): vm.editTextList
        flag 14 (0x4000L): vm
        flag 15 (0x8000L): null
    flag mapping end*/
}
