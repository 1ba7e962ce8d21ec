package com.nd.android.im.filecollection.ui.upload.activity;

import android.os.Bundle;
import android.view.View;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.activity.BaseFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.upload.UploadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.dialog.DeleteDialog;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadListPresenter;

import java.util.List;

/**
 * 上传列表界面基类：列出全部上传记录，点一行暂停/继续上传，长按删除该记录
 */
public abstract class BaseUploadListActivity
        extends BaseFileListActivity<UploadFileListAdapter<BaseUploadViewHolder>, IBaseUploadListPresenter>
        implements IBaseUploadListPresenter.IView {

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.cscollection_title_upload_list);
    }

    // 上传记录一次全部加载，无需加载更多
    @Override
    protected void loadMoreData(int itemCount) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter取不到群空间时已要求结束
        if (isFinishing()) {
            return;
        }
        initAdapterListener();
        mPresenter.loadAllUploadData();
    }

    protected void initAdapterListener() {
        mAdapter.setOnItemListener(new UploadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(IUploadFile uploadFile) {
                // 暂停/继续由行自身处理
            }

            @Override
            public boolean onItemLongClick(final IUploadFile uploadFile) {
                DeleteDialog deleteDialog = new DeleteDialog(BaseUploadListActivity.this);
                deleteDialog.setOnDeleteListener(new DeleteDialog.OnDeleteListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.delete(uploadFile);
                    }
                });
                deleteDialog.show();
                return true;
            }
        });
    }

    @Override
    public void showData(List<IUploadFile> files) {
        mLayoutNoData.setVisibility(View.GONE);
        mAdapter.setDataList(files);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();
        mTvNoDataTips.setText(R.string.cscollection_tips_no_upload_data);
        mLayoutNoData.setVisibility(View.VISIBLE);
    }
}
