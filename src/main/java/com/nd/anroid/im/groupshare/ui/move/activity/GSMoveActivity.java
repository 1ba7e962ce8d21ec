/*
 * Supplies the group-share parts of the shared move screen: a root title, a list adapter whose
 * view factory is keyed to GroupShareDir, and a GSMovePresenter. Both getRootDirString and
 * getPresenter read the group id from the "GROUP_ID" intent extra on their own, and it defaults to
 * 0 when the extra is absent.
 */
package com.nd.anroid.im.groupshare.ui.move.activity;

import com.nd.android.im.filecollection.ui.move.activity.BaseMoveActivity;
import com.nd.android.im.filecollection.ui.move.adapter.MoveListAdapter;
import com.nd.android.im.filecollection.ui.move.item.viewFactory.MoveViewFactory;
import com.nd.android.im.filecollection.ui.move.presenter.IBaseMovePresenter;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.ui.collection.activity.GroupShareTitleSupplier;
import com.nd.anroid.im.groupshare.ui.move.presenter.GSMovePresenter;

public class GSMoveActivity extends BaseMoveActivity {

    @Override
    protected String getRootDirString() {
        // A missing extra gives 0, and the title supplier receives that 0 unchanged.
        long gid = getIntent().getLongExtra("GROUP_ID", 0);
        return GroupShareTitleSupplier.getTitle(gid, this);
    }

    @Override
    protected MoveListAdapter getAdapter(){
        return new MoveListAdapter(this, new MoveViewFactory(GroupShareDir.class));
    }

    @Override
    protected IBaseMovePresenter getPresenter() {
        long gid = getIntent().getLongExtra("GROUP_ID", 0);
        return new GSMovePresenter(this, gid);
    }
}
