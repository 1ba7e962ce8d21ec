package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.ITenantInfo;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFileList;

import java.util.List;

import rx.Observable;

/**
 * 租户：一个业务（如一个群）的文件空间
 */
public interface ITenant {
    long getBizID();

    long getTenantID();

    String getConvID();

    ITenantInfo getTenantInfo();

    ITenantInfo initTenantInfo() throws Exception;

    void onSortTypeChanged(String pSortType, String pOrderType);

    CSBaseDir getRootDir();

    String getCsDir();

    Observable<ICSEntity> getEntityObservable(long pEntityID);

    Observable<List<ICSEntity>> getEntityObservable(List<Long> pEntityIDs);

    IDirDbOperator getDirDbOperator();

    IEntityDbOperator getEntityDbOperator();

    IDirHttpOperator getDirHttpOperator();

    IEntityHttpOperator getEntityHttpOperator();

    IUploadFileList getUploadFileList();

    void destory();

    void clear();
}
