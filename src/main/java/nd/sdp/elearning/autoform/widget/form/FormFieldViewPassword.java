/*
 * Shows a labelled password input bound to a form field's String value. setField applies the
 * field's colours, hint and readonly flag and fills the box from the value. It then attaches a
 * watcher that writes each edit back to field.value. An inner transformation class can render the
 * text as asterisks of the same length.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewPassword extends FormFieldView{

    public FormFieldViewPassword(Context context) {
        this(context, null);
    }

    public FormFieldViewPassword(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_password_input, this, true);
        tvLabel = findViewById(R.id.tv_label);
        etText = findViewById(R.id.et_text);
        vLine = findViewById(R.id.view_line);
    }


    @Override
    public FormFieldView setField(final FormField field) {
        this.field = field;
        this.field.view = this;
        // A null value becomes an empty string so the String check below fills the box and the
        // field starts as text.
        if(this.field.value == null) {
            this.field.value = "";
        }

        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        setLabel();

        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        if (!TextUtils.isEmpty(field.hint)) {
            etText.setHint(field.hint);
        }

        if (field.value != null && field.value instanceof String) {
            etText.setText((String)field.value);
            // This constructor does not look up tvText, so the null checks guard these calls in
            // case tvText was never set.
            if (tvText != null) {
                tvText.setText((String)field.value);
            }
        }

        //内容文字颜色
        if (field.textColor != 0) {
            if (tvText != null) {
                tvText.setTextColor(field.textColor);
            }
            etText.setTextColor(field.textColor);
        }

        // Readonly only disables the edit box; unlike the other field views, it is not swapped for
        // a plain text view.
        etText.setEnabled(!this.field.readonly);
        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        //设置密码
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the full text into field.value. The watcher is attached after
                // the initial setText above, so filling the box does not trigger it.
                if (s != null) {
                    FormFieldViewPassword.this.field.value = s.toString();
                } else {
                    FormFieldViewPassword.this.field.value = null;
                }
            }
        });
        refreshOriginValue();
        return this;
    }

    /**
     * Replaces each character with '*' while keeping the length, so a 5-character password shows
     * as five asterisks.
     */
    class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            public char charAt(int index) {
                return '*'; // This is the important part
            }
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                // Only charAt masks characters; subSequence returns the real characters of the
                // source.
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
