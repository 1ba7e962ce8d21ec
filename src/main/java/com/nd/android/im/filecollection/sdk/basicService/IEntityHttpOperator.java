package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 实体在服务端的操作
 */
public interface IEntityHttpOperator {
    void rename(ICSEntity entity, String name) throws DaoException;

    void stick(ICSEntity entity, boolean isStick) throws DaoException;

    ICSEntity getDetail(CSBaseDir parentDir, long entityID) throws DaoException;
}
