/*
 * Renders an agreement checkbox whose Boolean value flips on a tap of either the text or the check
 * mark. If the field's context implements IAgreeCallback, it is told the new state after every
 * tap.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableImageView;

public class FormFieldViewAgree extends FormFieldView {
    TextView tvFirst;
    CheckableImageView ivSelect;
    IAgreeCallback mCallBack;

    public FormFieldViewAgree(Context context) {
        this(context, null);
    }

    public FormFieldViewAgree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewAgree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_agree, this, true);
        tvFirst = (TextView) findViewById(R.id.tv_text);
        ivSelect = (CheckableImageView) findViewById(R.id.check);
        tvLabel = (TextView) findViewById(R.id.tv_label);
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        tvFirst.setText(field.label);
        if (this.field.value == null || !(this.field.value instanceof Boolean)) {
            this.field.value = false;
            ivSelect.setChecked(false);
        } else {
            ivSelect.setChecked((Boolean) this.field.value);
        }

        // The callback is taken only from a context that implements IAgreeCallback. Otherwise taps
        // just update the value.
        if (this.field.context != null && this.field.context instanceof IAgreeCallback) {
            this.mCallBack = (IAgreeCallback) this.field.context;
        }

        if (!this.field.readonly) {
            // One listener serves both views, so tapping either toggles the check mark. The new
            // checked state is stored and reported.
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivSelect.toggle();
                    FormFieldViewAgree.this.field.value = ivSelect.isChecked();
                    if (mCallBack != null) {
                        mCallBack.checkAgree(ivSelect.isChecked());
                    }
                }
            };
            tvFirst.setOnClickListener(listener);
            ivSelect.setOnClickListener(listener);
        }

        this.refreshOriginValue();
        return this;
    }

    /**
     * Receives the agreement state after each tap.
     */
    public interface IAgreeCallback {
        /**
         * 事件回调函数
         *
         * @param isAgree 是否同意协议
         */
        void checkAgree(boolean isAgree);
    }
}
