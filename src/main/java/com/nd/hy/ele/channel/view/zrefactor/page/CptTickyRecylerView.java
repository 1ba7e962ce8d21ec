/*
 * Sets up a vertical RecyclerView with a header/footer adapter, sticky header decoration and touch
 * handling, and turns scroll-to-end into paged data requests. initRecyclerView must be called
 * before the other methods: it applies the LoaderConfiguration, installs the adapter and
 * decoration, and when load more is on wires a CptTickyRecyclerViewMore whose listener calls
 * loadMoreData. The owner pushes pages with setListData. loadMoreData and getRequestPage read the
 * last ChanelPageData of that list to compute the next page, and getListData hands page, size and
 * payload to LoadGetDataLinster. After a fetch the owner reports the outcome with
 * setMoreLoadStatus or setMoreLoadStatusFail.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersDecoration;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersTouchListenerV2;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * Description : RecyclerView
 * 使用前需要调用 initRecyclerView（）初始化RecylerView
 */

public class CptTickyRecylerView {
    protected StickyRecyclerViewHeaderFooterAdapter mAdapter;
    protected StickyRecyclerHeadersDecoration mHeadersDecor;

    CptTickyRecyclerViewMore recyclerViewMore;
    protected StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary;

    LinearLayoutManager mLayoutManager;
    LoadGetDataLinster mLoadGetDataLinster;
    RecyclerView mRecyclerView;
    //分页大小
    public int mPageSize = 10;
    public boolean isLoadMore = true;//是否支持加载更多
    public String mNoMoreValue;//没有更多数据文本值
    public int mBackgroundColor = 0;
    /**
     * Page requested on refresh, through getListData(true).
     */
    public int mPageFirst = 0;
    protected boolean isHasMore = false;
    protected boolean isHasData = true;
    protected boolean isShowMore = false;

