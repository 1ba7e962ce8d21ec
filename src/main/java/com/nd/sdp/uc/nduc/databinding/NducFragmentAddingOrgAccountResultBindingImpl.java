/*
 * Binds a layout whose root is a LinearLayout, holding a button, three text views, an image view
 * and a toolbar ViewStub, to the AddingOrgAccountResultViewModel stored in mVm. setVm and the
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits under the lock, re-reads only the view-model paths whose bits are set,
 * moves its listeners onto the observables it just read, and writes the values into the views. The
 * toolbar stub gets its layout and visibility before it inflates, and its nested binding is
 * refreshed on every pass. A click on btnNext goes through mCallback40 to the view model's
 * onComplete.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

public class NducFragmentAddingOrgAccountResultBindingImpl extends NducFragmentAddingOrgAccountResultBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their index in the bindings array, so
     * mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 must match the ViewStub cast in the private constructor, and index 6 must match
        // the ImageView cast.
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.iv_icon, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public NducFragmentAddingOrgAccountResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array, and the private constructor then casts
        // those slots by index: 0 root, 1 stub, 2 to 4 text views, 5 button, 6 image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NducFragmentAddingOrgAccountResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first 7 is the number of observable slots, ids 0 to 6, shared by updateRegistration
        // and onFieldChange. The ViewStub is wrapped in a ViewStubProxy so it can be configured
        // before inflation and bound after it.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears each bound view's tag once mapBindings has located it.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        // Links the stub's binding, once inflated, back to this binding.
        this.vsToolbar.setContainingBinding(this);
        // Attaches this binding to root so a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass writes every view and installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x100. Every mask tested in
                // executeBindings includes 0x100 (0x1ff, 0x194, 0x180 and the rest), so the next
                // pass rewrites everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is pending, including the all-ones value the field holds
            // before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel Vm) {
        // Bit 0x80 is in every mask that reads from the view model, but not in the 0x100-only
        // test. A new view model therefore re-reads every path without re-installing the click
        // listener.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. For example, slot 6 is the
        // vpSecond text observable and sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpCompleteText((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVpSecondVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmVpFirstText((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpThirdVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmVpFirstVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmVpSecondTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpCompleteText(androidx.databinding.ObservableInt VmVpCompleteText, int fieldId) {
        // Only a whole-object notification, as sent by set on an ObservableInt or ObservableField,
        // marks the path dirty. Any other fieldId returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 marks bit 0x2, which is tested only by the 0x182 and 0x1c2 masks that drive
     * tvSecond's visibility.
     */
    private boolean onChangeVmVpSecondVisibility(androidx.databinding.ObservableInt VmVpSecondVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 marks 0x4, which feeds tvLeft's text through the 0x184 mask.
     */
    private boolean onChangeVmVpFirstText(androidx.databinding.ObservableInt VmVpFirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 marks 0x8, which affects only tvThird's visibility through 0x188.
     */
    private boolean onChangeVmVpThirdVisibility(androidx.databinding.ObservableInt VmVpThirdVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 marks 0x10, which affects only tvLeft's visibility through 0x190.
     */
    private boolean onChangeVmVpFirstVisibility(androidx.databinding.ObservableInt VmVpFirstVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 marks 0x20. That re-reads the toolbar visibility but not the item layout id, which
     * needs 0x180.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 marks 0x40, which drives tvSecond's text through 0x1c0.
     */
    private boolean onChangeVmVpSecondTextString(androidx.databinding.ObservableField<java.lang.String> VmVpSecondTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass, and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass even if setVm runs meanwhile.
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpFirst = null;
        androidx.databinding.ObservableInt vpFirstTextGet = null;
        // These defaults are written to the views whenever a link in a chain is null; a visibility
        // of 0 equals View.VISIBLE.
        int vpFirstTextGetGet = 0;
        androidx.databinding.ObservableInt vpFirstVisibilityGet = null;
        int vpFirstVisibilityGetGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpSecond = null;
        androidx.databinding.ObservableInt vpSecondVisibilityGet = null;
        int vpSecondVisibilityGetGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vpSecondTextStringGet = null;
        java.lang.String vpSecondTextStringGetGet = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar bindingToolbar = null;
        int bindingToolbarItemLayoutId = 0;
        androidx.databinding.ObservableInt bindingToolbarVisibilityGet = null;
        int bindingToolbarVisibilityGetGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpThird = null;
        androidx.databinding.ObservableInt vpThirdVisibilityGet = null;
        int vpThirdVisibilityGetGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpComplete = null;
        androidx.databinding.ObservableInt vpCompleteTextGet = null;
        int vpCompleteTextGetGet = 0;

        // 0x1ff covers all nine bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x194 is full 0x100, vm 0x80, vpFirst visibility 0x10 and vpFirst text 0x4. vpFirst
            // is fetched only when one of its two paths can have changed.
            if ((dirtyFlags & 0x194L) != 0) {

                    if (vm != null) {
                        // read vm.vpFirst
                        vpFirst = vm.getVpFirst();
                    }
                    if ((dirtyFlags & 0x184L) != 0) {

                            if (vpFirst != null) {
                                // read vpFirst.text
                                vpFirstTextGet = vpFirst.getText();
                            }
                            // Moves slot 2's listener to the current text observable and drops the
                            // old one. A null observable leaves the slot unwatched, so the slot
                            // number must match case 2 in onFieldChange.
                            updateRegistration(2, vpFirstTextGet);


                            if (vpFirstTextGet != null) {
                                // read vpFirst.text.get()
                                vpFirstTextGetGet = vpFirstTextGet.get();
                            }
                    }
                    if ((dirtyFlags & 0x190L) != 0) {

                            if (vpFirst != null) {
                                // read vpFirst.visibility
                                vpFirstVisibilityGet = vpFirst.getVisibility();
                            }
                            // Slot 4 must match case 4, so a later visibility change sets 0x10.
                            updateRegistration(4, vpFirstVisibilityGet);


                            if (vpFirstVisibilityGet != null) {
                                // read vpFirst.visibility.get()
                                vpFirstVisibilityGetGet = vpFirstVisibilityGet.get();
                            }
                    }
            }
            // 0x1c2 is 0x100, 0x80, vpSecond text 0x40 and vpSecond visibility 0x2.
            if ((dirtyFlags & 0x1c2L) != 0) {

                    if (vm != null) {
                        // read vm.vpSecond
                        vpSecond = vm.getVpSecond();
                    }
                    if ((dirtyFlags & 0x182L) != 0) {

                            if (vpSecond != null) {
                                // read vpSecond.visibility
                                vpSecondVisibilityGet = vpSecond.getVisibility();
                            }
                            // Slot 1 pairs with case 1 and bit 0x2.
                            updateRegistration(1, vpSecondVisibilityGet);


                            if (vpSecondVisibilityGet != null) {
                                // read vpSecond.visibility.get()
                                vpSecondVisibilityGetGet = vpSecondVisibilityGet.get();
                            }
                    }
                    // vpSecond's text is an ObservableField of String, unlike vpFirst's
                    // ObservableInt, so it is written through a different setter below.
                    if ((dirtyFlags & 0x1c0L) != 0) {

                            if (vpSecond != null) {
                                // read vpSecond.textString
                                vpSecondTextStringGet = vpSecond.getTextString();
                            }
                            // Slot 6 pairs with case 6 and bit 0x40.
                            updateRegistration(6, vpSecondTextStringGet);


                            if (vpSecondTextStringGet != null) {
                                // read vpSecond.textString.get()
                                vpSecondTextStringGetGet = vpSecondTextStringGet.get();
                            }
                    }
            }
            // 0x1a0 is 0x100, 0x80 and toolbar visibility 0x20.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        bindingToolbar = vm.getBindingToolbar();
                    }
                    // The item layout id is not observable, so it is re-read only on a full rebind
                    // or a new view model (0x180), not when only the toolbar's visibility changed.
                    if ((dirtyFlags & 0x180L) != 0) {

                            if (bindingToolbar != null) {
                                // read bindingToolbar.itemLayoutId
                                bindingToolbarItemLayoutId = bindingToolbar.getItemLayoutId();
                            }
                    }
                    // This repeats the outer mask, so it always passes here.
                    if ((dirtyFlags & 0x1a0L) != 0) {

                            if (bindingToolbar != null) {
                                // read bindingToolbar.visibility
                                bindingToolbarVisibilityGet = bindingToolbar.getVisibility();
                            }
                            // Slot 5 pairs with case 5 and bit 0x20.
                            updateRegistration(5, bindingToolbarVisibilityGet);


                            if (bindingToolbarVisibilityGet != null) {
                                // read bindingToolbar.visibility.get()
                                bindingToolbarVisibilityGetGet = bindingToolbarVisibilityGet.get();
                            }
                    }
            }
            // vpThird exposes only visibility, so one mask, 0x188, covers it. For example, flags
            // 0x8 alone lead to this chain being read and only tvThird being updated.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.vpThird
                        vpThird = vm.getVpThird();
                    }

                        if (vpThird != null) {
                            // read vpThird.visibility
                            vpThirdVisibilityGet = vpThird.getVisibility();
                        }
                        updateRegistration(3, vpThirdVisibilityGet);


                        if (vpThirdVisibilityGet != null) {
                            // read vpThird.visibility.get()
                            vpThirdVisibilityGetGet = vpThirdVisibilityGet.get();
                        }
            }
            // vpComplete exposes only text; 0x181 reads it on a full rebind, a new view model or a
            // change in slot 0.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.vpComplete
                        vpComplete = vm.getVpComplete();
                    }

                        if (vpComplete != null) {
                            // read vpComplete.text
                            vpCompleteTextGet = vpComplete.getText();
                        }
                        updateRegistration(0, vpCompleteTextGet);


                        if (vpCompleteTextGet != null) {
                            // read vpComplete.text.get()
                            vpCompleteTextGetGet = vpCompleteTextGet.get();
                        }
            }
        }
        // The listener is installed only on a full rebind, because the callback reads mVm when the
        // click happens and needs no update when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnNext.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The int overload of TextView.setText takes a string resource id, so the text
            // observable carries a resource id rather than literal text.
            this.btnNext.setText(vpCompleteTextGetGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.tvLeft.setText(vpFirstTextGetGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The int goes straight to View.setVisibility; a null chain gives 0, which shows the
            // view.
            this.tvLeft.setVisibility(vpFirstVisibilityGetGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapter skips the write when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, vpSecondTextStringGetGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.tvSecond.setVisibility(vpSecondVisibilityGetGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.tvThird.setVisibility(vpThirdVisibilityGetGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The layout resource can only be applied to the stub before inflation. After
            // inflation, bindingToolbar is handed to the nested binding as its binding variable.
            if (!this.vsToolbar.isInflated()) {this.vsToolbar.getViewStub().setLayoutResource(bindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {this.vsToolbar.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, bindingToolbar);
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Visibility is applied only to the uninflated stub; once inflated, this pass does not
            // change it.
            if (!this.vsToolbar.isInflated()) {this.vsToolbar.getViewStub().setVisibility(bindingToolbarVisibilityGetGet);
            }
        }
        // Runs the inflated toolbar binding's pending work in the same pass, after its variable
        // has been set.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is not checked because mCallback40, with id 1, is the only callback. When mVm
        // is null a click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onComplete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.vpComplete.text
        flag 1 (0x2L): vm.vpSecond.visibility
        flag 2 (0x4L): vm.vpFirst.text
        flag 3 (0x8L): vm.vpThird.visibility
        flag 4 (0x10L): vm.vpFirst.visibility
        flag 5 (0x20L): vm.bindingToolbar.visibility
        flag 6 (0x40L): vm.vpSecond.textString
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
