/*
 * Shows a multi-select tag field. A FlowLayout shows one checkable tag for each entry of
 * field.texts, and selects holds the matching field.values strings of the checked tags. setField
 * drops texts and values that don't line up, copies them in, takes an existing List value as the
 * selection and asks the adapter to redraw. Each tap toggles a tag, adds or removes its value and
 * writes selects back to field.value, so the field holds the same list object the view edits.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableRelativeLayout;
import nd.sdp.elearning.autoform.widget.FlowAdapter;
import nd.sdp.elearning.autoform.widget.FlowLayout;

public class FormFieldViewMultiTag extends FormFieldView {
    public FormFieldViewMultiTag(Context context) {
        this(context, null);
    }

    public FormFieldViewMultiTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewMultiTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_tag, this, true);

        tvLabel = findViewById(R.id.tv_label);
        vLine = findViewById(R.id.view_line);

        mLvImgList = (FlowLayout) findViewById(R.id.list);
        mAapter = new TagAdapter(context);
        mLvImgList.setAdapter(mAapter);
    }

    FlowLayout mLvImgList;
    TagAdapter mAapter;
    /**
     * Empty defaults make getCount return 0 before setField runs; setField may replace them with
     * null, which getCount also treats as 0.
     */
    String[] texts = new String[0];
    String[] values = new String[0];
    /**
     * Selected values in the order they were tapped; the list starts empty and is replaced by
     * field.value when that value is a List.
     */
    List<String> selects = new ArrayList<>();

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        if (field.bgColor != Color.TRANSPARENT) {
            setBackgroundColor(field.bgColor);
        }

        if (field.labelColor != Color.TRANSPARENT) {
            tvLabel.setTextColor(field.labelColor);
        }
        vLine.setVisibility(field.drawLine ? View.VISIBLE : View.GONE);
        // Missing or mismatched arrays set both to null, so no tags are shown; for example, 3
        // texts and 2 values give an empty tag list.
        if (field.texts == null || field.values == null
                || field.texts.length != field.values.length) {
            field.texts = null;
            field.values = null;
        }


        if (TextUtils.isEmpty(field.label)) {
            tvLabel.setVisibility(GONE);
        } else {
            tvLabel.setVisibility(VISIBLE);
            setLabel();
        }
        texts = field.texts;
        values = field.values;

        refreshOriginValue();
        // The existing List is used as it is, not copied, with an unchecked cast to List<String>.
        // If field.value is not a List, the previous selects stay.
        if (field.value != null && field.value instanceof List) {
            selects = (List<String>) field.value;
        }

        mAapter.notifyDataChanged();
        return this;
    }

    private class TagAdapter extends FlowAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return texts == null ? 0 : texts.length;
        }

        @Override
        protected int generateLayout(int position) {
            return R.layout.autoform_tag_item;
        }

        @Override
        protected void bindView(final int position, View view) {
            final CheckableRelativeLayout mRoot = (CheckableRelativeLayout) view;
            ((CheckedTextView) view.findViewById(R.id.tv_text)).setText(texts[position]);
            // After setField, texts and values have equal length, so v is values[position] for
            // every tag drawn.
            String v = values != null && position < values.length ? values[position] : null;

            // The checked state is rebuilt from selects each time the tag is bound.
            mRoot.setChecked(selects.contains(v));

            // Read-only fields get no click listener, so their tags only show the stored
            // selection.
            if (!field.readonly) {
                final String value = v;
                mRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRoot.toggle();
                        if (mRoot.isChecked()) {
                            // The contains checks keep each value at most once, so tapping a tag
                            // on, off and on again leaves a single entry.
                            if (!selects.contains(value))
                                selects.add(value);
                        } else {
                            if (selects.contains(value))
                                selects.remove(value);
                        }
                        field.value = selects;
                    }
                });
            }

        }
    }


}
