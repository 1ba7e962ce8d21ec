/*
 * Shows one custom field of a CustomFieldBean as a single line of text built from its name and
 * value.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;

public class CustomFieldView extends LinearLayout {

    private TextView mFieldValueTv;

    public CustomFieldView(Context context) {
        this(context, null);
    }

    public CustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.lecture_view_custom_field, this);
        mFieldValueTv = findViewById(R.id.lecture_custom_field_content);
    }

    /**
     * A null bean leaves the previous text in place. With both parts present they are joined by a
     * full-width colon, e.g. name "Dept" and value "Math" give "Dept：Math". With only one present,
     * that one is shown alone, and with neither the text is set to empty.
     */
    public void bindData(CustomFieldBean data) {
        if (data != null) {
            data.getFieldName();
            String fieldName = data.getFieldName();
            String fieldValue = data.getFieldValue();
            if (TextUtils.isEmpty(fieldName)) {
                if(TextUtils.isEmpty(fieldValue)){
                    fieldName = "";
                }else{
                    fieldName = fieldValue;
                }
            } else {
                if(!TextUtils.isEmpty(fieldValue))
                    fieldName = fieldName + "：" + fieldValue;
            }
            mFieldValueTv.setText(fieldName);
        }
    }
}