    protected void setView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }


    public void setLoadGetDataLinster(LoadGetDataLinster linster) {
        mLoadGetDataLinster = linster;
    }


    public void initRecyclerView(LoaderConfiguration configuration, NestedScrollView scrollView,
            RecyclerView recyclerView, LinearLayoutManager linearLayoutManager,
            StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary) {

        // A null configuration keeps the field defaults above, with load more on.
        if(configuration !=null) {

            mPageSize = configuration.mPageSize;
            isLoadMore = configuration.isLoadMore;
            mNoMoreValue = configuration.noMoreValue;

            mBackgroundColor = configuration.backgroundColor;
        }
        mRecyclerView = recyclerView;
        if(linearLayoutManager !=null){
            mLayoutManager = linearLayoutManager;
        }
        else {
            mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        }
        // Set to vertical even on a layout manager the caller supplies.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mInterMediary = mInterMediary;
        mAdapter = new StickyRecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mHeadersDecor = new StickyRecyclerHeadersDecoration(mAdapter);//加入遮罩
        mRecyclerView.addItemDecoration(mHeadersDecor);
        // Clears the sticky-header cache on every full data change, so headers are rebuilt for the
        // new list.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mHeadersDecor.invalidateHeaders();
            }
        });


        // Hook for subclasses, called after the adapter exists and before the load-more footer is
        // added to it.
        loadMoreHeader(mAdapter);

        // With load more off, recyclerViewMore stays null and every footer method here does
        // nothing.
        if(isLoadMore) {
            recyclerViewMore =
                    new CptTickyRecyclerViewMore<>(mRecyclerView, mAdapter, scrollView, mNoMoreValue,mBackgroundColor);
            recyclerViewMore.setLoadMoreLinster(new CptTickyRecyclerViewMore.LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    loadMoreData();
                }
            });
        }

        // Added last because it needs mHeadersDecor, created above.
        addOnItemTouchListener();
    }


    public void addOnItemTouchListener() {
        StickyRecyclerHeadersTouchListenerV2 touchListener =
                new StickyRecyclerHeadersTouchListenerV2(mRecyclerView, mHeadersDecor);

        mRecyclerView.addOnItemTouchListener(touchListener);
    }
    /**
     * Current page list, set by setListData and read by loadMoreData, getRequestPage and
     * setMoreLoadStatus.
     */
    public List<ChanelPageData> data;

    public void loadMoreData() {
        // Sends no request when data is null or empty. The last entry's payload goes to the
        // listener; a null last entry makes getRequestPage return -1, so nothing is sent.
        if (data != null) {
            if (data.size() > 0) {
                if (data.get(data.size() - 1) != null) {
                    getListData(false, data.get(data.size() - 1).getData());
                } else {
                    getListData(false, null);
                }
            }
        }
    }


    /**
     * 根据最后一项分页数据计算请求页码，不分页时返回-1
     */
    public int getRequestPage() {
        if (data != null) {
            if (data.size() > 0) {//判断分页依据,根据分页实体类类型  如果是list就表示分页类型，直接根据数据条数分配
                ChanelPageData pageData = data.get(data.size() - 1);
                if (pageData != null && pageData.getIsPaginated()) {

                    if ((pageData.getListData()) instanceof List) {
                        List list = pageData.getListData();
                        // Integer division: 30 items at page size 10 give page 3, and 25 items
                        // give 2.
                        return list.size() / mPageSize;
                    }

                }
            }
        }
        return -1;
    }


    public void getListData(boolean isRePage, Object data) {
        int page = 0;
        // A refresh starts from mPageFirst. Otherwise the page comes from the loaded data, and -1
        // returns before the listener is called.
        if (isRePage) {
            page = mPageFirst;
        } else {
            page = getRequestPage();
        }
        if (page == -1) {
            return;
        }
        if (mLoadGetDataLinster != null) {
            mLoadGetDataLinster.getListMoreData(page, mPageSize, data);
        }
    }

    public void getListData(boolean isRePage) {
        getListData(isRePage, null);
    }

    public void invisibleFooter() {
        if (recyclerViewMore != null) {
            recyclerViewMore.invisibleFooter();
        }
    }

    /**
     * 设置列表数据并刷新
     *
     * @param list      设置的数据
     * @param isRefresh 是否为刷新
     */
    public void setListData(List<ChanelPageData> list, boolean isRefresh) {
        // Does nothing before initRecyclerView has created the adapter. The list is kept in data
        // and handed to the intermediary before the adapter is notified.
        if(mAdapter!=null){
            data = list;
            mInterMediary.setDatas(list);
            mAdapter.notifyDataSetChanged();

        }
    }

    /*
     * 更新脚布局显示状态
     */
    public void showMoreView() {
        if (recyclerViewMore != null) {
            recyclerViewMore.showMoreView();
        }

    }

    /**
     * 根据数据数量，显示不同脚布局
     */
    public void setMoreLoadStatus(boolean isHasMore, boolean isHasData,
            boolean showMore) {
        if (recyclerViewMore != null) {
            // Passes the stored data list, so setListData must come first or the footer's scroll
            // trigger never fires.
            recyclerViewMore.setMoreLoadStatus(data, isHasMore, isHasData, showMore);
        }
    }

    /**
     * 设置加载更多失败
     */
    public void setMoreLoadStatusFail() {
        if (recyclerViewMore != null) {
            recyclerViewMore.showErrFooterLoading();
        }
    }

    protected void hideFooter() {
        if (recyclerViewMore != null) {
            recyclerViewMore.hideFooter();
        }
    }


    public interface LoadGetDataLinster {
        void getListMoreData(int page, int Size, Object data);
    }


    // 用于配置一些属性
    public static class LoaderConfiguration {
        public int mPageSize = 20;
        //是否支持上拉更多
        private boolean isLoadMore = true;
        public String noMoreValue;
        public int backgroundColor = 0;

        /**
         * Only Builder.build() can create one; every field is copied from the builder.
         */
        private LoaderConfiguration(final Builder builder) {
            this.mPageSize = builder.mPageSize;
            this.isLoadMore = builder.isLoadMore;
            this.noMoreValue = builder.noMoreValue;
            this.backgroundColor = builder.backgroundColor;
        }

        public static class Builder {
            public int mPageSize = 20;
            /**
             * setIsLoadMore and setisLoadMore below both set this flag.
             */
            public boolean isLoadMore = true;
            private String noMoreValue;
            /**
             * 0 leaves the footer on its default color.
             */
            private int backgroundColor;

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Builder setIsLoadMore(boolean isLoadMore) {
                this.isLoadMore = isLoadMore;
                return this;
            }

            public Builder setNoMoreValue(String noMoreValue) {
                this.noMoreValue = noMoreValue;
                return this;
            }

            public Builder setBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public Builder setisLoadMore(boolean isLoadMore) {
                this.isLoadMore = isLoadMore;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }
        }
    }

    /**
     * 通知数据 变化
     */
    public final void notifyDataSetChanged(){
        if(mAdapter !=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 空实现，供子类按需扩展
     */
    public void loadMoreHeader(StickyRecyclerViewHeaderFooterAdapter adapter){

    }
}
