/*
 * Feeds a RecyclerView with bottom-bar menu entries, where each row shows the icon and title
 * resources of one BottomBarMenuItem. A tap on any row goes to one shared listener, with the
 * tapped item attached to the view as its tag. The list is read directly from mData at bind time.
 * setData only swaps the reference and does not notify the adapter, so a refresh must be triggered
 * separately.
 */
package com.nd.hy.android.e.train.certification.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.e.train.certification.data.model.BottomBarMenuItem;

import java.util.List;

public class BottomBarMenuAdapter extends RecyclerView.Adapter<BottomBarMenuAdapter.MenuViewHolder> {

    private List<BottomBarMenuItem> mData;
    private View.OnClickListener    mListener;

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_etc_item_bottom_bar_menu, parent, false);
        return new MenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        final BottomBarMenuItem item = mData.get(position);
        holder.mIvIcon.setImageResource(item.getDrawableId());
        holder.mTvTitle.setText(item.getTextId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is stored as the view's tag so the single shared listener can tell
                // which entry was tapped by reading v.getTag().
                v.setTag(item);
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound before setData supplies data.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<BottomBarMenuItem> data) {
        mData = data;
    }

    public List<BottomBarMenuItem> getData() {
        return mData;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView  mTvTitle;

        public MenuViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClicklistener(View.OnClickListener listener) {
        mListener = listener;
    }
}
