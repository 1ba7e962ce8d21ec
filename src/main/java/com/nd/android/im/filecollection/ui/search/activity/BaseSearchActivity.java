/*
 * Drives a search screen over collected files that offers two modes: a grid of file-type entries
 * at the top, and a name query typed into the toolbar SearchView. Picking a type or typing text
 * records the mode in mSearchType or mSearchName, clearing the other, and then asks the presenter
 * to search. The presenter answers through the IView callbacks, which switch between the type
 * grid, the result list and the no-data layout. Paging reads the same two fields to choose its
 * presenter call. Subclasses supply the root directory label, how a directory opens and what a
 * long press does.
 */
package com.nd.android.im.filecollection.ui.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityFileType;
import com.nd.android.im.filecollection.ui.base.activity.BaseFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.search.adapter.SearchListAdapter;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;

import java.util.List;

public abstract class BaseSearchActivity extends BaseFileListActivity<SearchListAdapter, IBaseSearchPresenter>
        implements IBaseSearchPresenter.IView, View.OnClickListener {

    /**
     * Set by a name search and cleared by a type search; while mSearchType is null it marks name
     * mode, which turns on highlighting and update-time paging.
     */
    protected String mSearchName;
    /**
     * Value of the picked EntityFileType, or null during a name search; getTypeName maps it back
     * to a display label.
     */
    protected String mSearchType;

    /**
     * Holds the type entries; shown on the default layout and hidden whenever results or the empty
     * state appear.
     */
    protected LinearLayout mLlContainerTop;
    protected LinearLayout mLlTypeDoc;
    protected LinearLayout mLlTypeImage;
    protected LinearLayout mLlTypeVideo;
    protected LinearLayout mLlTypeAudio;
    protected LinearLayout mLlTypeOthers;

    @Override
    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_base_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups and the adapter listener below need the content view and mAdapter to
        // exist, so they run after the base onCreate.
        super.onCreate(savedInstanceState);

        initContainerTop();
        initAdapterListener();
    }

    protected void initContainerTop() {
        mLlContainerTop = (LinearLayout) findViewById(R.id.ll_container_top);
        mLlTypeDoc = (LinearLayout) findViewById(R.id.ll_type_doc);
        mLlTypeImage = (LinearLayout) findViewById(R.id.ll_type_image);
        mLlTypeVideo = (LinearLayout) findViewById(R.id.ll_type_video);
        mLlTypeAudio = (LinearLayout) findViewById(R.id.ll_type_audio);
        mLlTypeOthers = (LinearLayout) findViewById(R.id.ll_type_others);

        mLlTypeDoc.setOnClickListener(this);
        mLlTypeImage.setOnClickListener(this);
        mLlTypeVideo.setOnClickListener(this);
        mLlTypeAudio.setOnClickListener(this);
        mLlTypeOthers.setOnClickListener(this);
    }

    protected void initAdapterListener() {
        mAdapter.setOnItemListener(new DownloadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity data) {
                // Only directories respond to a tap, by opening through the subclass; tapping a
                // file does nothing here.
                if (data instanceof CSBaseDir) {
                    checkDir((CSBaseDir) data);
                }
            }

            @Override
            public boolean onItemLongClick(ICSEntity data) {
                setupItemLongClick(data);
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    @Override
    protected void loadMoreData(int dataCurLength) {
        // Exactly one of the two fields being set picks the mode. Name mode pages from the update
        // time of the last loaded item, so with 50 rows it reads index 49; type mode pages from
        // the current count. If both are null or both are set, nothing loads.
        if (mSearchName == null || mSearchType != null) {
            if (mSearchName == null && mSearchType != null) {
                mPresenter.loadMoreDataByType(dataCurLength, mSearchType);
            }
        } else {
            ICSEntity entity = mAdapter.getData(dataCurLength - 1);
            if (entity == null) {
                // A null entry leaves no update time to page from, so no request is made.
                return;
            }
            mPresenter.loadMoreDataByName(entity.getUpdateTime(), mSearchName);
        }
    }

    @Override
    public void onClick(View v) {
        // Each type entry maps to its EntityFileType value; an id that matches none falls back to
        // OTHER.
        int id = v.getId();
        String type;
        if (id == mLlTypeDoc.getId()) {
            type = EntityFileType.DOCUMENT.getValue();

        } else if (id == mLlTypeImage.getId()) {
            type = EntityFileType.PICTURE.getValue();

        } else if (id == mLlTypeVideo.getId()) {
            type = EntityFileType.VIDEO.getValue();

        } else if (id == mLlTypeAudio.getId()) {
            type = EntityFileType.MUSIC.getValue();

        } else if (id == mLlTypeOthers.getId()) {
            type = EntityFileType.OTHER.getValue();

        } else {
            type = EntityFileType.OTHER.getValue();
        }

        // Clearing the name keeps the two modes exclusive, which loadMoreData and showData depend
        // on.
        mSearchName = null;
        mSearchType = type;
        mPresenter.searchByType(type);
    }

    /*
     * search Logic
    */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_search, menu);
        initSearchView(menu);

        return super.onCreateOptionsMenu(menu);
    }

    private void initSearchView(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        // Expanded and not iconified, so the query field is open as soon as the menu is built.
        menuItem.expandActionView();
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the search
                // already runs on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String inputStr) {
                // Searches on every keystroke; blank or whitespace-only input such as "  " trims
                // to empty and brings the type grid back instead.
                String name = inputStr.trim();
                if (TextUtils.isEmpty(name)) {
                    setupDefaultLayout();
                } else {
                    mSearchName = name;
                    mSearchType = null;
                    mPresenter.searchByName(name);
                }

                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true tells the SearchView the close was handled, so its default
                // clear-and-collapse does not run.
                return true;
            }
        });
    }

    /**
     * Returns to the type grid: hides the no-data view, empties the list and removes the scroll
     * listener through clearOnScrollListener.
     */
    protected void setupDefaultLayout() {
        mLlContainerTop.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();
        clearOnScrollListener();
    }

    @Override
    public void showDataFromName(List<ICSEntity> entityList) {
        showData(entityList);
    }

    @Override
    public void showDataFromType(List<ICSEntity> entityList) {
        // Type results first swap the toolbar's search field for a title that names the root and
        // the type.
        setupSearchByTypeLayout();
        showData(entityList);
    }

    @Override
    public void showEmptyFromName() {
        // The no-data tip names what was searched: the typed text here, and the type label in
        // showEmptyFromType.
        setupSearchEmptyLayout(mSearchName);
        showEmpty();
    }

    @Override
    public void showEmptyFromType() {
        setupSearchByTypeLayout();
        String type = getTypeName();
        setupSearchEmptyLayout(type);
        showEmpty();
    }

    /**
     * Replaces the whole list and hides the grid and empty state. A highlight key is set only in
     * name mode, so a query "rep" with a null type marks "rep" in names, while type results clear
     * the key.
     */
    private void showData(List<ICSEntity> entityList) {
        mLlContainerTop.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);

        mAdapter.setDataList(entityList);
        if (mSearchName != null && mSearchType == null) {
            mAdapter.setHighlightKey(mSearchName);
        } else {
            mAdapter.setHighlightKey(null);
        }
        mWrapperAdapter.notifyDataSetChanged();
    }

    private void showEmpty() {
        mLlContainerTop.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);

        mAdapter.setDataList(null);
        // The key is cleared here only in name mode; in type mode it stays as it was last set.
        if (mSearchName != null && mSearchType == null) {
            mAdapter.setHighlightKey(null);
        }
        mWrapperAdapter.notifyDataSetChanged();
    }

    private void setupSearchByTypeLayout() {
        // Hides the search action so the toolbar shows only the type title.
        mToolbar.getMenu().findItem(R.id.menu_search).setVisible(false);
        mToolbar.setTitle(
                getString(R.string.cscollection_title_search_by_type, getRootDirString(), getTypeName()));
    }

    /**
     * Maps mSearchType back to a localized label; null or an unknown value gives the others label.
     */
    private String getTypeName() {
        if (EntityFileType.DOCUMENT.getValue().equals(mSearchType)) {
            return getString(R.string.cscollection_label_file_type_doc);

        } else if (EntityFileType.PICTURE.getValue().equals(mSearchType)) {
            return getString(R.string.cscollection_label_file_type_image);

        } else if (EntityFileType.VIDEO.getValue().equals(mSearchType)) {
            return getString(R.string.cscollection_label_file_type_video);

        } else if (EntityFileType.MUSIC.getValue().equals(mSearchType)) {
            return getString(R.string.cscollection_label_file_type_audio);

        } else if (EntityFileType.OTHER.getValue().equals(mSearchType)) {
            return getString(R.string.cscollection_label_file_type_others);

        } else {
            return getString(R.string.cscollection_label_file_type_others);
        }
    }

    private void setupSearchEmptyLayout(String key) {
        mTvNoDataTips.setText(getString(R.string.cscollection_tips_no_search_data, key));
    }

    @Override
    public int getPageLimit() {
        // Batch size that the presenter reads through IView.
        return 50;
    }

    @Override
    public void showMoreData(List<ICSEntity> entityList) {
        // Appends to the current list rather than replacing it, then ends the loading-more state.
        mAdapter.addDataList(entityList);
        mWrapperAdapter.notifyDataSetChanged();
        setLoadingMoreState(false);
    }

    @Override
    public void showNoMoreData() {
        // Only ends the loading-more state; the list stays as it is.
        setLoadingMoreState(false);
    }

    /**
     * Root directory label placed in the type-search title.
     */
    protected abstract String getRootDirString();

    protected abstract void setupItemLongClick(ICSEntity entity);

    protected abstract void checkDir(CSBaseDir dir);

}
