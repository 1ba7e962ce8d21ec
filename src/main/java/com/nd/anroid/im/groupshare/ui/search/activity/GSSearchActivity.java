/*
 * Group-share search screen built on the shared search activity. It reads the group id, supplies
 * the title, the adapter and a GSSearchPresenter, and attaches a menu dialog for long-pressed
 * items. When a menu action succeeds, the callback reruns the current search so the list shows the
 * change. Tapping a directory jumps to the main screen opened at that directory.
 */
package com.nd.anroid.im.groupshare.ui.search.activity;

import android.os.Bundle;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.search.activity.BaseSearchActivity;
import com.nd.android.im.filecollection.ui.search.adapter.SearchListAdapter;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.collection.activity.GroupShareTitleSupplier;
import com.nd.anroid.im.groupshare.ui.menu.GSMenuDialog;
import com.nd.anroid.im.groupshare.ui.search.item.GSSearchViewFactory;
import com.nd.anroid.im.groupshare.ui.search.presenter.GSSearchPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

public class GSSearchActivity extends BaseSearchActivity {
    private GSMenuDialog mGSMenuDialog;
    private long mGid;

    @Override
    protected String getRootDirString() {
        return GroupShareTitleSupplier.getTitle(mGid, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mGid is read before super.onCreate so that it already holds the group id if the base
        // class calls getPresenter or getRootDirString during its own onCreate; otherwise they
        // would see 0.
        mGid = getIntent().getLongExtra("GROUP_ID", 0);
        super.onCreate(savedInstanceState);

        mGSMenuDialog = new GSMenuDialog(GSSearchActivity.this, mGid, new IMenuItemCallback() {
            @Override
            public void success() {
                //操作成功后，按当前搜索条件刷新一下列表
                if(mSearchName != null && mSearchType == null) {
                    // A refresh runs only when exactly one of name or type is set; if both or
                    // neither are non-null, the list is left as it was.
                    mPresenter.searchByName(mSearchName);
                } else if(mSearchName == null && mSearchType != null) {
                    mPresenter.searchByType(mSearchType);
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 跳转到所选目录
     */
    @Override
    protected void checkDir(CSBaseDir dir){
        // Opens the group's main screen at the chosen directory's id instead of browsing inside
        // the search screen.
        JumpUtils.jumpToMainActivity(this, mGid, dir.getID(), false);
    }

    /** 长按item，弹出菜单 */
    @Override
    protected void setupItemLongClick(ICSEntity item) {
        // mGSMenuDialog is created in onCreate, so this depends on onCreate having run before any
        // long press.
        mGSMenuDialog.showForSearch(item);
    }

    @Override
    protected SearchListAdapter getAdapter() {
        // The factory registers both the directory and the file class, so one result list can mix
        // the two kinds of row.
        return new SearchListAdapter(this, new GSSearchViewFactory(GroupShareDir.class, GroupShareFile.class));
    }

    @Override
    protected IBaseSearchPresenter getPresenter() {
        return new GSSearchPresenter(this,mGid);
    }

}
