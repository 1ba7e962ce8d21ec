/*
 * Binds the user agreement fragment's error state to a UserAgreementViewModel. One ObservableInt,
 * the error layout's visibility, drives the retry button, the icon and both tips, and it also
 * picks the root's background color. The dirty bits split three ways: 0x1 for a visibility change,
 * 0x2 for a new view model and 0x4 for everything. executeBindings clears them and applies the
 * visibility and color in one step, while a click on the retry button goes through mCallback1 to
 * onRetry.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

public class NducFragmentUserAgreementBindingImpl extends NducFragmentUserAgreementBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With sViewsWithIds null, all five slots that mapBindings fills are the ones the
        // constructor reads.
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    /**
     * This is the only click callback, with source id 1; _internalCallbackOnClick ignores the id,
     * so any click through it reaches onRetry.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NducFragmentUserAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 is the icon, 2 and 3 are the tips, and 4
        // is the retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducFragmentUserAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the error layout's visibility.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnRetry.setTag(null);
        this.ivIcon.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTip1.setTag(null);
        this.tvTip2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 so the first pass attaches the click listener and computes both visibility and
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks in executeBindings include.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // A new view model sets 0x2, which the 0x7 mask picks up; the click listener, guarded
            // by 0x4, stays as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorLayoutVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorLayoutVisibility(androidx.databinding.ObservableInt VmErrorLayoutVisibility, int fieldId) {
        // Only BR._all, the id that a plain ObservableInt change carries, marks bit 0x1.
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
            // Copying and clearing under the lock keeps a change raised during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt vmErrorLayoutVisibility = null;
        int vmErrorLayoutVisibilityGet = 0;
        int vmErrorLayoutVisibilityIsVisibleVmErrorLayoutBgBindingNducColorNducBaseBgNormalVmErrorLayoutBgBindingNducColorNducBaseTransparent = 0;
        boolean vmErrorLayoutVisibilityIsVisible = false;
        int layoutRootAndroidColorNducBaseBgNormal = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmErrorLayout = null;
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.errorLayout
                    vmErrorLayout = vm.getErrorLayout();
                }


                if (vmErrorLayout != null) {
                    // read vm.errorLayout.visibility
                    vmErrorLayoutVisibility = vmErrorLayout.getVisibility();
                }
                // Points slot 0 at the ObservableInt the current error layout returns, so its
                // later changes reach onFieldChange.
                updateRegistration(0, vmErrorLayoutVisibility);


                if (vmErrorLayoutVisibility != null) {
                    // read vm.errorLayout.visibility.get()
                    vmErrorLayoutVisibilityGet = vmErrorLayoutVisibility.get();
                }


                // read vm.errorLayout.visibility.get() == android.view.View.VISIBLE
                vmErrorLayoutVisibilityIsVisible = (vmErrorLayoutVisibilityGet) == (android.view.View.VISIBLE);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmErrorLayoutVisibilityIsVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.errorLayout.visibility.get() == android.view.View.VISIBLE ? @color/nduc_base_bg_normal : @color/nduc_base_transparent
                vmErrorLayoutVisibilityIsVisibleVmErrorLayoutBgBindingNducColorNducBaseBgNormalVmErrorLayoutBgBindingNducColorNducBaseTransparent = ((vmErrorLayoutVisibilityGet) == (android.view.View.VISIBLE)) ? (R.color.nduc_base_bg_normal) : (R.color.nduc_base_transparent);

                // resolve the chosen color resource for the layoutRoot background
                layoutRootAndroidColorNducBaseBgNormal = getColorFromResource(layoutRoot, vmErrorLayoutVisibilityIsVisibleVmErrorLayoutBgBindingNducColorNducBaseBgNormalVmErrorLayoutBgBindingNducColorNducBaseTransparent);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full pass; later passes never replace it.
            this.btnRetry.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same visibility value goes to all four content views, so they show and hide
            // together.
            this.btnRetry.setVisibility(vmErrorLayoutVisibilityGet);
            this.ivIcon.setVisibility(vmErrorLayoutVisibilityGet);
            // Worked case: a visibility of VISIBLE (0) picks nduc_base_bg_normal and GONE picks
            // nduc_base_transparent, and getColorFromResource turns that resource into a color
            // int, which is wrapped as a drawable for the background. With no view model or error
            // layout, the value stays 0, which equals View.VISIBLE, so the views show on the
            // normal background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(layoutRootAndroidColorNducBaseBgNormal));
            this.tvTip1.setVisibility(vmErrorLayoutVisibilityGet);
            this.tvTip2.setVisibility(vmErrorLayoutVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;


        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A click with no view model set does nothing.
        if (vmJavaLangObjectNull) {


            vm.onRetry();
        }
    }

}
