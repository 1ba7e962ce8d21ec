package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 目录在服务端的操作：移动、删除、新建目录和文件
 */
public interface IDirHttpOperator extends IEntityHttpOperator {
    List<ICSEntity> moveTo(CSBaseDir pSrcDir, CSBaseDir pDestDir, List<ICSEntity> pList) throws DaoException;

    List<ICSEntity> delete(List<ICSEntity> pList, CSBaseDir pParent) throws DaoException;

    ICSEntity addDir(CSBaseDir pParent, String pName) throws DaoException;

    ICSEntity addFile(CSBaseDir pParent, String pName, String pCheckCode, int pFileType, int pFileSize) throws DaoException;

    IEntityBean addDir(long pParentID, String pName) throws DaoException;

    IEntityBean addFile(long pParentID, String pName, String pLsUrl, String pCheckCode, int pFileType, int pFileSize) throws DaoException;
}
