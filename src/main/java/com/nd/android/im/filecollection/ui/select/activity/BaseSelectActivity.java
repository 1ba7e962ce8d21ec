/*
 * Base screen for picking a target folder: it loads all subfolders of the presenter's current
 * folder at once, with no paging. Tapping a row opens that folder through the presenter. A select
 * change marks a row as the choice, and clearing it falls back to the current folder. The bottom
 * button shows the chosen folder's name and, when pressed, finishes with RESULT_OK and the folder
 * ID under SELECT_DIR_ID. Each new list or empty state clears the selection and resets the choice
 * to the current folder.
 */
package com.nd.android.im.filecollection.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.activity.BaseFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.select.adapter.SelectListAdapter;
import com.nd.android.im.filecollection.ui.select.presenter.IBaseSelectPresenter;

import java.util.List;

/**
 * 选择文件夹界面基类Activity
 */
public abstract class BaseSelectActivity
        extends BaseFileListActivity<SelectListAdapter, IBaseSelectPresenter>
        implements IBaseSelectPresenter.IView{
    /**
     * Intent extra key under which the chosen folder's ID is returned to the caller.
     */
    public static final String SELECT_DIR_ID = "SELECT_DIR_ID";
    protected LinearLayout mLlContainerBottom;
    protected Button mBtnSelectDir;
    /**
     * The folder the confirm button returns; it is the current folder unless a row has been
     * selected.
     */
    protected CSBaseDir mSelectDir;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_base_select;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.cscollection_title_select_dir);
    }

    // 文件夹一次性全部加载,无需加载更多
    @Override
    protected void loadMoreData(int currentCount) {

    }

    /**
     * Only used for the button's first label, before any data has been shown.
     */
    protected abstract String getRootDirString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the steps below use mPresenter, mAdapter and the
        // layout views.
        super.onCreate(savedInstanceState);
        initContainerBottom();
        initAdapterListener();
        // The choice is set before loading, so pressing the button at once returns the current
        // folder.
        mSelectDir = mPresenter.getCurrentDir();
        mPresenter.loadAllDirData();
    }

    protected void initContainerBottom() {
        mLlContainerBottom = (LinearLayout) findViewById(R.id.ll_container_bottom);
        mBtnSelectDir = (Button) findViewById(R.id.btn_select_dir);
        // The first label uses the subclass's root name; setSelectDir replaces it with a folder
        // name once data or the empty state is shown.
        mBtnSelectDir.setText(getString(R.string.cscollection_label_select_dir, getRootDirString()));
        mBtnSelectDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sends the ID of whatever mSelectDir holds when the button is pressed.
                intent.putExtra(SELECT_DIR_ID, mSelectDir.getID());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    protected void initAdapterListener() {
        mAdapter.setOnItemListener(new DownloadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity entity) {
                // The cast assumes every row here is a folder; visiting it makes the presenter
                // load that folder's contents.
                mPresenter.visit((CSBaseDir) entity);
            }

            @Override
            public boolean onItemLongClick(ICSEntity entity) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });

        mAdapter.setOnSelectChangeListener(new SelectListAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(ICSEntity entity) {
                // The wrapper adapter is refreshed so the selection mark is redrawn. A null entity
                // means the selection was cleared, so the choice goes back to the current folder.
                mWrapperAdapter.notifyDataSetChanged();
                if (entity == null) {
                    setSelectDir(mPresenter.getCurrentDir());
                } else {
                    setSelectDir((CSBaseDir) entity);
                }
            }
        });
    }

    protected void setSelectDir(CSBaseDir dir) {
        mSelectDir = dir;
        mBtnSelectDir.setText(getString(R.string.cscollection_label_select_dir, dir.getName()));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here and the presenter decides
        // what it does.
        mPresenter.goBack();
    }

    @Override
    public void showData(List<ICSEntity> data) {
        mLayoutNoData.setVisibility(View.GONE);
        // The old selection is cleared before the new list is set, so a choice made in a previous
        // folder cannot stay marked.
        mAdapter.setSelectData(null);
        mAdapter.setDataList(data);
        mWrapperAdapter.notifyDataSetChanged();
        setSelectDir(mPresenter.getCurrentDir());
    }

    @Override
    public void showEmpty() {
        mLayoutNoData.setVisibility(View.VISIBLE);
        // The list is emptied and the choice reset to the current folder, so confirming on an
        // empty folder returns that folder.
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();
        setSelectDir(mPresenter.getCurrentDir());
    }
}
