package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import java.util.List;

/**
 * 目录的子实体在本地数据库的操作
 */
public interface IDirDbOperator extends IEntityDbOperator {
    void delSubEntities(ICSEntity pDir);

    List<ICSEntity> getAllSubEntities(long pDirID);

    List<ICSEntity> getAllSubDirs(long pDirID);

    List<ICSEntity> getAllSubFiles(long pDirID);

    List<ICSEntity> getSubEntities(long pDirID, int pCount, int pOffset);
}
