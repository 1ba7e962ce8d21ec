package com.nd.ele.android.exp.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.common.R;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏菜单：每项显示图标、文字和角标；点击时 view 的 tag 为该项 BottomBarMenuItem
 */
public class BottomBarMenuAdapter extends RecyclerView.Adapter<BottomBarMenuAdapter.ViewHolder> {

    private List<BottomBarMenuItem> mData = new ArrayList<>();
    private View.OnClickListener mOnItemClickListener;

    public List<BottomBarMenuItem> getData() {
        return mData;
    }

    public void setData(List<BottomBarMenuItem> data) {
        mData = data != null ? data : new ArrayList<BottomBarMenuItem>();
    }

    public void setOnItemClicklistener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_com_bottom_bar_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BottomBarMenuItem item = mData.get(position);
        holder.mIvIcon.setImageResource(item.getDrawableId());
        holder.mTvText.setText(item.getTextId());
        if (item.getCount() > 0) {
            holder.mTvCount.setVisibility(View.VISIBLE);
            holder.mTvCount.setText(String.valueOf(item.getCount()));
        } else {
            holder.mTvCount.setVisibility(View.GONE);
        }
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView mTvText;
        TextView mTvCount;

        ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_menu_icon);
            mTvText = (TextView) itemView.findViewById(R.id.tv_menu_text);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_menu_count);
        }
    }
}
