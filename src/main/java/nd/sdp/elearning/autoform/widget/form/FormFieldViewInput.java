/*
 * Shows a single text form field. setField binds a FormField and shows field.text either in a
 * read-only TextView or in an editable EditText, depending on readonly. For editable fields, a
 * text watcher keeps field.value in step with the trimmed text after every edit.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewInput extends FormFieldView {
    public FormFieldViewInput(Context context) {
        this(context, null);
    }

    public FormFieldViewInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_input, this, true);
        tvLabel = findViewById(R.id.tv_label);
        tvText = findViewById(R.id.tv_text);
        etText = findViewById(R.id.et_text);
        vLine = findViewById(R.id.view_line);
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        // A null value becomes an empty string, so a field the user never edits still holds a
        // non-null value.
        if (this.field.value == null) {
            this.field.value = "";
        }
        if (field.bgColor != Color.TRANSPARENT) {
            setBackgroundColor(field.bgColor);
        }

        if (field.labelColor != Color.TRANSPARENT) {
            tvLabel.setTextColor(field.labelColor);
        }

        setLabel();

        tvText.setText(field.text);
        // Both views get the initial text, so whichever one the readonly switch shows already has
        // it. This runs before the watcher is added, so field.value is not filled from field.text.
        etText.setText(field.text);

        if (field.textColor != Color.TRANSPARENT) {
            tvText.setTextColor(field.textColor);
            etText.setTextColor(field.textColor);
        }

        if (!TextUtils.isEmpty(field.hint)) {
            etText.setHint(field.hint);
        }

        vLine.setVisibility(field.drawLine ? View.VISIBLE : View.GONE);

        if (field.readonly) {
            tvText.setVisibility(View.VISIBLE);
            etText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.GONE);
            etText.setVisibility(View.VISIBLE);
        }

        if (!this.field.readonly) {
            etText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (FormFieldViewInput.this.field != null) {
                        // After each edit, field.value holds the text without leading or trailing
                        // spaces, so "  abc " becomes "abc", and a null Editable gives "".
                        FormFieldViewInput.this.field.value = s == null ? "" : s.toString().trim();
                    }
                }
            });
        }

        refreshOriginValue();
        return this;
    }
}
