/*
 * Single-choice variant of the option row. Each instance listens for choices broadcast by Feedback
 * and unchecks itself when another option of the same question is checked, so checking one option
 * clears the other bound options of that question.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.widget.CheckedTextView;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;

public class VHSingleCheck extends VHMultiCheck implements Feedback.ChoiceListener {

    public VHSingleCheck(CheckedTextView itemView) {
        super(itemView);
        Feedback.instance.addChoiceListener(this);

    }

    @Override
    public void onChoice(DisplayModel displayModel, boolean isChecked) {
        // The same item symbol with different text means another option of this question. For
        // example, checking "B" under symbol "q1" unchecks a bound, checked "A" under "q1".
        if (isDisplayModelValid(displayModel)
                && isDisplayModelValid(mDisplayModel)
                && displayModel.getItem().getSymbol().equals(mDisplayModel.getItem().getSymbol())
                && !displayModel.getText().equals(mDisplayModel.getText())) {
            // Unchecking an option changes nothing here.
            if (isChecked) {
                if (mCheckedTextView.isChecked()) {
                    mCheckedTextView.setChecked(false);
                    mDisplayModel.setIsChecked(false);
                    Feedback.instance.onInput(mDisplayModel, false);
                }
            }
        }
    }

    private boolean isDisplayModelValid(DisplayModel displayModel) {
        return displayModel != null && displayModel.getItem() != null;
    }
}
