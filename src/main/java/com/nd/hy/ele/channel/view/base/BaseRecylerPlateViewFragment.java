/*
 * Drives a vertical RecyclerView list that loads pages through Observables supplied by a subclass
 * and shows a "more" footer at its end. initRecyclerView copies a LoaderConfiguration into the
 * fragment's fields and builds a RecyclerViewHeaderFooterAdapter around the subclass's
 * intermediary. When paging is on, it also attaches a RecyclerViewPlaleMore whose load-more
 * callback runs getListData(false). Each successful load merges its result into data, recomputes
 * isHasMore and isHasData and calls doActionData, then pushes the list to the footer, the
 * intermediary and the adapter. initRecyclerView must run before any load or setListData call,
 * because those dereference mAdapter and mInterMediary.
 */
package com.nd.hy.ele.channel.view.base;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewPlaleMore;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseRecylerPlateViewFragment extends BaseFragment {

    protected RecyclerViewHeaderFooterAdapter mAdapter;
    /**布局*/
    protected LinearLayoutManager mLayoutManager;
    /**recyclerView*/
    protected RecyclerView mRecyclerView;
    /**显示更多*/
    protected RecyclerViewPlaleMore recyclerViewMore;
    /** data数据 */
    public List data;

    /** 第一次加载数据的起始状态 默认第一页*/
    public int mPageFirst = 0;
    /** 每次请求数据的条数 默认20*/
    public int mPageSize = 20;
    /**是否开启分页功能，默认开启*/
    public boolean isLoadMore=true;
    /**刷新的布局*/
    protected RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary;
    /**不足加载时显示的状态提示值 */
    public String mNoMoreValue;
    /**有更多时添加加载的背景颜色，默认color*/
    public int bgColor;

    /**
     * Read only when a footer view is built, in initRecyclerView or setCanLoadMore, so set it
     * before those calls; it is not part of LoaderConfiguration and survives re-initialisation.
     */
    public boolean isShowMoreAlways = false;

    /**
     * Lasts only until the next initRecyclerView call with a non-null configuration, which
     * overwrites mPageFirst; the overloads without a configuration build a default one and reset
     * it to 0.
     */
    public void setPageFirst(int pageFirst) {
        this.mPageFirst = pageFirst;
    }

    public void setNoMoreMoreAlways(boolean showMoreAlways) {
        isShowMoreAlways = showMoreAlways;
    }

    public String getNoMoreValue() {
        return mNoMoreValue;
    }

    /**
     * Like setPageFirst and setNoMoreBgColor, this is overwritten by any initRecyclerView call
     * given a non-null configuration, and it reaches the footer only when a footer view is built.
     */
    public void setNoMoreValue(String noMoreValue) {
        this.mNoMoreValue = noMoreValue;
    }

    public void setNoMoreBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Recomputed after each load: false when the last result was null or held fewer than mPageSize
     * items.
     */
    protected boolean isHasMore = false;
    /**
     * After a remote load or setListDataisFirstPage, false only when a first page came back null
     * or empty; later pages always set it true.
     */
    protected boolean isHasData = true;

    /**
     * RecyclerView更多的配置
     */
    public static class LoaderConfiguration {

        public int mPageSize = 20;
        public boolean isLoadMore = true;
        public int mPageFirst = 0;
        public String mNoMoreValue;
        public int bgColor ;

        /**
         * Copies every builder field, so the defaults are 20 items per page, paging on, first page
         * 0, bgColor 0 and a null no-more text.
         */
        private LoaderConfiguration(final Builder builder) {
            this.mPageSize = builder.mPageSize;
            this.isLoadMore = builder.isLoadMore;
            this.mNoMoreValue = builder.mNoMoreValue;
            this.bgColor = builder.bgColor;
            this.mPageFirst = builder.mPageFirst;
        }

        public static class Builder {

            public String mNoMoreValue;

            public int bgColor ;
            /** 一次请求获取的条数 默认20 */
            public int mPageSize = 20;
            /** 是否要加载更多 默认true */
            public boolean isLoadMore = true;

            /** 第一次加载数据的起始状态 默认第一页*/
            public int mPageFirst = 0;

            public Builder setNoMoreValue(String noMoreValue) {
                this.mNoMoreValue = noMoreValue;
                return this;
            }

            public Builder setBgColor(int bgColor) {
                this.bgColor = bgColor;
                return this;
            }

            /**
             * 一次请求获取的条数 默认20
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

            public Builder setPageFirst(int pageFirst) {
                this.mPageFirst = pageFirst;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }
        }
    }

    /**
     * 必须指定布局RecyclerView
     * @param mRecyclerView
     */
    protected void setView(RecyclerView mRecyclerView){
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Builds a default configuration, so page size 20, first page 0, a null no-more text and
     * colour 0 replace any values set earlier; initMoreViewByUser then runs after the footer
     * exists.
     */
    public void initRecyclerView(RecyclerView recyclerView){
        initRecyclerView(new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .build(), recyclerView,null);
        //加载自定义的更多
        initMoreViewByUser();
    }


    /**
     * 必须调用，默认本Fragment中不响应事件，需要通过回调给外界处理
     */
    public void initRecyclerView(){
        // Same defaults as the overload above, but the RecyclerView comes from getRecyclerView().
        initRecyclerView(new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .build(),null,null);
        initMoreViewByUser();
    }

    /**
     * 必须调用，默认本Fragment中不响应事件，需要通过回调给外界处理
     * @param configuration  分页的配置，为null时沿用当前设置
     */
    public void initRecyclerView(LoaderConfiguration configuration){
        // A null configuration keeps the current paging fields unchanged.
        initRecyclerView(configuration,null,null);
        initMoreViewByUser();
    }

    /**
     * 必须调用，默认本Fragment中不响应事件，需要通过回调给外界处理
     * @param configuration  分页的配置
     * @param recyclerView  传入指定的Recylerview
     * @param mScrollView  外层的滚动布局，可为null
     */
    public void  initRecyclerView(LoaderConfiguration configuration,RecyclerView recyclerView,NestedScrollView mScrollView){
        if(configuration!=null){
            this.mPageSize = configuration.mPageSize;
            this.isLoadMore = configuration.isLoadMore;
            this.mNoMoreValue = configuration.mNoMoreValue;
            this.bgColor = configuration.bgColor;
            this.mPageFirst = configuration.mPageFirst;
        }
        if(recyclerView==null){
            mRecyclerView = getRecyclerView();
        }else{
            mRecyclerView = recyclerView;
        }
        // The default getLinearLayoutManager returns a new manager on each call, so the one tested
        // and the one stored are different instances; the fallback runs only when an override
        // returns null.
        if (getLinearLayoutManager() != null) {
            mLayoutManager = getLinearLayoutManager();
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        // Orientation is forced to vertical, even on a manager supplied by a subclass.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //得到刷新的布局
        mInterMediary = getIRecyclerViewIntermediary();

        // The adapter is built before the header hook so initRecyclerViewHeader can add headers to
        // it, and it is attached before loadMoreHeader runs.
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);
        // 加载指定的头
        initRecyclerViewHeader(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // 加载更多的头部 有特殊需求请重写
        loadMoreHeader(mAdapter);
        // The footer is created last, after the adapter is attached; with paging off,
        // recyclerViewMore keeps its previous value, which is null on a first init.
        if(isLoadMore){
            recyclerViewMore = new RecyclerViewPlaleMore(mRecyclerView, mAdapter,mScrollView,mNoMoreValue,bgColor,isShowMoreAlways);
            recyclerViewMore.setLoadMoreLinster(new RecyclerViewPlaleMore.LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    // Load-more requests go through loadMoreData, so a subclass that overrides it
                    // changes how later pages are fetched.
                    loadMoreData();
                }
            });
        }
    }

    /**
     * 如果需要实现原布局加载  重写此方法
     * @param mAdapter
     */
    public void initRecyclerViewHeader(RecyclerViewHeaderFooterAdapter mAdapter){

    }

    /**
     * 如果需要实现原布局加载更多
     * @param mAdapter
     */
    public void loadMoreHeader(RecyclerViewHeaderFooterAdapter mAdapter) {

    }
    /**
     * 设置是否能加载更多
     */
    public void setCanLoadMore(boolean canLoadMore){
        this.isLoadMore = canLoadMore;
        // Both branches drop every adapter footer; enabling then builds a fresh footer view with
        // no scroll view, so a NestedScrollView passed to initRecyclerView is not carried over.
        if (canLoadMore) {
            if (mAdapter != null && mRecyclerView != null) {
                mAdapter.removeAllFooter();
            }
            recyclerViewMore = new RecyclerViewPlaleMore(mRecyclerView, mAdapter, null,mNoMoreValue,bgColor,isShowMoreAlways);
            recyclerViewMore.setLoadMoreLinster(new RecyclerViewPlaleMore.LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    loadMoreData();
                }
            });

        } else {
            if (mAdapter != null && mRecyclerView != null) {
                mAdapter.removeAllFooter();
            }
        }
    }

    public void loadMoreData(){
        getListData(false);
    }
    /**
     * 获取请求的页码
     * @return
     */
    public int getRequestPage(){
        // Returns the number of items already loaded, not a page index: with 20 items held, the
        // next request passes 20 as its page argument.
        if(data!=null){
            return data.size();
        }
        return 0;
    }

    /**
     * 加在本地数据缓存
     */
    public void getListDataLoacl(){
        // The default getListDataByLoacl emits null, so nothing happens unless a subclass
        // overrides it; errors are dropped.
        getListDataByLoacl().compose(applyIoSchedulers()).subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                if(list!=null) {
                    data = list;
                    doActionData(true,data);
                    // An empty cache clears isHasData, and a cache smaller than mPageSize clears
                    // isHasMore, for example 12 items with a page size of 20.
                    if(data.size()==0){
                        isHasData = false;
                    }else{
                        isHasData = true;
                    }
                    if(data.size()<mPageSize){
                        isHasMore = false;
                    }else{
                        isHasMore = true;
                    }
                    if(recyclerViewMore!=null){
                        recyclerViewMore.setListData(data,isHasMore,isHasData);
                    }
                    // Unlike the remote path, this does not call showMoreView afterwards.
                    mInterMediary.setDatas(data);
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
     * 获取远程数据
     * @param isFirstPage 是否刷新*/
    public void getListData(final boolean isFirstPage) {

        final int requestPage;
         // A refresh asks for mPageFirst; any other call asks for the current item count from
         // getRequestPage.
         if(isFirstPage){
            requestPage = mPageFirst;
         }else{
            requestPage = getRequestPage();
         }
        Observable<List> o = getListDataByRemote(requestPage,mPageSize);
        o.compose(applyIoSchedulers()).subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                // The check compares page values, so a later call whose offset equals mPageFirst
                // (for example, data is an empty list and mPageFirst is 0) is also judged as a
                // first page here.
                if(requestPage == mPageFirst) {  //第一页
                    if(list == null || list.size()==0){
                        isHasData = false;
                    }else{
                        isHasData = true;
                    }
                }else{
                    isHasData = true;
                }

                // With mPageSize 20, a 20-item reply keeps isHasMore true, while a 5-item, empty
                // or null reply ends paging.
                if(list == null || list.size()<mPageSize){
                    isHasMore = false;
                }else{
                    isHasMore = true;
                }

                //分页则push返回的数据到原始数据集合中
                if (!isFirstPage && data != null) {
                    // Later pages append into the existing list object, the one an earlier reply
                    // returned; for example, 20 items followed by a 5-item page gives 25.
                    if (list != null && !list.isEmpty()) {
                        data.addAll(list);
                    }
                }else{
                    // On a refresh, or while data is null, the reply replaces data outright, so a
                    // null reply leaves data null for doActionData and the intermediary.
                    data = list;
                }
                //处理请求返回的UI和数据
                doActionData(isFirstPage, data);
                if (recyclerViewMore != null) {
                    recyclerViewMore.setListData(data, isHasMore, isHasData);
                }

                mInterMediary.setDatas(data);
                mAdapter.notifyDataSetChanged();
                // 请求成功后，显示更多的状态
                if (recyclerViewMore != null) {
                    // Runs after the footer has received the new flags and the adapter has been
                    // refreshed.
                    recyclerViewMore.showMoreView();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure leaves data and both flags untouched; the default showLoadingFail
                // shows the error footer for first and later pages alike.
                showLoadingFail(isFirstPage);
                doActionByFailData(isFirstPage,data);
            }
        });
    }

    /**
     * 设置数据不处理事件。用于初始数据加在
     */
    public void setListDataInit(List tList){
        this.data = tList;
        if(recyclerViewMore!=null){
            // Clears the footer's data and flags and hides it, but leaves this fragment's
            // isHasMore and isHasData as they were.
            recyclerViewMore.setListData(null,false,false);
            recyclerViewMore.invisibleFooter();
        }
        mInterMediary.setDatas(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据不处理事件。用于初始数据加在
     */
    public void setListDataisFirstPage(List tList,boolean isFirstPage){
        // Follows the same rules as the remote success path, but the caller's isFirstPage decides
        // the first-page case instead of a page comparison.
        if (isFirstPage) {
            if (tList == null || tList.size() == 0) {
                isHasData = false;
            }else{
                isHasData = true;
            }
        }else{
            isHasData = true;
        }

        if(tList == null || tList.size()<mPageSize){
            isHasMore = false;
        }else{
            isHasMore = true;
        }

        if (!isFirstPage && data != null) {
            if (tList != null && !tList.isEmpty()) {
                data.addAll(tList);
            }
        }else{
            data = tList;
        }

        //处理请求返回的UI和数据
        doActionData(isFirstPage, data);

        if(recyclerViewMore!=null) {
            recyclerViewMore.setListData(data, isHasMore, isHasData);
        }

        mInterMediary.setDatas(data);
        mAdapter.notifyDataSetChanged();
        if(recyclerViewMore!=null) {
            recyclerViewMore.showMoreView();
        }
    }

    /**
     * 设置数据不处理事件。
     */
    public void setListData(List tList,boolean isMore,boolean isData){
        // Replaces data and passes the caller's flags straight to the footer without storing them
        // in isHasMore or isHasData.
        this.data = tList;
        mInterMediary.setDatas(data);
        mAdapter.notifyDataSetChanged();
        if(recyclerViewMore!=null){
            recyclerViewMore.setListData(data,isMore,isData);
        }
    }
    /**
     * 设置更多数据。
     */
    public void setViewMoreData(List tList,boolean isMore,boolean isData){
        if(recyclerViewMore!=null) {
            recyclerViewMore.setListData(tList,isMore,isData);
        }

    }

    /**
     * 设置更多数据。
     */
    protected void setViewMoreData(List tList){
        // Re-sends the fragment's current data, isHasMore and isHasData to the footer.
        if(recyclerViewMore!=null) {
            recyclerViewMore.setListData(data,isHasMore,isHasData);
        }

    }

    /**
     * 是否有数据
     * @return
     */
    public boolean isHasData() {
        return isHasData;
    }

    /**
     * 外部设置是否有数据
     * @param hasData
     */
    public void setHasData(boolean hasData) {
        // Keeps the field and the footer in step; with no footer, only the field changes.
        isHasData = hasData;
        if(recyclerViewMore!=null){
            recyclerViewMore.setHasData(hasData);
        }
    }

    /**
     * 是否有更多请求
     * @return
     */
    public boolean isHasMore() {
        return isHasMore;
    }

    /**
     * 外部设置是否有更多
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
        if(recyclerViewMore!=null){
            recyclerViewMore.setHasMore(hasMore);
        }
    }

    /**
     * 加载网络失败时调用此方法
     * 只有分页的时候才进行更新footview的状态为错误
     * 默认请求失败，不改变当前显示的情况下，使用此方法，更改加载更多的状态
     */
    protected void showLoadingFail(boolean isFirstPage) {
        // Subclasses can override this to act on isFirstPage; the default ignores it.
        if (recyclerViewMore != null) {
            recyclerViewMore.showErrFooterLoading();
        }
    }

    /**
     *本地数据缓存。一次性获取完全部数据
     */
    public Observable<List> getListDataByLoacl() {
        // Emits a single null, which getListDataLoacl ignores.
        return Observable.just(null);
    }

    /**
     * 远程数据请求。
     */
    public abstract Observable<List> getListDataByRemote(int page,int pageSize);

    /**
     * 返回请求后的数据处理
     * @param beFirstPage
     * @param data
     */
    public abstract void doActionData(boolean beFirstPage, List data);

    /**
     * 返回请求后的加载错误的数据处理
     * @param beFirstPage
     * @param data
     */
    public abstract void doActionByFailData(boolean beFirstPage, List data);
    /**
     * 用于加载自定义的更多布局。
     * 默认使用公共的更多布局
     */
    public void initMoreViewByUser(){

    }

    /**
     * 返回布局管理
     * @return
     */
    public LinearLayoutManager getLinearLayoutManager(){
        // Returns a new instance on every call, and initRecyclerView calls it twice.
        return  new LinearLayoutManager(getActivity());
    }
    /**
     * 返回数据适配
     * @return
     */
    public abstract  RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIRecyclerViewIntermediary();

    /**
     * 返回RecyclerView
     * @return
     */
    public abstract RecyclerView getRecyclerView();

}
