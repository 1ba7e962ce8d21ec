package com.nd.anroid.im.groupshare.ui.collection.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.im.filecollection.ui.collection.activity.BaseCollectionActivity;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.collection.item.list.GSCollectionListViewFactory;
import com.nd.anroid.im.groupshare.ui.collection.presenter.ConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.GSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IGSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群文件主页：浏览群（GROUP_ID）的共享目录，可直接打开指定目录（SELECT_DIR_ID）
 */
public class GSCollectionActivity extends BaseCollectionActivity<IGSCollectionPresenter>
        implements IGSCollectionPresenter.IView, IConvPresenter.IView {

    protected long mGid;

    protected RoleInfo mRoleInfo;

    protected IConvPresenter mConvPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先取群ID：getPresenter在父类onCreate中调用
        mGid = getIntent().getLongExtra(JumpUtils.GROUP_ID, 0L);
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        mConvPresenter = new ConvPresenter(this, mGid);
        mConvPresenter.addObserver();
        mPresenter.getPermission();
    }

    @Override
    protected void loadFirstData() {
        long selectDirId = getIntent().getLongExtra(JumpUtils.SELECT_DIR_ID, 0L);
        if (selectDirId > 0) {
            mPresenter.loadDataBySelectDir(selectDirId);
        } else {
            mPresenter.loadData();
        }
    }

    @Override
    protected CollectionListAdapter getAdapter() {
        return new CollectionListAdapter(this, new GSCollectionListViewFactory(GroupShareDir.class, GroupShareFile.class));
    }

    @Override
    protected String getDefaultTitle() {
        String title = getIntent().getStringExtra(JumpUtils.KEY_PAGE_TITLE);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return GroupShareTitleSupplier.getTitle(mGid, this);
    }

    @Override
    protected IGSCollectionPresenter getPresenter() {
        return new GSCollectionPresenter(this, mGid);
    }

    @Override
    public void getPermissionSuccess(RoleInfo roleInfo) {
        mRoleInfo = roleInfo;
    }

    @Override
    public void getPermissionFailed() {
        mRoleInfo = null;
    }

    @Override
    public void onSendForbid(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    @Override
    protected void onDestroy() {
        if (mConvPresenter != null) {
            mConvPresenter.removeObserver();
        }
        super.onDestroy();
    }
}
