/*
 * Shows a paged window of items from a pluggable data provider in a four-column grid, and grows
 * that window up or down as the user reaches either end. The provider class, title and start
 * offset come in as intent extras. The provider is created by reflection; it builds and binds the
 * cells through GridAdapter and supplies pages through GridPresenter, which fetches them on the IO
 * scheduler. mOffset is the absolute index of the first shown item, mDatas is the shown list
 * shared with the adapter, and mHasMore records whether the tail has been reached. addData and
 * removeData update the list or mOffset for single items outside a page load.
 */
package com.nd.module_im.im.chatImage.grid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GridActivity<T> extends BaseIMCompatActivity implements IGridPresenter.IView<T>,
        IViewDataOperator<T>, INotifyNewRecycleItemType, IChatViewCallActivity, IDataProvider.IDataCallback<T> {

    /**
     * Items requested per page; the start offset is rounded down to a multiple of this.
     */
    public final static int PAGE_SIZE = 100;
    private RecyclerView mRvGridContent;
    private GridAdapter<T> mAdapter;
    /**
     * Shown items, kept in ascending order by mProvider.compare; GridAdapter holds this same
     * instance, so each change here needs a matching notify call.
     */
    private List<T> mDatas = new ArrayList<>();
    private IDataProvider<T> mProvider;
    /**
     * Absolute index of mDatas.get(0) in the provider's full data set.
     */
    private int mOffset = 0;
    /**
     * Cleared once a downward load returns fewer items than requested; nothing sets it back to
     * true.
     */
    private boolean mHasMore = true;
    private IGridPresenter<T> mPresenter;

    private final static String KEY_PROVIDER = "provider";
    private final static String KEY_TITLE_RES = "titleRes";
    private final static String KEY_OFFSET = "offset";

    /**
     * The bundle is merged after the three keys below, so a bundle key named provider, titleRes or
     * offset replaces them; onCreate later passes the whole extras set to the provider.
     */
    public static void start(Context context,
                             Class<? extends IDataProvider> providerCls,
                             int titleRes,
                             int offset,
                             Bundle bundle) {
        Intent intent = new Intent(context, GridActivity.class);
        // Class is Serializable, so the provider type itself travels in the intent and is
        // instantiated in initProvider.
        intent.putExtra(KEY_PROVIDER, providerCls);
        intent.putExtra(KEY_TITLE_RES, titleRes);
        intent.putExtra(KEY_OFFSET, offset);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_grid);
        initProvider();
        // mProvider stays null when the extra is missing or the class cannot be instantiated, and
        // the activity closes instead of running with no data source.
        if (mProvider == null) {
            Logger.e("GridActivity", "provider is null");
            finish();
            return;
        }
        // initData aligns mOffset before the first load; initView builds mAdapter, which
        // onLoadSucs needs when results arrive.
        initData();
        initView();
        mPresenter = new GridPresenter<>(this, mProvider);
        mProvider.onCreate(this, getIntent().getExtras());
        // The first load fetches one page downward from the aligned offset.
        mPresenter.loadData(mOffset, PAGE_SIZE, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the early finish in onCreate, where these objects may not exist.
        if (mPresenter != null) {
            mPresenter.quit();
        }
        if (mProvider != null) {
            mProvider.onDestory();
        }
    }

    private void initData() {
        int inputOffset = getIntent().getIntExtra(KEY_OFFSET, 0);
        // For example, an input of 250 becomes 200, so the first page covers items 200 to 299, and
        // onLoadSucs scrolls to the requested item.
        mOffset = OffsetFormatUtils.formatOffset(inputOffset, PAGE_SIZE);
    }

    private void initProvider() {
        // newInstance needs a public no-argument constructor; a missing extra gives a null class,
        // and the resulting NullPointerException is caught here like any other instantiation
        // failure.
        Class<? extends IDataProvider<T>> providerCls = (Class<? extends IDataProvider<T>>) getIntent().getSerializableExtra(KEY_PROVIDER);
        try {
            mProvider = providerCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mProvider != null) {
            mProvider.setCallback(this);
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getIntExtra(KEY_TITLE_RES, 0));
        }
        mRvGridContent = findViewById(R.id.rv_grid_content);
        // 设置摆放数据的控件是StaggeredGridLayoutManager
        final StaggeredGridLayoutManager recycleViewLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // Four columns; the downward load size and the first scroll position below are both
        // rounded to this column count of 4.
        mRvGridContent.setLayoutManager(recycleViewLayoutManager);
        mAdapter = new GridAdapter<>(mDatas, mProvider, this);
        mRvGridContent.setAdapter(mAdapter);
        mRvGridContent.addOnScrollListener(new RecyclerView.OnScrollListener() {//获取滑动条的状态

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on each scroll-state change; GridPresenter drops a request while another is
                // pending, so repeated triggers at an edge do not stack.
                super.onScrollStateChanged(recyclerView, newState);
                //上滑
                if (!recyclerView.canScrollVertically(-1)) {
                    if(mOffset == 0){
                        // 说明已经是第一条了，不能继续向前加载了
                        return;
                    }
                    // Loads the block just above the window, shortened when fewer than PAGE_SIZE
                    // items come before it: with mOffset 60 this asks for 60 items from offset 0.
                    int loadCount = PAGE_SIZE;
                    int nextOffset = mOffset - PAGE_SIZE;
                    if (nextOffset < 0) {
                        loadCount = mOffset;
                        nextOffset = 0;
                    }
                    mPresenter.loadData(nextOffset, loadCount, false);
                }
                //下滑
                else if (!recyclerView.canScrollVertically(1)) {
                    if(!mHasMore){
                        // 说明是最后了，不能继续加载了
                        return;
                    }
                    // The first item after the window sits at mOffset plus the shown count.
                    int nextOffset = mOffset + mDatas.size();
                    int loadCount = PAGE_SIZE;
                    // The count is padded so the loaded range ends on a multiple of 4 and fills
                    // the last grid row: with nextOffset 203, m is 3, so 101 items are requested,
                    // ending at 304.
                    int m = nextOffset % 4;
                    if(m != 0){
                        loadCount = loadCount + (4-m);
                    }
                    mPresenter.loadData(nextOffset, loadCount, true);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadSucs(List<T> datas, int requestCount, boolean next) {
        // A short downward page marks the end of the data; requestCount is the count passed to
        // loadData, including the row padding.
        if (next && (datas == null || datas.size() < (requestCount))) {
            mHasMore = false;
        }
        // An empty page changes nothing else, and an empty upward page leaves mOffset unchanged.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (next) {
            boolean first = mDatas.isEmpty();
            mDatas.addAll(datas);
            mAdapter.notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());

            // On the first page, scrolls to the row that holds the originally requested offset:
            // with an input of 250 and mOffset 200, scroll is 50, row is 12 and position is 48.
            if (first) {
                int scroll = getIntent().getIntExtra(KEY_OFFSET, 0) - mOffset;
                if (scroll <= 0) {
                    return;
                }
                int row = scroll / 4;
                int pos = row * 4;
                mRvGridContent.scrollToPosition(pos);
            }
        } else {
            mDatas.addAll(0, datas);
            mAdapter.notifyItemRangeInserted(0, datas.size());
            // Prepended items lie directly before the old window, so its start moves back by their
            // count; the clamp stops it at 0.
            mOffset -= datas.size();
            if (mOffset < 0) {
                mOffset = 0;
            }
        }
    }

    @Override
    public void onLoadFaild(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void removeData(T msg) {
        if (msg == null) {
            return;
        }
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // An item ordering after the last shown one lies outside the window and needs no change.
        if (mProvider.compare(msg, mDatas.get(mDatas.size() - 1)) > 0) {
            return;
        }
        // An item before the window shifts the absolute index of every shown item down by one.
        if (mProvider.compare(msg, mDatas.get(0)) < 0) {
            mOffset--;
            return;
        }
        int pos = -1;
        // Matching uses equals, not compare, so an item that falls in range but is not shown is
        // ignored.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).equals(msg)) {
                pos = i;
                break;
            }
        }

        if (pos == -1) {
            return;
        }
        mDatas.remove(msg);
        mAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void addData(T msg) {
        if (msg == null) {
            return;
        }
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // Items already shown, by equals, are skipped.
        if (mDatas.indexOf(msg) != -1) {
            return;
        }
        // An item past the tail is appended only when no more pages exist; while mHasMore is true
        // it is not added.
        if (mProvider.compare(msg, mDatas.get(mDatas.size() - 1)) > 0) {
            if (!mHasMore) {
                mDatas.add(msg);
                mAdapter.notifyItemInserted(mDatas.size() - 1);
            }
            return;
        }
        // An item ordering at or before the first shown one lies before the window and moves its
        // start up by one.
        if (mProvider.compare(msg, mDatas.get(0)) <= 0) {
            mOffset++;
            return;
        }
        int pos = 0;
        // Inserts before the first item that msg does not order after. The earlier check
        // guarantees the last item qualifies, so pos is always found. For example, with items a,
        // c, e, msg b goes to index 1.
        for (int i = 0; i < mDatas.size(); i++) {
            T item = mDatas.get(i);
            if (mProvider.compare(msg, item) <= 0) {
                pos = i;
                break;
            }
        }
        mDatas.add(pos, msg);
        mAdapter.notifyItemInserted(pos);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getOffset() {
        return mOffset;
    }

    @Override
    public List<T> getDisplayDatas() {
        return mDatas;
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public void onNewItemType(int itemType) {
        // Raises the recycle pool for this view type to 60 holders; GridAdapter calls this once
        // for each type it first meets.
        mRvGridContent.getRecycledViewPool().setMaxRecycledViews(itemType, 60);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvGridContent;
    }

    /**
     * The IDataCallback getters return the same list and flag as getDisplayDatas and hasMore.
     */
    @Override
    public List<T> getData() {
        return mDatas;
    }

    @Override
    public boolean hasNext() {
        return mHasMore;
    }

    @Override
    public boolean hasLast() {
        // True while items exist before the window, so an upward load is possible.
        return !(mOffset == 0);
    }
}
