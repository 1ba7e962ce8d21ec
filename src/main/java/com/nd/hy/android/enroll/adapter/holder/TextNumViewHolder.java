/*
 * Binds a numeric form item: the stored number is shown as a whole number, and typed digits are
 * parsed back into a BigInteger on the item. The old watcher is detached before the field is
 * filled, so loading a value is not written back into the previous item.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;

import java.math.BigInteger;
import java.text.DecimalFormat;

public class TextNumViewHolder extends ViewHolder {

    private TextView mName;
    private EditText mValue;
    private TextWatcher mWatcher;

    public TextNumViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mValue = (EditText) itemView.findViewById(R.id.e_enroll_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, final int position, boolean isJustShow) {
        if (mWatcher != null) {
            mValue.removeTextChangedListener(mWatcher);
        }
        if (isJustShow) {
            mValue.setEnabled(false);
        } else {
            mValue.setEnabled(true);
        }
        // The value is kept as an Object because it may be any Number, such as one loaded from
        // data or a BigInteger typed earlier.
        Object value = enrollFormItem.getValue();
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (value != null) {
            // The pattern "#" prints no grouping separators and no decimals, and DecimalFormat
            // rounds half-even. For example, 12345.0 shows as 12345 and 2.5 as 2. A value that is
            // not a Number makes format throw.
            DecimalFormat df = new DecimalFormat("#");
            mValue.setText(df.format(value));
        } else {
            mValue.setText("");
        }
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
                if ((Integer) itemView.getTag() == position) {
                    String value = editable.toString();
                    // An empty field clears the value to null.
                    if (TextUtils.isEmpty(value)) {
                        enrollFormItem.setValue(null);
                    } else {
                        try {
                            // Text that does not parse, such as a lone "-" or "1.5", throws; the
                            // exception is swallowed, so the item keeps its previous value. For
                            // example, "42" stores BigInteger 42, and then "42a" leaves 42 in
                            // place.
                            BigInteger bigInteger = new BigInteger(value);
                            enrollFormItem.setValue(bigInteger);
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        };
        mValue.addTextChangedListener(mWatcher);
    }
}
