/*
 * Keeps the set-password screen in step with a SetPasswordViewModel, in both directions. Each
 * observable the view model exposes is registered in a numbered slot, and a change in slot n sets
 * bit 1<<n of mDirtyFlags. Bit 0x80 is set when the view model is replaced, and bit 0x100 by
 * invalidateAll. executeBindings takes a snapshot of the flags and clears them. It then reads only
 * the view-model values whose masks match and writes them to the views, including the lazily
 * inflated toolbar stub. Text typed into the password field is written back to vm.pswOb by an
 * inverse listener. A tap on the complete button calls vm.onComplete.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;

/**
 * Implements OnClickListener.Listener so that mCallback13, the complete button's click listener,
 * reports clicks to _internalCallbackOnClick.
 */
public class NducFragmentSetPasswordBindingImpl extends NducFragmentSetPasswordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes the array positions of views found by id: stub 1, gl_start 10, gl_end 11; the
        // other views get their positions from tags that the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 10);
        sViewsWithIds.put(R.id.gl_end, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback13;
    // last focus signal passed to requestFocusBySignal
    private int mOldVmRequestFocusObGet;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the field's current text and stores it in vm.pswOb; if either the view model or
        // pswOb is null the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.pswOb.get()
            //         is vm.pswOb.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordInput);
            // localize variables for thread safety
            // vm.pswOb != null
            boolean vmPswObJavaLangObjectNull = false;
            // vm.pswOb
            ObservableField<String> vmPswOb = null;
            // vm
            SetPasswordViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPswOb = vm.getPswOb();

                vmPswObJavaLangObjectNull = (vmPswOb) != (null);
                if (vmPswObJavaLangObjectNull) {

                    vmPswOb.set(callbackArg_0);
                }
            }
        }
    };

    // flag mapping
    private long mDirtyFlags = -1L;

    /**
     * Assigns rather than ORs, but 0x100 is part of every mask that executeBindings tests, so the
     * next pass re-reads and rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Stays true from any change notification until executeBindings clears the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * mapBindings walks the root and fills a 12-element array, one slot per bound view, indexed as
     * sViewsWithIds and the view tags dictate.
     */
    public NducFragmentSetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Array positions: 0 root ConstraintLayout, 1 toolbar stub, 2 tvSubtitle, 3 tvTip, 4 password
     * field, 5 ivLengthTip, 6 tvLengthTip, 7 ivComposeTip, 8 tvComposeTip, 9 complete button. The
     * 7 is the number of observable slots.
     */
    private NducFragmentSetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (Button) bindings[9]
            , (PasswordEditText) bindings[4]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.btnComplete.setTag(null);
        this.etPasswordInput.setTag(null);
        this.ivComposeTip.setTag(null);
        this.ivLengthTip.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComposeTip.setTag(null);
        this.tvLengthTip.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTip.setTag(null);
        // Lets the proxy build an inner binding when the stub inflates, which executeBindings then
        // drives through vsToolbar.getBinding().
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Sets the first flags, so the first executeBindings fills every view and attaches the
        // click and text listeners.
        invalidateAll();
    }

    /**
     * Returns true only for BR.vm; any other variable id is ignored and reported as not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((SetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before bit 0x80 is raised. Every read mask contains 0x80, so a new view
     * model has all its values re-read and all seven slots re-registered to its observables.
     */
    @Override
    public void setVm(@Nullable SetPasswordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Slots: 0
     * requestFocusOb, 1 lengthCorrectOb, 2 pswOb, 3 composeCorrectOb, 4 toolbar visibility, 5
     * pswInputTip, 6 completeEnableOb. A true return asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmRequestFocusOb((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmLengthCorrectOb((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPswOb((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmComposeCorrectOb((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmBindingToolbarVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmPswInputTip((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmCompleteEnableOb((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each slot handler works the same way: only a BR._all notification marks its bit (slot n sets
     * 1<<n, here 0x1). Any other field id leaves the flags alone and returns false.
     */
    private boolean onChangeVmRequestFocusOb(ObservableInt VmRequestFocusOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLengthCorrectOb(ObservableBoolean VmLengthCorrectOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPswOb(ObservableField<String> VmPswOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmComposeCorrectOb(ObservableBoolean VmComposeCorrectOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, so bit 0x20; executeBindings reads pswInputTip under mask 0x1a0, which is this bit
     * plus the view-model and invalidate-all bits.
     */
    private boolean onChangeVmPswInputTip(ObservableInt VmPswInputTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompleteEnableOb(ObservableBoolean VmCompleteEnableOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock before any reading. A notification that arrives
     * during the pass then sets a fresh bit and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        SetPasswordViewModel vm = mVm;
        // vm.requestFocusOb.get()
        int vmRequestFocusObGet = 0;
        // vm.bindingToolbar.itemLayoutId
        int vmBindingToolbarItemLayoutId = 0;
        // vm.bindingToolbar.visibility.get()
        int vmBindingToolbarVisibilityGet = 0;
        // vm.pswInputTip.get()
        int vmPswInputTipGet = 0;
        // vm.pswOb.get()
        String vmPswObGet = null;
        // vm.textWatcherAdapter
        TextWatcherAdapter vmTextWatcherAdapter = null;
        // vm.completeTextId
        int vmCompleteTextId = 0;
        // vm.bindingToolbar
        BindingToolbar bindingToolbar = null;
        // vm.subtitleId
        int vmSubtitleId = 0;
        // vm.tip
        String vmTip = null;
        // vm.completeEnableOb.get()
        boolean vmCompleteEnableObGet = false;
        // vm.lengthCorrectOb.get() ? R.drawable.nduc_icon_true : R.drawable.nduc_icon_false
        Drawable vmLengthCorrectObDrawable = null;
        // vm.composeCorrectOb.get() ? R.drawable.nduc_icon_true : R.drawable.nduc_icon_false
        Drawable vmComposeCorrectObDrawable = null;

        // 0x1ff covers bits 0–8: the seven slots, the view model (0x80) and invalidate-all
        // (0x100).
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Mask 0x181 is slot 0 plus 0x80 and 0x100; every group below follows this pattern, so
            // it runs when its own observable changed, the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x181L) != 0) {
                    // vm.requestFocusOb
                    ObservableInt vmRequestFocusOb = null;
                    if (vm != null) {
                        // read vm.requestFocusOb
                        vmRequestFocusOb = vm.getRequestFocusOb();
                    }
                    // Points slot 0 at the current observable, or clears it when null, so that
                    // later changes to it reach onFieldChange.
                    updateRegistration(0, vmRequestFocusOb);
                    if (vmRequestFocusOb != null) {
                        // read vm.requestFocusOb.get()
                        vmRequestFocusObGet = vmRequestFocusOb.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    // vm.lengthCorrectOb
                    ObservableBoolean vmLengthCorrectOb = null;
                    // vm.lengthCorrectOb.get()
                    boolean vmLengthCorrectObGet = false;
                    if (vm != null) {
                        // read vm.lengthCorrectOb
                        vmLengthCorrectOb = vm.getLengthCorrectOb();
                    }
                    updateRegistration(1, vmLengthCorrectOb);
                    if (vmLengthCorrectOb != null) {
                        // read vm.lengthCorrectOb.get()
                        vmLengthCorrectObGet = vmLengthCorrectOb.get();
                    }
                    if ((dirtyFlags & 0x182L) != 0) {
                        if (vmLengthCorrectObGet) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    // read vm.lengthCorrectOb.get() ? R.drawable.nduc_icon_true : R.drawable.nduc_icon_false
                    vmLengthCorrectObDrawable = getDrawableFromResource(ivLengthTip, ((vmLengthCorrectObGet) ? (R.drawable.nduc_icon_true) : (R.drawable.nduc_icon_false)));
            }
            // These four are plain getters, not observables, so they are re-read only when the
            // view model is replaced or everything is invalidated; changing them on the same view
            // model does not update the views.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (vm != null) {
                        // read vm.textWatcherAdapter
                        vmTextWatcherAdapter = vm.getTextWatcherAdapter();
                        // read vm.subtitleId
                        vmSubtitleId = vm.getSubtitleId();
                        // read vm.tip
                        vmTip = vm.getTip();
                        // read vm.completeTextId
                        vmCompleteTextId = vm.getCompleteTextId();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    // vm.pswOb
                    ObservableField<String> vmPswOb = null;
                    if (vm != null) {
                        // read vm.pswOb
                        vmPswOb = vm.getPswOb();
                    }
                    updateRegistration(2, vmPswOb);
                    if (vmPswOb != null) {
                        // read vm.pswOb.get()
                        vmPswObGet = vmPswOb.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // vm.composeCorrectOb
                    ObservableBoolean vmComposeCorrectOb = null;
                    // vm.composeCorrectOb.get()
                    boolean vmComposeCorrectObGet = false;
                    if (vm != null) {
                        // read vm.composeCorrectOb
                        vmComposeCorrectOb = vm.getComposeCorrectOb();
                    }
                    updateRegistration(3, vmComposeCorrectOb);
                    if (vmComposeCorrectOb != null) {
                        // read vm.composeCorrectOb.get()
                        vmComposeCorrectObGet = vmComposeCorrectOb.get();
                    }
                    if ((dirtyFlags & 0x188L) != 0) {
                        if (vmComposeCorrectObGet) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // read vm.composeCorrectOb.get() ? R.drawable.nduc_icon_true : R.drawable.nduc_icon_false
                    vmComposeCorrectObDrawable = getDrawableFromResource(ivComposeTip, ((vmComposeCorrectObGet) ? (R.drawable.nduc_icon_true) : (R.drawable.nduc_icon_false)));
            }
            // The int is later used directly as a view visibility, so it must hold one of the View
            // visibility constants.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // vm.pswInputTip
                    ObservableInt vmPswInputTip = null;
                    if (vm != null) {
                        // read vm.pswInputTip
                        vmPswInputTip = vm.getPswInputTip();
                    }
                    updateRegistration(5, vmPswInputTip);
                    if (vmPswInputTip != null) {
                        // read vm.pswInputTip.get()
                        vmPswInputTipGet = vmPswInputTip.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // vm.completeEnableOb
                    ObservableBoolean vmCompleteEnableOb = null;
                    if (vm != null) {
                        // read vm.completeEnableOb
                        vmCompleteEnableOb = vm.getCompleteEnableOb();
                    }
                    updateRegistration(6, vmCompleteEnableOb);
                    if (vmCompleteEnableOb != null) {
                        // read vm.completeEnableOb.get()
                        vmCompleteEnableObGet = vmCompleteEnableOb.get();
                    }
            }
            // The layout id is read only under 0x180. Example: a change to just the toolbar
            // visibility gives mask 0x10, which leaves the id at 0; the block at 551 that uses the
            // id does not run for 0x10.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (vm != null) {
                        // read vm.bindingToolbar
                        bindingToolbar = vm.getBindingToolbar();
                    }
                    if ((dirtyFlags & 0x180L) != 0 && bindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        vmBindingToolbarItemLayoutId = bindingToolbar.getItemLayoutId();
                    }
                    // vm.bindingToolbar.visibility
                    ObservableInt vmBindingToolbarVisibility = null;
                    if (bindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = bindingToolbar.getVisibility();
                    }
                    updateRegistration(4, vmBindingToolbarVisibility);
                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1c0L) != 0) {
                // A missing view model or observable leaves the value false, which disables the
                // button.
                this.btnComplete.setEnabled(vmCompleteEnableObGet);
        }
        // Only invalidateAll raises 0x100, so the click listener and the inverse text watcher are
        // attached once per full invalidation, not on every view-model change.
        if ((dirtyFlags & 0x100L) != 0) {
                this.btnComplete.setOnClickListener(mCallback13);
                TextViewBindingAdapter.setTextWatcher(this.etPasswordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                this.btnComplete.setText(vmCompleteTextId);
                DataBindingHelper.addTextWatcher(this.etPasswordInput, vmTextWatcherAdapter);
                this.tvSubtitle.setText(vmSubtitleId);
                TextViewBindingAdapter.setText(this.tvTip, vmTip);
                this.tvTip.setVisibility(DataBindingHelper.strToInt(vmTip));
                // A stub's layout resource can only be chosen before it inflates; after that, the
                // toolbar's own binding receives the BindingToolbar through BR.binding instead.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
                }
                if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(BR.binding, bindingToolbar);
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // Typed text flows field → pswOb through the inverse listener, marks slot 2 (0x4),
                // and comes back here as the same string.
                TextViewBindingAdapter.setText(this.etPasswordInput, vmPswObGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                // Both the previous and the current signal are passed; mOldVmRequestFocusObGet is
                // updated only at the end of the pass, so this call still sees the value from the
                // previous pass.
                com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocusBySignal(this.etPasswordInput, mOldVmRequestFocusObGet, vmRequestFocusObGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.ivComposeTip, vmComposeCorrectObDrawable);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // One pswInputTip value drives all four length and composition hint views
                // together.
                this.ivComposeTip.setVisibility(vmPswInputTipGet);
                this.ivLengthTip.setVisibility(vmPswInputTipGet);
                this.tvComposeTip.setVisibility(vmPswInputTipGet);
                this.tvLengthTip.setVisibility(vmPswInputTipGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.ivLengthTip, vmLengthCorrectObDrawable);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                // Once the stub has inflated, its visibility is no longer set from the view model
                // here.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {
                mOldVmRequestFocusObGet = vmRequestFocusObGet;
        }
        // The toolbar's inner binding exists only after the stub inflates; it is run in the same
        // pass so the toolbar updates together with this screen.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        SetPasswordViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // sourceId is not checked; the only callback created here is id 1 for the complete button,
        // and a tap while no view model is set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onComplete();
        }
    }
}
