/*
 * Concrete binding for the bottom-sheet load-more layout. It maps the inflated views into fields,
 * forwards the bound item's recycler view model to the included recycler layout, and shows the
 * item's nameOfParent text. Taps on the cover and the button are routed to the item. Changes
 * arrive as bits in mDirtyFlags from setBinding, invalidateAll or the observed fields, and
 * executeBindings reads and clears them to redo only the affected work.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemBindingBottomSheetDialogLoadMoreBindingImpl extends NducItemBindingBottomSheetDialogLoadMoreBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Seven bound views in all; slot 4 holds the nduc_base_recycler_view layout included inside
    // the root at slot 0.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"nduc_base_recycler_view"},
            new int[] {4},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
    // Views that carry an id but no binding expression get fixed slots 5 and 6.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_selected_title, 5);
    sViewsWithIds.put(R.id.view, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.Button mboundView3;
  // listeners
  private final android.view.View.OnClickListener mCallback20;
  private final android.view.View.OnClickListener mCallback19;
  /**
   * Bits: 0x1 included binding changed, 0x2 nameOfParent value changed, 0x4 item replaced, 0x8
   * full invalidation; the constructor's invalidateAll replaces the initial all-ones value with
   * 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NducItemBindingBottomSheetDialogLoadMoreBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NducItemBindingBottomSheetDialogLoadMoreBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: 0 is the included binding and 1 is the item's nameOfParent field;
    // slot 3 is the button kept privately below.
    super(bindingComponent, root, 2
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.FrameLayout) bindings[1]
      , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[6]
      );
    this.cover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.textView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback19 = new OnClickListener(this, 1);
    mCallback20 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // Invalidating also marks the included binding so both layouts are fully re-bound.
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
    // Returns false for any id other than BR.binding, telling the caller this layout has no such
    // variable.
    boolean variableSet = true;
    if (BR.binding == variableId) {
      setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore Binding) {
    this.mBinding = Binding;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.binding);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle owner.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInclude((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
      case 1 :
        return onChangeBindingNameOfParent((androidx.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding Include, int fieldId) {
    // Only whole-object change notifications mark this dirty; other property ids are ignored and
    // return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBindingNameOfParent(androidx.databinding.ObservableField<String> BindingNameOfParent, int fieldId) {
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
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; bits set by another thread after this point stay in
    // mDirtyFlags for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bindingNameOfParentGet = null;
    RecyclerViewModel bindingGetRecycleViewModel = null;
    androidx.databinding.ObservableField<java.lang.String> bindingNameOfParent = null;
    com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore binding = mBinding;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xe means the name changed, the item was replaced or everything was invalidated. For
        // example, a nameOfParent change alone gives 0x2, which reads the text here but skips the
        // 0xc recycler update and the 0x8 listener setup.
        if (((dirtyFlags & 0xeL) != 0)) {
                if (binding != null) {
                    // read binding.nameOfParent
                    bindingNameOfParent = binding.getNameOfParent();
                }
                // Moves the observer for field 1 to the current nameOfParent, so its later changes
                // reach onChangeBindingNameOfParent.
                updateRegistration(1, bindingNameOfParent);


                if (bindingNameOfParent != null) {
                    // read binding.nameOfParent.get()
                    bindingNameOfParentGet = bindingNameOfParent.get();
                }
        }
        if (((dirtyFlags & 0xcL) != 0)) {



                if (binding != null) {
                    // read binding.recycleViewModel
                    bindingGetRecycleViewModel = binding.getRecycleViewModel();
                }
        }
    }
    // Listeners are attached only on full invalidation, since the same two callback objects are
    // reused.
    if ((dirtyFlags & 0x8L) != 0) {

        this.cover.setOnClickListener(mCallback19);
        this.mboundView3.setOnClickListener(mCallback20);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.include.setBinding(bindingGetRecycleViewModel);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, bindingNameOfParentGet);
    }
    // Runs the included binding's pending work after this layout's own updates.
    executeBindingsOn(include);
  }
  // callbacks
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the cover and source 2 the button; both call onBgShadowClick, and a tap with
        // no item bound does nothing.
        switch(sourceId) {
            case 1: {
                com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore binding = mBinding;
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;

                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onBgShadowClick();
                }
                break;
            }
            case 2: {
                com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore binding = mBinding;
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;

                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onBgShadowClick()
;
                }
                break;
            }
        }
    }
}
