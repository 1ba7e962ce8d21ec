package com.nd.android.im.filecollection.ui.collection.activity;

import android.os.Bundle;
import android.view.View;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.activity.BaseRefreshFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;

import java.util.List;

/**
 * 文件收藏（目录浏览）页基Activity：下拉刷新、分页加载、点目录进入、返回上一级
 */
public abstract class BaseCollectionActivity<V extends IBaseCollectionPresenter>
        extends BaseRefreshFileListActivity<CollectionListAdapter, V> implements IBaseCollectionPresenter.IView {

    /**
     * 每页条数
     */
    protected static final int PAGE_LIMIT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapterListener();
        // Presenter已要求结束（如取不到目录）时不再加载
        if (isFinishing()) {
            return;
        }
        loadFirstData();
    }

    /**
     * 首次加载：默认加载当前（根）目录
     */
    protected void loadFirstData() {
        mPresenter.loadData();
    }

    protected void initAdapterListener() {
        mAdapter.setOnItemListener(new DownloadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity entity) {
                // 点目录进入该目录；点文件由行自身下载/打开
                if (entity instanceof CSBaseDir) {
                    mPresenter.visit((CSBaseDir) entity);
                }
            }

            @Override
            public boolean onItemLongClick(ICSEntity entity) {
                return BaseCollectionActivity.this.onItemLongClick(entity);
            }
        });
    }

    /**
     * 长按行，默认不处理
     */
    protected boolean onItemLongClick(ICSEntity entity) {
        return false;
    }

    /**
     * 列表显示后按当前目录更新标题：根目录用默认标题，其余用目录名
     */
    protected void onDirChanged() {
        CSBaseDir dir = mPresenter.getCurrentDir();
        if (dir == null || dir.isRoot()) {
            setToolbarTitle(getDefaultTitle());
        } else {
            setToolbarTitle(dir.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // 不在根目录时返回上一级，在根目录时由Presenter结束界面
        mPresenter.goBack();
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData(int itemCount) {
        mPresenter.loadMoreData(itemCount);
    }

    @Override
    public int getPageLimit() {
        return PAGE_LIMIT;
    }

    @Override
    public void showData(List<ICSEntity> entityList) {
        onDirChanged();
        mLayoutNoData.setVisibility(View.GONE);
        mAdapter.setDataList(entityList);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreData(List<ICSEntity> entityList) {
        mAdapter.addDataList(entityList);
        mWrapperAdapter.notifyDataSetChanged();
        setLoadingMoreState(false);
    }

    @Override
    public void showNoMoreData() {
        setLoadingMoreState(false);
        clearOnScrollListener();
    }

    @Override
    public void showEmpty() {
        onDirChanged();
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();
        mTvNoDataTips.setText(getEmptyTips());
        mLayoutNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 空目录的提示
     */
    protected String getEmptyTips() {
        return getString(R.string.cscollection_tips_no_search_data);
    }
}
