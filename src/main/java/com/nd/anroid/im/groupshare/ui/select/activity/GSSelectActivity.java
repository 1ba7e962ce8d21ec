/*
 * Wires the shared directory picker to one group's share space. The GROUP_ID extra of the
 * launching intent picks both the title shown for the root and the presenter that walks that
 * group's directories, and the list renders GroupShareDir items.
 */
package com.nd.anroid.im.groupshare.ui.select.activity;

import com.nd.android.im.filecollection.ui.select.activity.BaseSelectActivity;
import com.nd.android.im.filecollection.ui.select.adapter.SelectListAdapter;
import com.nd.android.im.filecollection.ui.select.item.viewFactory.SelectViewFactory;
import com.nd.android.im.filecollection.ui.select.presenter.IBaseSelectPresenter;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.ui.collection.activity.GroupShareTitleSupplier;
import com.nd.anroid.im.groupshare.ui.select.presenter.GSSelectPresenter;

public class GSSelectActivity extends BaseSelectActivity {

    @Override
    protected String getRootDirString() {
        // A missing GROUP_ID extra yields 0, which is passed on unchanged.
        long bizID = getIntent().getLongExtra("GROUP_ID", 0L);
        return GroupShareTitleSupplier.getTitle(bizID, this);
    }

    @Override
    protected SelectListAdapter getAdapter() {
        return new SelectListAdapter(this, new SelectViewFactory(GroupShareDir.class));
    }

    @Override
    protected IBaseSelectPresenter getPresenter() {
        long bizID = getIntent().getLongExtra("GROUP_ID", 0L);
        return new GSSelectPresenter(this, bizID);
    }
}
