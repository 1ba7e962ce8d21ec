/*
 * Keeps the check box of a skip-weak-password row in step with the CommonViewParams from
 * SkipWeakPswItem.getVpSkipDays. Its visibility, text and checked state flow to the CheckBox, and
 * user toggles flow back into the checked ObservableBoolean. setBinding and the three observable
 * watchers set bits in mDirtyFlags and request a rebind: 1 visibility, 2 text, 4 checked, 8 model
 * replaced, 16 full invalidation. executeBindings takes and clears those bits under the lock and
 * updates only the view properties whose masks match.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.other.SkipWeakPswItem;

public class NducItemSkipWeakPswBindingImpl extends NducItemSkipWeakPswBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final LinearLayout mboundView0;
   @NonNull
   private final CheckBox mboundView1;
   private InverseBindingListener mboundView1androidCheckedAttrChanged;
   private long mDirtyFlags;

   public NducItemSkipWeakPswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects the layout's 2 views, the LinearLayout root and the CheckBox, into
      // the array that the private constructor reads by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private NducItemSkipWeakPswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 is the number of watched observables. It matches local field ids 0 to 2 used by
      // updateRegistration and onFieldChange.
      super(bindingComponent, root, 3);
      // Writes the check box state back into the bound item
      this.mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
         // Walks binding, then getVpSkipDays, then getChecked, and stops quietly at the first
         // null, so on an item missing those objects a toggle changes only the view. A successful
         // set comes back through onFieldChange as id 2, marks bit 4 and re-applies the same value
         // on the next rebind.
         public void onChange() {
            boolean mboundView1androidCheckedVpSkipDaysChecked = NducItemSkipWeakPswBindingImpl.this.mboundView1.isChecked();
            SkipWeakPswItem binding = NducItemSkipWeakPswBindingImpl.this.mBinding;
            boolean isNotNull;
            if (binding != null) {
               isNotNull = true;
            } else {
               isNotNull = false;
            }

            if (isNotNull) {
               CommonViewParams vpSkipDays = binding.getVpSkipDays();
               if (vpSkipDays != null) {
                  isNotNull = true;
               } else {
                  isNotNull = false;
               }

               if (isNotNull) {
                  ObservableBoolean vpSkipDaysChecked = vpSkipDays.getChecked();
                  if (vpSkipDaysChecked != null) {
                     isNotNull = true;
                  } else {
                     isNotNull = false;
                  }

                  if (isNotNull) {
                     vpSkipDaysChecked.set(mboundView1androidCheckedVpSkipDaysChecked);
                  }
               }
            }

         }
      };
      // All bits are set until invalidateAll narrows them to 16. Because 16 is inside every mask
      // in executeBindings, the first rebind still refreshes everything.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (CheckBox)bindings[1];
      this.mboundView1.setTag(null);
      // The tags were cleared above. setRootTag then lets ViewDataBinding find this binding again
      // from the root view.
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Replaces the bits rather than ORing them in. Bit 16 alone suffices because every view
         // mask includes it, and it is the only bit that attaches the inverse listener.
         this.mDirtyFlags = 16L;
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

   /**
    * Accepts only BR.binding. Any other id returns false, telling the caller the variable does not
    * belong to this layout.
    */
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (BR.binding == variableId) {
         this.setBinding((SkipWeakPswItem)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void setBinding(@Nullable SkipWeakPswItem Binding) {
      this.mBinding = Binding;
      synchronized(this) {
         // Bit 8 makes all three values be re-read from the new item. Re-registering them drops
         // the watchers on the old item's observables.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(BR.binding);
      super.requestRebind();
   }

   /**
    * Maps the local field id given to updateRegistration to its dirty bit: 0 to 1 (visibility), 1
    * to 2 (text), 2 to 4 (checked). Returning true asks for a rebind.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeBindingVpSkipDaysVisibility((ObservableInt)object, fieldId);
         break;
      case 1:
         changed = this.onChangeBindingVpSkipDaysTextString((ObservableField)object, fieldId);
         break;
      case 2:
         changed = this.onChangeBindingVpSkipDaysChecked((ObservableBoolean)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   private boolean onChangeBindingVpSkipDaysVisibility(ObservableInt BindingVpSkipDaysVisibility, int fieldId) {
      // Observable setters notify with BR._all, so only that id counts as a change.
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeBindingVpSkipDaysTextString(ObservableField<String> BindingVpSkipDaysTextString, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeBindingVpSkipDaysChecked(ObservableBoolean BindingVpSkipDaysChecked, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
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

      SkipWeakPswItem binding = this.mBinding;
      boolean isNotNull;
      // 31 covers every bit. Example: if only visibility changed, dirtyFlags is 1. Then 25 & 1 is
      // nonzero while 26 & 1 and 28 & 1 are zero, so only setVisibility runs.
      if ((31L & dirtyFlags) != 0L) {
         CommonViewParams vpSkipDays = null;
         if (binding != null) {
            vpSkipDays = binding.getVpSkipDays();
         }

         String vpSkipDaysTextString = null;
         // 0 is View.VISIBLE, which is kept when the params or the observable are missing.
         int vpSkipDaysVisibility = 0;
         if ((25L & dirtyFlags) != 0L) {
            ObservableInt BindingVpSkipDaysVisibility;
            if (vpSkipDays != null) {
               BindingVpSkipDaysVisibility = vpSkipDays.getVisibility();
            } else {
               BindingVpSkipDaysVisibility = null;
            }

            // Registering null drops any earlier watcher on field 0, so a replaced item's
            // visibility can no longer mark this binding dirty.
            this.updateRegistration(0, BindingVpSkipDaysVisibility);
            if (BindingVpSkipDaysVisibility != null) {
               isNotNull = true;
            } else {
               isNotNull = false;
            }

            if (isNotNull) {
               vpSkipDaysVisibility = BindingVpSkipDaysVisibility.get();
            }
         }

         if ((26L & dirtyFlags) != 0L) {
            ObservableField<String> BindingVpSkipDaysTextString;
            if (vpSkipDays != null) {
               BindingVpSkipDaysTextString = vpSkipDays.getTextString();
            } else {
               BindingVpSkipDaysTextString = null;
            }

            this.updateRegistration(1, BindingVpSkipDaysTextString);
            if (BindingVpSkipDaysTextString != null) {
               isNotNull = true;
            } else {
               isNotNull = false;
            }

            if (isNotNull) {
               vpSkipDaysTextString = BindingVpSkipDaysTextString.get();
            }
         }

         boolean vpSkipDaysChecked;
         // 28 is 16 | 8 | 4, so the checked state is refreshed on full invalidation, model
         // replacement or a checked change. Otherwise the false below goes unused.
         if ((28L & dirtyFlags) != 0L) {
            ObservableBoolean BindingVpSkipDaysChecked;
            if (vpSkipDays != null) {
               BindingVpSkipDaysChecked = vpSkipDays.getChecked();
            } else {
               BindingVpSkipDaysChecked = null;
            }

            this.updateRegistration(2, BindingVpSkipDaysChecked);
            if (BindingVpSkipDaysChecked != null) {
               isNotNull = true;
            } else {
               isNotNull = false;
            }

            if (isNotNull) {
               vpSkipDaysChecked = BindingVpSkipDaysChecked.get();
            } else {
               vpSkipDaysChecked = false;
            }
         } else {
            vpSkipDaysChecked = false;
         }

         if ((28L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, vpSkipDaysChecked);
         }

         if ((26L & dirtyFlags) != 0L) {
            // A CheckBox is a TextView, so the text adapter sets its label. The text is null when
            // the params or the observable are missing.
            TextViewBindingAdapter.setText(this.mboundView1, vpSkipDaysTextString);
         }

         if ((25L & dirtyFlags) != 0L) {
            this.mboundView1.setVisibility(vpSkipDaysVisibility);
         }
      }

      if ((16L & dirtyFlags) != 0L) {
         // Attaches the inverse listener with no plain checked-change listener. It runs only on
         // bit 16, so replacing the model keeps the same listener, which reads mBinding at toggle
         // time.
         CompoundButtonBindingAdapter.setListeners(this.mboundView1, (CompoundButton.OnCheckedChangeListener)null, this.mboundView1androidCheckedAttrChanged);
      }

   }
}
