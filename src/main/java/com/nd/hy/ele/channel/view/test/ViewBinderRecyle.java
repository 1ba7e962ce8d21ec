/*
 * Shows a nested vertical list inside one channel row. Each bind builds a fresh
 * LinearLayoutManager, a TestListInterMediary and a RecyclerViewHeaderFooterAdapter that wraps it,
 * then hands the intermediary the binder's mChannelSectionVos list. The holder is an inner class,
 * so it reads that list from the binder only at bind time. setChannelSectionVos therefore has to
 * run before a row binds for the data to reach that row's adapter.
 */
package com.nd.hy.ele.channel.view.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

import java.util.List;

public class ViewBinderRecyle implements ChannelViewBinder {

    public String getDatazz() {
        return datazz;
    }

    public List<ChannelSectionVo> getChannelSectionVos() {
        return mChannelSectionVos;
    }

    /**
     * Only the reference is stored. Holders already bound keep the list they were given, and only
     * holders bound after this call pick up the new one.
     */
    public void setChannelSectionVos(List<ChannelSectionVo> channelSectionVos) {
        mChannelSectionVos = channelSectionVos;
    }

    public void setDatazz(String datazz) {
        this.datazz = datazz;
    }

    public String datazz;
    List<ChannelSectionVo> mChannelSectionVos;

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        // Passing parent still lets the inflated root's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_class_test2, parent, false);
        return new ViewBinderTestViewHolder(view);
    }


    /**
     * Non-static, so each holder keeps a reference to the enclosing binder and reads its fields
     * when binding.
     */
    public class ViewBinderTestViewHolder<DataSessionBase> extends ChannelViewHolder<DataSessionBase> {
        RecyclerView mRecyclerView;
        TestListInterMediary mTestListInterMediary;
        protected boolean isLoadingMore = false;
        LinearLayoutManager mLayoutManager;


        RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

        public ViewBinderTestViewHolder(View itemView) {
            super(itemView);
            // Assumes the inflated layout contains rv_channel_list; if it doesn't, the lookup
            // yields null and the next line throws.
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_list);

            // With nested scrolling off, the inner list doesn't take part in nested scrolling, so
            // drags pass to the outer scrolling container.
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void bindViewHolder(int position, DataSessionBase data) {
            // Manager, intermediary and adapter are all rebuilt on every bind, replacing whatever
            // the recycled holder showed before.
            mLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mTestListInterMediary = new TestListInterMediary(mRecyclerView.getContext());
            mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mTestListInterMediary);//绑定管理者

            mTestListInterMediary.setData(mChannelSectionVos);// 设置数据模型
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);
            // Removing old listeners first means rebinding a recycled holder doesn't pile up one
            // more listener per bind.
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    int endPosition = mRecyclerViewHeaderFooterAdapter.getIntermediaryItemCount() + mRecyclerViewHeaderFooterAdapter.getHeaderCount() - 1;

                    if (RecyclerView.SCROLL_STATE_IDLE == newState && lastPosition >= endPosition && !isLoadingMore) {
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }
    }

}
