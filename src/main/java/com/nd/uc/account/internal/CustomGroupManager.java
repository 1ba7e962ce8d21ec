/*
 * Reads custom groups through two DAOs: CustomGroupListDao for paged lists and CustomGroupDao for
 * single groups, with a new DAO made for each call. Both reads take a force_net flag from the
 * optional map, defaulting to false, and turn DaoException into NdUcSdkException after a warning
 * log. clearInstitutionDataCache clears the detail cache of both DAO types.
 */
package com.nd.uc.account.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.interfaces.ICustomGroupManager;
import com.nd.uc.account.internal.bean.response.org.ResponseCustomGroupList;
import com.nd.uc.account.internal.net.request.organization.group.CustomGroupDao;
import com.nd.uc.account.internal.net.request.organization.group.CustomGroupListDao;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.List;
import java.util.Map;

public class CustomGroupManager implements ICustomGroupManager {

    private static final String TAG = CustomGroupManager.class.getSimpleName();

    /**
     * offset, limit and type go straight to the DAO. When the DAO returns no response, this
     * returns null rather than an empty list, so callers must check for null.
     */
    @Override
    public List<? extends CustomGroup> getCustomGroups(int offset, int limit, int type, Map<String, Object> optional) throws NdUcSdkException {
        CustomGroupListDao dao = new CustomGroupListDao();
        try {
            boolean bForceNet = ParamUtil.getBoolean(optional, "force_net", false);
            ResponseCustomGroupList responseCustomGroupList = dao.get(offset, limit, type, bForceNet);
            if (responseCustomGroupList == null) {
                return null;
            }

            return responseCustomGroupList.getItems();
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    @Override
    public CustomGroup getCustomGroup(String id, Map<String, Object> optional) throws NdUcSdkException {
        CustomGroupDao dao = new CustomGroupDao();
        boolean bForceNet = ParamUtil.getBoolean(optional, "force_net", false);
        try {
            return dao.get(id, bForceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Clears the list DAO's detail cache first, then the single-group DAO's, each through a new
     * instance.
     */
    public void clearInstitutionDataCache(Map<String, Object> extra) throws NdUcSdkException {
        CustomGroupListDao customGroupListDao = new CustomGroupListDao();
        customGroupListDao.clearDetailCache();
        CustomGroupDao customGroupDao = new CustomGroupDao();
        customGroupDao.clearDetailCache();
    }

}
