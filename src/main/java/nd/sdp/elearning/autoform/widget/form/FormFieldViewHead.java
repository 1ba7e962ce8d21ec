/*
 * Renders a heading row that shows only the field's label, with optional background and label
 * colours.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewHead extends FormFieldView{

    public FormFieldViewHead(Context context) {
        this(context, null);
    }

    public FormFieldViewHead(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FormFieldViewHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_form_item_head, this,true);
        this.tvLabel = (TextView)findViewById(R.id.tv_label);
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        if(field.bgColor != 0){
            setBackgroundColor(field.bgColor);
        }
        setLabel();
        if(field.labelColor != 0){
            this.tvLabel.setTextColor(field.labelColor);
        }
        this.refreshOriginValue();
        return this;
    }
}
