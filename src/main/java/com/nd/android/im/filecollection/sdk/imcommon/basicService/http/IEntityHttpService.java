package com.nd.android.im.filecollection.sdk.imcommon.basicService.http;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 实体的服务端接口
 */
public interface IEntityHttpService {
    List<ICSEntity> getList(ICSDir parentDir, String orderBy, int offset, int limit, String order, String secretKey) throws DaoException;

    boolean rename(ICSEntity entity, String newName) throws DaoException;

    boolean stick(ICSEntity entity, boolean isStick) throws DaoException;

    boolean createDir(ICSDir destDir, String newDirName) throws DaoException;

    boolean moveTo(ICSDir destDir, ICSDir curDir, List<ICSEntity> entities) throws DaoException;

    boolean delete(ICSDir parentDir, List<ICSEntity> entities) throws DaoException;

    List<ICSEntity> search(String keywords, int offset, int limit) throws DaoException;

    boolean addFile(ICSEntity srcEntity, ICSDir destDir, boolean bRename) throws DaoException;
}
