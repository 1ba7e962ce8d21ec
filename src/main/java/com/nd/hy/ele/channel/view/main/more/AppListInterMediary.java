/*
 * Feeds the header/footer RecyclerView adapter one section row per Category: a title plus a nested
 * four-column grid of that category's items. Each row's grid is drawn by an
 * AppHomeNewMoreViewAddapter in display type 2, which also receives the isHomepage flag. Every row
 * uses view type 0. The fragment supplies the context for inflation and for the nested adapters.
 */
package com.nd.hy.ele.channel.view.main.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppListInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Category>> {
    List<Category> mCategories;
    private Fragment mActivity;
    private View.OnClickListener mOnItemClickListener;
    boolean isHomepage;

    public AppListInterMediary(Fragment activity, View.OnClickListener onItemClickListener, boolean isHomepage) {
        mActivity = activity;
        mCategories = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
        this.isHomepage = isHomepage;
    }

    /**
     * setData and setDatas both replace the list reference; passing null makes getItemCount return
     * 0.
     */
    public void setData(List<Category> categories) {
        mCategories = categories;
    }

    @Override
    public void setDatas(List<Category> data) {
        mCategories = data;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_app_icon_view, parent, false);
        return new IconTypeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconTypeViewHolder) {
            final IconTypeViewHolder iconTypeViewHolder = (IconTypeViewHolder) holder;
            bindLiveData(iconTypeViewHolder, position);
        }
    }

    /**
     * Every bind builds a fresh nested adapter and GridLayoutManager, so a recycled row never
     * keeps the previous category's grid.
     */
    private void bindLiveData(IconTypeViewHolder holder, int position) {
        Category mCategory = mCategories.get(position);
        if (mCategory == null)
            return;
        holder.mLlTitle.setVisibility(View.VISIBLE);
        holder.mTvTitle.setText(mCategory.getCategoryName());
        List<Category.Item> itemData = mCategory.getItems();

        AppHomeNewMoreViewAddapter mAdapter = new AppHomeNewMoreViewAddapter(mActivity.getContext(), isHomepage);
        mAdapter.setDisplayType(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getContext(), 4);
        holder.mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter.setData(itemData);
        holder.mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; an out-of-range position still throws from
        // List.get.
        return mCategories == null ? null : mCategories.get(position);
    }

    @Override
    public int getItemCount() {
        return mCategories == null ? 0 : mCategories.size();
    }

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlTitle;
        TextView mTvTitle;
        RecyclerView mRecyclerView;

        public IconTypeViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_channel_icon);
            mLlTitle = itemView.findViewById(R.id.ll_title);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

}
