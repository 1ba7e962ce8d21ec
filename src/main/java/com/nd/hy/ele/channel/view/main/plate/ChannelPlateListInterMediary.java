/*
 * Serves as the plate list's row intermediary when no type-specific one is found. It reports zero
 * items, ignores the list passed to setDatas and binds nothing, so it supplies no rows of its own.
 */
package com.nd.hy.ele.channel.view.main.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;

import java.util.List;

public class ChannelPlateListInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

    Context mContext;
    public ChannelPlateListInterMediary(Context mContext){
        this.mContext=mContext;
    }
    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {

        public IconTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void setDatas(List list) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself. Every
        // view type gets this same layout.
        View  rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_test_list, parent, false);
                return new IconTypeViewHolder(rootView);

    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
