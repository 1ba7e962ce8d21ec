/*
 * Renders a single-choice field as a flow of tags, where at most one value can be selected and
 * tapping the selected tag clears it. The adapter reads the field's texts, values and value
 * directly, and each click rebinds every tag so the check marks follow the field's value.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableRelativeLayout;
import nd.sdp.elearning.autoform.widget.FlowAdapter;
import nd.sdp.elearning.autoform.widget.FlowLayout;

/**
 * Hosts the tag flow layout. setField must run before the adapter has anything to show, since the
 * adapter takes its count from the field.
 */
public class FormFieldSingleTag extends FormFieldView {
    FlowLayout mLvImgList;
    TagAdapter mAapter;

    public FormFieldSingleTag(Context context) {
        this(context, null);
    }

    public FormFieldSingleTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldSingleTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_tag, this, true);
        this.tvLabel = (TextView) findViewById(R.id.tv_label);
        this.vLine = findViewById(R.id.view_line);
        mLvImgList = (FlowLayout) findViewById(R.id.list);

        mAapter = new TagAdapter(context);
        mLvImgList.setAdapter(mAapter);
    }

    @Override
    public FormFieldView setField(FormField field) {
        // Links the field back to this view, then applies the optional colours, label and divider
        // before rebuilding the tags.
        this.field = field;
        this.field.view = this;
        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        // An empty label hides the label row entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(field.label)) {
            tvLabel.setVisibility(GONE);
        } else {
            tvLabel.setVisibility(VISIBLE);
            setLabel();
        }

        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        // texts,values 值的长度必须相等
        if (field.texts == null || field.values == null || field.texts.length != field.values.length) {
            field.texts = null;
            field.values = null;
        }
        // The value becomes "" before the original value is recorded, so a field that started as
        // null is recorded as "".
        if (field.value == null) {
            field.value = "";
        }

        this.refreshOriginValue();
        mAapter.notifyDataChanged();
        return this;
    }

    /**
     * Supplies one tag per entry in the field texts and binds each tag's check state and click
     * behaviour to the field value.
     */
    private class TagAdapter extends FlowAdapter<String> {
        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return FormFieldSingleTag.this.field == null ||
                    FormFieldSingleTag.this.field.texts == null ? 0 : FormFieldSingleTag.this.field.texts.length;
        }

        @Override
        protected int generateLayout(int position) {
            return R.layout.autoform_tag_item;
        }

        @Override
        protected void bindView(int position, View view) {
            final View tag_view = view;
            CheckableRelativeLayout imageLayout = (CheckableRelativeLayout) tag_view;
            CheckedTextView checked = (CheckedTextView) view.findViewById(R.id.tv_text);
            checked.setText(field.texts[position]);

            // The tag's value is the entry in values at the same position. It is null when that
            // entry is null.
            final String clickValue;
            if (field.values[position] != null && position < field.values.length) {
                clickValue = field.values[position];
            } else {
                clickValue = null;
            }
            // A tag is checked only when its value equals the field value, which keeps at most one
            // tag checked.
            imageLayout.setChecked(field.value!=null && field.value.equals(clickValue));

            // Read-only fields still show the current choice but get no click handler.
            if (field.readonly) {
                return;
            }
            imageLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tag that is already chosen clears the value to null. Tapping any
                    // other tag replaces the value, and the full rebind then unchecks the old tag.
                    if (FormFieldSingleTag.this.field.value != null && FormFieldSingleTag.this.field.value.equals(clickValue)) {
                        FormFieldSingleTag.this.field.value = null;
                    } else {
                        FormFieldSingleTag.this.field.value = clickValue;
                    }
                    mAapter.notifyDataChanged();
                }
            });
        }
    }
}
