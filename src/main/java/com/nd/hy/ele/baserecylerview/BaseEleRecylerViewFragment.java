/*
 * Base fragment that loads a paged list through RxJava and shows it in a RecyclerView, with an
 * optional load-more footer. initRecyclerView must run first: it copies settings from a
 * LoaderConfiguration, wires the layout manager, adapter and intermediary, and builds the footer
 * helper when load-more is on. getListData(true) fetches the first page from the subclass's remote
 * Observable. Scrolling to the footer calls getListData(false), which appends the next batch. Each
 * result updates the shared data list and the hasMore/hasData flags, then pushes the list to the
 * footer helper, the intermediary and the adapter before subclass hooks react.
 */
package com.nd.hy.ele.baserecylerview;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.view.base.BaseEleFragment;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * <strong>描述： 通用封装 recylerFragment</strong>
 */
public abstract class BaseEleRecylerViewFragment<T> extends BaseEleFragment {

    protected RecyclerView mRecyclerView;
    /**
     * Built fresh on each initRecyclerView call from the layout manager and the subclass's
     * intermediary.
     */
    protected NewRecyclerViewHeaderFooterAdapter mAdapter;
    protected NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary;
    protected LinearLayoutManager mLayoutManager;
    // 默认加载条数
    public int mPageFirst = 0;//第一页数据页数
    /**
     * Used both as the request size and as the threshold for deciding whether more pages exist.
     */
    public int mPageSize = 20;//每页大小
    public boolean isLoadMore = true;//支持上拉加载
    //数据已经加载完成，提示语
    public String mNoMoreValue;
    //加载更多栏背景色
    public int bgColor;
    /**
     * 是否自动在没有更多的时候显示没有更多栏
     */
    public boolean isShowMoreAlways = false;
    // loadmore first
    protected boolean isHasMore = false;
    // show mulit_state_view
    protected boolean isHasData = true;

    /**
     * Stays null when load-more is off, so every use below checks for null.
     */
    protected RecyclerViewMore recyclerViewMore;

    /**
     * Holds the accumulated list across page loads. Later pages are added to the list object kept
     * here.
     */
    public List<T> data;

    /**
     * 设置首页
     */
    public void setPageFirst(int pageFirst) {
        this.mPageFirst = pageFirst;
    }

    /**
     * 设置是否自动显示没有更多栏
     */
    public void setNoMoreMoreAlways(boolean noMoreMoreAlways) {
        // Read only when initRecyclerView builds the footer helper, so it has no effect if set
        // afterwards.
        isShowMoreAlways = noMoreMoreAlways;
    }

    /**
     * 获取提示语
     */
    public String getNoMoreValue() {
        return mNoMoreValue;
    }

    /**
     * 设置没有更多栏提示语
     */
    public void setNoMoreValue(String mNoMoreValue) {
        // An initRecyclerView call with a non-null configuration replaces this with the
        // configuration's value.
        this.mNoMoreValue = mNoMoreValue;
    }

