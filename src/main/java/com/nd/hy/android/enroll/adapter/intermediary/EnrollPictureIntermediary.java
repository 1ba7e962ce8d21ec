/*
 * Supplies picture rows to a header/footer RecyclerView adapter from a list of untyped items, all
 * with one view type and one layout. The item list can be read live through getItems or replaced
 * through setItems, and getItemCount follows whichever list is current.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片中介
 */
public class EnrollPictureIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<EnrollPictureIntermediary.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Untyped entries; getItem returns each one exactly as it was stored.
     */
    private List<Object> items;

    public EnrollPictureIntermediary(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which matches the single view type 0.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_picture, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
