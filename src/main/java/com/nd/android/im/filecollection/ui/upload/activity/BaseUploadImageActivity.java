package com.nd.android.im.filecollection.ui.upload.activity;

import com.nd.android.im.cscollectionui.R;

/**
 * 上传图片界面基类：同上传文件，选择器只列图片
 */
public abstract class BaseUploadImageActivity extends BaseUploadFileActivity {

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.cscollection_title_upload_image);
    }

    @Override
    protected String getMimeType() {
        return "image/*";
    }
}
