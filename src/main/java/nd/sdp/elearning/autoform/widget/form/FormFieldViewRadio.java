/*
 * Shows a labelled single-choice field whose options sit in one horizontal row. setField checks
 * the field's texts and values arrays, reads the selected index from the field and redraws the
 * adapter, which checks only the row at mSelectIndex. A click selects a row, or clears the choice
 * if that row was already selected. It then stores the matching value, or null, in field.value and
 * redraws every row.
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

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CheckableImageView;

public class FormFieldViewRadio extends FormFieldView {
    public FormFieldViewRadio(Context context) {
        this(context, null);
    }

    public FormFieldViewRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_radio, this, true);
        tvLabel = findViewById(R.id.tv_label);
        vLine = findViewById(R.id.view_line);

        RecyclerView list = findViewById(R.id.list);
        list.setHasFixedSize(true);
        // Horizontal orientation keeps all options on a single scrolling row.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(llm);
        list.setAdapter(mAapter = new CheckAdapter(getContext()));
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;

        if (field.bgColor != 0) {
            setBackgroundColor(field.bgColor);
        }

        setLabel();

        if (field.labelColor != 0) {
            tvLabel.setTextColor(field.labelColor);
        }

        vLine.setVisibility(field.drawLine ? VISIBLE : GONE);

        // Both arrays are cleared when either is missing or their lengths differ, so getItemCount
        // returns 0 and no option is shown.
        if (field.texts == null || field.values == null || field.texts.length != field.values.length) {
            field.texts = null;
            field.values = null;
        }
        if (field != null) {
            // This index decides which row binds as checked. A value outside 0 to texts.length-1
            // checks no row.
            mSelectIndex = field.getSelectIndex();
        }
        mAapter.notifyDataSetChanged();
        refreshOriginValue();
        return this;
    }

    class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {
        CheckAdapter(Context context) {
        }

        @Override
        public int getItemCount() {
            return field != null && field.texts != null ? field.texts.length : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.autoform_check_item, null);
            ViewHolder holder = new ViewHolder(view);
            holder.mIvSelect = (CheckableImageView) view.findViewById(R.id.check);
            holder.mTvSelect = view.findViewById(R.id.tv_text);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mTvSelect.setText(field.texts[position]);
            // Only the row whose position equals mSelectIndex is checked, so at most one row shows
            // as selected.
            holder.mIvSelect.setChecked(position == mSelectIndex);
            if (!field.readonly) {
                View.OnClickListener click = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectIndex == position) {//选中点击，恢复未选择
                            mSelectIndex = -1;
                        } else {
                            mSelectIndex = position;
                        }
                        // The bounds check maps -1 to a null value. For example, with values
                        // {"a","b"}, clicking row 1 stores "b" and clicking it again stores null.
                        if (mSelectIndex >= 0 && mSelectIndex < field.values.length) {
                            field.value = field.values[mSelectIndex];
                        } else {
                            field.value = null;
                        }
                        // Every row is rebound because the previously checked row must also be
                        // drawn unchecked.
                        mAapter.notifyDataSetChanged();
                    }
                };
                holder.mIvSelect.setOnClickListener(click);
                holder.mTvSelect.setOnClickListener(click);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvSelect;
            CheckableImageView mIvSelect;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Index of the checked row, or -1 when no row is checked.
     */
    private int mSelectIndex = -1;
    CheckAdapter mAapter;
}
