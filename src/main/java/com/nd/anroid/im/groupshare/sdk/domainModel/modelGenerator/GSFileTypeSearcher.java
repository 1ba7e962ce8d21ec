/*
 * Lists a group's shared files filtered by file type. BaseFileTypeSearcher supplies the listing
 * flow, driven by the FileTypeGetterInfo. This class adds the group-share base URL and builds each
 * entity through GSEntityGenerator with the group's conversation ID.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseFileTypeSearcher;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.FileTypeGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

/**
 * 通过文件类型来获取文件列表
 */
public class GSFileTypeSearcher extends BaseFileTypeSearcher {

    /**群组id*/
    private String mConvID = "";

    /**
     * The conversation ID is stored only after the base constructor has run, so it is empty for
     * anything the base class does during construction.
     */
    public GSFileTypeSearcher(Context context, ITenant tenant, FileTypeGetterInfo info, String convID) {
        super(context, tenant, info);
        mConvID = convID;
    }


    @Override
    protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean itemBean) {
        // The context must be non-null, since getApplicationContext is called on it directly. The
        // application context is passed on, so entities do not hold the caller's context.
        return GSEntityGenerator.genEntity(context.getApplicationContext(), parentDir, itemBean, mTenant, mConvID, false);
    }

    @Override
    protected String getBaseUrl() {
        return GroupShareConfig.getInstance().getBaseUrl();
    }
}
