/*
 * Binds an ItemVsLoadMore model to a constraint layout holding a clickable cover, an all-pick
 * image, a title text, a button and an included recycler-view layout. Setters and observable
 * change callbacks record what changed as bits in mDirtyFlags under a lock, then ask for a rebind.
 * executeBindings later takes and clears those bits, reads only the model values the bits point
 * to, and pushes them to the views. Clicks on the three clickable views come back through
 * _internalCallbackOnClick with ids 1 to 3 and call into the current model. The included recycler
 * binding is invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;

/**
 * Implements Listener so each per-view OnClickListener made in the constructor can route its
 * click, tagged with a source id, to _internalCallbackOnClick.
 */
public class NducItemVsLoadMoreBindingImpl extends NducItemVsLoadMoreBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Describes one included layout, nduc_base_recycler_view, nested under the view in slot 0 and
     * stored in slot 5; the size 8 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression are mapped to slots 6 and 7 so mapBindings can
     * still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_base_recycler_view"},
            new int[] {5},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.nduc.selector.R.id.cl_selected_title, 6);
        sViewsWithIds.put(com.nd.sdp.nduc.selector.R.id.view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root (slot 0) and the button (slot 4) are kept here because the base class exposes no
     * field for them. The root gets the model's visibility, and the button gets the isMul
     * visibility and the id-3 click listener.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * There is one listener per clickable view, each carrying the source id that
     * _internalCallbackOnClick switches on: 1 for cover, 2 for ivAll and 3 for the button.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback52;
    @NonNull
    private final android.view.View.OnClickListener mCallback50;
    @NonNull
    private final android.view.View.OnClickListener mCallback51;

    /**
     * Finds all 8 slots, including the included binding, under root in a single pass, then hands
     * the slot array to the private constructor.
     */
    public NducItemVsLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NducItemVsLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one for each watched object (ids 0 to 4 in
        // onFieldChange). The base-class views are taken from their slots.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the view tags that served to locate bound views once mapping is done; the id-only
        // views in slots 6 and 7 are not touched.
        this.cover.setTag(null);
        this.ivAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.textView5.setTag(null);
        // Ties this binding to root so binding lookups on the root view find it.
        setRootTag(root);
        // listeners
        mCallback52 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 3);
        mCallback50 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        // The field initializer has already run, so this replaces the all-ones start value with
        // 0x40 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only 0x40, which every mask in executeBindings includes. One pass then rereads all
     * model values and also attaches the click listeners, which are set only under that bit. The
     * include is invalidated too, so executeBindingsOn refreshes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        include.invalidateAll();
        requestRebind();
    }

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
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so both follow the same lifecycle.
     */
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
                return onChangeBindingNodeState((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBindingIsMul((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBindingNameOfParent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(androidx.databinding.ObservableInt BindingVisibility, int fieldId) {
        // Marks dirty only for BR._all, the id an observable's value change notifies with. Any
        // other field id returns false, so no rebind follows; the handlers below follow the same
        // pattern, each with its own bit.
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
    private boolean onChangeBindingNodeState(androidx.databinding.ObservableInt BindingNodeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingIsMul(androidx.databinding.ObservableBoolean BindingIsMul, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingNameOfParent(androidx.databinding.ObservableField<java.lang.String> BindingNameOfParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // These defaults stand when the model or an observable is null. In that case the root gets
        // visibility 0 (View.VISIBLE), nodeState 0 goes to the helper, and the isMul views become
        // GONE.
        int valueInt = 0;
        java.lang.String bindingNameOfParentGet = null;
        int bindingNodeStateGet = 0;
        int bindingVisibilityGet = 0;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore binding = mBinding;
        boolean bindingIsMulGet = false;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel recycleViewModel = null;
        androidx.databinding.ObservableField<java.lang.String> BindingNameOfParent = null;
        androidx.databinding.ObservableInt BindingNodeState = null;
        androidx.databinding.ObservableBoolean BindingIsMul = null;
        androidx.databinding.ObservableInt BindingVisibility = null;

        // 0x7d is the union of the masks below (0x1, 0x4, 0x8, 0x10, 0x20, 0x40); only an
        // include-only change (0x2) skips every read.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Each mask joins one observable's bit with 0x20 (new model) and 0x40 (full
            // invalidate). For example, if only visibility fires, dirtyFlags is 0x1, and 0x1 &
            // 0x61 is non-zero, so visibility is reread while the other blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (binding != null) {
                        // read binding.getVisibility()
                        BindingVisibility = binding.getVisibility();
                    }
                    // Registers field id 0 on the current observable and replaces any earlier one.
                    // A null observable just drops the registration, so a replaced model's field
                    // no longer triggers rebinds.
                    updateRegistration(0, BindingVisibility);


                    if (BindingVisibility != null) {
                        // read binding.getVisibility().get()
                        bindingVisibilityGet = BindingVisibility.get();
                    }
            }
            // The recycler model is not observable, so it is read only when the model itself
            // changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (binding != null) {
                        // read binding.getRecycleViewModel()
                        recycleViewModel = binding.getRecycleViewModel();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (binding != null) {
                        // read binding.getNodeState()
                        BindingNodeState = binding.getNodeState();
                    }
                    updateRegistration(2, BindingNodeState);


                    if (BindingNodeState != null) {
                        // read binding.getNodeState().get()
                        bindingNodeStateGet = BindingNodeState.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (binding != null) {
                        // read binding.getIsMul()
                        BindingIsMul = binding.getIsMul();
                    }
                    updateRegistration(3, BindingIsMul);


                    if (BindingIsMul != null) {
                        // read binding.getIsMul().get()
                        bindingIsMulGet = BindingIsMul.get();
                    }
                // Records in the local flags which side of the isMul choice is taken (0x100 true,
                // 0x80 false), as the flag map at the end lists. The value applied is valueInt:
                // true gives View.VISIBLE, and false or a null isMul gives View.GONE.
                if((dirtyFlags & 0x68L) != 0) {
                    if(bindingIsMulGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read bindingIsMul.get() ? View.VISIBLE : View.GONE
                    valueInt = ((bindingIsMulGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (binding != null) {
                        // read binding.getNameOfParent()
                        BindingNameOfParent = binding.getNameOfParent();
                    }
                    updateRegistration(4, BindingNameOfParent);


                    if (BindingNameOfParent != null) {
                        // read binding.getNameOfParent().get()
                        bindingNameOfParentGet = BindingNameOfParent.get();
                    }
            }
    }
        // The click listeners never change, so they are attached only on a full invalidate, which
        // the constructor triggers.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cover.setOnClickListener(mCallback50);
            this.ivAll.setOnClickListener(mCallback51);
            this.mboundView4.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Hands the recycler model to the included layout; the executeBindingsOn call at the
            // end applies it.
            this.include.setBinding(recycleViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // ivAll and the button share one visibility driven by isMul.
            this.ivAll.setVisibility(valueInt);
            this.mboundView4.setVisibility(valueInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes nodeState unchanged to SelectorDataBindingHelper.setCheckedState together
            // with ivAll.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.ivAll, bindingNodeStateGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Root visibility comes straight from the model's int, so the model must hold View
            // visibility constants.
            this.mboundView0.setVisibility(bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, bindingNameOfParentGet);
        }
        // Runs the included binding last so it sees the recycler model set earlier in this same
        // pass.
        executeBindingsOn(include);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore binding = mBinding;



        switch(sourceId) {
            case 1: {
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {




                    binding.onBgShadowClick();
                }
                break;
            }
            case 2: {
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {




                    binding.onAllPick();
                }
                break;
            }
            case 3: {
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {




                    binding.onBgShadowClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.visibility
        flag 1 (0x2L): include
        flag 2 (0x4L): binding.nodeState
        flag 3 (0x8L): binding.isMul
        flag 4 (0x10L): binding.nameOfParent
        flag 5 (0x20L): binding
        flag 6 (0x40L): null
        flag 7 (0x80L): binding.isMul ? View.VISIBLE : View.GONE
        flag 8 (0x100L): binding.isMul ? View.VISIBLE : View.GONE
    flag mapping end*/
}
