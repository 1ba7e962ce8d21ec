/*
 * Wraps either an AbsBaseAdapter or a RecyclerView.Adapter, so SimpleListView can ask for an item
 * count and a built view for each position. The constructor that was used fixes type, and getView
 * and getCount branch on it.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter;

/**
 * adapter工厂类,用于衔接ListView和SimpleListView, ListView adapter不支持直接复用,所以需要在之间加层桥接,提供getView方法即可
 */
public class SimpleListViewAdapterFactory implements View.OnClickListener {
    private static final int BASE_ADAPTER_TYPE = 0;
    private static final int RECYCLE_VIEW_TYPE = 1;
    private int type;
    private AbsBaseAdapter mBaseAdapter;
    private RecyclerView.Adapter mRecycleAdapter;

    public SimpleListViewAdapterFactory(AbsBaseAdapter adapter) {
        this.mBaseAdapter = adapter;
        type = BASE_ADAPTER_TYPE;
    }

    public SimpleListViewAdapterFactory(RecyclerView.Adapter adapter) {
        this.mRecycleAdapter = adapter;
        type = RECYCLE_VIEW_TYPE;
    }

    public View getView(ViewGroup parent, int position) throws Exception {
        try {
            if (type == BASE_ADAPTER_TYPE) {
                // No convertView is passed, so every call builds a new row.
                return mBaseAdapter.getView(position, null, parent);
            } else {
                // Uses the view type the adapter gives this position.
                RecyclerView.ViewHolder holder = mRecycleAdapter.createViewHolder(parent, mRecycleAdapter.getItemViewType(position));
                // The holder is bound right away, so the view is filled in when it is returned.
                mRecycleAdapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }

        } catch (Exception e) {
            // Any failure comes out as a plain Exception, which SimpleListView catches in order to
            // insert a placeholder.
            throw new Exception();
        }
    }

    public int getCount() {
        try {
            if (type == BASE_ADAPTER_TYPE) {
                return mBaseAdapter.getCount();
            } else {
                return mRecycleAdapter.getItemCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failing count gives 0, so setAdapter adds no rows.
        return 0;
    }

    @Override
    public void onClick(View v) {
    }
}
