/*
 * Binds a row made of a TextView and a Switch to an ItemSwitch. getSwitchDes supplies the label
 * and getIsChecked the switch state, and a user toggle is written back into that
 * ObservableBoolean. Changes set bits in mDirtyFlags (1 checked, 2 label, 4 model replaced, 8 full
 * invalidation) and request a rebind. executeBindings takes and clears the bits under the lock and
 * touches only the views whose masks match.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSwitch;

public class NducItemSwitchBindingImpl extends NducItemSwitchBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final LinearLayout mboundView0;
   @NonNull
   private final TextView mboundView1;
   @NonNull
   private final Switch mboundView2;
   private InverseBindingListener mboundView2androidCheckedAttrChanged;
   private long mDirtyFlags;

   public NducItemSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 3 is the count of views read back by index: the root LinearLayout, the label and the
      // switch.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private NducItemSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 2 watched observables, with local field ids 0 for checked and 1 for the label.
      super(bindingComponent, root, 2);
      // Writes the switch state back into the bound item
      this.mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
         // Stops at a null model or a null getIsChecked, leaving the toggle only in the view. A
         // successful set comes back through onFieldChange as bit 1 and re-applies the value on
         // the next rebind.
         public void onChange() {
            boolean mboundView2androidCheckedBindingIsChecked = NducItemSwitchBindingImpl.this.mboundView2.isChecked();
            ItemSwitch binding = NducItemSwitchBindingImpl.this.mBinding;
            boolean isNotNull;
            if (binding != null) {
               isNotNull = true;
            } else {
               isNotNull = false;
            }

            if (isNotNull) {
               ObservableBoolean bindingIsChecked = binding.getIsChecked();
               if (bindingIsChecked != null) {
                  isNotNull = true;
               } else {
                  isNotNull = false;
               }

               if (isNotNull) {
                  bindingIsChecked.set(mboundView2androidCheckedBindingIsChecked);
               }
            }

         }
      };
      // Every bit is set until invalidateAll replaces the value with 8, which every mask in
      // executeBindings includes.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView2 = (Switch)bindings[2];
      this.mboundView2.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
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
         this.setBinding((ItemSwitch)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void setBinding(@Nullable ItemSwitch Binding) {
      this.mBinding = Binding;
      synchronized(this) {
         // Bit 4 re-reads both observables from the new item and moves the watchers onto them.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(BR.binding);
      super.requestRebind();
   }

   /**
    * Ids match updateRegistration: 0 goes to bit 1 and 1 goes to bit 2. Any other id is ignored.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeBindingIsChecked((ObservableBoolean)object, fieldId);
         break;
      case 1:
         changed = this.onChangeBindingSwitchDes((ObservableField)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   private boolean onChangeBindingIsChecked(ObservableBoolean BindingIsChecked, int fieldId) {
      // Observable setters report BR._all, so only that id marks the field dirty.
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeBindingSwitchDes(ObservableField<String> BindingSwitchDes, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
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

      ItemSwitch binding = this.mBinding;
      // These defaults, false and null, stay in place when the model or its observables are null.
      boolean bindingIsCheckedGet = false;
      String bindingSwitchDesGet = null;
      // 15 covers all bits, 13 is 8|4|1 and 14 is 8|4|2. Example: a label change alone gives
      // dirtyFlags 2, so 14 matches, 13 does not, and only setText runs.
      if ((15L & dirtyFlags) != 0L) {
         if ((13L & dirtyFlags) != 0L) {
            ObservableBoolean bindingIsChecked;
            if (binding != null) {
               bindingIsChecked = binding.getIsChecked();
            } else {
               bindingIsChecked = null;
            }

            // Passing null unregisters the earlier observable for id 0, so a replaced item no
            // longer triggers rebinds.
            this.updateRegistration(0, bindingIsChecked);
            if (bindingIsChecked != null) {
               bindingIsCheckedGet = bindingIsChecked.get();
            }
         }

         if ((14L & dirtyFlags) != 0L) {
            ObservableField<String> bindingSwitchDes;
            if (binding != null) {
               bindingSwitchDes = binding.getSwitchDes();
            } else {
               bindingSwitchDes = null;
            }

            this.updateRegistration(1, bindingSwitchDes);
            if (bindingSwitchDes != null) {
               bindingSwitchDesGet = bindingSwitchDes.get();
            }
         }
      }

      if ((14L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView1, bindingSwitchDesGet);
      }

      if ((13L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.mboundView2, bindingIsCheckedGet);
      }

      if ((8L & dirtyFlags) != 0L) {
         // Only bit 8 attaches the inverse listener. Replacing the model keeps it, since it reads
         // mBinding at toggle time.
         CompoundButtonBindingAdapter.setListeners(this.mboundView2, (CompoundButton.OnCheckedChangeListener)null, this.mboundView2androidCheckedAttrChanged);
      }

   }
}
