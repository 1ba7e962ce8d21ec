/*
 * Binds a list of BottomBarMenuItem to icon-and-title rows and forwards row clicks to one
 * View.OnClickListener, passing the clicked item through the row's tag. The list is held by
 * reference and may be null, in which case no rows are shown.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;

import java.util.List;

public class BottomBarMenuAdapter extends RecyclerView.Adapter<BottomBarMenuAdapter.MenuViewHolder> {

    private List<BottomBarMenuItem> mData;
    private View.OnClickListener mListener;

    public BottomBarMenuAdapter() {
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_lesson_item_bottom_bar_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // getItemCount returns 0 for null data, so this runs only when mData is set.
        final BottomBarMenuItem item = mData.get(position);
        holder.mIvIcon.setImageResource(item.getDrawableId());
        holder.mTvTitle.setText(item.getTextId());

        // A new listener per bind captures the item now at this position, so a recycled row never
        // reports a previous item; the tag is set at click time for the same reason.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(item);
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<BottomBarMenuItem> data) {
        mData = data;
    }

    public List<BottomBarMenuItem> getData() {
        return mData;
    }

    public void setOnItemClicklistener(View.OnClickListener listener) {
        mListener = listener;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle;

        public MenuViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
