/*
 * Shows an ItemCompleteButton as one clickable TextView. The int held in getCVP().getText()
 * becomes the text, and a click calls the item's onItemClick. Bits in mDirtyFlags are 1 for a
 * change of that ObservableInt, 2 for a new model and 4 for full invalidation. executeBindings
 * clears them under the lock and applies the matching updates.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

public class NducItemTextCanClickBindingImpl extends NducItemTextCanClickBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final TextView mboundView0;
   /**
    * Built with this binding as its listener and source id 1; it is the only click callback this
    * class creates.
    */
   private final View.OnClickListener mCallback1;
   private long mDirtyFlags;

   public NducItemTextCanClickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 1 view to collect: the TextView, which is also the root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private NducItemTextCanClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One watched observable, local field id 0, for the text value.
      super(bindingComponent, root, 1);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (TextView)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      // Created before invalidateAll, so the first rebind (bit 4) has a listener to attach.
      this.mCallback1 = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (BR.binding == variableId) {
         this.setBinding((ItemCompleteButton)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void setBinding(@Nullable ItemCompleteButton Binding) {
      this.mBinding = Binding;
      synchronized(this) {
         // Bit 2 makes the text be re-read from the new item and moves the watcher to its
         // observable.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR.binding);
      super.requestRebind();
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      // Only id 0 exists, and it maps to bit 1.
      if (localFieldId != 0) {
         changed = false;
      } else {
         changed = this.onChangeBindingCVPText((ObservableInt)object, fieldId);
      }

      return changed;
   }

   private boolean onChangeBindingCVPText(ObservableInt BindingCVPText, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ItemCompleteButton binding = this.mBinding;
      int bindingCVPTextGet = 0;
      // 7 covers every bit, so the text is re-read and re-set on any change, including full
      // invalidation.
      if ((7L & dirtyFlags) != 0L) {
         ObservableInt bindingCVPText = null;
         CommonViewParams bindingCVP;
         if (binding != null) {
            bindingCVP = binding.getCVP();
         } else {
            bindingCVP = null;
         }

         // A null model or null getCVP leaves bindingCVPText null. That unregisters field 0 and
         // leaves the value at 0.
         if (bindingCVP != null) {
            bindingCVPText = bindingCVP.getText();
         }

         this.updateRegistration(0, bindingCVPText);
         if (bindingCVPText != null) {
            bindingCVPTextGet = bindingCVPText.get();
         }
      }

      if ((4L & dirtyFlags) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback1);
      }

      if ((7L & dirtyFlags) != 0L) {
         // The int overload of TextView.setText reads the value as a string resource id, not as a
         // number to print.
         this.mboundView0.setText(bindingCVPTextGet);
      }

   }

   /**
    * sourceId is not checked. A click with no model does nothing, and because the model is read at
    * click time, a later setBinding takes effect without re-attaching.
    */
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      ItemCompleteButton binding = this.mBinding;
      boolean isNotNull;
      if (binding != null) {
         isNotNull = true;
      } else {
         isNotNull = false;
      }

      if (isNotNull) {
         binding.onItemClick();
      }

   }
}
