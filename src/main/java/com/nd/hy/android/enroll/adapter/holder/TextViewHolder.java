/*
 * Binds one single-line text form item to its row, either as an editable field or as read-only
 * text, and copies each edit back into the item. ViewHolder.basePopulate tags the row with its
 * position before it calls populate. The text watcher reads that tag, so an edit only lands in the
 * item the row currently shows.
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

public class TextViewHolder extends ViewHolder {
    private TextView mName;
    private EditText mValue;
    private TextView mShowValue;
    /**
     * Watcher attached to mValue by the latest bind, kept so the next bind can detach it before it
     * attaches its own.
     */
    private TextWatcher mWatcher;

    public TextViewHolder(View itemView) {
        super(itemView);
        mName = itemView.findViewById(R.id.e_enroll_name);
        mValue = itemView.findViewById(R.id.e_enroll_value);
        mShowValue = itemView.findViewById(R.id.e_enroll_show_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, final int position, boolean isJustShow) {
        // Whichever of the two widgets is visible receives the value and the hint; only mValue is
        // editable.
        TextView showWidget;
        if (isJustShow) {
            showWidget = mShowValue;
            mShowValue.setVisibility(View.VISIBLE);
            mValue.setVisibility(View.GONE);
        } else {
            showWidget = mValue;
            mShowValue.setVisibility(View.GONE);
            mValue.setVisibility(View.VISIBLE);
        }
        String value = (String) enrollFormItem.getValue();
        String tips = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        // A null value clears the widget, so a recycled row never keeps text from the item it
        // showed before.
        if (value != null) {
            // Setting text here fires the watcher left by the previous bind, which is only removed
            // below. For example, a row rebound from row 3 to row 7 calls it with position 3 while
            // the tag is already 7, so it writes nothing.
            showWidget.setText(value);
        } else {
            showWidget.setText("");
        }
        // Read-only rows show no hint even when tips exist.
        if (EnrollStringUtil.isEmpty(tips) || isJustShow) {
            showWidget.setHint("");
        } else {
            showWidget.setHint(tips);
        }

        // The watcher from the previous bind is removed first. The new one compares its captured
        // position with the row's current tag before writing.
        if (mWatcher != null) {
            mValue.removeTextChangedListener(mWatcher);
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
                // The tag is the position set by basePopulate, so populate relies on being called
                // through it.
                int tag = (int) itemView.getTag();
                // Only write back when this holder is still bound to the same position
                if (position == tag) {
                    String value = editable.toString();
                    // Empty input is stored as null rather than as an empty string.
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