    /**
     * 设置没有更多栏的背景色
     */
    public void setNoMoreBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    protected void setView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * 初始化默认配置，并可手动设置recylerview
     */
    public void initRecyclerView(RecyclerView mView) {
        // Runs the full setup with builder defaults (load-more on, page size 20, first page 0),
        // then the footer hook. The four-argument overload does not call the hook itself.
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(true).build(), mView, null);
        initMoreViewByUser();
    }

    /**
     * 初始化默认配置，采用精盒子默认 recyler
     */
    public void initRecyclerView() {
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(true).build(), null, null);
        initMoreViewByUser();
    }

    /**
     * 采用精盒子默认 recyler
     * 以及自定义配置
     */
    public void initRecyclerView(LoaderConfiguration configuration) {
        initRecyclerView(configuration, null, null);
        initMoreViewByUser();
    }

    /**
     * 初始化配置
     *
     * @param configuration recyclerView 配置
     * @param mView         可手动设置的mView
     * @param nestScrollView 外层嵌套的滚动布局，可为空
     */
    public void initRecyclerView(LoaderConfiguration configuration, RecyclerView mView, NestedScrollView nestScrollView) {

        // A null configuration keeps the current field values. This lets the setters above take
        // effect before setup.
        if (configuration != null) {
            mPageSize = configuration.mPageSize;
            isLoadMore = configuration.isLoadMore;
            mNoMoreValue = configuration.mNoMoreValue;
            bgColor = configuration.bgColor;
            mPageFirst = configuration.mPageFirst;
        }
        // Without an explicit view, the subclass must supply one through getRecyclerView. A null
        // here would fail at setLayoutManager.
        if(mView == null) {
            mRecyclerView = getRecyclerView();
        }else {
            mRecyclerView = mView;
        }
        // With the default getLinearLayoutManager this branch is always taken, and the override's
        // result is used.
        if (null != getLinearLayoutManager()) {
            mLayoutManager = getLinearLayoutManager();
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        // Forced to vertical even if the supplied manager was configured differently.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInterMediary = geIRecyclerViewIntermediary();
        mAdapter = new NewRecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Header hook runs after the adapter is attached, so subclasses can add header views to
        // the live adapter.
        loadMoreHeader(mAdapter);
        if (isLoadMore) {
            recyclerViewMore = new RecyclerViewMore<>(mRecyclerView, mAdapter, nestScrollView, mNoMoreValue, bgColor, isShowMoreAlways);
            recyclerViewMore.setLoadMoreLinster(new RecyclerViewMore.LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    // The footer helper calls this when it wants the next page.
                    loadMoreData();
                }
            });
        }

    }

    /**
     * loading more data
     */
    public void loadMoreData() {
        // Non-first-page request. The page index becomes the number of items already held.
        getListData(false);
    }

    /**
     * @return 默认 定制化recyler
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * @return recyclerView中间层，处理adapter 各种 view
     */
    public abstract NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary();

    /**
     * @return recyclerView 布局管理器 定制化布局管理器
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * @return 从远程获取数据
     */
    public abstract Observable<List<T>> getListDataByRemote(int page, int pageSize);

    /**
     * @return 从本地获取数据
     */
    public Observable<List<T>> getListDataByLoacl() {
        // The default emits null, which the subscriber below ignores, so a local load changes
        // nothing unless overridden.
        return Observable.just(null);
    }

    /**
     * 添加头部，子类可重写
     *
     * @param adapter 当前适配器
     */
    public void loadMoreHeader(NewRecyclerViewHeaderFooterAdapter adapter) {
    }

    /**
     * 获取当前adpaterd 的条数
     */
    public int getRequestPage() {
        // Returns the item count, not a page number. With 40 items held, the next request passes
        // 40 as its page argument.
        if(data != null) {
            return data.size();
        }
        return 0;
    }


    /**
     * 请求数据待实现
     * @param data  请求数据返回
     * @param isFirstPage 是否是首页
     */
    public abstract void doActionData(boolean isFirstPage,List<T> data);


    /**
     * 请求数据失败
     * @param isFirstPage 是否是首页
     * @param dataFail  请求数据  失败返回
     */
    public abstract void doActionByFailData(boolean isFirstPage,List<T> dataFail);


    /**
     * 本地数据加载
     */
    public void getListDataLoacl() {
        getListDataByLoacl()
                .compose(this.<List<T>>applyIoSchedulers())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> data) {
                        // A local list counts as the first page: it replaces data and sets the
                        // flags, but does not call showMoreView.
                        if(data != null) {
                            BaseEleRecylerViewFragment.this.data = data;
                            doActionData(true,BaseEleRecylerViewFragment.this.data);
                            if (data.size() == 0) {
                                isHasData = false;
                            } else {
                                isHasData = true;
                            }
                            // A local list shorter than a page means nothing more to load. With
                            // page size 20, 20 items set hasMore and 19 clear it.
                            if(data.size() < mPageSize) {
                                isHasMore = false;
                            } else {
                                isHasMore = true;
                            }
                            if(recyclerViewMore != null) {
                                recyclerViewMore.setListData(BaseEleRecylerViewFragment.this.data,isHasMore,isHasData);
                            }
                            mInterMediary.setDatas(data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the local source are dropped with no callback.
                    @Override
                    public void call(Throwable throwable) {
                     }
                });

    }

    /**
     * 加载数据
     */
    public Subscription mSubscriptionBaseGetListData;
    public void getListData(final boolean isFirstPage) {
        // The index is fixed before subscribing, so the callbacks see the value used for this
        // request.
        final int pageIndex =  (isFirstPage) ? mPageFirst : getRequestPage();
        mSubscriptionBaseGetListData = getListDataByRemote(pageIndex, mPageSize)
                .compose(this.<List<T>>applyIoSchedulers())
                .subscribe(new Action1<List<T>>() {
                               @Override
                               public void call(List<T> data) {
                                   // Empty state is only flagged when the request used the
                                   // first-page index. An empty later page keeps hasData true.
                                   if(pageIndex == mPageFirst && (data == null || data.size() == 0)) {
                                       isHasData = false;
                                   }else {
                                       isHasData = true;
                                   }
                                   // A full batch suggests more remain. With page size 20, a batch
                                   // of 20 sets hasMore and a batch of 7 clears it. A null batch
                                   // also clears it.
                                   if (null != data && data.size() >= mPageSize) {
                                       isHasMore = true;
                                   } else {
                                       isHasMore = false;
                                   }
                                   // A first page replaces the list, even with null. A later page
                                   // is appended, so the earlier list must support addAll.
                                   if (isFirstPage || BaseEleRecylerViewFragment.this.data == null) {
                                       BaseEleRecylerViewFragment.this.data = data;
                                   } else {
                                       if (null != data && !data.isEmpty()) {
                                           BaseEleRecylerViewFragment.this.data.addAll(data);
                                       }
                                   }
                                   // The subclass hook sees the merged list before the footer, the
                                   // intermediary and the adapter are updated.
                                   doActionData(isFirstPage,BaseEleRecylerViewFragment.this.data);
                                   if(recyclerViewMore != null) {
                                       recyclerViewMore.setListData(BaseEleRecylerViewFragment.this.data,isHasMore,isHasData);
                                   }
                                   mInterMediary.setDatas(BaseEleRecylerViewFragment.this.data);
                                   mAdapter.notifyDataSetChanged();
                                   // Called last, after the adapter has been refreshed with the
                                   // new items.
                                   if(recyclerViewMore != null) {
                                       recyclerViewMore.showMoreView();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showLoadingFail(isFirstPage);
                                   // Passes the list held before the failed request, since no new
                                   // data was merged.
                                   doActionByFailData(isFirstPage,data);
                               }
                           });
    }

    protected void setViewMoreData(List<T> data) {
        if(recyclerViewMore != null) {
            // Re-sends the current list and flags to the footer helper.
            recyclerViewMore.setListData(this.data,isHasMore,isHasData);
        }
    }

    /**
     * 加载失败处理
     *
     * @param isFirstPage 是否是首页
     */
    protected void showLoadingFail(boolean isFirstPage) {
        if (null != recyclerViewMore) {
            // Switches the footer to its error state. With load-more off, a failure only reaches
            // doActionByFailData.
            recyclerViewMore.showErrFooterLoading();
        }
    }
    /**
     * 用户手动配置加载footer view
     */
    public void initMoreViewByUser() {

    }

    /**
     * 设置配置信息
     */
    public static class LoaderConfiguration {

        /**
         * Only reachable through Builder.build, which copies every builder field into the new
         * instance.
         */
        private LoaderConfiguration(final Builder builder) {
            this.mPageSize = builder.mPageSize;
            this.isLoadMore = builder.isLoadMore;
            this.mNoMoreValue = builder.mNoMoreValue;
            this.bgColor = builder.bgColor;
            this.mPageFirst = builder.mPageFirst;
        }

        //page size
        public int mPageSize = 20;
        // isLoadMore
        public boolean isLoadMore = true;
        //page first
        public int mPageFirst = 0;
        // mNoMoreValue
        public String mNoMoreValue;

        public int bgColor;

        public static class Builder {
            /**
             * Defaults match the fragment's own defaults. The colour is 0 and the no-more text is
             * null unless set.
             */
            public int mPageSize = 20;
            public boolean isLoadMore = true;
            public String mNoMoreValue;
            public int bgColor;
            public int mPageFirst = 0;


            public Builder setNoMoreValue(String noMoreValue) {
                this.mNoMoreValue = noMoreValue;
                return this;
            }

            public Builder setBgColor(int bgColor) {
                this.bgColor = bgColor;
                return this;
            }

            public Builder setPageSize(int pageSize) {
                this.mPageSize = pageSize;
                return this;
            }

            public Builder setisLoadMore(boolean loadMore) {
                this.isLoadMore = loadMore;
                return this;
            }

            public Builder setPageFirst(int pageFirst) {
                this.mPageFirst = pageFirst;
                return this;
            }

            /**
             * Each call returns a new configuration, so one builder can produce several.
             */
            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }

        }

    }

}
