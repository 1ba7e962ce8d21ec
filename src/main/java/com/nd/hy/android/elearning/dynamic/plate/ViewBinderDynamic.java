package com.nd.hy.android.elearning.dynamic.plate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.dynamic.R;
import com.nd.hy.android.elearning.dynamic.module.IContent;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersDecoration;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersTouchListener;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

import java.util.List;

/**
 * Binds one channel item holding a nested vertical RecyclerView, which shows the dynamic list
 * through a sticky-header adapter backed by a DynamicPlateStickyIntermediary. The role, the class
 * flag and the click listener are copied into each holder when it is created. The title, the head
 * visibility and the data list are pushed to the intermediary on every bind. Clicking the left
 * side of a sticky header posts a bus event instead of calling the click listener.
 */
public class ViewBinderDynamic implements ChannelViewBinder {
    String mTitle;
    private List<IContent> dataList;
    /**
     * Read only when a holder is created, so changing it later does not affect existing holders.
     */
    boolean iscClass = false;
    private boolean isShowHead = true;
    DynamicOnClickListener mDynamicOnClickListener;

    /**
     * Has to be called before onCreateViewHolder, because initRecyclerView copies the listener
     * into the intermediary only once.
     */
    public void setDynamicOnClickListener(DynamicOnClickListener dynamicOnClickListener) {
        mDynamicOnClickListener = dynamicOnClickListener;
    }

    public String mRole;

    public ViewBinderDynamic(String role) {
        mRole = role;
    }

    public ViewBinderDynamic(String role, boolean clasz) {
        mRole = role;
        iscClass = clasz;
    }

    /**
     * The list is stored by reference and read again on each bind. A null list hides the whole
     * block.
     */
    public void setDataList(List<IContent> dataList) {
        this.dataList = dataList;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Each holder builds its own adapter, decoration and touch listener once here, so binding only
     * refreshes the data.
     */
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_dynamic_teacher_dynamic_info, parent, false);
        return new ViewBinderTestViewHolder(view);
    }


    public class ViewBinderTestViewHolder extends ChannelViewHolder {
        StickyRecyclerViewHeaderFooterAdapter mAdapter;
        StickyRecyclerHeadersDecoration mHeadersDecor;
        LinearLayoutManager mLayoutManager;
        DynamicPlateStickyIntermediary mDynamicPlateStickyIntermediary;
        LinearLayout mLlDynamic;
        RecyclerView mRecyclerView;

        public ViewBinderTestViewHolder(View itemView) {
            super(itemView);
            mLlDynamic = (LinearLayout) itemView.findViewById(R.id.ll_dynamic);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_dynamic);
            initRecyclerView();
        }

        public void initRecyclerView() {
            mLayoutManager = new LinearLayoutManager(itemView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The role and the class flag are fixed into the intermediary at this point; the final
            // argument is passed as true.
            mDynamicPlateStickyIntermediary = new DynamicPlateStickyIntermediary(itemView.getContext(), mRole, iscClass, true);
            mDynamicPlateStickyIntermediary.setShouldHideFrom(true);
            mDynamicPlateStickyIntermediary.setHasBg(false);
            mDynamicPlateStickyIntermediary.setDynamicOnClickListener(mDynamicOnClickListener);
            mAdapter = new StickyRecyclerViewHeaderFooterAdapter(mLayoutManager, mDynamicPlateStickyIntermediary);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mHeadersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            mRecyclerView.addItemDecoration(mHeadersDecor);
            // With nested scrolling disabled, the inner list does not scroll by itself and moves
            // with the outer list instead.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusableInTouchMode(false);
            // The sticky headers are cached by the decoration; invalidating them on onChanged
            // keeps them in step after the notifyDataSetChanged call in bindViewHolder.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mHeadersDecor.invalidateHeaders();
                }
            });
            StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRecyclerView, mHeadersDecor);
            // A header click only posts the "events_dynamic_on_more_click" event; whoever handles
            // that event decides what happens next.
            touchListener.setOnHeaderLeftClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderLeftClickListener() {
                @Override
                public void onHeaderClick(View headerView, int position, long headerId) {
                    EventBus.postEvent("events_dynamic_on_more_click");
                }
            });
            mRecyclerView.addOnItemTouchListener(touchListener);
        }

        @Override
        public void bindViewHolder(int i, Object o) {
            if (null != mDynamicPlateStickyIntermediary && null != mAdapter) {
                // Hiding both views still leaves the null list passed to the intermediary below.
                if (dataList == null) {
                    mLlDynamic.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mLlDynamic.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // The head flag and the title are set before the data, so the full refresh that
                // follows draws them together.
                mDynamicPlateStickyIntermediary.setShowHead(isShowHead);
                mDynamicPlateStickyIntermediary.setTitle(mTitle);
                mDynamicPlateStickyIntermediary.setDatas(dataList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
