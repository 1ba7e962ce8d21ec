/*
 * Shows a section title: setData puts the model's text in the TextView and reset empties it.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.widget.TextView;

import com.nd.android.sdp.userfeedback.sdk.DisplayModel;

public class VHTitle extends VH {

    private final TextView mItemView;

    public VHTitle(TextView itemView) {
        super(itemView);
        mItemView = itemView;

    }

    @Override
    public void setData(DisplayModel displayModel) {
        mItemView.setText(displayModel.getText());
    }

    @Override
    public void reset() {
        mItemView.setText("");
    }
}
