/*
 * Binds an e-mail text item: an EditText that is disabled in read-only mode, filled from the
 * item's String value, and watched so that edits are saved to the item. The watcher from the
 * previous bind is detached first, so loading text for this item does not write into the old one.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;

public class TextEMailViewHolder extends ViewHolder {

    private TextView mName;
    private EditText mValue;
    /**
     * Kept so the next bind can remove it; a null check guards the first bind.
     */
    private TextWatcher mWatcher;

    public TextEMailViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mValue = (EditText) itemView.findViewById(R.id.e_enroll_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, final int position, boolean isJustShow) {
        if (isJustShow) {
            mValue.setEnabled(false);
        } else {
            mValue.setEnabled(true);
        }
        if (mWatcher != null) {
            mValue.removeTextChangedListener(mWatcher);
        }
        String valueStr = (String) enrollFormItem.getValue();
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (valueStr != null) {
            mValue.setText(valueStr);
        } else {
            mValue.setText("");
        }
        // The hint appears only in edit mode; read-only rows get an empty hint.
        if (!EnrollStringUtil.isEmpty(tipStr) && !isJustShow) {
            mValue.setHint(tipStr);
        } else {
            mValue.setHint("");
        }
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The item view's tag must hold an Integer; edits only reach the item while the
                // tag equals the position captured here.
                if ((Integer) itemView.getTag() == position) {
                    String value = editable.toString();
                    // Empty text clears the value to null, and any other text is stored without
                    // validation.
                    if (EnrollStringUtil.isEmpty(value)) {
                        enrollFormItem.setValue(null);
                    } else {
                        enrollFormItem.setValue(value);
                    }
                }
            }
        };
        mValue.addTextChangedListener(mWatcher);
    }
}
