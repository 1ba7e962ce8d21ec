package com.nd.android.im.filecollection.sdk.domainModel.base;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;

import java.util.List;

import rx.Observable;

/**
 * 文件集合的目录：分页获取、搜索、新建、移动、删除子实体
 */
public interface ICSDir extends ICSEntity, IDir {
    Observable<EntitiesResponse> getMore(Context pContext, IFileGetter pFileGetter);

    Observable<EntitiesResponse> search(Context pContext, IFileSearcher pSearcher);

    Observable<ICSEntity> addFile(String pDentryID, String pFileName, int pSecret, int pOverride);

    Observable<ICSEntity> addDir(String pDirName);

    Observable<List<ICSEntity>> moveFrom(List<ICSEntity> pEntities, CSBaseDir pSoureDir);

    Observable<List<ICSEntity>> delete(List<ICSEntity> pEntities);

    void moveTo(ICSEntity src, IDir pDst);

    Observable<String> getFullPath(String pRootPath);

    String getSortType();

    String getOrderType();

    Observable<EntitiesResponse> sortData(String pSortType, String pOrderType, IFileGetter pFileGetter);

    boolean isRoot();

    void setParentID(long parentID);
}
