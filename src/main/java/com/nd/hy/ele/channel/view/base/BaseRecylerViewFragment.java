/*
 * Runs a vertical, paged RecyclerView list, but starts loading by itself and counts pages instead
 * of items. initRecyclerView wires the adapter and an optional RecyclerViewMore footer, then fires
 * a local-cache load and a first remote page load. Later pages come from the footer's load-more
 * callback through getListData(false). The mRemoteLoaded flag orders the two first loads: once the
 * remote first page has arrived, any later local result is dropped. Success handlers merge into
 * data and call doActionData, then update the footer, intermediary and adapter.
 */
package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewMore;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 带有分页的接口回调，只要重写获取数据即可，处理相应事件
 */
public abstract class BaseRecylerViewFragment<T> extends BaseFragment {

    RecyclerViewHeaderFooterAdapter mAdapter;
    /**布局*/
    LinearLayoutManager mLayoutManager;
    /**recyclerView*/
    RecyclerView mRecyclerView;
    /**显示更多*/
    RecyclerViewMore recyclerViewMore;
    /** 数据 */
    public List<T> data;
    /**传给加载更多的数据总数 */
    public int mCount;

    /** 第几页*/
    public int mPageIndex = 1;
    /** 每页多少条 */
    public int mPageSize = 10;
    /**是否开启分页功能，默认开启*/
    public boolean isLoadMore=true;
    /**刷新的布局*/
    RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary;
    /**远程首页数据是否已返回*/
    private boolean mRemoteLoaded;

    /**
     * RecyclerView更多的配置
     */
    public static class LoaderConfiguration {
        public int mPageSize = 10;
        /**
         * Private, but the enclosing fragment reads it directly in initRecyclerView, which
         * nested-class access allows.
         */
        private boolean isLoadMore = true;

        private LoaderConfiguration(final Builder builder) {
            this.mPageSize = builder.mPageSize;
            this.isLoadMore = builder.isLoadMore;
        }

        public static class Builder {
            /** 每页多少条 */
            public int mPageSize = 10;
            public boolean isLoadMore = true;

            /**
             * 每页多少条
             */
            public Builder setPageSize(int pageSize) {
                this.mPageSize = pageSize;
                return this;
            }

            /**
             * 是否要加载更多 默认true
             *
             */
            public Builder setisLoadMore(boolean isLoadMore) {
                this.isLoadMore = isLoadMore;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, so this base class names no layout resource of its own.
        return 0;
    }

    /**
     * 必须指定布局RecyclerView
     * @param mRecyclerView
     */
    protected void setView(RecyclerView mRecyclerView){
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * 必须调用，默认本Fragment中不响应事件，需要通过回调给外界处理
     * @param configuration
     */
    public void initRecyclerView(LoaderConfiguration configuration){
        // A null configuration keeps the current page size and paging flag.
        if(configuration!=null){
            this.mPageSize = configuration.mPageSize;
            this.isLoadMore = configuration.isLoadMore;
        }
        mRecyclerView = getRecyclerView();

        // Always builds its own manager from getContext(); there is no hook for a subclass to
        // supply one here.
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(mLayoutManager.VERTICAL);

        mInterMediary = geIRecyclerViewIntermediary();
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // With paging off no footer exists, and every later footer call is skipped by its null
        // check.
        if(isLoadMore){
            recyclerViewMore = new RecyclerViewMore(mRecyclerView, mAdapter);
            recyclerViewMore.setLoadMoreLinster(new RecyclerViewMore.LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    loadMoreData();
                }
            });
        }

         // Cleared before both loads start, so a cache result is accepted until a remote first
         // page succeeds.
         mRemoteLoaded = false;
         getListDataLoacl();
         getListData(true);
    }

    public void loadMoreData(){
        getListData(false);
    }
    /**
     * 获取请求的页码
     * @return
     */
    public int getRequestPage(){
        if(data!=null){
            // Integer division turns the item count into a page index: with a page size of 10,
            // both 25 items and 20 items give page 2.
            return data.size()/mPageSize;
        }
        return 0;
    }
    /**
     * 加载本地数据缓存
     */
    public void getListDataLoacl(){
        getListDataByLoacl().compose(applyIoSchedulers()).subscribe(new Action1<List<T>>() {
            @Override
            public void call(List<T> list) {
                // Skipped when the cache emits null, which the default getListDataByLoacl always
                // does, or when the remote first page is already shown.
                if(list!=null && !mRemoteLoaded) {
                    data = list;
                    doActionData(true,data);
                    if(recyclerViewMore!=null){
                        // mCount is passed as it stands; nothing in this class assigns it.
                        recyclerViewMore.setListData(data,mCount);
                    }
                    mInterMediary.setDatas(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
    /**
     * 用于刷新数据页面
     * @param isFirstPage 是否刷新*/
    public void getListData(final boolean isFirstPage) {

        final int requestPage;
         if(isFirstPage){
            // A refresh always asks for page 0; there is no first-page setting here.
            requestPage = 0;
         }else{
            requestPage = getRequestPage();
         }
        Observable<List<T>> o = getListDataByRemote(requestPage,mPageSize);
        o.compose(applyIoSchedulers()).subscribe(new Action1<List<T>>() {
            @Override
            public void call(List<T> list) {
                if (isFirstPage) {
                    // Set only on success, so after a failed first remote call a later cache
                    // result can still fill the list.
                    mRemoteLoaded = true;
                }
                //分页则push返回的数据到原始数据集合中
                if (!isFirstPage && data != null) {
                    // Later pages append into the existing list; a refresh, or a call while data
                    // is null, replaces it, possibly with null.
                    if (list != null && !list.isEmpty()) {
                        data.addAll(list);
                    }
                }else{
                    data = list;
                }
                //处理请求返回的UI和数据
                doActionData(isFirstPage, data);
                if (recyclerViewMore != null) {
                    recyclerViewMore.setListData(data, mCount);
                }

                mInterMediary.setDatas(data);
                mAdapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Data is kept as it was; the default showLoadingFail shows the error footer
                // whichever page failed.
                showLoadingFail(isFirstPage);
                doActionByFailData(isFirstPage,data);
            }
        });
    }

    /**
     * 加载网络失败时调用此方法
     * 只有分页的时候才进行更新footview的状态为错误
     * 默认请求失败，不改变当前显示的情况下，使用此方法，更改加载更多的状态
     */
    protected void showLoadingFail(boolean isFirstPage) {
        if (recyclerViewMore != null) {
            recyclerViewMore.showErrFooterLoading();
        }
    }

    /**
     * Empty, so loading starts only when a subclass calls initRecyclerView.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
    /**
     *本地数据缓存。
     */
    public Observable<List<T>> getListDataByLoacl(){
        // Emits a single null, which getListDataLoacl ignores.
        return Observable.just(null);
    }

    /**
     * 远程数据请求。
     */
     public abstract Observable<List<T>> getListDataByRemote(int page,int pageSize);

    /**
     * 返回请求后的加载错误的数据处理
     * @param beFirstPage
     * @param data
     */
    public abstract void doActionByFailData(boolean beFirstPage, List<T> data);
    /**
     * 返回请求后的数据处理
     * @param beFirstPage
     * @param data
     */
    public abstract void doActionData(boolean beFirstPage,List<T> data);

    /**
     * 返回数据适配
     * @return
     */
    public abstract  RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary();

    /**
     * 返回RecyclerView
     * @return
     */
    public abstract RecyclerView getRecyclerView();
}
