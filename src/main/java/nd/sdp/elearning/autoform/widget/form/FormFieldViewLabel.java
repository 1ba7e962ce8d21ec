/*
 * Shows a form row that only displays a field's label. setField binds the FormField, applies the
 * background color and label color when they are not transparent, and sets the label text. No
 * listeners are attached, and field.value is left as it is.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewLabel extends FormFieldView {
    public FormFieldViewLabel(Context context) {
        this(context, null);
    }

    public FormFieldViewLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this view, so tvLabel is found among its children.
     */
    public FormFieldViewLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_form_item_label, this, true);
        tvLabel = findViewById(R.id.tv_label);
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;

        if (field.bgColor != Color.TRANSPARENT) {
            setBackgroundColor(field.bgColor);
        }

        setLabel();

        if (field.labelColor != Color.TRANSPARENT) {
            tvLabel.setTextColor(field.labelColor);
        }

        refreshOriginValue();
        return this;
    }
}
