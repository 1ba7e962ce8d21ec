/*
 * Concrete binding for a tab item: a LinearLayout root holding a TextView for the name and a
 * second view shown only while the tab is selected. It observes the item's isSelected
 * ObservableBoolean, so toggling selection recolours the text and shows or hides that view without
 * rebinding the item. The name is read by a plain getter and refreshes only when the item is set
 * or everything is invalidated. Taps on the root go to the item's onClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTabBindingImpl extends NducItemTabBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.view.View mboundView2;
  // listeners
  private final android.view.View.OnClickListener mCallback33;
  /**
   * Bits: 0x1 isSelected changed, 0x2 item replaced, 0x4 full invalidation; the constructor's
   * invalidateAll leaves 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NducItemTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NducItemTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One observed field, slot 0, the item's isSelected.
    super(bindingComponent, root, 1
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback33 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.binding == variableId) {
      setBinding((com.nd.sdp.nduc.selector.binding.other.ItemTab) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks bit 0x2 so the next executeBindings re-reads the name, the isSelected field and its
   * observer.
   */
  public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.other.ItemTab Binding) {
    this.mBinding = Binding;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.binding);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBindingIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBindingIsSelected(androidx.databinding.ObservableBoolean BindingIsSelected, int fieldId) {
    // Setting a new value on the ObservableBoolean notifies with BR._all, so this marks bit 0x1;
    // other ids are ignored.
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
    // Taken and cleared under the lock so bits set during this pass survive into the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.nd.sdp.nduc.selector.binding.other.ItemTab binding = mBinding;
    ObservableBoolean bindingIsSelected = null;
    boolean bindingIsSelectedGet = false;
    java.lang.String bindingGetName = null;
    int bindingIsSelectedTextColorNduc_base_blueMboundView1AndroidColorBlackInt0xFF262a2eInt0XFF727e85 = 0;
    int boundView130x4 = 0;

    // Any of the three bits re-reads isSelected, because the colour and visibility below depend on
    // it.
    if ((dirtyFlags & 0x7L) != 0) {


                if (binding != null) {
                    // read binding.isSelected
                    bindingIsSelected = binding.isSelected();
                }
                // Moves the observer in slot 0 to the current isSelected, so later toggles reach
                // onChangeBindingIsSelected.
                updateRegistration(0, bindingIsSelected);

                // With no item or no isSelected, the value stays false and the tab is styled
                // unselected.
                if (bindingIsSelected != null) {
                    // read binding.isSelected.get()
                    bindingIsSelectedGet = bindingIsSelected.get();
                }
        if((dirtyFlags & 0x5L) != 0) {
            if(bindingIsSelectedGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


                // read binding.isSelected.get() ? nduc_base_blue : common_text_color_primary
                bindingIsSelectedTextColorNduc_base_blueMboundView1AndroidColorBlackInt0xFF262a2eInt0XFF727e85 = ((bindingIsSelectedGet) ? (getColorFromResource(mboundView1, R.color.nduc_base_blue)) : (getColorFromResource(mboundView1, R.color.common_text_color_primary)));
                // read binding.isSelected.get() ? View.VISIBLE : View.INVISIBLE
                boundView130x4 = ((bindingIsSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                // The name is re-read only for 0x2 or 0x4; a selection toggle alone (0x1) leaves
                // the text as it is.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (binding != null) {
                        // read binding.getName()
                        bindingGetName = binding.getName();
                    }
                }
    }
    // Listener attached once per full invalidation; it reads mBinding at click time.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback33);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingGetName);
    }
    // Worked case: isSelected set to true gives 0x1, so the text turns nduc_base_blue and the view
    // becomes VISIBLE. Set to false, it gives common_text_color_primary and INVISIBLE, which hides
    // the view but keeps its space.
    if ((dirtyFlags & 0x7L) != 0) {

        this.mboundView1.setTextColor(bindingIsSelectedTextColorNduc_base_blueMboundView1AndroidColorBlackInt0xFF262a2eInt0XFF727e85);
        this.mboundView2.setVisibility(boundView130x4);
    }
  }
  // callbacks
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item bound at tap time receives the click; taps with no item are ignored.
        com.nd.sdp.nduc.selector.binding.other.ItemTab binding = mBinding;
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;

        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {



            binding.onClick();
        }
    }
}
