package com.nd.anroid.im.groupshare.ui.collection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.im.filecollection.ui.collection.activity.BaseCollectionActivity;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadCommonActivity;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.collection.item.list.GSCollectionListViewFactory;
import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;
import com.nd.anroid.im.groupshare.ui.collection.presenter.CheckUploadPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.ConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.GSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.ICheckUploadPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IGSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.menu.GSMenuDialog;
import com.nd.anroid.im.groupshare.ui.search.activity.GSSearchActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadFileActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadImageActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadListActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.anroid.im.groupshare.ui.utils.PermissionUtils;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群文件主页：浏览群（GROUP_ID）的共享目录，可直接打开指定目录（SELECT_DIR_ID）
 */
public class GSCollectionActivity extends BaseCollectionActivity<IGSCollectionPresenter>
        implements IGSCollectionPresenter.IView, IConvPresenter.IView, ICheckUploadPresenter.IView {

    protected long mGid;

    protected RoleInfo mRoleInfo;

    protected IConvPresenter mConvPresenter;

    protected ICheckUploadPresenter mCheckUploadPresenter;

    /**
     * 长按条目的菜单
     */
    protected GSMenuDialog mMenuDialog;

    /**
     * 检查通过后打开的上传界面
     */
    protected Class<? extends BaseUploadCommonActivity> mUploadActivity;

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
        mCheckUploadPresenter = new CheckUploadPresenter(this);
        mPresenter.getPermission();
        mMenuDialog = new GSMenuDialog(this, mGid, new IMenuItemCallback() {
            @Override
            public void success() {
                // 操作成功后刷新当前目录
                refreshData();
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_share_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_gs_search) {
            JumpUtils.jumpWithGroupId(this, GSSearchActivity.class, mGid);
            return true;
        } else if (itemId == R.id.menu_gs_upload_file) {
            checkUpload(GSUploadFileActivity.class);
            return true;
        } else if (itemId == R.id.menu_gs_upload_image) {
            checkUpload(GSUploadImageActivity.class);
            return true;
        } else if (itemId == R.id.menu_gs_upload_list) {
            JumpUtils.jumpWithGroupId(this, GSUploadListActivity.class, mGid);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 长按条目弹出菜单（按角色权限列出可做的操作）
     */
    @Override
    protected boolean onItemLongClick(ICSEntity entity) {
        mMenuDialog.show(entity);
        return true;
    }

    /**
     * 上传前先看角色权限，再问上传检查的提供者该群是否允许上传
     */
    protected void checkUpload(Class<? extends BaseUploadCommonActivity> uploadActivity) {
        if (!PermissionUtils.isAllowUpload(mRoleInfo)) {
            toast(R.string.group_share_no_permission);
            return;
        }
        mUploadActivity = uploadActivity;
        mCheckUploadPresenter.checkUpload(mGid);
    }

    @Override
    public void onCheckUploadSucs(CheckAllowUploadInfo info) {
        if (!info.allowUpload) {
            if (!TextUtils.isEmpty(info.unallowTip)) {
                toast(info.unallowTip);
            } else {
                toast(R.string.group_share_no_permission);
            }
            return;
        }
        // 传到正在浏览的目录
        CSBaseDir dir = mPresenter.getCurrentDir();
        JumpUtils.jumpToUploadActivity(this, mUploadActivity, mGid, dir == null ? 0L : dir.getID());
    }

    @Override
    public void onCheckUploadFaild(Throwable e) {
        toast(e, R.string.cscollection_dealing_failed);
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
        if (mCheckUploadPresenter != null) {
            mCheckUploadPresenter.quit();
        }
        super.onDestroy();
    }
}
