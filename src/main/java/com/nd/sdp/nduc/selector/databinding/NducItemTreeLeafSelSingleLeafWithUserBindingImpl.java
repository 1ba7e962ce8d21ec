/*
 * Binds one selectable user row of a tree list. The row has a LinearLayout root padded by the
 * item's level gap, an avatar loaded from the item's id, a name text and an org user code text.
 * setBinding and changes to the item's observable checked state set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * they cover. The name is blue when the checked state is 1 and black otherwise, and a click on the
 * root reaches the bound item's onClick.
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
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;

public class NducItemTreeLeafSelSingleLeafWithUserBindingImpl extends NducItemTreeLeafSelSingleLeafWithUserBinding implements OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views looked up only by id,
     * so mapBindings fills the array from tagged views alone.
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
     * Pending-work bits: 1 means the checked state changed, 2 means a new item was set, and 4
     * means a full invalidate. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * The root's click listener; the id 1 passed here is what _internalCallbackOnClick receives as
     * sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback14;

    public NducItemTreeLeafSelSingleLeafWithUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are expected, at indices 0 to 3 of the mapped array: root, avatar, name
        // and org user code.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NducItemTreeLeafSelSingleLeafWithUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one slot used to observe the item's checked state.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.setRootTag(root);
        // Created once here, but only attached in executeBindings when bit 4 is pending, which is
        // the case on the first full bind.
        this.mCallback14 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 4 forces a full refresh, because each mask executeBindings tests (7,
            // 6 and 4) contains it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the "binding" variable is taken; any other id returns false, so the caller knows it
        // was not consumed.
        if (BR.binding == variableId) {
            this.setBinding((ItemTreeLeafSelSingleLeafWithUser) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelSingleLeafWithUser Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // Bit 2 refreshes padding, avatar, texts and color, since both masks 6 and 7 include
            // it.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the checked state, is observed; any other field id reports no
        // change.
        return localFieldId != 0 ? false : this.onChangeBindingCheckedState((ObservableInt) object, fieldId);
    }

    private boolean onChangeBindingCheckedState(ObservableInt CheckedState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1 and returns true; a change reported
        // under a specific property id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemTreeLeafSelSingleLeafWithUser binding = this.mBinding;
        long id = 0L;
        String name = null;
        String orgUserCode = null;
        int leftGap = 0;
        // Holds dirtyFlags & 7, which is nonzero whenever bit 1, 2 or 4 is pending; all reading of
        // the item happens inside this block.
        long colorFromResource = dirtyFlags & 7L;
        int realColor = 0;
        if (colorFromResource != 0L) {
            ObservableInt checkedState = null;
            if (binding != null) {
                checkedState = binding.getCheckedState();
            }

            // Re-registered on every pass so the observer follows the current item's checked
            // state, or none when the item or its state is null.
            this.updateRegistration(0, checkedState);
            int checked = 0;
            if (checkedState != null) {
                checked = checkedState.get();
            }

            // Only the value 1 counts as checked; for example 0 or 2 both give black text.
            boolean isChecked = checked == 1;
            if (colorFromResource != 0L) {
                if (isChecked) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            realColor = this.getColorFromResource(this.mboundView2, isChecked ? R.color.nduc_base_blue : R.color.nduc_base_text_black);
            // Item fields are read only when bit 2 or 4 is pending. A pure checked-state change
            // (dirtyFlags 1) recolors the name but leaves padding, avatar and texts alone. With a
            // null item, id stays 0 and both texts stay null.
            if ((dirtyFlags & 6L) != 0L) {
                if (binding != null) {
                    id = binding.getId();
                    name = binding.getName();
                    leftGap = binding.getLevelGapStart();
                    orgUserCode = binding.getOrgUserCode();
                }
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            mboundView0.setOnClickListener(this.mCallback14);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, leftGap);
            SelectorDataBindingHelper.setAvatar(mboundView1, id);
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.mboundView3, orgUserCode);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 7 applies the color on every pass; with no item, checked stays 0, so the name
            // is black.
            this.mboundView2.setTextColor(realColor);
        }
    }

    /**
     * There is only one callback, so sourceId is not checked; a click with no bound item does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        ItemTreeLeafSelSingleLeafWithUser binding = this.mBinding;
        boolean binding_not_null = binding != null;
        if (binding_not_null) {
            binding.onClick();
        }

    }
}
