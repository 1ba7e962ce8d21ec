/*
 * Drives a titled, multi-line text input from an ItemTextInputMulti model. Changes to the model or
 * to its five watched observables (hint, numbers tip, rows, max length, text) set bits in
 * mDirtyFlags and request a rebind. executeBindings clears the bits under the lock, reads only
 * what those bits cover, re-registers each observable slot, and then updates etInput, the title
 * TextView and the tip TextView. Typed text flows back through the inverse listener into
 * model.CVP.textString, which sets bit 0x10 and re-enters the same cycle.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;

public class NducItemTextInputMultiBindingImpl extends NducItemTextInputMultiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;

  public NducItemTextInputMultiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps four views: the root LinearLayout at 0, the title TextView at 1, the EditText at 2 and
    // the tip TextView at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NducItemTextInputMultiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 slots match registrations 0 to 4 in executeBindings and the cases in onFieldChange.
    super(bindingComponent, root, 5
        , (android.widget.EditText) bindings[2]
        );
    this.etInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Receives model.title, a plain getter that is reapplied only when bit 0x20 or 0x40 is set.
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Receives numbersTip, which is reapplied whenever its observable changes (bit 0x2).
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The field initializers have already run, so the inverse listener exists and the all-ones
    // flag value is replaced.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 is part of every mask below, so this single bit reapplies every value and is
        // the only trigger that installs the inverse text listener.
        mDirtyFlags = 0x40L;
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
        // Only BR.model is accepted; other ids return false.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti Model) {
    this.mModel = Model;
    synchronized(this) {
        // A new model sets bit 0x20, which matches every mask except the bare 0x40 one, so all
        // values reload but the text listener is not reinstalled.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId equals the slot passed to updateRegistration. A true result makes
    // ViewDataBinding schedule a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeModelCVPHintString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeModelNumbersTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeModelCVPRow((androidx.databinding.ObservableInt) object, fieldId);
        case 3 :
            return onChangeModelCVPMaxLength((androidx.databinding.ObservableInt) object, fieldId);
        case 4 :
            return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCVPHintString(androidx.databinding.ObservableField<java.lang.String> ModelCVPHintString, int fieldId) {
    // ObservableField.set reports BR._all, so only a whole-value change marks the hint bit.
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelNumbersTip(androidx.databinding.ObservableField<java.lang.String> ModelNumbersTip, int fieldId) {
    // Same rule, marking bit 0x2 for the numbers tip.
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPRow(androidx.databinding.ObservableInt ModelCVPRow, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPMaxLength(androidx.databinding.ObservableInt ModelCVPMaxLength, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are swapped to zero under the lock, so updates made during this pass land in
        // fresh bits and trigger another pass.
        mDirtyFlags = 0;
    }
    com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti model = mModel;
    java.lang.String modelCVPHintStringGet = null;
    TextWatcherAdapter textWatcherAdapter = null;
    java.lang.String modelTitle = null;
    androidx.databinding.ObservableField<java.lang.String> modelCVPHintString = null;
    java.lang.String modelNumbersTipGet = null;
    int modelCVPRowGet = 0;
    androidx.databinding.ObservableInt modelCVPRow = null;
    androidx.databinding.ObservableInt modelCVPMaxLength = null;
    int modelCVPMaxLengthGet = 0;
    androidx.databinding.ObservableField<java.lang.String> modelNumbersTip = null;
    com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
    androidx.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
    java.lang.String modelCVPTextStringGet = null;
    android.view.View.OnFocusChangeListener onFocusChangeListener = null;

    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x7d is every bit except 0x2. A change to numbersTip alone (0x2) skips reading
        // model.CVP; only the 0x62 block runs, and that block reads model directly.
        if ((dirtyFlags & 0x7dL) != 0) {

                if (model != null) {
                    // read model.CVP
                    modelCVP = model.getCVP();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (modelCVP != null) {
                    // read model.CVP.hintString
                    modelCVPHintString = modelCVP.getHintString();
                }
                // Rebinds slot 0 to the current hint observable; a null model or CVP passes null
                // and drops the old listener.
                updateRegistration(0, modelCVPHintString);


                if (modelCVPHintString != null) {
                    // read model.CVP.hintString.get()
                    modelCVPHintStringGet = modelCVPHintString.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (model != null) {
                    // read model.numbersTip
                    modelNumbersTip = model.getNumbersTip();
                }
                // numbersTip hangs off the model itself, not off CVP, so its slot is refreshed
                // from model alone.
                updateRegistration(1, modelNumbersTip);


                if (modelNumbersTip != null) {
                    // read model.numbersTip.get()
                    modelNumbersTipGet = modelNumbersTip.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (modelCVP != null) {
                    // read model.CVP.row
                    modelCVPRow = modelCVP.getRow();
                }
                updateRegistration(2, modelCVPRow);


                if (modelCVPRow != null) {
                    // read model.CVP.row.get()
                    modelCVPRowGet = modelCVPRow.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (modelCVP != null) {
                    // read model.CVP.maxLength
                    modelCVPMaxLength = modelCVP.getMaxLength();
                }
                updateRegistration(3, modelCVPMaxLength);


                if (modelCVPMaxLength != null) {
                    // read model.CVP.maxLength.get()
                    modelCVPMaxLengthGet = modelCVPMaxLength.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (modelCVP != null) {
                    // read model.CVP.textString
                    modelCVPTextString = modelCVP.getTextString();
                }
                updateRegistration(4, modelCVPTextString);


                if (modelCVPTextString != null) {
                    // read model.CVP.textString.get()
                    modelCVPTextStringGet = modelCVPTextString.get();
                }
        }
        // Title, watcher adapter and focus listener have no observables, so only a new model or
        // invalidateAll reloads them.
        if ((dirtyFlags & 0x60L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.textWatcherAdapter
                    textWatcherAdapter = model.getTextWatcherAdapter();
                    // read model.onFocusChangeListener
                    onFocusChangeListener = model.getOnFocusChangeListener();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x61L) != 0) {

        this.etInput.setHint(modelCVPHintStringGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // The number of lines comes from CVP.row; without a model, CVP or row observable it is 0.
        this.etInput.setLines(modelCVPRowGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, modelCVPMaxLengthGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // When the text came from the user, the adapter's setText sees unchanged content and
        // leaves the view alone, which ends the round trip.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelCVPTextStringGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etInput, onFocusChangeListener);
        com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, textWatcherAdapter);
        // A null model passes null here and for both helper calls.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Reached only on the first pass or after invalidateAll, so the inverse listener is
        // attached once.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // Runs after a tip change, a new model or invalidateAll. A null tip observable leaves the
        // text null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNumbersTipGet);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
      // Runs on each edit of etInput. The text is stored only when model, CVP and textString are
      // all non-null; otherwise the edit is dropped.
      @Override
      public void onChange() {
          // Property: android:text
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
          // model
          com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti model = mModel;
          // model.CVP.textString
          androidx.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
          // model != null
          boolean modelJavaLangObjectNull = false;
          // model.CVP
          com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
          // model.CVP != null
          boolean modelCVPJavaLangObjectNull = false;
          // model.CVP.textString != null
          boolean modelCVPTextStringJavaLangObjectNull = false;



          modelJavaLangObjectNull = (model) != (null);
          if (modelJavaLangObjectNull) {


              modelCVP = model.getCVP();

              modelCVPJavaLangObjectNull = (modelCVP) != (null);
              if (modelCVPJavaLangObjectNull) {


                  modelCVPTextString = modelCVP.getTextString();

                  modelCVPTextStringJavaLangObjectNull = (modelCVPTextString) != (null);
                  if (modelCVPTextStringJavaLangObjectNull) {




                      // Setting the observable triggers slot 4, bit 0x10, and a rebind that
                      // reaches setText above.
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
      flag 1 (0x2L): model.numbersTip
      flag 2 (0x4L): model.CVP.row
      flag 3 (0x8L): model.CVP.maxLength
      flag 4 (0x10L): model.CVP.textString
      flag 5 (0x20L): model
      flag 6 (0x40L): null
    flag mapping end*/
}
