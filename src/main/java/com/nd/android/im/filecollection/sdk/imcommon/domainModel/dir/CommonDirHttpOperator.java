/*
 * Sends directory operations to the server for one tenant and base URL. Move and delete send the
 * entities' ids and return the entities the server did not report as failed. The add methods
 * create a dir or file from the parent's id and wrap the returned bean with the inherited
 * genEntity. A fresh DAO is created for every call.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.OperationRespBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityListDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFileHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * common dir http operator
 *
 */
public abstract class CommonDirHttpOperator extends CommonFileHttpOperator
                                            implements IDirHttpOperator {
    public CommonDirHttpOperator(Context pContext, ITenant pTenant, String pBaseUrl)
    {
        super(pContext, pTenant, pBaseUrl);
    }

    @Override
    public List<ICSEntity> moveTo(CSBaseDir pSrcDir, CSBaseDir pDestDir, List<ICSEntity> pList) throws DaoException {
        List<Long> idList = new ArrayList<>();
        for (ICSEntity entity : pList) {
            idList.add(entity.getID());
        }

        CollectionEntityListDao dao = new CollectionEntityListDao(mTenant.getTenantID(), mBaseUrl);
        OperationRespBean respBean = dao.move(pSrcDir.getID(), pDestDir.getID(), idList);
        if (respBean == null) {
            return null;
        } else if (respBean.getItems() == null || respBean.getItems().size() <= 0) {
            return pList;
        } else {
            List<ICSEntity> right = new ArrayList<>();
            for (ICSEntity entity : pList) {
                boolean isWrong = false;
                for (Long errorEntityID : respBean.getItems()) {
                    // The Long item is unboxed, so ids are compared by value rather than by
                    // reference.
                    if (entity.getID() == errorEntityID) {
                        isWrong = true;
                    }
                }
                if (!isWrong) {
                    right.add(entity);
                }
            }

            return right;
        }
    }

    @Override
    public List<ICSEntity> delete(List<ICSEntity> pList, CSBaseDir pParent) throws DaoException {
        List<Long> idList = new ArrayList<>();
        for (ICSEntity entity : pList) {
            idList.add(entity.getID());
        }

        CollectionEntityListDao dao = new CollectionEntityListDao(mTenant.getTenantID(), mBaseUrl);
        OperationRespBean respBean = dao.delete(pParent.getID(), idList);
        if (respBean == null) {
            return null;
        } else if (respBean.getItems() == null || respBean.getItems().size() <= 0) {
            return pList;
        } else {
            List<ICSEntity> right = new ArrayList<>();
            for (ICSEntity entity : pList) {
                boolean isWrong = false;
                for (Long errorEntityID : respBean.getItems()) {
                    if (entity.getID() == errorEntityID) {
                        isWrong = true;
                    }
                }
                if (!isWrong) {
                    right.add(entity);
                }
            }

            return right;
        }
    }

    @Override
    public ICSEntity addDir(CSBaseDir pParent, String pName) throws DaoException {
        IEntityBean bean = addDir(pParent.getID(), pName);
        // The new bean is wrapped as an entity under pParent by the inherited genEntity.
        return genEntity(pParent, bean);
    }

    @Override
    public ICSEntity addFile(CSBaseDir pParent, String pName, String pCheckCode, int pFileType, int pFileSize) throws DaoException {
        // Delegates to the id-based overload with an empty string for the pLsUrl argument.
        IEntityBean bean = addFile(pParent.getID(), pName, "", pCheckCode, pFileType, pFileSize);
        return genEntity(pParent, bean);
    }

    @Override
    public IEntityBean addDir(long pParentID, String pName) throws DaoException {
        CollectionEntityDao dao = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl);
        return dao.addDir(pParentID, pName);
    }

    @Override
    public IEntityBean addFile(long pParentID, String pName, String pLsUrl, String pCheckCode, int pFileType, int pFileSize) throws DaoException {
        CollectionEntityDao dao = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl);
        return dao.addFile(pParentID, pName, pLsUrl, pCheckCode, pFileType, pFileSize);
    }
}
