/*
 * Shows a row of tab buttons from any list of items, each labeled by its toString. The adapter
 * tracks one selected position, and the selected button is disabled so it cannot be clicked again.
 * Changing the selection by click, item or index rebinds only the old and new rows. On click, the
 * new item is also reported to the single listener.
 */
package com.nd.sdp.android.common.ui.tablayout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.tablayout.R;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter<T extends Object> extends RecyclerView.Adapter<TabAdapter.ViewHolder> {
    private List<T> mItems = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is selected once data arrives.
     */
    private int mSelectPos = 0;
    private OnTabChangeListener<T> mOnTabChangeListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tablayout_item_tablayout_tab,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvName.setText(mItems.get(position).toString());
        holder.tvName.setEnabled(position != mSelectPos);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is read at click time, so a row that moved
                // after binding reports its present index.
                int oriSelectPos = mSelectPos;
                mSelectPos = holder.getAdapterPosition();
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChange(mItems.get(mSelectPos));
                }
                notifyItemChanged(oriSelectPos);
                notifyItemChanged(mSelectPos);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Selects the first item equal to tabName. If none matches, or it is already selected, nothing
     * changes, and the listener is not called either way.
     */
    public void setSelectTab(T tabName) {
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).equals(tabName)) {
                    if (mSelectPos != i) {
                        int oriSel = mSelectPos;
                        mSelectPos = i;
                        notifyItemChanged(oriSel);
                        notifyItemChanged(mSelectPos);
                    }
                    break;
                }
            }
        }
    }

    public void addData(T data) {
        mItems.add(data);
        notifyItemChanged(mSelectPos);
        // Rebind the selected row and insert the newly appended last row.
        notifyItemInserted(mItems.size() - 1);
    }

    public void setSelectPos(int selectPos) {
        if (mSelectPos != selectPos) {
            int oriSel = mSelectPos;
            mSelectPos = selectPos;
            notifyItemChanged(oriSel);
            notifyItemChanged(mSelectPos);
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnTabChangeListener(OnTabChangeListener<T> onTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener;
    }

    /**
     * Keeps the caller's list itself, not a copy. When a different list is given, the previously
     * held list is emptied first.
     */
    public void setData(List<T> data) {
        // 传入同一列表时不能清空，否则数据会丢失
        if (mItems != null && mItems != data) {
            mItems.clear();
        }
        mItems = data;
        notifyDataSetChanged();
    }

    /**
     * The item layout's root view must be a Button, since it is cast directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private Button tvName;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (Button) itemView;
        }
    }
}
