/*
 * Supplies one checkbox row per option item to a header/footer RecyclerView adapter, using a
 * single view type. Each bind shows the item's value as the label and restores its selection.
 * Later toggles are written straight back into the item, so the item list always holds the current
 * choice. When the intermediary is built for display only, the boxes are disabled.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.model.EnrollCbItem;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项中介
 */
public class EnrollCheckBoxIntermediary implements RecyclerViewHeaderFooterAdapter
        .IRecyclerViewIntermediary<EnrollCheckBoxIntermediary.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Set only in the constructor, so every row of one instance is either editable or disabled.
     */
    private boolean isJustShow;

    private List<EnrollCbItem> items;


    public EnrollCheckBoxIntermediary(Context context, boolean isJustShow) {
        this.mContext = context;
        this.isJustShow = isJustShow;
        mLayoutInflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on whether the font setting is enabled in the hosting activity's
        // theme; with no activity, the older layout is used.
        Activity activity = ContextUtil.getActivity(mContext);
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_cb_change, parent, false));
        }
        return new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_cb_change_old, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(getItem(position));
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EnrollCbItem getItem(int position) {
        return items.get(position);
    }


    /**
     * Returns the live list, so callers can read the selections the rows have written.
     */
    public List<EnrollCbItem> getItems() {
        return items;
    }

    public void setItems(List<EnrollCbItem> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.e_enroll_cb);

        }

        public void populate(final EnrollCbItem enrollCbItem) {
            mCheckBox.setText((CharSequence) enrollCbItem.getValue());
            // Detaching the old listener first stops setChecked from writing this item's state
            // into the item a recycled row showed before.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(enrollCbItem.isSelected());
            if (isJustShow) {
                // Rows are only ever disabled, never re-enabled; because the flag is fixed per
                // instance, recycled rows stay consistent.
                mCheckBox.setEnabled(false);
            }
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    enrollCbItem.setSelected(isChecked);
                }
            });
        }
    }

}
