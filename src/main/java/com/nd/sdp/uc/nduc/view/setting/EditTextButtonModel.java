/*
 * Backs one text field paired with a button. setEditText uses the hint as both the shown hint and
 * the preference key: it loads the value saved under that key into the caller's field and makes
 * the row visible. onClick runs the stored action, and onCleared writes the current text back
 * under the same key, so the value carries over between screens.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.PreferencesUtils;

import rx.functions.Action0;

public class EditTextButtonModel extends BaseModel {

    private ObservableField<String> mInputTextObservable = new ObservableField<>();
    private ObservableField<String> mInputHintObservable = new ObservableField<>();
    /**
     * Starts hidden; only setEditText switches it to VISIBLE.
     */
    private ObservableInt mVisibility = new ObservableInt(View.GONE);

    private Action0 mButtonAction;
    /**
     * Instantiates a new edit text button model.
     *
     * @param mldController the mld controller
     */
    public EditTextButtonModel(MldController mldController) {
        super(mldController);
    }

    public void setEditText(String hint, ObservableField<String> editText){
        String value = PreferencesUtils.getString(getContext(), hint);
        mInputHintObservable.set(hint);
        // Adopts the caller's field instead of copying from it, so text typed through either
        // reference is what getInputText and onCleared read.
        mInputTextObservable = editText;
        editText.set(value);
        mVisibility.set(View.VISIBLE);
    }

    public void setButtonAction(Action0 action0) {
        mButtonAction = action0;
    }

    public String getInputText() {
        return mInputTextObservable.get();
    }

    public ObservableField<String> getInputTextObservable() {
        return mInputTextObservable;
    }

    public ObservableInt getVisibilityObservable() {
        return mVisibility;
    }


    public ObservableField<String> getInputHintObservable() {
        return mInputHintObservable;
    }

    public void onClick() {
        // setButtonAction must have been called first, because a null action is never checked
        // here.
        mButtonAction.call();
    }

    @Override
    public void onCleared() {
        PreferencesUtils.putString(getContext(), mInputHintObservable.get(), mInputTextObservable.get());
    }
}
