/*
 * Binds one tree-node row to its views: a fold arrow, a node icon, the node name, an area line and
 * a join-type tag, with the row indented by its level. setBinding stores the row model and marks
 * bit 0x4. Changes to the model's observable folding and foldIconVisibility fields arrive through
 * onFieldChange and mark bits 0x1 and 0x2. A later executeBindings pass takes and clears these
 * bits, rereads only the values whose masks match, and writes them to the views. Clicks on the
 * arrow, icon and name come back through _internalCallbackOnClick, which calls whatever model is
 * current at that moment.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeNodeSelSingleNodeWithPublicOrgBindingImpl extends NducItemTreeNodeSelSingleNodeWithPublicOrgBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings is given no included layouts and no extra views to look up by
     * id; every view comes from its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener onFoldClick;
    private final View.OnClickListener onIconClick;
    private final View.OnClickListener onSelectClick;

    /**
     * mapBindings walks root and collects the 6 tagged views into an array indexed by tag number,
     * with the root ConstraintLayout in slot 0; the private constructor then unpacks that array.
     */
    public NducItemTreeNodeSelSingleNodeWithPublicOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelSingleNodeWithPublicOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observable slots, matching slot ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the marker mapBindings used to find that view, so the tags no
        // longer hold binding data.
        this.ivFold.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.tvPersonJoinType.setTag(null);
        // Ties this binding to root, so the binding can later be found again from the view.
        setRootTag(root);
        // listeners
        this.onFoldClick = new OnClickListener(this, 1);
        this.onIconClick = new OnClickListener(this, 2);
        this.onSelectClick = new OnClickListener(this, 3);
        // Runs last because the pass it requests attaches the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the all-ones initial value. This one bit is enough for a
                // full refresh, because every mask tested in executeBindings (0xc, 0xd and 0xe)
                // contains 0x8. As a result every value is reread and every view is rewritten,
                // listeners included.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    /**
     * Reports true from construction onward until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.binding, so callers can tell the layout has no such
     * variable. A value of the wrong type for BR.binding fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the model's folding and foldIconVisibility observables are watched, and executeBindings
     * re-registers them. Because bit 0x4 is in all three masks, a new model redraws every view.
     */
    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets listeners on this binding's bindable binding property hear of the new model.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    /**
     * Slot ids match the updateRegistration calls: slot 0 holds folding and slot 1 holds
     * foldIconVisibility. Returning true tells the caller that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // Only whole-object notifications mark the flag. A change reported under any other field
        // id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that lands while the views are
        // being written therefore sets fresh bits, and a later pass picks it up instead of losing
        // it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingFoldingGet = false;
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg Binding = mBinding;
        androidx.databinding.ObservableBoolean BindingFolding = null;
        boolean personMask = false;
        int BindingLevelGapStart = 0;
        androidx.databinding.ObservableInt BindingFoldIconVisibility = null;
        java.lang.String BindingAreaInfo = null;
        int textView7VisibilityInt = 0;
        java.lang.String BindingName = null;
        int BindingPersonJoinType = 0;
        java.lang.Boolean bindingIsShowPersonJoinTypeTag = null;
        android.graphics.drawable.Drawable BindingFoldingDrawable = null;
        int BindingShowPersonJoinTypeTagViewVISIBLEViewGONE = 0;
        boolean textViewEmpty = false;
        int BindingFoldIconVisibilityGet = 0;

        // For example, if only folding changed, dirtyFlags is 0x1. That passes 0xd but not 0xc or
        // 0xe, so only the fold drawable is recomputed and set.
        if ((dirtyFlags & 0xfL) != 0) {


                // The 0xc mask means the model was replaced or everything was invalidated. With a
                // null model the defaults hold: name and area are null and padding is 0. Both the
                // area line and the join-type tag end up GONE, because personMask stays false and
                // TextUtils.isEmpty treats null as empty.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (Binding != null) {
                            // read binding.personJoinType
                            BindingPersonJoinType = Binding.getPersonJoinType();
                            // read binding.showPersonJoinTypeTag
                            bindingIsShowPersonJoinTypeTag = Binding.isShowPersonJoinTypeTag();
                            // read binding.name
                            BindingName = Binding.getName();
                            // read binding.levelGapStart
                            BindingLevelGapStart = Binding.getLevelGapStart();
                            // read binding.areaInfo
                            BindingAreaInfo = Binding.getAreaInfo();
                        }
                        // read binding.showPersonJoinTypeTag
                        personMask = bindingIsShowPersonJoinTypeTag != null ? bindingIsShowPersonJoinTypeTag : false;
                    if((dirtyFlags & 0xcL) != 0) {
                        if(personMask) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read binding.showPersonJoinTypeTag ? View.VISIBLE : View.GONE
                        BindingShowPersonJoinTypeTagViewVISIBLEViewGONE = ((personMask) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read TextUtils.isEmpty(binding.areaInfo)
                        textViewEmpty = android.text.TextUtils.isEmpty(BindingAreaInfo);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(textViewEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read TextUtils.isEmpty(binding.areaInfo) ? View.GONE : View.VISIBLE
                        textView7VisibilityInt = ((textViewEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // Folding is read again whenever the model changes, since a new model may hold a
                // different ObservableBoolean.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (Binding != null) {
                            // read binding.folding
                            BindingFolding = Binding.isFolding();
                        }
                        // Runs even when the value is null. It points slot 0 at the current
                        // observable, or clears the slot, so set calls on the new observable reach
                        // onFieldChange case 0. An observable from a previous model no longer
                        // triggers rebinds.
                        updateRegistration(0, BindingFolding);


                        // A missing observable reads as false, which picks the unfold drawable.
                        if (BindingFolding != null) {
                            // read binding.folding.get()
                            bindingFoldingGet = BindingFolding.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(bindingFoldingGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                        BindingFoldingDrawable = ((bindingFoldingGet) ? (getDrawableFromResource(this.ivFold, com.nd.sdp.nduc.selector.R.drawable.nduc_selector_icon_fold)) : (getDrawableFromResource(this.ivFold, com.nd.sdp.nduc.selector.R.drawable.nduc_selector_icon_unfold)));
                }


                // A missing foldIconVisibility leaves the value at 0, which equals View.VISIBLE,
                // so the fold arrow shows by default.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (Binding != null) {
                            // read binding.foldIconVisibility
                            BindingFoldIconVisibility = Binding.getFoldIconVisibility();
                        }
                        updateRegistration(1, BindingFoldIconVisibility);


                        if (BindingFoldIconVisibility != null) {
                            // read binding.foldIconVisibility.get()
                            BindingFoldIconVisibilityGet = BindingFoldIconVisibility.get();
                        }
                }
        }
        // Listeners are attached only on a full invalidate. They need no refresh, because each one
        // dispatches to whatever mBinding holds at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivFold.setOnClickListener(onFoldClick);
            this.ivIcon.setOnClickListener(onIconClick);
            this.textView8.setOnClickListener(onSelectClick);
        }
        // Each view write uses the same mask as the block that computed its value, so a view is
        // written only when its inputs were recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFold, BindingFoldingDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivFold.setVisibility(BindingFoldIconVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // levelGapStart becomes the row's start padding, which is what indents deeper tree
            // levels.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, BindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, BindingAreaInfo);
            this.textView7.setVisibility(textView7VisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, BindingName);
            this.tvPersonJoinType.setVisibility(BindingShowPersonJoinTypeTagViewVISIBLEViewGONE);
            // The tag's visibility above comes from showPersonJoinTypeTag. Its content is decided
            // separately by the helper from personJoinType.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setPersonJoinType(this.tvPersonJoinType, BindingPersonJoinType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fold arrow (1) and the icon (2) both call onClick, and the name text (3) calls
        // onSelectNode. When no model is set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onSelectNode();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.folding
        flag 1 (0x2L): binding.foldIconVisibility
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
        flag 4 (0x10L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 5 (0x20L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 6 (0x40L): TextUtils.isEmpty(binding.areaInfo) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(binding.areaInfo) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): binding.showPersonJoinTypeTag ? View.VISIBLE : View.GONE
        flag 9 (0x200L): binding.showPersonJoinTypeTag ? View.VISIBLE : View.GONE
    flag mapping end*/
}
