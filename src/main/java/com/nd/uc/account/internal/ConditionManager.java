/*
 * Serves the current institution's condition groups and conditions through paged DAO lookups. Each
 * getter builds a fresh DAO per call, reads the institution id from the common component, and
 * passes paging and optional filters through. It returns the response's item list and translates
 * DaoException into NdUcSdkException. clearInstitutionDataCache drops the cached detail data of
 * both DAOs.
 */
package com.nd.uc.account.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;
import com.nd.uc.account.interfaces.IConditionManager;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionGroupList;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.request.organization.condition.ConditionGroupListDao;
import com.nd.uc.account.internal.net.request.organization.condition.ConditionListDao;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.List;
import java.util.Map;

public class ConditionManager implements IConditionManager {
    private static final String TAG = ConditionManager.class.getSimpleName();

    @Override
    public List<? extends ConditionGroup> getConditionGroupList(int pageIndex, int pageSize, Map<String, Object> otherParams) throws NdUcSdkException {
        ConditionGroupListDao conditionGroupListDao = new ConditionGroupListDao();

        try {
            long instId = NdUcDagger.instance.getCommonCmp().getInstId();
            // force_net defaults to false when absent from otherParams. A null response yields a
            // null list, not an empty one.
            ResponseConditionGroupList responseConditionGroupList = conditionGroupListDao.get(instId, pageIndex, pageSize, ParamUtil.getBoolean(otherParams, "force_net", false));
            if(responseConditionGroupList == null) {
                return null;
            }
            return responseConditionGroupList.getItems();
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            // The message is logged before conversion so the cause stays visible in the log.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    @Override
    public List<? extends Condition> getConditionList(String conditionGroupId, int pageIndex, int pageSize, int orderType, Map<String, Object> otherParams) throws NdUcSdkException {
        ConditionListDao conditionListDao = new ConditionListDao();

        try {
            long instId = NdUcDagger.instance.getCommonCmp().getInstId();
            // Missing options fall back to condition_type -1 and an empty keyword, alongside
            // force_net false; orderType is forwarded unchanged.
            ResponseConditionList responseConditionList = conditionListDao.get(instId, conditionGroupId, pageIndex, pageSize,
                    orderType,
                    ParamUtil.getInt(otherParams, "condition_type", -1),
                    ParamUtil.getString(otherParams, "keyword", ""),
                    ParamUtil.getBoolean(otherParams, "force_net", false));

            if(responseConditionList == null) {
                return null;
            }

            return responseConditionList.getItems();
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public void clearInstitutionDataCache(Map<String, Object> otherParams) throws NdUcSdkException {
        ConditionListDao conditionListDao = new ConditionListDao();
        // The condition list cache and then the condition group cache are cleared, with no
        // exception handling between the two calls.
        conditionListDao.clearDetailCache();

        ConditionGroupListDao conditionGroupListDao = new ConditionGroupListDao();
        conditionGroupListDao.clearDetailCache();
    }
}
