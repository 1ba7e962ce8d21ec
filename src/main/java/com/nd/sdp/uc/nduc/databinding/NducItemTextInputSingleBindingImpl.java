package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;

/**
 * Each bit of mDirtyFlags marks one changed input, so executeBindings only touches the views that
 * depend on it. The flag mapping at the end of the class lists the bits.
 */
public class NducItemTextInputSingleBindingImpl extends NducItemTextInputSingleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public NducItemTextInputSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 is the number of views mapped from the layout. bindings[0] is the ClearEditText, which is
    // also the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private NducItemTextInputSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable slots (0 to 3) registered in executeBindings. Each slot comes
    // back as localFieldId in onFieldChange.
    super(bindingComponent, root, 4
        , (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[0]
        );
    this.etInput.setTag(null);
    setRootTag(root);
    // Forces a first pass, which is the only time the 0x20 step attaches the inverse text
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x20 still refreshes everything, because every mask includes it. For
        // example, 0x31 = 0x20 | 0x10 | 0x1.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones starting value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Any id other than BR.model returns false, which tells the caller this layout has no such
        // variable.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.binding.other.ItemEditText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemEditText Model) {
    // The model is stored before the flag is set and the rebind requested, so the next pass reads
    // the new one. 0x10 makes CVP and all its fields be read again.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. An unknown slot returns false and
    // causes no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeModelCVPHintString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeModelCVPInputType((androidx.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeModelCVPMaxLength((androidx.databinding.ObservableInt) object, fieldId);
        case 3 :
            return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCVPHintString(androidx.databinding.ObservableField<java.lang.String> ModelCVPHintString, int fieldId) {
    // Only a whole-value notification (BR._all) marks the hint dirty. That is the id
    // ObservableField.set sends.
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPInputType(androidx.databinding.ObservableInt ModelCVPInputType, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPMaxLength(androidx.databinding.ObservableInt ModelCVPMaxLength, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock. A change that lands during this pass
        // sets fresh bits and a new rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // mModel is read once, so the whole pass works on one model even if setModel runs meanwhile.
    com.nd.sdp.uc.nduc.binding.other.ItemEditText model = mModel;
    int scale = 0;
    int modelCVPInputTypeGet = 0;
    int modelCVPMaxLengthGet = 0;
    androidx.databinding.ObservableField<java.lang.String> modelCVPHintString = null;
    java.lang.String modelCVPHintStringGet = null;
    TextWatcherAdapter textWatcherAdapter = null;
    androidx.databinding.ObservableInt modelCVPInputType = null;
    com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
    androidx.databinding.ObservableInt modelCVPMaxLength = null;
    androidx.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
    java.lang.String modelCVPTextStringGet = null;
    android.view.View.OnFocusChangeListener onFocusChangeListener = null;

    // 0x3f covers all six flags. With none set, nothing is read.
    if ((dirtyFlags & 0x3fL) != 0) {



            if (model != null) {
                // read model.CVP
                modelCVP = model.getCVP();
            }


        if ((dirtyFlags & 0x31L) != 0) {

                if (modelCVP != null) {
                    // read model.CVP.hintString
                    modelCVPHintString = modelCVP.getHintString();
                }
                // Registering null for slot 0 drops the listener on the previous hint field. A
                // replaced model is therefore no longer observed.
                updateRegistration(0, modelCVPHintString);


                // With a null model, CVP or field, the hint stays null, and input type and max
                // length fall back to 0.
                if (modelCVPHintString != null) {
                    // read model.CVP.hintString.get()
                    modelCVPHintStringGet = modelCVPHintString.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (modelCVP != null) {
                    // read model.CVP.inputType
                    modelCVPInputType = modelCVP.getInputType();
                }
                updateRegistration(1, modelCVPInputType);


                if (modelCVPInputType != null) {
                    // read model.CVP.inputType.get()
                    modelCVPInputTypeGet = modelCVPInputType.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (modelCVP != null) {
                    // read model.CVP.maxLength
                    modelCVPMaxLength = modelCVP.getMaxLength();
                }
                updateRegistration(2, modelCVPMaxLength);


                if (modelCVPMaxLength != null) {
                    // read model.CVP.maxLength.get()
                    modelCVPMaxLengthGet = modelCVPMaxLength.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (modelCVP != null) {
                    // read model.CVP.textString
                    modelCVPTextString = modelCVP.getTextString();
                }
                updateRegistration(3, modelCVPTextString);


                if (modelCVPTextString != null) {
                    // read model.CVP.textString.get()
                    modelCVPTextStringGet = modelCVPTextString.get();
                }
        }
        // Scale and the listeners are read only on a model change or a full refresh (0x30), never
        // on a field change.
        if ((dirtyFlags & 0x30L) != 0) {

                if (model != null) {
                    // read model.scale
                    scale = model.getScale();
                    // read model.textWatcherAdapter
                    textWatcherAdapter = model.getTextWatcherAdapter();
                    // read model.onFocusChangeListener
                    onFocusChangeListener = model.getOnFocusChangeListener();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x31L) != 0) {

        this.etInput.setHint(modelCVPHintStringGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Max length is applied before the text, so setText already passes through the new length
        // filter.
        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, modelCVPMaxLengthGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // api target 3

        if(getBuildSdkInt() >= 3) {
            this.etInput.setInputType(modelCVPInputTypeGet);
        }
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // This adapter skips unchanged text. That keeps the cursor in place when the inverse
        // listener's own write comes back here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelCVPTextStringGet);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etInput, onFocusChangeListener);
        com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, textWatcherAdapter);
        com.nd.sdp.uc.nduc.helper.DataBindingHelper.setSwitchCheckedChangedListener(this.etInput, scale);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Attached only under 0x20, so once from the constructor, not on every setModel.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
      // Copies edits into model.CVP.textString. The edit is dropped if model, CVP or textString is
      // null. The set fires slot 3, and the rebind then finds the text unchanged.
      @Override
      public void onChange() {
          // Property: android:text
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
          // model
          com.nd.sdp.uc.nduc.binding.other.ItemEditText model = mModel;
          // model.CVP.textString
          androidx.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
          // model.CVP.textString != null
          boolean modelCVPTextStringJavaLangObjectNull = false;
          // model.CVP
          com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
          // model.CVP != null
          boolean modelCVPJavaLangObjectNull = false;
          // model != null
          boolean modelJavaLangObjectNull = false;



          modelJavaLangObjectNull = (model) != (null);
          if (modelJavaLangObjectNull) {


              modelCVP = model.getCVP();

              modelCVPJavaLangObjectNull = (modelCVP) != (null);
              if (modelCVPJavaLangObjectNull) {


                  modelCVPTextString = modelCVP.getTextString();

                  modelCVPTextStringJavaLangObjectNull = (modelCVPTextString) != (null);
                  if (modelCVPTextStringJavaLangObjectNull) {




                      modelCVPTextString.set(callbackArg_0);
                  }
              }
          }
      }
    };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.CVP.hintString
      flag 1 (0x2L): model.CVP.inputType
      flag 2 (0x4L): model.CVP.maxLength
      flag 3 (0x8L): model.CVP.textString
      flag 4 (0x10L): model
      flag 5 (0x20L): null
    flag mapping end*/
}
