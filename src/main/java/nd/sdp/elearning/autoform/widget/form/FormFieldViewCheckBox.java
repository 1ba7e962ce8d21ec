/*
 * Renders a multi-choice field as a horizontal list of check marks and keeps the chosen values in
 * a list that becomes the field's value. setField checks and copies the texts and values arrays
 * and adopts an existing List value as the selection. Each row's click then adds or removes its
 * value and writes the list back to the field.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableImageView;

public class FormFieldViewCheckBox extends FormFieldView {
    /**
     * Local copies of the field arrays. They start empty so the adapter can count before a field
     * is set, and become null when the field's arrays are cleared.
     */
    String[] texts = new String[0];
    String[] values = new String[0];
    /**
     * Chosen values. When the field already holds a List, this becomes that same list object, so
     * changes here show up in the field's value.
     */
    List<String> selects = new ArrayList<>();
    CheckAdapter mAapter;

    public FormFieldViewCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reuses the radio layout and places its list horizontally, one item per option.
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_radio, this, true);
        this.tvLabel = (TextView) findViewById(R.id.tv_label);
        this.vLine = findViewById(R.id.view_line);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mAapter = new CheckAdapter();
        recyclerView.setAdapter(mAapter);
    }

    public FormFieldViewCheckBox(Context context) {
        this(context, null);
    }

    public FormFieldViewCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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

        // texts,values 值的长度必须相等
        if (field.texts == null || field.values == null || field.texts.length != field.values.length) {
            field.texts = null;
            field.values = null;
        }

        setLabel();
        this.texts = field.texts;
        this.values = field.values;
        this.refreshOriginValue();
        // A value that is not a List is left as it is. The empty starting list is used for the
        // selection until the first click.
        if (field.value != null && field.value instanceof List) {
            this.selects = (List) field.value;
        }
        mAapter.notifyDataSetChanged();
        return this;
    }

    class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.Holder> {

        @Override
        public int getItemCount() {
            // One item per text. A null texts array yields an empty list.
            return texts == null ? 0 : texts.length;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FormFieldViewCheckBox.this.getContext()).inflate(R.layout.autoform_check_item, null);
            Holder holder = new Holder(view);
            holder.mIvSelect = (CheckableImageView) view.findViewById(R.id.check);
            holder.mTvSelect = (TextView) view.findViewById(R.id.tv_text);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.mTvSelect.setText(texts[position]);
            final String clickValue;
            // Picks the value at the same position, or null when there is no such entry.
            if (values != null && position < values.length) {
                clickValue = values[position];
            } else {
                clickValue = null;
            }
            // The check mark reflects whether this value is in the selection. A null value can be
            // matched too.
            holder.mIvSelect.setChecked(selects.contains(clickValue));
            if (!field.readonly) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check mark flips first, and the new state decides the list change.
                        // The contains checks stop the list from gaining duplicates or removing a
                        // value that is absent.
                        holder.mIvSelect.toggle();
                        if (holder.mIvSelect.isChecked()) {
                            if (!selects.contains(clickValue)) {
                                selects.add(clickValue);
                            }
                        } else {
                            if (selects.contains(clickValue)) {
                                selects.remove(clickValue);
                            }
                        }
                        // Writing the list back means even a field whose value was not a List
                        // holds the selection after the first click.
                        field.value = selects;
                    }
                };
                holder.mIvSelect.setOnClickListener(listener);
                holder.mTvSelect.setOnClickListener(listener);
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            CheckableImageView mIvSelect;
            TextView mTvSelect;

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
