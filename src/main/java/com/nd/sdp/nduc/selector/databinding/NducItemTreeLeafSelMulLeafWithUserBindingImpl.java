/*
 * Binds one selectable user row in a tree: start padding from the item's level gap, an avatar
 * loaded from its id, its name and org user code as text, and an icon for its checked state.
 * Changes reach the views only through executeBindings. setBinding sets bit 0x2, a change to the
 * leafCheckedState observable sets 0x1 and invalidateAll sets 0x4, each followed by a rebind
 * request. A click on the root row goes through mCallback29 to _internalCallbackOnClick, which
 * calls onClickCheckBox on the current item.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;

public class NducItemTreeLeafSelMulLeafWithUserBindingImpl extends NducItemTreeLeafSelMulLeafWithUserBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No bound view is looked up by id, so all five views are found through layout tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback29;

    public NducItemTreeLeafSelMulLeafWithUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds the root LinearLayout at index 0, the check icon at 1, the
        // avatar at 2, and the name and code TextViews at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelMulLeafWithUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the leafCheckedState observable, the only value watched for
        // changes after binding.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        // Sets 0x4, the only bit that attaches mCallback29 to the root. Source id 1 given to that
        // listener comes back to _internalCallbackOnClick, which does not inspect it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed; 0x4 alone also passes masks 0x7 and 0x6, so every value is
                // re-read.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is reported as not set by returning false.
        if (BR.binding == variableId) {
            setBinding((ItemTreeLeafSelMulLeafWithUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable ItemTreeLeafSelMulLeafWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 passes masks 0x7 and 0x6, refreshing every view but leaving the click
            // listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingLeafCheckedState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingLeafCheckedState(ObservableInt BindingLeafCheckedState, int fieldId) {
        // Only BR._all, the whole-value notification, dirties the binding.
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
            // Snapshot and clear under the lock; changes arriving meanwhile set new bits and
            // request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt BindingLeafCheckedState = null;
        int BindingLevelGapStart = 0;
        int BindingLeafCheckedStateGet = 0;
        long BindingId = 0;
        String BindingName = null;
        String BindingOrgUserCode = null;
        ItemTreeLeafSelMulLeafWithUser Binding = mBinding;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Binding != null) {
                    // read Binding.leafCheckedState
                    BindingLeafCheckedState = Binding.getLeafCheckedState();
                }
            // Moves the slot-0 listener to the current item's checked-state observable, or drops
            // it when the item or observable is null.
            updateRegistration(0, BindingLeafCheckedState);
            // Example: a checked-state toggle sets only 0x1, and 0x1 & 0x6 = 0, so padding, avatar
            // and texts are skipped while the icon still refreshes through mask 0x7.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (Binding != null) {
                        // read Binding.levelGapStart
                        BindingLevelGapStart = Binding.getLevelGapStart();
                        // read Binding.id
                        BindingId = Binding.getId();
                        // read Binding.name
                        BindingName = Binding.getName();
                        // read Binding.orgUserCode
                        BindingOrgUserCode = Binding.getOrgUserCode();
                    }
            }


                if (BindingLeafCheckedState != null) {
                    // read Binding.leafCheckedState.get()
                    BindingLeafCheckedStateGet = BindingLeafCheckedState.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mBinding at click time, so a new item needs no new listener.
            this.mboundView0.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.mboundView0, BindingLevelGapStart);
            // With a null item the avatar gets id 0, and the two texts below get null.
            SelectorDataBindingHelper.setAvatar(this.mboundView2, BindingId);
            TextViewBindingAdapter.setText(this.mboundView3, BindingName);
            TextViewBindingAdapter.setText(this.mboundView4, BindingOrgUserCode);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null item or observable leaves the state passed here at 0.
            SelectorDataBindingHelper.setLeafCheckedState(this.mboundView1, BindingLeafCheckedStateGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ItemTreeLeafSelMulLeafWithUser Binding = mBinding;
        // Binding != null
        boolean BindingJavaLangObjectNull = false;



        // Checks a local copy of mBinding, so a setBinding on another thread cannot swap the item
        // between this check and the call. A click while no item is bound does nothing.
        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {




            Binding.onClickCheckBox();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
