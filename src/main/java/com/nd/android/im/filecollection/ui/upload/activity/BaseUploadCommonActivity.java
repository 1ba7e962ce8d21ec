package com.nd.android.im.filecollection.ui.upload.activity;

import android.os.Bundle;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.base.activity.BaseActivity;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;

import java.util.List;

/**
 * 上传页基Activity：目标目录（CURRENT_DIR_ID，缺省为根目录）、切换目标目录、上传所选本地文件
 */
public abstract class BaseUploadCommonActivity extends BaseActivity implements IBaseUploadCommonPresenter.IView {

    public static final String CURRENT_DIR_ID = "CURRENT_DIR_ID";

    protected IBaseUploadCommonPresenter mPresenter;

    /**
     * 上传目标目录，null表示根目录
     */
    protected CommonDir mTargetDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        long currentDirId = getIntent().getLongExtra(CURRENT_DIR_ID, 0L);
        if (currentDirId > 0) {
            mPresenter.getDataById(currentDirId);
        }
    }

    /**
     * 上传所选的本地文件到目标目录
     */
    protected void upload(List<String> localPathList) {
        mPresenter.upload(mTargetDir, localPathList);
    }

    /**
     * 目标目录的显示名，根目录用getRootDirString
     */
    protected String getTargetDirName() {
        if (mTargetDir == null || mTargetDir.isRoot()) {
            return getRootDirString();
        }
        return mTargetDir.getName();
    }

    @Override
    public void getDataSuccess(ICSEntity entity) {
        if (entity instanceof CommonDir) {
            mTargetDir = (CommonDir) entity;
        }
    }

    @Override
    public void getDataFailed() {
    }

    @Override
    public void uploadSuccess() {
        finish();
    }

    @Override
    public void uploadFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    protected abstract String getRootDirString();

    protected abstract IBaseUploadCommonPresenter getPresenter();

    /**
     * 打开目录选择页，结果（SELECT_DIR_ID）通过onActivityResult回来
     */
    protected abstract void jumpToSelectActivity();
}
