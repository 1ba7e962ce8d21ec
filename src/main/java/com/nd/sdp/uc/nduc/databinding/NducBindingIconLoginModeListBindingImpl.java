/*
 * Shows up to five login-mode icons and a "recently" tip, taking both from an
 * ItemVsIconLoginModeList. The model is set with setBinding, or a full refresh is asked for with
 * invalidateAll; each one sets a bit in mDirtyFlags and schedules executeBindings. executeBindings
 * takes and clears those bits under the lock, then updates only the views that the set bits cover.
 * Icon slots iv1 to iv5 take entries 0 to 4 of the model's icon list. Clicks on any icon pass
 * through numbered callbacks into _internalCallbackOnClick, which hands the clicked view to the
 * model's onIconClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.binding.vs.IconInfo;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

import java.util.ArrayList;

/**
 * Implements OnClickListener.Listener so that each of the five callback objects can report back
 * here with its own source id, 1 to 5.
 */
public class NducBindingIconLoginModeListBindingImpl extends NducBindingIconLoginModeListBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no views that carry
     * only an id, so mapBindings gets nothing extra to place.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Callback objects are built once in the constructor and attached to the icons only during a
     * full refresh. Source ids 1 to 5 match iv1 to iv5.
     */
    @Nullable
    private final View.OnClickListener mCallback55;
    @Nullable
    private final View.OnClickListener mCallback51;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;

    /**
     * mapBindings walks the inflated tree and fills a 7-slot array. Slot 0 is the root, slots 1 to
     * 5 are the icons and slot 6 is tvRecently, matching the casts in the private constructor.
     */
    public NducBindingIconLoginModeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NducBindingIconLoginModeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, index 0, for the model's
        // lastLoginTipVisibility.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tag that marked each view for mapping. From then on, executeBindings uses
        // each icon's tag to hold the tag of its IconInfo.
        this.iv1.setTag(null);
        this.iv2.setTag(null);
        this.iv3.setTag(null);
        this.iv4.setTag(null);
        this.iv5.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecently.setTag(null);
        // Links this binding to the root view so that later lookups on that view find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 5);
        mCallback51 = new OnClickListener(this, 1);
        mCallback52 = new OnClickListener(this, 2);
        mCallback54 = new OnClickListener(this, 4);
        mCallback53 = new OnClickListener(this, 3);
        // Queues the first full bind so that listeners, icons and the tip are all written before
        // the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It is assigned rather than ORed, and because it
                // lies inside both the 0x6 and 0x7 masks, every section of executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setBinding or invalidateAll until executeBindings clears the flags, for
            // example between setBinding and the next frame.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted. Any other id returns false so the caller knows the variable
        // does not belong to this layout. A value of the wrong type fails at the cast.
        if (BR.binding == variableId) {
            setBinding((ItemVsIconLoginModeList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. With null, every icon gets a null drawable and is set to GONE, and
     * tvRecently gets visibility 0, which is View.VISIBLE, because the tip value stays 0.
     */
    public void setBinding(@Nullable ItemVsIconLoginModeList Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the tip observable and the icon list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the ObservableInt registered through updateRegistration(0, ...) in
        // executeBindings. No other index is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingLastLoginTipVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingLastLoginTipVisibility(ObservableInt BindingLastLoginTipVisibility, int fieldId) {
        // ObservableInt reports a change to its value with BR._all. Setting bit 0x1 then refreshes
        // only tvRecently, because the icon section needs 0x2 or 0x4.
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
        // The flags are copied and reset under the lock. A change that arrives while views are
        // being written therefore sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemVsIconLoginModeList binding = mBinding;
        ObservableInt bindingLastLoginTipVisibility = null;
        int bindingLastLoginTipVisibilityGet = 0;
        ArrayList<IconInfo> bindingIconLoginModeList = null;
        IconInfo bindingIconLoginModeListIndex0 = null;
        IconInfo bindingIconLoginModeListIndex1 = null;
        IconInfo bindingIconLoginModeListIndex2 = null;
        IconInfo bindingIconLoginModeListIndex3 = null;
        IconInfo bindingIconLoginModeListIndex4 = null;
        Drawable bindingIconLoginModeListIndex0Src = null;
        Drawable bindingIconLoginModeListIndex1Src = null;
        Drawable bindingIconLoginModeListIndex2Src = null;
        Drawable bindingIconLoginModeListIndex3Src = null;
        Drawable bindingIconLoginModeListIndex4Src = null;
        String bindingIconLoginModeListIndex0Tag = null;
        String bindingIconLoginModeListIndex1Tag = null;
        String bindingIconLoginModeListIndex2Tag = null;
        String bindingIconLoginModeListIndex3Tag = null;
        String bindingIconLoginModeListIndex4Tag = null;
        int iv1Visibility = 0;
        int iv2Visibility = 0;
        int iv3Visibility = 0;
        int iv4Visibility = 0;
        int iv5Visibility = 0;


        // Enters when any of the three bits is set: tip changed (0x1), model set (0x2) or full
        // refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {


                if (binding != null) {
                    // read binding.lastLoginTipVisibility
                    bindingLastLoginTipVisibility = binding.getLastLoginTipVisibility();
                }
            // Moves the change listener to whichever ObservableInt the model now returns. If the
            // model or its observable is null, nothing is watched.
            updateRegistration(0, bindingLastLoginTipVisibility);


            if (bindingLastLoginTipVisibility != null) {
                // read binding.lastLoginTipVisibility.get()
                bindingLastLoginTipVisibilityGet = bindingLastLoginTipVisibility.get();
            }


            // A tip-only change (dirtyFlags == 0x1) skips this block, so the icons keep their
            // current drawables and tags.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (binding != null) {
                        // read binding.iconLoginModeList
                        bindingIconLoginModeList = binding.getIconLoginModeList();
                    }

                    if (bindingIconLoginModeList != null) {
                        // getFromList returns null for a null list or an index past the end. With
                        // a 3-entry list, for example, indices 3 and 4 are null, so iv4 and iv5
                        // end up GONE.
                        bindingIconLoginModeListIndex4 = getFromList(bindingIconLoginModeList, 4);
                        bindingIconLoginModeListIndex1 = getFromList(bindingIconLoginModeList, 1);
                        bindingIconLoginModeListIndex2 = getFromList(bindingIconLoginModeList, 2);
                        bindingIconLoginModeListIndex0 = getFromList(bindingIconLoginModeList, 0);
                        bindingIconLoginModeListIndex3 = getFromList(bindingIconLoginModeList, 3);
                    }


                    if (bindingIconLoginModeListIndex4 != null) {
                        bindingIconLoginModeListIndex4Src = bindingIconLoginModeListIndex4.getSrc();
                        bindingIconLoginModeListIndex4Tag = bindingIconLoginModeListIndex4.getTag();
                    }
                    if (bindingIconLoginModeListIndex1 != null) {
                        bindingIconLoginModeListIndex1Src = bindingIconLoginModeListIndex1.getSrc();
                        bindingIconLoginModeListIndex1Tag = bindingIconLoginModeListIndex1.getTag();
                    }
                    if (bindingIconLoginModeListIndex2 != null) {
                        bindingIconLoginModeListIndex2Tag = bindingIconLoginModeListIndex2.getTag();
                        bindingIconLoginModeListIndex2Src = bindingIconLoginModeListIndex2.getSrc();
                    }
                    if (bindingIconLoginModeListIndex0 != null) {
                        bindingIconLoginModeListIndex0Tag = bindingIconLoginModeListIndex0.getTag();
                        bindingIconLoginModeListIndex0Src = bindingIconLoginModeListIndex0.getSrc();
                    }
                    if (bindingIconLoginModeListIndex3 != null) {
                        bindingIconLoginModeListIndex3Tag = bindingIconLoginModeListIndex3.getTag();
                        bindingIconLoginModeListIndex3Src = bindingIconLoginModeListIndex3.getSrc();
                    }


                    // Visibility depends only on whether the drawable is null; an icon with a tag
                    // but no drawable is still hidden.
                    boolean bindingIconLoginModeListIndex4SrcNull = (bindingIconLoginModeListIndex4Src) == (null);
                    boolean bindingIconLoginModeListIndex1SrcNull = (bindingIconLoginModeListIndex1Src) == (null);
                    boolean bindingIconLoginModeListIndex2SrcNull = (bindingIconLoginModeListIndex2Src) == (null);
                    boolean bindingIconLoginModeListIndex0SrcNull = (bindingIconLoginModeListIndex0Src) == (null);
                    boolean bindingIconLoginModeListIndex3SrcNull = (bindingIconLoginModeListIndex3Src) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingIconLoginModeListIndex4SrcNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingIconLoginModeListIndex1SrcNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingIconLoginModeListIndex2SrcNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingIconLoginModeListIndex0SrcNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingIconLoginModeListIndex3SrcNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // an icon without a drawable is hidden
                    iv5Visibility = ((bindingIconLoginModeListIndex4SrcNull) ? (View.GONE) : (View.VISIBLE));
                    iv2Visibility = ((bindingIconLoginModeListIndex1SrcNull) ? (View.GONE) : (View.VISIBLE));
                    iv3Visibility = ((bindingIconLoginModeListIndex2SrcNull) ? (View.GONE) : (View.VISIBLE));
                    iv1Visibility = ((bindingIconLoginModeListIndex0SrcNull) ? (View.GONE) : (View.VISIBLE));
                    iv4Visibility = ((bindingIconLoginModeListIndex3SrcNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The listeners are attached only during a full refresh, because the callback objects
        // never change and setting the model again does not need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iv1.setOnClickListener(mCallback51);
            this.iv2.setOnClickListener(mCallback52);
            this.iv3.setOnClickListener(mCallback53);
            this.iv4.setOnClickListener(mCallback54);
            this.iv5.setOnClickListener(mCallback55);
        }
        // Drawable, tag and visibility are written as a group for each icon, so iv1 to iv5 always
        // reflect the same list entry, index 0 to 4.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iv1, bindingIconLoginModeListIndex0Src);
            this.iv1.setTag(bindingIconLoginModeListIndex0Tag);
            this.iv1.setVisibility(iv1Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.iv2, bindingIconLoginModeListIndex1Src);
            this.iv2.setTag(bindingIconLoginModeListIndex1Tag);
            this.iv2.setVisibility(iv2Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.iv3, bindingIconLoginModeListIndex2Src);
            this.iv3.setTag(bindingIconLoginModeListIndex2Tag);
            this.iv3.setVisibility(iv3Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.iv4, bindingIconLoginModeListIndex3Src);
            this.iv4.setTag(bindingIconLoginModeListIndex3Tag);
            this.iv4.setVisibility(iv4Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.iv5, bindingIconLoginModeListIndex4Src);
            this.iv5.setTag(bindingIconLoginModeListIndex4Tag);
            this.iv5.setVisibility(iv5Visibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The raw int is passed to setVisibility, so the model must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.tvRecently.setVisibility(bindingLastLoginTipVisibilityGet);
        }
    }

    /**
     * All five cases act the same way. The model is read at click time, not bind time, and a click
     * with no model does nothing. The view passed on carries the IconInfo tag set in
     * executeBindings, which lets the model tell the icons apart. An id outside 1 to 5 matches no
     * case.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                ItemVsIconLoginModeList binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onIconClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                ItemVsIconLoginModeList binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onIconClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                ItemVsIconLoginModeList binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onIconClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                ItemVsIconLoginModeList binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onIconClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                ItemVsIconLoginModeList binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onIconClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
