/*
 * Keeps a RadioButton in two-way sync with an ItemCheckButton model. The button's text follows
 * model.CVP.textString and its checked state follows model.CVP.checked. When the user changes the
 * checked state, an inverse listener writes it back into that same observable. Dirty bits 0x1
 * (text), 0x2 (checked), 0x4 (model) and 0x8 (full refresh) decide which parts executeBindings
 * refreshes. Taps are routed to model.onItemClick through a click callback.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

/**
 * Taps on the radio button reach _internalCallbackOnClick through mCallback29.
 */
public class NducItemRadioButtonBindingImpl extends NducItemRadioButtonBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // listeners
  private final android.view.View.OnClickListener mCallback29;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener radioButtonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Runs when the button's checked state changes and copies it into model.CVP.checked; if
      // model, CVP or checked is null, the user's change is not stored anywhere.
      @Override
      public void onChange() {
          // Inverse of model.CVP.checked
          //         is model.CVP.checked.set(radioButton.isChecked())
          boolean callbackArg0 = radioButton.isChecked();
          // localize variables for thread safety
          // model != null
          boolean modelJavaLangObjectNull = false;
          // model.CVP.checked != null
          boolean modelCVPCheckedJavaLangObjectNull = false;
          // model.CVP != null
          boolean modelCVPJavaLangObjectNull = false;
          // model.CVP.checked
          androidx.databinding.ObservableBoolean modelCVPChecked = null;
          // model
          com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;
          // model.CVP
          com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;



          // Each link is null-checked in turn, so a partly built model drops the value silently
          // instead of throwing.
          modelJavaLangObjectNull = (model) != (null);
          if (modelJavaLangObjectNull) {


              modelCVP = model.getCVP();

              modelCVPJavaLangObjectNull = (modelCVP) != (null);
              if (modelCVPJavaLangObjectNull) {


                  modelCVPChecked = modelCVP.getChecked();

                  modelCVPCheckedJavaLangObjectNull = (modelCVPChecked) != (null);
                  if (modelCVPCheckedJavaLangObjectNull) {




                      // ObservableBoolean notifies only when the value changes, so this write does
                      // not loop back through executeBindings when it matches what was just bound.
                      modelCVPChecked.set(callbackArg0);
                  }
              }
          }
      }
  };
  private long mDirtyFlags = -1;


  public NducItemRadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one tagged view, the RadioButton, which is also the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private NducItemRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observer slots: slot 0 for CVP.textString and slot 1 for CVP.checked.
    super(bindingComponent, root, 2
        , (RadioButton) bindings[0]
    );
    this.radioButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback29 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, since 0x8 already matches every mask in executeBindings.
      mDirtyFlags = 0x8L;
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
    // Any other variable id returns false, leaving the binding unchanged.
    if (BR.model == variableId) {
      setModel((com.nd.sdp.uc.nduc.binding.other.ItemCheckButton) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemCheckButton Model) {
    this.mModel = Model;
    synchronized (this) {
      // Bit 0x4 matches both the 0xd text mask and the 0xe checked mask, so a new model refreshes
      // text and checked state.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true from a slot handler makes the base class schedule a rebind for that slot's
    // bit.
    switch (localFieldId) {
      case 0 :
        return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeModelCVPChecked((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
    // Only whole-object notifications count; other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPChecked(androidx.databinding.ObservableBoolean ModelCVPChecked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes made during this pass set new bits and are
      // applied in a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean modelCVPChecked6 = null;
    java.lang.String modelCVPTextStringGet4 = null;
    com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;
    androidx.databinding.ObservableField<java.lang.String> modelCVPTextString4 = null;
    com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP5 = null;
    boolean modelCVPCheckedGet6 = false;

    // model.CVP is read once here and shared by the text and checked branches below.
    if ((dirtyFlags & 0xfL) != 0) {



      if (model != null) {
        // read model.CVP
        modelCVP5 = model.getCVP();
      }


      // 0xd is 0x1 | 0x4 | 0x8: the text changed, the model changed, or everything is being
      // refreshed.
      if ((dirtyFlags & 0xdL) != 0) {

        if (modelCVP5 != null) {
          // read model.CVP.textString
          modelCVPTextString4 = modelCVP5.getTextString();
        }
        // Moves slot 0's observer to the current textString; passing null just removes the old
        // one.
        updateRegistration(0, modelCVPTextString4);

        if (modelCVPTextString4 != null) {
          // read model.CVP.textString.get()
          modelCVPTextStringGet4 = modelCVPTextString4.get();
        }
      }
      // 0xe is 0x2 | 0x4 | 0x8. For example, if only the checked observable fires, the flags are
      // 0x2: this branch runs, the text branch at 0xd does not, and the text stays unchanged.
      if ((dirtyFlags & 0xeL) != 0) {

        if (modelCVP5 != null) {
          // read model.CVP.checked
          modelCVPChecked6 = modelCVP5.getChecked();
        }
        updateRegistration(1, modelCVPChecked6);

        if (modelCVPChecked6 != null) {
          // read model.CVP.checked.get()
          modelCVPCheckedGet6 = modelCVPChecked6.get();
        }
      }
    }
    // batch finished
    if ((0xeL & dirtyFlags) != 0) {

      // With no model or null observables this unchecks the button, because the value stays false.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, modelCVPCheckedGet6);
    }
    if ((0x8L & dirtyFlags) != 0) {

      // The click listener and the inverse checked listener are attached only once, on a full
      // refresh, because both read mModel when they fire.
      this.radioButton.setOnClickListener(mCallback29);
      // A null OnCheckedChangeListener means no extra checked callback; only the inverse listener
      // above reports changes.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioButtonandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, modelCVPTextStringGet4);
    }
  }
  // callback functions
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;



    // Copying mModel to a local keeps a concurrent setModel(null) from causing a null call between
    // the check and onItemClick.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {


      model.onItemClick();
    }
  }
}
