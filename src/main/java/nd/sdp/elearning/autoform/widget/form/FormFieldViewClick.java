/*
 * Renders a tappable row showing the field's text or hint and hands taps and returned screen
 * results to an attached picker. The factory creates the row, binds the field, then attaches the
 * picker, which decides what the tap opens.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewClick extends FormFieldView {
    FormFieldPicker picker;

    public FormFieldViewClick(Context context) {
        this(context, null);
    }

    public FormFieldViewClick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_click, this, true);
        this.tvLabel = (TextView) findViewById(R.id.tv_label);
        this.tvText = (TextView) findViewById(R.id.tv_text);
        this.ivMore = (ImageView) findViewById(R.id.iv_more);
        this.vLine = findViewById(R.id.view_line);
    }

    @Override
    public FormFieldViewClick setField(final FormField field) {
        this.field = field;
        this.field.view = this;

        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }
        setLabel();
        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        tvText.setText(field.text);
        if (field.textColor != 0) {
            tvText.setTextColor(field.textColor);
        }
        tvText.setVisibility(VISIBLE);

        // The more arrow appears only for list pickers and region pickers. Select and date rows
        // hide it.
        if (field.type == FormField.FieldType.PICKER || field.type == FormField.FieldType.REGION) {
            ivMore.setVisibility(VISIBLE);
        } else {
            ivMore.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(field.hint)) {
            tvText.setHint(field.hint);
        }

        // Read-only rows get no click handler. For others the picker is looked up at tap time, and
        // a tap before a picker is set does nothing.
        if (!field.readonly) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.open();
                    }
                }
            });
        }

        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        this.refreshOriginValue();
        return this;
    }

    FormFieldViewClick setPicker(FormFieldPicker picker) {
        this.picker = picker;
        return this;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (picker != null) {
            picker.onResult(requestCode, resultCode, data);
        }
    }
}
