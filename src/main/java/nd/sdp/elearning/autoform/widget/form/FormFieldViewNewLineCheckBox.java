/*
 * Shows a labelled multi-choice field whose options flow onto new lines, and lets the user tick
 * any number of them. setField copies the field's parallel texts and values arrays into the view
 * and takes the field's List value as the set of selected values. The inner adapter draws one row
 * per text and checks a row when its value is in that list. A click toggles a row and edits that
 * same list, which is then stored back as the field's value, so the field and the view share one
 * list object.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableImageView;
import nd.sdp.elearning.autoform.widget.FlowLayoutManager;

public class FormFieldViewNewLineCheckBox extends FormFieldView {
    /**
     * Labels and values are parallel arrays, with texts[i] paired with values[i]. Both start empty
     * and become null when the field's arrays are missing or differ in length.
     */
    String[] texts = new String[0];
    String[] values = new String[0];
    /**
     * Values currently ticked. After setField with a List value this is that same list object, so
     * edits here change the field's value directly.
     */
    List<String> selects = new ArrayList<>();

    public FormFieldViewNewLineCheckBox(Context context) {
        this(context, null);
    }

    public FormFieldViewNewLineCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewNewLineCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_new_radio, this, true);
        tvLabel = findViewById(R.id.tv_label);
        vLine = findViewById(R.id.view_line);
        RecyclerView list = findViewById(R.id.list);
        list.setHasFixedSize(true);
        // FlowLayoutManager wraps option rows onto new lines instead of keeping them on one line.
        list.setLayoutManager(new FlowLayoutManager(getContext()));
        list.setAdapter(mAapter = new CheckAdapter());
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;

        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        // Missing or mismatched arrays are dropped together, so the adapter shows no options. For
        // example, 3 texts and 2 values give 0 rows.
        if (field.texts == null || field.values == null || field.texts.length != field.values.length) {
            field.texts = null;
            field.values = null;
        }

        setLabel();

        texts = field.texts;
        values = field.values;
        refreshOriginValue();

        // A value that is not a List leaves selects unchanged. The cast treats the list's items as
        // strings.
        if (field.value != null && field.value instanceof List<?>) {
            selects = (List<String>) field.value;
        }

        mAapter.notifyDataSetChanged();
        return this;
    }

    CheckAdapter mAapter;

    class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.Holder> {

        @Override
        public int getItemCount() {
            // The row count follows texts, which is null after a mismatch, giving an empty list.
            return texts == null ? 0 : texts.length;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.autoform_newline_check_item, null);
            Holder holder = new Holder(view);
            holder.mIvSelect = (CheckableImageView) view.findViewById(R.id.check);
            holder.mTvSelect = (TextView) view.findViewById(R.id.tv_text);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.mTvSelect.setText(texts[position]);
            // The value is looked up at the same position. The length check yields null when
            // values is shorter, and a null value shows as checked only if selects contains null.
            final String value = values != null && position < values.length ? values[position] : null;
            holder.mIvSelect.setChecked(selects.contains(value));

            // Readonly fields get no click handler, so rows show their state but cannot be
            // toggled.
            if (!field.readonly) {
                View.OnClickListener click = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is toggled first, and its new state decides whether the value
                        // is added or removed. The contains checks keep selects free of
                        // duplicates.
                        holder.mIvSelect.toggle();
                        if (holder.mIvSelect.isChecked()) {
                            if (!selects.contains(value)) {
                                selects.add(value);
                            }
                        } else {
                            if (selects.contains(value)) {
                                selects.remove(value);
                            }
                        }
                        // The list is reassigned so field.value points at selects even if it
                        // started as something other than a List.
                        field.value = selects;
                    }
                };
                holder.mIvSelect.setOnClickListener(click);
                holder.mTvSelect.setOnClickListener(click);
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTvSelect;
            CheckableImageView mIvSelect;

            public Holder(View v) {
                super(v);
            }
        }

    }
}
