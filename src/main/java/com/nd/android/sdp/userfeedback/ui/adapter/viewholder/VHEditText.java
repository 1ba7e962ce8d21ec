/*
 * Binds a free-text field of the feedback form to a DisplayModel. As the user types, the text is
 * stored back on the model and Feedback is told whether the field now has input. reset detaches
 * the watcher before it clears the view.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;

public class VHEditText extends VH implements TextWatcher {

    private final EditText mEditText;
    private DisplayModel mDisplayModel;

    public VHEditText(EditText itemView) {
        super(itemView);
        mEditText = itemView;
    }

    @Override
    public void setData(DisplayModel displayModel) {
        mDisplayModel = displayModel;
        // The watcher is added on every bind and removed only in reset, so two binds without a
        // reset in between make each keystroke report twice.
        mEditText.addTextChangedListener(this);

        // An empty saved input shows the model's text as a hint. Otherwise the saved input is
        // restored, which fires onTextChanged, because the watcher is already attached.
        if (TextUtils.isEmpty(mDisplayModel.getInput())) {
            mEditText.setHint(mDisplayModel.getText());
        } else {
            mEditText.setText(mDisplayModel.getInput());
        }
    }

    @Override

    public void reset() {
        mEditText.removeTextChangedListener(this);
        // The watcher is removed first, so clearing the view does not write an empty input into
        // the last bound model.
        mEditText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        if (mDisplayModel == null) {
            return;
        }
        mDisplayModel.setInput(text.toString());
        if (TextUtils.isEmpty(text)) {
            Feedback.instance.onInput(mDisplayModel, false);
        } else {
            Feedback.instance.onInput(mDisplayModel, true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
