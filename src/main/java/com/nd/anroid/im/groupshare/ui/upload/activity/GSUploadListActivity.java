/*
 * Lists a group's upload records. The adapter builds its rows through a view factory keyed on
 * GSUploadFile, and the presenter is created for the group named by the intent's GROUP_ID extra,
 * which defaults to 0 when it is absent.
 */
package com.nd.anroid.im.groupshare.ui.upload.activity;

import com.nd.android.im.filecollection.ui.base.adapter.upload.UploadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadListActivity;
import com.nd.android.im.filecollection.ui.upload.item.viewFactory.UploadViewFactory;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadListPresenter;
import com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist.GSUploadFile;
import com.nd.anroid.im.groupshare.ui.upload.presenter.GSUploadListPresenter;

public class GSUploadListActivity extends BaseUploadListActivity {

    @Override
    protected UploadFileListAdapter<BaseUploadViewHolder> getAdapter() {
        return new UploadFileListAdapter<BaseUploadViewHolder>(this,
                new UploadViewFactory(GSUploadFile.class));
    }

    @Override
    protected IBaseUploadListPresenter getPresenter() {
        // The presenter itself ends the screen when this ID resolves to no tenant or to a tenant
        // without a root directory.
        long bizID = getIntent().getLongExtra("GROUP_ID", 0L);
        return new GSUploadListPresenter(this, bizID);
    }
}
