/*
 * Shows a labelled text field bound to a String value, with an optional live length counter.
 * setField first forces the value to a non-null String and reads the maximum length from the
 * field's validator. A readonly field shows its value in a plain text view. An editable field
 * shows the edit box, caps its length, and copies each edit into field.value while updating the
 * counter.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class FormFieldViewText extends FormFieldView{

    public FormFieldViewText(Context context) {
        this(context, null);
    }

    public FormFieldViewText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_text, this, true);
        tvLabel = findViewById(R.id.tv_label);
        tvText = findViewById(R.id.tv_text);
        etText = findViewById(R.id.et_text);
        tvLength = findViewById(R.id.tv_length);
    }

    @Override
    public FormFieldView setField(final FormField field) {
        this.field = field;
        this.field.view = this;
        // A null value becomes an empty string so the String checks below always find text to
        // show.
        if(this.field.value == null) {
            this.field.value = "";
        }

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

        //内容文字颜色
        if (field.textColor != 0) {
            tvText.setTextColor(field.textColor);
            etText.setTextColor(field.textColor);
        }

        if (!TextUtils.isEmpty(field.hint)) {
            etText.setHint(field.hint);
        }

        // Without a validator the limit is -1. Any limit of 0 or less skips the length filter and
        // hides the counter below.
        maxNum = this.field.getValidator() == null ? -1 : this.field.getValidator().getTxtLengthMax();

        //只读
        if(field.readonly){
            tvText.setVisibility(VISIBLE);
            etText.setVisibility(GONE);
            tvLength.setVisibility(GONE);
            if(field.value != null && field.value instanceof String){
                tvText.setText((String)field.value);
            }

        }else{
            tvText.setVisibility(GONE);
            etText.setVisibility(VISIBLE);
            // The watcher is added before the setText call below, so the initial fill also runs it
            // and sets the counter. For example, "abc" with maxNum 50 formats the range string
            // with 3 and 50.
            etText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null Editable is stored as an empty string, keeping field.value a String.
                    String value = s == null ? "" : s.toString();
                    FormFieldViewText.this.field.value = value;
                    tvLength.setText(getContext().getString(R.string.autoform_txt_range, value.length(), maxNum));
                }
            });

            //限制文字长度
            if(maxNum > 0) {
                // LengthFilter rejects input beyond maxNum characters, so the counted length never
                // passes the limit. The larger autoform_padding_20 bottom padding is used only
                // while the counter is visible.
                etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
                tvLength.setVisibility(VISIBLE);
                int padding_5 = getContext().getResources().getDimensionPixelOffset(R.dimen.autoform_padding_5);
                int padding_20 = getContext().getResources().getDimensionPixelOffset(R.dimen.autoform_padding_20);
                etText.setPadding(padding_5, padding_5, padding_5, padding_20);
            }else{
                tvLength.setVisibility(GONE);
                int padding_5 = getContext().getResources().getDimensionPixelOffset(R.dimen.autoform_padding_5);
                etText.setPadding(padding_5, padding_5, padding_5, padding_5);
            }

            if(field.value != null && field.value instanceof String) {
                etText.setText((String) field.value);
            }else{
                // Clearing the box runs the watcher, which sets field.value to an empty string.
                etText.setText("");
            }
        }

        refreshOriginValue();
        return this;
    }

    private TextView tvLength;
    /**
     * Maximum length from the validator, or -1 without one. It is also the limit printed in the
     * counter.
     */
    int maxNum;
}
