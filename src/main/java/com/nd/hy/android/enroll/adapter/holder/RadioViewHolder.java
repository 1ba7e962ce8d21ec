/*
 * Binds a single-choice form item: shows the chosen value or a hint, and tapping anywhere on the
 * row opens the choice screen through StartActivityUtil.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.StartActivityUtil;

/**
 * 单选题
 */

public class RadioViewHolder extends ViewHolder {

    private TextView mName;
    private TextView mTvValue;

    public RadioViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mTvValue = (TextView) itemView.findViewById(R.id.e_enroll_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, int position, final boolean isJustShow) {
        // The value must be a String or null; null is shown as empty text.
        String value = (String) enrollFormItem.getValue();
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (value != null) {
            mTvValue.setText(value);
        } else {
            mTvValue.setText("");
        }
        if (!EnrollStringUtil.isEmpty(tipStr) && !isJustShow) {
            mTvValue.setHint(tipStr);
        } else {
            mTvValue.setHint("");
        }
        // The listener is replaced on every bind so that it captures the current item and
        // read-only flag; the flag is passed on to the choice screen rather than blocking the tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.gotoEnrollRadioChange(itemView.getContext(), enrollFormItem, isJustShow);
            }
        });
    }
}
