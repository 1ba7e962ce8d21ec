/*
 * Binds a public-node row: a ConstraintLayout root padded by the item's level gap, a path text
 * (textView7) hidden when the path is empty, a name text (textView8) and an icon. Unlike the
 * checked rows it observes no fields, so its dirty bits are only 1 for a new item and 2 for a full
 * invalidate. Clicks on the root and on the icon arrive with callback ids 1 and 2, and either one
 * calls the bound item's onClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicNode;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeLeafSelSingleNodeWithPublicNodeBindingImpl extends NducItemTreeLeafSelSingleNodeWithPublicNodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;

    public NducItemTreeLeafSelSingleNodeWithPublicNodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root at 0, the icon at 1, and the texts at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NducItemTreeLeafSelSingleNodeWithPublicNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes textView7 and bindings[2] becomes textView8; a local field count of
        // 0 reflects that nothing is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.ivIcon.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.textView7.setTag((Object) null);
        this.textView8.setTag((Object) null);
        this.setRootTag(root);
        // Id 2 is attached to the icon and id 1 to the root in executeBindings; the ids tell the
        // callbacks apart.
        this.mCallback32 = new OnClickListener(this, 2);
        this.mCallback31 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is contained in both masks executeBindings tests (3 and 2), so it refreshes
            // everything.
            this.mDirtyFlags = 2L;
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
        // Any variable id other than "binding" returns false.
        if (BR.binding == variableId) {
            this.setBinding((ItemTreeLeafSelSingleNodeWithPublicNode) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelSingleNodeWithPublicNode Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // Bit 1 covers mask 3 only, so the texts and padding update but the listeners are not
            // re-attached.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemTreeLeafSelSingleNodeWithPublicNode binding = this.mBinding;
        String path = null;
        String name = null;
        int leftGap = 0;
        int isVisible = 0;
        // Mask 3 is true for both a new item and a full invalidate; with no item, path, name and
        // gap stay null, null and 0.
        if ((dirtyFlags & 3L) != 0L) {
            if (binding != null) {
                path = binding.getPath();
                name = binding.getName();
                leftGap = binding.getLevelGapStart();
            }

            // TextUtils.isEmpty counts both null and "" as empty, so a missing item also hides the
            // path.
            boolean isEmpty = TextUtils.isEmpty(path);
            if ((dirtyFlags & 3L) != 0L) {
                if (isEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE; for example, a path of "" gives 8 and removes
            // the path text from the layout.
            isVisible = isEmpty ? 8 : 0;
        }

        // Both listeners are attached only on a full invalidate.
        if ((dirtyFlags & 2L) != 0L) {
            this.ivIcon.setOnClickListener(this.mCallback32);
            this.mboundView0.setOnClickListener(this.mCallback31);
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, leftGap);
            TextViewBindingAdapter.setText(this.textView7, path);
            this.textView7.setVisibility(isVisible);
            TextViewBindingAdapter.setText(this.textView8, name);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        boolean binding_null_YES;
        // Id 1 comes from the root and id 2 from the icon, and both call onClick on the bound item
        // if one is set; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ItemTreeLeafSelSingleNodeWithPublicNode binding = this.mBinding;
                binding_null_YES = binding != null;
                if (binding_null_YES) {
                    binding.onClick();
                }
            }
        } else {
            ItemTreeLeafSelSingleNodeWithPublicNode binding = this.mBinding;
            binding_null_YES = binding != null;
            if (binding_null_YES) {
                binding.onClick();
            }
        }

    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }
}
