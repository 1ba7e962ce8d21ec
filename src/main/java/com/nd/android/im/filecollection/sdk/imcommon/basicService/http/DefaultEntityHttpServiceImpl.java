/*
 * Carries out entity operations over HTTP for one tenant against one base URL, both fixed by the
 * constructor. rename and stick each build a new CollectionEntityDao from those two values and
 * hand it the entity's ID. The DAO's boolean result, or its DaoException, goes straight back to
 * the caller.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class DefaultEntityHttpServiceImpl implements IEntityHttpService {
    /**
     * Protected, so subclasses can read or change it; any DAO created afterwards picks up the new
     * value.
     */
    protected long mTenantID = 0;
    protected String mBaseUrl = "";

    public DefaultEntityHttpServiceImpl(long tenantID, String baseUrl){
        this.mTenantID = tenantID;
        this.mBaseUrl = baseUrl;
    }


    @Override
    public List<ICSEntity> getList(ICSDir parentDir, String orderBy, int offset, int limit, String order, String secretKey) throws DaoException {
        return null;
    }

    @Override
    public boolean rename(ICSEntity entity, String newName) throws DaoException {
        // No DAO is cached, so each call builds a new one from the current tenant and base URL;
        // only the entity's ID is sent, and the rest of the entity is ignored.
        CollectionEntityDao dao = new CollectionEntityDao(mTenantID, mBaseUrl);
        return dao.rename(entity.getID(), newName);
    }

    @Override
    public boolean stick(ICSEntity entity, boolean isStick) throws DaoException {
        // The stick flag is passed through as given, so the same call both pins and unpins an
        // entity.
        CollectionEntityDao dao = new CollectionEntityDao(mTenantID, mBaseUrl);
        return dao.stick(entity.getID(), isStick);
    }

    @Override
    public boolean createDir(ICSDir destDir, String newDirName) throws DaoException {
        return false;
    }

    @Override
    public boolean moveTo(ICSDir destDir, ICSDir curDir, List<ICSEntity> entities) throws DaoException {
        return false;
    }

    @Override
    public boolean delete(ICSDir parentDir, List<ICSEntity> entities) throws DaoException {
        return false;
    }

    @Override
    public List<ICSEntity> search(String keywords, int offset, int limit) throws DaoException {
        return null;
    }

    @Override
    public boolean addFile(ICSEntity srcEntity, ICSDir destDir, boolean bRename) throws DaoException {
        return false;
    }
}
