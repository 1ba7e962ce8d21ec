package com.nd.sdp.android.common.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.android.common.ui.bottomsheet.factory.ViewHolderFactory;
import com.nd.sdp.android.common.ui.bottomsheet.viewholder.BSBaseViewHolder;
import com.nd.sdp.android.common.ui.bottomsheet.viewholder.BSGridViewHolder;
import com.nd.sdp.android.common.ui.bottomsheet.viewholder.BSListIconViewHolder;
import com.nd.sdp.android.common.ui.bottomsheet.viewholder.BSListNoIconViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单列表：只显示可见的菜单项，样式决定 ViewHolder
 */
public class NdBottomSheetAdapter extends RecyclerView.Adapter<BSBaseViewHolder> {

    private final ViewHolderFactory mFactory;
    private final List<MenuItem> mItems = new ArrayList<>();
    private NdBottomSheetDialog.OnMenuItemClickListener mOnItemClickListener;

    public NdBottomSheetAdapter(Context context, NdBottomSheetConstant.Style style) {
        if (style == NdBottomSheetConstant.Style.Grid) {
            mFactory = new BSGridViewHolder.GridViewHolderFactory();
        } else if (style == NdBottomSheetConstant.Style.ListNoIcon) {
            mFactory = new BSListNoIconViewHolder.ListNoIconViewHolderFactory();
        } else {
            mFactory = new BSListIconViewHolder.ListIconViewHolderFactory();
        }
    }

    public void setMenu(Menu menu) {
        mItems.clear();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NdBottomSheetDialog.OnMenuItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BSBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BSBaseViewHolder holder, int position) {
        final MenuItem item = mItems.get(position);
        holder.setData(item);
        holder.itemView.setEnabled(item.isEnabled());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMenuItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
