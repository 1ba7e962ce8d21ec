/*
 * Shows one option of a multiple-choice question as a CheckedTextView. A click flips its checked
 * state, records it on the DisplayModel and reports it to Feedback. Binding also picks the row
 * background from whether the option is the last one in its group.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.CheckedTextView;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;

public class VHMultiCheck extends VH {

    /**
     * Protected so VHSingleCheck can read and change the bound model and view.
     */
    protected final CheckedTextView mCheckedTextView;
    protected DisplayModel mDisplayModel;
    protected final Context mContext;

    public VHMultiCheck(CheckedTextView itemView) {
        super(itemView);
        mCheckedTextView = itemView;
        mCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof CheckedTextView) {
                    CheckedTextView checkedView = (CheckedTextView) view;
                    if (checkedView.isChecked()) {
                        checkedView.setChecked(false);
                        // onChoice is sent before the model changes, so choice listeners such as
                        // VHSingleCheck can clear the other options of the group. onInput then
                        // reports the new state of this option.
                        Feedback.instance.onChoice(mDisplayModel, false);
                        mDisplayModel.setIsChecked(false);
                        Feedback.instance.onInput(mDisplayModel, false);
                    } else {
                        checkedView.setChecked(true);
                        Feedback.instance.onChoice(mDisplayModel, true);
                        mDisplayModel.setIsChecked(true);
                        Feedback.instance.onInput(mDisplayModel, true);
                    }
                }
            }
        });
        mContext = mCheckedTextView.getContext();
    }

    @Override
    public void reset() {
        mCheckedTextView.setChecked(false);
    }

    @Override
    public void setData(DisplayModel displayModel) {
        mCheckedTextView.setText(displayModel.getText());

        mDisplayModel = displayModel;
        // The checked state comes from the model, so a recycled row shows the state of the option
        // now bound, not of the previous one.
        mCheckedTextView.setChecked(displayModel.isChecked());

        // The last option of a group gets its own background drawable.
        if (mDisplayModel.isLastItem()) {
            setIsLastItem(true);
        } else {
            setIsLastItem(false);
        }
    }

    private void setIsLastItem(boolean flag) {
        if (flag) {
            setBackground(mCheckedTextView, R.drawable.userfeedback_bg_item_last);
        } else {
            setBackground(mCheckedTextView, R.drawable.userfeedback_bg_item);
        }
        // Horizontal padding comes from the activity margin dimension. This call replaces all four
        // paddings, with top and bottom set to 0.
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.userfeedback_activity_horizontal_margin);
        mCheckedTextView.setPadding(padding, 0, padding, 0);
    }

    /**
     * Sets the drawable as background and leaves a 1dp bottom padding.
     */
    private static void setBackground(View view, int drawableRes) {
        Context context = view.getContext();
        Drawable drawable;
        // getDrawable with a theme exists from API 21 and setBackground from API 16. Older devices
        // use the variant without a theme and the deprecated setter.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = context.getResources().getDrawable(drawableRes, context.getTheme());
        } else {
            drawable = context.getResources().getDrawable(drawableRes);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        // Multiplying density by 1 turns 1dp into pixels; for example, density 2.0 gives 2 pixels.
        view.setPadding(0, 0, 0, (int) (context.getResources().getDisplayMetrics().density * 1.0F));
    }
}
