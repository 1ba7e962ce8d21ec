/*
 * Image-upload screen bound to one group's share space. The GROUP_ID extra picks the root title
 * and the upload presenter, and choosing a target folder opens the group directory picker for a
 * result. When the picker returns OK with a SELECT_DIR_ID extra, the presenter loads that
 * directory and hands it to this view.
 */
package com.nd.anroid.im.groupshare.ui.upload.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadImageActivity;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;
import com.nd.anroid.im.groupshare.ui.collection.activity.GroupShareTitleSupplier;
import com.nd.anroid.im.groupshare.ui.select.activity.GSSelectActivity;
import com.nd.anroid.im.groupshare.ui.upload.presenter.GSUploadCommonPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

public class GSUploadImageActivity extends BaseUploadImageActivity {

    /**
     * Request code that matches a returned result to the directory picker launched below; results
     * with other codes fall through to default.
     */
    private static final int REQUEST_CODE_SELECT_DIR = 4097;

    @Override
    protected String getRootDirString() {
        long bizID = getIntent().getLongExtra("GROUP_ID", 0L);
        return GroupShareTitleSupplier.getTitle(bizID, this);
    }

    @Override
    protected IBaseUploadCommonPresenter getPresenter() {
        long bizID = getIntent().getLongExtra("GROUP_ID", 0L);
        return new GSUploadCommonPresenter(this, bizID);
    }

    @Override
    protected void jumpToSelectActivity() {
        JumpUtils.jumpWithGroupIdForResult(this, GSSelectActivity.class,
                getIntent().getLongExtra("GROUP_ID", 0L),
                REQUEST_CODE_SELECT_DIR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, before the picker case is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_DIR:
                // A cancelled picker returns here and nothing is loaded.
                if(resultCode != Activity.RESULT_OK) {
                    return;
                }
                Bundle bundle = data.getExtras();
                // Without a SELECT_DIR_ID extra, nothing is loaded either.
                if(bundle.containsKey("SELECT_DIR_ID")) {
                    long dirID = bundle.getLong("SELECT_DIR_ID");
                    mPresenter.getDataById(dirID);
                }
                break;
            default:
                break;
        }
    }

}
