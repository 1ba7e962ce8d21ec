/*
 * Binds a selector row, a LinearLayout holding one TextView, to an ItemSelector model. The row's
 * visibility comes from itemVisibilityOb. The text view takes its hint, text and clickable state
 * from model.CVP, gets the model's text watcher, and forwards taps to model.onItemClick. Bits 0x1
 * to 0x8 mark changes to the four observables, 0x10 a new model and 0x20 a full refresh.
 * executeBindings re-reads and re-applies only the parts whose masks match the bits it takes.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

/**
 * Taps on the text view come back through mCallback31 into _internalCallbackOnClick.
 */
public class NducItemSelectorBindingImpl extends NducItemSelectorBinding implements OnClickListener.Listener {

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
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback31;
  /**
   * Bit 0x1 is visibility, 0x2 hint, 0x4 clickable, 0x8 text, 0x10 model and 0x20 full refresh.
   */
  private long mDirtyFlags = -1;

  public NducItemSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two tagged views: the root LinearLayout at index 0 and the TextView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NducItemSelectorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four observer slots, numbered as in onFieldChange: visibility, hint, clickable and text.
    super(bindingComponent, root, 4
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback31 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing; 0x20 matches every mask in executeBindings.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.nd.sdp.uc.nduc.binding.other.ItemSelector) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemSelector Model) {
    this.mModel = Model;
    synchronized (this) {
      // Bit 0x10 falls in every mask, so a new model refreshes all views.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the slot passed to updateRegistration; returning true schedules a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelItemVisibilityOb((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeModelCVPHintString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeModelCVPClickable((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelItemVisibilityOb(androidx.databinding.ObservableInt ModelItemVisibilityOb,
      int fieldId) {
    // Only whole-object notifications mark the visibility dirty.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPHintString(androidx.databinding.ObservableField<java.lang.String> ModelCVPHintString,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPClickable(androidx.databinding.ObservableBoolean ModelCVPClickable,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ModelCVPTextString,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change during this pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelItemVisibilityObGet0 = 0;
    androidx.databinding.ObservableInt modelItemVisibilityOb6 = null;
    java.lang.String modelCVPTextStringGet8 = null;
    com.nd.sdp.uc.nduc.binding.other.ItemSelector model = mModel;
    TextWatcherAdapter modelTextWatcherAdapter10 = null;
    androidx.databinding.ObservableField<java.lang.String> modelCVPHintString5 = null;
    androidx.databinding.ObservableBoolean modelCVPClickable7 = null;
    androidx.databinding.ObservableField<java.lang.String> modelCVPTextString8 = null;
    java.lang.String modelCVPHintStringGet5 = null;
    com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP9 = null;
    boolean modelCVPClickableGet7 = false;

    if ((dirtyFlags & 0x3fL) != 0) {



      // The text watcher is a plain getter, so it is re-read only on a new model or a full refresh
      // (0x30).
      if ((dirtyFlags & 0x30L) != 0 && model != null) {
        // read model.textWatcherAdapter
        modelTextWatcherAdapter10 = model.getTextWatcherAdapter();
      }


      // 0x31 adds the visibility bit to model and full refresh; a visibility change alone skips
      // reading CVP.
      if ((dirtyFlags & 0x31L) != 0) {

        if (model != null) {
          // read model.itemVisibilityOb
          modelItemVisibilityOb6 = model.getItemVisibilityOb();
        }
        // Moves slot 0's observer to the current visibility observable, or removes it when that is
        // null.
        updateRegistration(0, modelItemVisibilityOb6);

        if (modelItemVisibilityOb6 != null) {
          // read model.itemVisibilityOb.get()
          modelItemVisibilityObGet0 = modelItemVisibilityOb6.get();
        }
      }
      // 0x3e covers every bit except visibility, so CVP is read only when hint, clickable, text or
      // the model may have changed.
      if ((dirtyFlags & 0x3eL) != 0) {

        if (model != null) {
          // read model.CVP
          modelCVP9 = model.getCVP();
        }


        // 0x32 is hint, model or full refresh.
        if ((dirtyFlags & 0x32L) != 0) {

          if (modelCVP9 != null) {
            // read model.CVP.hintString
            modelCVPHintString5 = modelCVP9.getHintString();
          }
          updateRegistration(1, modelCVPHintString5);

          if (modelCVPHintString5 != null) {
            // read model.CVP.hintString.get()
            modelCVPHintStringGet5 = modelCVPHintString5.get();
          }
        }
        // 0x34 is clickable, model or full refresh.
        if ((dirtyFlags & 0x34L) != 0) {

          if (modelCVP9 != null) {
            // read model.CVP.clickable
            modelCVPClickable7 = modelCVP9.getClickable();
          }
          updateRegistration(2, modelCVPClickable7);

          if (modelCVPClickable7 != null) {
            // read model.CVP.clickable.get()
            modelCVPClickableGet7 = modelCVPClickable7.get();
          }
        }
        // 0x38 is text, model or full refresh.
        if ((dirtyFlags & 0x38L) != 0) {

          if (modelCVP9 != null) {
            // read model.CVP.textString
            modelCVPTextString8 = modelCVP9.getTextString();
          }
          updateRegistration(3, modelCVPTextString8);

          if (modelCVPTextString8 != null) {
            // read model.CVP.textString.get()
            modelCVPTextStringGet8 = modelCVPTextString8.get();
          }
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x31L) != 0) {

      // The value goes straight to setVisibility, so the observable must hold a View visibility
      // constant; with no model it is 0, which is View.VISIBLE.
      this.mboundView0.setVisibility(modelItemVisibilityObGet0);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // Here the hint is set directly, while the text below goes through the binding adapter.
      this.mboundView1.setHint(modelCVPHintStringGet5);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCVPTextStringGet8);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // Runs only on a new model or a full refresh; with no model it passes null.
      com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.mboundView1, modelTextWatcherAdapter10);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // For example, when clickable turns false only bit 0x4 is set, so this line alone runs: the
      // listener stays attached and the view is marked not clickable, while text and hint are left
      // alone.
      androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback31, modelCVPClickableGet7);
    }
  }
  // callback functions
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    com.nd.sdp.uc.nduc.binding.other.ItemSelector model = mModel;



    // A local copy of mModel keeps a concurrent setModel(null) from causing a null call before
    // onItemClick.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {


      model.onItemClick();
    }
  }
}
