/*
 * Binds an ItemVsSearch model to a layout with a back text, a search view and an included
 * recycler-view layout. Model setters and observable callbacks set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings takes and clears the bits, reads only the matching
 * model values and applies them through adapter and helper methods. It keeps the last clear-input
 * signal so the clear adapter receives both the old and the new value. A click on the back text
 * reaches _internalCallbackOnClick and stops the search on the current model.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;

/**
 * Implements Listener so mCallback49 can route the back-text click here.
 */
public class NducItemVsSearchBindingImpl extends NducItemVsSearchBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * One include, nduc_base_recycler_view, sits under the root and is stored in slot 3 of 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * flSv has no binding expression, so it is found by id and placed in slot 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_base_recycler_view"},
            new int[] {3},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.nduc.selector.R.id.fl_sv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The click listener with source id 1, attached to tvBack only.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    // values
    private int mOldBindingClearSvInputSignalGet;

    /**
     * Maps the 5 slots (0 root, 1 tvBack, 2 sv, 3 include, 4 flSv) in a single pass under root.
     */
    public NducItemVsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducItemVsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local fields: visibility, include, requestFocus and clearSvInputSignal,
        // matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[4]
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[3]
            , (com.nd.android.skin.compat.SkinSearchView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that located the bound views; flSv is found by id and keeps its tag.
        this.sv.setTag(null);
        this.tvBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x20 and schedules the first bind.
        invalidateAll();
    }

    /**
     * 0x20 is part of every mask in executeBindings. A full invalidate therefore rereads all
     * values and also attaches the back click listener, which is set only under that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or the included one still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeInclude((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
            case 2 :
                return onChangeBindingRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBindingClearSvInputSignal((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(androidx.databinding.ObservableInt BindingVisibility, int fieldId) {
        // Only BR._all marks the bit; other field ids return false, and the three handlers below
        // work the same way.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingRequestFocus(androidx.databinding.ObservableBoolean BindingRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingClearSvInputSignal(androidx.databinding.ObservableInt BindingClearSvInputSignal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        int bindingClearSvInputSignalGet = 0;
        int bindingVisibilityGet = 0;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch binding = mBinding;
        boolean bindingRequestFocusGet = false;
        androidx.databinding.ObservableInt BindingClearSvInputSignal = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel recyclerViewModel = null;
        androidx.databinding.ObservableInt BindingVisibility = null;
        com.nd.sdp.nduc.base.command.ResponseCommand<java.lang.String, java.lang.Boolean> bindingOnQueryTextChangedCommand = null;
        androidx.databinding.ObservableBoolean BindingRequestFocus = null;

        // 0x3d covers bits 0x1, 0x4, 0x8, 0x10 and 0x20; an include-only change (0x2) reads
        // nothing.
        if ((dirtyFlags & 0x3dL) != 0) {


            // For example, if only requestFocus fires, dirtyFlags is 0x4. Then 0x4 & 0x31 is zero,
            // so visibility is skipped, and 0x4 & 0x34 is non-zero, so requestFocus is reread.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (binding != null) {
                        // read binding.getVisibility()
                        BindingVisibility = binding.getVisibility();
                    }
                    updateRegistration(0, BindingVisibility);


                    if (BindingVisibility != null) {
                        // read binding.getVisibility().get()
                        bindingVisibilityGet = BindingVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binding != null) {
                        // read binding.getRequestFocus()
                        BindingRequestFocus = binding.getRequestFocus();
                    }
                    updateRegistration(2, BindingRequestFocus);


                    if (BindingRequestFocus != null) {
                        // read binding.getRequestFocus().get()
                        bindingRequestFocusGet = BindingRequestFocus.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (binding != null) {
                        // read binding.getClearSvInputSignal()
                        BindingClearSvInputSignal = binding.getClearSvInputSignal();
                    }
                    updateRegistration(3, BindingClearSvInputSignal);


                    if (BindingClearSvInputSignal != null) {
                        // read binding.getClearSvInputSignal().get()
                        bindingClearSvInputSignalGet = BindingClearSvInputSignal.get();
                    }
            }
            // The recycler model and the query command are plain getters, reread only for a new
            // model or a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (binding != null) {
                        // read binding.getRecyclerViewModel()
                        recyclerViewModel = binding.getRecyclerViewModel();
                    }


                    if (binding != null) {
                        // read binding.getOnQueryTextChangedCommand()
                        bindingOnQueryTextChangedCommand = binding.getOnQueryTextChangedCommand();
                    }
            }
    }
        if ((dirtyFlags & 0x30L) != 0) {

            this.include.setBinding(recyclerViewModel);
            // Only the query-text command is wired here; the other two command slots are passed as
            // null.
            com.nd.sdp.nduc.base.adapter.binding.searchview.ViewBindingAdapter.onSearchViewCommand(this.sv, (com.nd.sdp.nduc.base.command.ReplyCommand<java.lang.String>) null, (com.nd.sdp.nduc.base.command.ReplyCommand<java.lang.String>) null, bindingOnQueryTextChangedCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model or observable leaves 0, which is View.VISIBLE.
            this.mboundView0.setVisibility(bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // clearSvInput receives the previous and current signal, and the same current value
            // goes to the text-colour helper. For example, a signal going from 0 to 1 calls
            // clearSvInput(sv, 0, 1); the stored old value then becomes 1.
            com.nd.sdp.nduc.base.adapter.binding.searchview.ViewBindingAdapter.clearSvInput(this.sv, mOldBindingClearSvInputSignalGet, bindingClearSvInputSignalGet);
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setSearchViewTextColor(this.sv, bindingClearSvInputSignalGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // requestFocus, false when the model or observable is missing, is passed to
            // SelectorDataBindingHelper.showOrHideSoftInput.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.showOrHideSoftInput(this.sv, bindingRequestFocusGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener never changes, so it is attached only on a full invalidate.
            this.tvBack.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // Stored after both adapter calls so that they saw the prior value. It shares
                // their mask, so it only ever holds a value that was actually applied.
                this.mOldBindingClearSvInputSignalGet = bindingClearSvInputSignalGet;
        }
        // Runs the included binding last so it sees the recycler model set in this pass.
        executeBindingsOn(include);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch binding = mBinding;



        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.stopSearch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.visibility
        flag 1 (0x2L): include
        flag 2 (0x4L): binding.requestFocus
        flag 3 (0x8L): binding.clearSvInputSignal
        flag 4 (0x10L): binding
        flag 5 (0x20L): null
    flag mapping end*/
}
