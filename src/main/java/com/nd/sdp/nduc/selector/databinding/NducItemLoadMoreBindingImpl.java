/*
 * Concrete binding for the load-more row, whose root is a single TextView. It shows the item's
 * name and forwards taps to the item's onClick. The name is read by a plain getter and not
 * observed, so the text refreshes only when setBinding or invalidateAll marks the binding dirty.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemLoadMoreBindingImpl extends NducItemLoadMoreBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts and no id-only views, so both tables are null.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.TextView mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback10;
  /**
   * Bits: 0x1 item replaced, 0x2 full invalidation; invalidateAll in the constructor overwrites
   * the initial all-ones value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NducItemLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private NducItemLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any id other than BR.binding is rejected with false.
    boolean variableSet = true;
    if (BR.binding == variableId) {
      setBinding((com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore Binding) {
    this.mBinding = Binding;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.binding);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bindingGetName = null;
    com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore binding = mBinding;

    // 0x3 covers both a new item and full invalidation; with no item the name stays null and the
    // text adapter receives null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (binding != null) {
                    // read binding.name
                    bindingGetName = binding.getName();
                }
    }
    // The click listener is attached only on full invalidation; replacing the item reuses it,
    // since the callback reads mBinding at click time.
    if ((dirtyFlags & 0x2L) != 0) {

        this.mboundView0.setOnClickListener(mCallback10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bindingGetName);
    }
  }
  // callbacks
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a tap goes to whichever item is bound when it happens; with none
        // bound the tap is ignored.
        com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore binding = mBinding;
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;

        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {



            binding.onClick();
        }
    }
}
