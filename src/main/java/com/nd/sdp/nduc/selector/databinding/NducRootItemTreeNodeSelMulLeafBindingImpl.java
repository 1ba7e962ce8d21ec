package com.nd.sdp.nduc.selector.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

/**
 * Binds a leaf row whose fold icon is drawn as the start drawable of tv. Tapping the name or its
 * icon is one click target.
 */
public class NducRootItemTreeNodeSelMulLeafBindingImpl extends NducRootItemTreeNodeSelMulLeafBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ImageView mboundView1;
  @Nullable
  private final View.OnClickListener mCallback45;
  @Nullable
  private final View.OnClickListener mCallback44;

  public NducRootItemTreeNodeSelMulLeafBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Expects 3 bound views: ll at 0, the check icon at 1 and tv at 2.
    this( bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NducRootItemTreeNodeSelMulLeafBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Two observed fields, checkBoxState (local id 0) and folding (local id 1).
    super( bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]);
    this.ll.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback45 = new OnClickListener(this, 2);
    mCallback44 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x8 is in every mask below. A full invalidation rereads every value and reattaches
      // the listeners.
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.binding == variableId) {
      setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBinding(
      @Nullable com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf Binding) {
    this.mBinding = Binding;
    synchronized(this) {
      // 0x4 marks the row object as replaced. All masks include it, so every value is reread.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.binding);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBindingCheckBoxState((ObservableInt) object, fieldId);
      case 1 :
        return onChangeBindingFolding((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBindingCheckBoxState(ObservableInt BindingCheckBoxState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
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
    synchronized(this) {
      // Snapshot and clear under the lock. A change that arrives during binding sets new bits and
      // gets another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int bindingCheckBoxStateGet = 0;
    boolean bindingFoldingGet = false;
    int bindingLevelGapStart = 0;
    java.lang.String bindingName = null;
    com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf Binding = mBinding;
    androidx.databinding.ObservableInt bindingCheckBoxState = null;
    androidx.databinding.ObservableBoolean bindingFolding = null;
    Drawable bindingFoldingIcon = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // name and levelGapStart are plain getters. They are refreshed only when the row is replaced
      // or fully invalidated.
      if ((dirtyFlags & 0xcL) != 0) {

        if (Binding != null) {
          // read Binding.name
          bindingName = Binding.getName();
          // read Binding.levelGapStart
          bindingLevelGapStart = Binding.getLevelGapStart();
        }
      }
      if ((dirtyFlags & 0xdL) != 0) {

        if (Binding != null) {
          // read Binding.checkBoxState
          bindingCheckBoxState = Binding.getCheckBoxState();
        }
        // Registering null when there is no row drops the listener on the previous row's
        // observable.
        updateRegistration(0, bindingCheckBoxState);

        if (bindingCheckBoxState != null) {
          // read Binding.checkBoxState.get()
          bindingCheckBoxStateGet = bindingCheckBoxState.get();
        }
      }
      // Both drawables are resolved through tv's resources. A null row or a null folding value
      // shows nduc_selector_icon_unfold.
      if ((dirtyFlags & 0xeL) != 0) {

        if (Binding != null) {
          // read Binding.folding
          bindingFolding = Binding.isFolding();
        }
        updateRegistration(1, bindingFolding);

        if (bindingFolding != null) {
          // read Binding.folding.get()
          bindingFoldingGet = bindingFolding.get();
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if (bindingFoldingGet) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }

        // read Binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        bindingFoldingIcon = bindingFoldingGet ? getDrawableFromResource(tv, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(tv, R.drawable.nduc_selector_icon_unfold);
      }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.ll, bindingLevelGapStart);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, bindingName);
    }
    // Listeners read mBinding when clicked, so they are attached only once per full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView1.setOnClickListener(mCallback44);
      this.tv.setOnClickListener(mCallback45);
    }
    // With no row or no observable, the state passed to the helper is 0.
    if ((dirtyFlags & 0xdL) != 0) {

      com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, bindingCheckBoxStateGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tv, bindingFoldingIcon);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // binding
    com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf Binding = mBinding;


    // Source 1 (check icon) calls onClickChildrenChecked. Source 2 (tv) calls onClick. With a null
    // row, clicks are ignored.
    switch(sourceId) {
      case 2: {
        // binding != null
        boolean androidxDatabindingViewDataBindingSafeUnboxBindingNull = false;

        // binding != null
        androidxDatabindingViewDataBindingSafeUnboxBindingNull = (Binding) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxBindingNull) {


          // binding.onClick()
          Binding.onClick();
        }
        break;
      }
      case 1: {
        // binding != null
        boolean androidxDatabindingViewDataBindingSafeUnboxBindingNull = false;

        // binding != null
        androidxDatabindingViewDataBindingSafeUnboxBindingNull = (Binding) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxBindingNull) {


          // binding.onClickChildrenChecked()
          Binding.onClickChildrenChecked();
        }
        break;
      }
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): binding.checkBoxState
      flag 1 (0x2L): binding.folding
      flag 2 (0x4L): binding
      flag 3 (0x8L): null
      flag 4 (0x10L): !binding.folding.get() -> @drawable/nduc_selector_icon_unfold
      flag 5 (0x20L): binding.folding.get() -> @drawable/nduc_selector_icon_fold
    flag mapping end*/
}
