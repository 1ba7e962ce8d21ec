/*
 * Shows a labelled field with both a plain text view and an edit box, each filled from field.text.
 * setField applies the field's background, label and text colours, its hint and the divider line.
 * It then shows the text view when the field is readonly and the edit box otherwise. This class
 * attaches no listener to the edit box.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewSwitch extends FormFieldView{

    public FormFieldViewSwitch(Context context) {
        this(context, null);
    }

    public FormFieldViewSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The input layout holds both tvText and etText, which the readonly switch below chooses
        // between.
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_input, this, true);
        tvLabel = findViewById(R.id.tv_label);
        tvText = findViewById(R.id.tv_text);
        etText = findViewById(R.id.et_text);
        vLine = findViewById(R.id.view_line);
    }

    @Override
    public FormFieldView setField(final FormField field) {
        this.field = field;
        this.field.view = this;

        //背景色设置
        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        //标题设置
        setLabel();

        //标题文字颜色
        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        //内容
        tvText.setText(field.text);
        etText.setText(field.text);

        //内容文字颜色
        if (field.textColor != 0) {
            tvText.setTextColor(field.textColor);
            etText.setTextColor(field.textColor);
        }

        if (!TextUtils.isEmpty(field.hint)) {
            etText.setHint(field.hint);
        }

        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        // Only one of the two views is visible at a time. Both were given the same text above, so
        // whichever is shown displays field.text.
        if(field.readonly){
            tvText.setVisibility(VISIBLE);
            etText.setVisibility(GONE);

        }else{
            tvText.setVisibility(GONE);
            etText.setVisibility(VISIBLE);
        }
        refreshOriginValue();
        return this;
    }
}
