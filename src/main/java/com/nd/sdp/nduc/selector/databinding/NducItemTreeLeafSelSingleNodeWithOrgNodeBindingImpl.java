/*
 * Binds a selectable org-node row whose only view is a TextView. Its start padding follows the
 * item's level gap, its text is the item's name, and its color is blue when the item's observable
 * checked state is 1 and black otherwise. setBinding sets bit 2, checked-state changes set bit 1
 * and invalidateAll sets bit 4 in mDirtyFlags. executeBindings takes and clears those bits and
 * updates only what they cover, and a click on the text reaches the bound item's onClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWith_Org_Node;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeLeafSelSingleNodeWithOrgNodeBindingImpl extends NducItemTreeLeafSelSingleNodeWithOrgNodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 1 means the checked state changed, 2 means a new item, and 4 means a full invalidate;
     * every access is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback11;

    public NducItemTreeLeafSelSingleNodeWithOrgNodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single bound view at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NducItemTreeLeafSelSingleNodeWithOrgNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the item's checked state.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // Attached only on a pass with bit 4 pending; id 1 is the sourceId later seen on click.
        this.mCallback11 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone triggers every update, since the masks 7, 6 and 4 all contain it.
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
        // Any variable id other than "binding" is rejected with false.
        if (BR.binding == variableId) {
            this.setBinding((ItemTreeLeafSelSingleNodeWith_Org_Node) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelSingleNodeWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // Bit 2 makes executeBindings re-read name, level gap and checked state.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; other ids report no change.
        return localFieldId != 0 ? false : this.onChangeBindingCheckedState((ObservableInt) object, fieldId);
    }

    private boolean onChangeBindingCheckedState(ObservableInt CheckedState, int fieldId) {
        // Only BR._all marks bit 1; a change under a specific property id returns false and
        // triggers nothing.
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
            // The bits are copied and cleared under the lock; changes during this pass set new
            // bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemTreeLeafSelSingleNodeWith_Org_Node binding = this.mBinding;
        String name = null;
        int leftGap = 0;
        long colorFromResource = dirtyFlags & 7L;
        int realColor = 0;
        if (colorFromResource != 0L) {
            ObservableInt checkedState = null;
            if (binding != null) {
                checkedState = binding.getCheckedState();
            }

            // Re-registered each pass so that the observer tracks the current item's checked
            // state, or nothing when it is null.
            this.updateRegistration(0, checkedState);
            int checked = 0;
            if (checkedState != null) {
                checked = checkedState.get();
            }

            // Checked means exactly 1; any other value, including the default 0 for a missing
            // state, gives black.
            boolean isChecked = checked == 1;
            if (colorFromResource != 0L) {
                if (isChecked) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The color is looked up on every pass, because dirtyFlags & 7 is nonzero whenever
            // anything is pending.
            realColor = this.getColorFromResource(this.mboundView0, isChecked ? R.color.nduc_base_blue : R.color.nduc_base_text_black);
            // The name and gap are read only for bits 2 or 4. When only bit 1 is pending they stay
            // null and 0, but they are not applied either, since the mask 6 check below also
            // fails.
            if ((dirtyFlags & 6L) != 0L && binding != null) {
                name = binding.getName();
                leftGap = binding.getLevelGapStart();
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The listener is wired once, on a full invalidate.
            this.mboundView0.setOnClickListener(this.mCallback11);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, leftGap);
            TextViewBindingAdapter.setText(this.mboundView0, name);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Applied whenever any bit is pending, so every checked-state change recolors the
            // text.
            this.mboundView0.setTextColor(realColor);
        }
    }

    /**
     * A single callback, so sourceId is ignored; a click with no item is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        ItemTreeLeafSelSingleNodeWith_Org_Node binding = this.mBinding;
        boolean binding_not_null = binding != null;
        if (binding_not_null) {
            binding.onClick();
        }

    }
}
