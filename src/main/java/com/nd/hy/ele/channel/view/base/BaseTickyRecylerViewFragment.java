/*
 * Base fragment that shows a vertical RecyclerView with sticky section headers and an optional
 * load-more footer, and fills it page by page. initRecyclerView must run before any loading. It
 * gets the view, layout manager and data intermediary from subclass hooks, then wires up the
 * adapter and header decoration, and creates the footer only when isLoadMore is set. getListData
 * and setListDataisFirstPage merge each page into the shared data list and let doActionData
 * reshape it. They then push it to the footer, the intermediary and the adapter, in that order.
 * Failures go to showLoadingFail and doActionByFailData.
 */
package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersDecoration;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.TickyRecyclerViewMore;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseTickyRecylerViewFragment extends BaseFragment {
    public int mPageIndex = 1;
    /**
     * Page size passed to getListDataByRemote and used as the full-page threshold in
     * setListDataisFirstPage; a LoaderConfiguration given to initRecyclerView overwrites it.
     */
    public int mPageSize = 20;
    /**
     * Read only once, in initRecyclerView; changing it later neither adds nor removes the footer.
     */
    public boolean isLoadMore = true;
    /**
     * Single accumulated list shared by every loading path; later pages are appended to it in
     * place with addAll, so the list that seeds it must support adding, and its size is the offset
     * for the next request.
     */
    public List          data;
    public int mCount;
    public int       BackgroundColor = 0;
    /**
     * Footer flags; only setListDataisFirstPage recomputes them, while getListData and
     * getListDataLoacl pass their current values through unchanged.
     */
    protected boolean isHasMore      = false;
    protected boolean isHasData      = true;
    /**
     * Read only when the footer is built in initRecyclerView, as is BackgroundColor, so both must
     * be set before that call.
     */
    public String    mNoMoreValue;

    public String getNoMoreValue() {
        return mNoMoreValue;
    }

    /**
     * 加载更多时 底部没有更多时显示的text
     *
     * @param noMoreValue
     */
    public void setNoMoreValue(String noMoreValue) {
        this.mNoMoreValue = noMoreValue;
    }

    public int getBackgroundColor() {
        return BackgroundColor;
    }

    /**
     * 底部Bar背景颜色
     */
    public void setBackgroundColor(int backgroundColor) {
        this.BackgroundColor = backgroundColor;
    }

    /**
     * Values are copied from the Builder at build time, and a built configuration is only read in
     * initRecyclerView; unset values keep the defaults of 20 and true.
     */
    public static class LoaderConfiguration {
        public  int     mPageSize    = 20;
        private boolean isLoadMore   = true;

        private LoaderConfiguration(LoaderConfiguration.Builder builder) {
            mPageSize = builder.mPageSize;
            isLoadMore = builder.isLoadMore;
        }

        public static class Builder {
            public  int     mPageSize  = 20;
            public   boolean isLoadMore = true;

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Builder setisLoadMore(boolean isloadmore) {
                isLoadMore = isloadmore;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected StickyRecyclerViewHeaderFooterAdapter                   mAdapter;
    TickyRecyclerViewMore                                             recyclerViewMore;
    protected StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mInterMediary;
    protected StickyRecyclerHeadersDecoration                         mHeadersDecor;
    LinearLayoutManager                                               mLayoutManager;
    RecyclerView                                                      mRecyclerView;

    /**
     * Called once in initRecyclerView; the result receives the layout manager, adapter and header
     * decoration.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 去远程拿网络数据 自己拼接数据
     *
     * @param mPageIndex       起始位置（首页为0，否则为已加载的条数）
     * @param pageSize         pageSize
     * @return RXjava Observable
     */
    public abstract Observable<List> getListDataByRemote(int mPageIndex, int pageSize);

    /**
     * May return null, in which case a new LinearLayoutManager is created; it is called twice, and
     * the second result is the one used.
     */
    public abstract LinearLayoutManager getLinearLayoutManager();

    /**
     * Runs after the adapter is built but before it is attached to the RecyclerView.
     */
    public abstract void initRecyclerViewHeader(StickyRecyclerViewHeaderFooterAdapter adapter);

    protected void setView(RecyclerView view) {
        this.mRecyclerView = view;
    }

    /**
     * Unlike the two-argument form, this one also calls the initMoreViewByUser hook after setup.
     */
    public void initRecyclerView(LoaderConfiguration loaderConfiguration) {
        initRecyclerView(loaderConfiguration, null);
        initMoreViewByUser();
    }

    public void initRecyclerView(LoaderConfiguration loaderConfiguration,
                                 NestedScrollView nestedScrollView) {
        // A null configuration keeps the current mPageSize and isLoadMore.
        if (loaderConfiguration != null) {
            mPageSize = loaderConfiguration.mPageSize;
            isLoadMore = loaderConfiguration.isLoadMore;
        }
        mRecyclerView = getRecyclerView();
        if (getLinearLayoutManager() != null) {
            mLayoutManager = getLinearLayoutManager();
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        // Vertical orientation is forced even on a subclass-supplied manager.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Every later data path checks this for null and skips the adapter refresh when it is
        // missing.
        mInterMediary = geIRecyclerViewIntermediary();
        mAdapter = new StickyRecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);

        initRecyclerViewHeader(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mHeadersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(mHeadersDecor);
        // Each notifyDataSetChanged issued by the loading methods lands here, so cached sticky
        // headers are rebuilt for the new list.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mHeadersDecor.invalidateHeaders();
            }
        });

        // The footer hook runs before the load-more footer is created.
        loadMoreHeader(mAdapter);
        // The footer exists only if this branch runs; without it every recyclerViewMore call in
        // this class is skipped.
        if (isLoadMore) {
            //footview带菊花  上拉加载
            recyclerViewMore = new TickyRecyclerViewMore(mRecyclerView, mAdapter,
                    nestedScrollView, mNoMoreValue, BackgroundColor);
            recyclerViewMore.setLoadMoreLinster(new TickyRecyclerViewMore
                    .LoadDataMoreeLinster() {
                @Override
                public void loadMore() {
                    // The footer's trigger requests the next page through getListData(false).
                    loadMoreData();
                }
            });
        }

    }

    public void loadMoreData() {
        getListData(false);
    }

    /**
     * Offset-based paging: with 40 items loaded the next request starts at 40, and with no list
     * yet it starts at 0.
     */
    public int getRequestPage() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * 本地获取数据
     */
    public void getListDataLoacl() {
        // The default local source emits a single null, which the check below ignores, so nothing
        // changes unless getListDataByLoacl is overridden; errors are swallowed.
        getListDataByLoacl().compose(this.<List>applyIoSchedulers()).subscribe(new Action1<List>() {
            @Override
            public void call(List loaclDatas) {
                if (loaclDatas != null) {
                    // Local data replaces the list wholesale and is reported to doActionData as a
                    // first page.
                    data = loaclDatas;
                    doActionData(true, data);
                    if (recyclerViewMore != null) {
                        recyclerViewMore.setListData(data, isHasMore, isHasData);
                    }
                    if (null != mInterMediary) {
                        mInterMediary.setDatas(loaclDatas);
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 请求远程数据（离线数据或者线上数据）
     *
     * @param isFirstPage 是否是首页
     */
    public void getListData(final boolean isFirstPage) {
        // First page always asks from 0; otherwise the loaded count, e.g. 20 items already shown
        // gives 20.
        int page = isFirstPage ? 0 : getRequestPage();
        getListDataByRemote(page, mPageSize)
                .compose(this.<List>applyIoSchedulers())
                .subscribe(new Action1<List>() {
                    @Override
                    public void call(List datas) {
                        //判断是否拿到数据时
                        if ((isFirstPage || data == null)) {//或者是第一页
                            data = datas;
                        } else {
                            // A null or empty later page leaves the list unchanged.
                            if (datas != null && !datas.isEmpty()) {
                                data.addAll(datas);
                            }
                        }
                        //子类对数据进行过滤 等操作
                        doActionData(isFirstPage, data);

                        //重新设置是否有下一页
                        if (recyclerViewMore != null) {
                            recyclerViewMore.setListData(data, isHasMore, isHasData);
                        }

                        List notices = data;
                        if (null != mInterMediary) {
                            mInterMediary.setDatas(data);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (recyclerViewMore != null) {
                            // The footer gets its new list and flags before it is shown again.
                            recyclerViewMore.showMoreView();
                        }
                        // Called only on success; failures skip it.
                        getListDataOver();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the accumulated list is left as it was and the footer shows
                        // its error state.
                        showLoadingFail(isFirstPage);
                        //子类对失败时的UI显示
                        doActionByFailData(isFirstPage, data);
                    }
                });
    }


    //子类中对获取数据进行操作
    public abstract void doActionByFailData(boolean isFirstPage, List data);

    //子类中对获取数据进行操作
    public abstract void doActionData(boolean isFirstPage, List data);

    //获取数据完毕之后的调用  所有的见doActionData
    public void getListDataOver() {
    }

    //直接给列表赋值  两者只能取 其一
    public void setListDataInit(List listDataInit) {
        // Replaces the list and turns off the footer's paging with null and false flags before
        // hiding it.
        data = listDataInit;
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(null, false, false);
            recyclerViewMore.invisibleFooter();
        }
        if (null != mInterMediary) {
            mInterMediary.setDatas(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same footer reset as setListDataInit without touching the list.
     */
    public void invisibleFooterAction() {
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(null, false, false);
            recyclerViewMore.invisibleFooter();
        }
    }

    public void invisibleFooter() {
        if (recyclerViewMore != null) {
            recyclerViewMore.invisibleFooter();
        }
    }

    public void setListDataisFirstPage(List listDataInit, boolean isFirstPage) {
        // isHasData is false only for a null or empty first page; an empty later page still counts
        // as having data.
        if (isFirstPage && (listDataInit == null || listDataInit.size() == 0)) {
            isHasData = false;
        } else {
            isHasData = true;
        }
        // A full page means more may follow: with mPageSize 20, a page of 20 sets isHasMore true
        // and a page of 19 sets it false.
        if ((listDataInit != null && listDataInit.size() >= mPageSize)) {
            isHasMore = true;
        } else {
            isHasMore = false;
        }
        // Same merge rule as getListData.
        if ((isFirstPage || data == null)) {
            data = listDataInit;
        } else {
            if (listDataInit != null && !listDataInit.isEmpty()) {
                data.addAll(listDataInit);
            }
        }
        //子类对数据进行过滤 等操作
        doActionData(isFirstPage, data);
        //重新设置是否有下一页
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(data, isHasMore, isHasData);
        }
        if (null != mInterMediary) {
            mInterMediary.setDatas(data);
            mAdapter.notifyDataSetChanged();
        }
        if (recyclerViewMore != null) {
            recyclerViewMore.showMoreView();
        }

    }

    /**
     * Replaces the list and passes the caller's flags, without doActionData or showMoreView.
     */
    public void setListData(List listdatas, boolean ismorehasnext, boolean ishasdata) {
        data = listdatas;
        if (null != mInterMediary) {
            mInterMediary.setDatas(data);
            mAdapter.notifyDataSetChanged();
        }
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(data, ismorehasnext, ishasdata);
        }
    }

    public void setViewMoreData(List listData, boolean ismorehasnext, boolean ishasdata) {
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(listData, ismorehasnext, ishasdata);
        }
    }

    protected void setViewMoreData(List listData) {
        if (recyclerViewMore != null) {
            recyclerViewMore.setListData(data, isHasMore, isHasData);
        }
    }

    /**
     * 给列表底部控件赋值
     *
     * @param adapter
     */
    public void loadMoreHeader(StickyRecyclerViewHeaderFooterAdapter adapter) {
        //底部加载更多视图

    }

    /**
     * The default ignores isFirstPage and only switches the footer to its error state.
     */
    protected void showLoadingFail(boolean isFirstPage) {
        if (recyclerViewMore != null) {
            recyclerViewMore.showErrFooterLoading();
        }
    }

    //开发者不能调用
    protected void hideFooter() {
        if (recyclerViewMore != null) {
            recyclerViewMore.hideFooter();
        }
    }

    /**
     * Called once in initRecyclerView; the returned intermediary receives every list through
     * setDatas.
     */
    public abstract  StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary
    geIRecyclerViewIntermediary();

    /**
     * 本地获取数据
     *
     * @return list
     */
    public Observable<List> getListDataByLoacl() {
        // Emits one null item, which getListDataLoacl treats as no local data.
        return Observable.just(null);
    }

    /**
     * 显示列表底部更多 按钮的操作  可在子类中
     * 对footerview 进行初始化findviewbyid 等
     */
    public void initMoreViewByUser() {
    }

}
