/*
 * Implements the counter service by building one DAO per call. CmtIrtUnreadCounterDao handles the
 * current user's unread counts, CmtIrtObjectCounterDao handles counts for one object or a list of
 * objects, and CmtIrtObjectLevelCounterDao handles level counts. The class has no fields, so calls
 * share no state. Before a request, list arguments are reshaped: object IDs are wrapped in a
 * CmtIrtObjectIds model and counter names are joined into one comma-separated string. Overloads
 * with sourceId and appId pass them to the DAO constructor, and the others use the no-argument
 * one.
 */
package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.android.cmtirt.dao.counter.CmtIrtObjectCounterDao;
import com.nd.android.cmtirt.dao.counter.CmtIrtObjectLevelCounterDao;
import com.nd.android.cmtirt.dao.counter.CmtIrtUnreadCounterDao;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.service.ICmtIrtCounterService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class CmtIrtCounterService implements ICmtIrtCounterService {

    @Override
    public CmtIrtUnreadCounter getObjectUnreadCounter(String objectType) throws DaoException {
        // The uid comes from CmtIrtConfigManager at call time and null fills the last DAO
        // argument; callers cannot choose another user.
        return new CmtIrtUnreadCounterDao().getUnreadCounter(objectType, CmtIrtConfigManager.INSTANCE.getCurrentUid(), null);
    }

    @Override
    public CmtIrtUnreadCounter getObjectUnreadCounter(String objectType, long sourceId, long appId)
            throws DaoException {
        return new CmtIrtUnreadCounterDao(sourceId, appId).getUnreadCounter(objectType,
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), null);
    }

    @Override
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType)
            throws DaoException {

        // No counter names are given here. Null goes where the list overloads pass their joined
        // counter string.
        return new CmtIrtObjectCounterDao().getObjectCounter(objectType, objectId, counterType, null);
    }

    @Override
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            long sourceId, long appId) throws DaoException {

        return new CmtIrtObjectCounterDao(sourceId, appId).getObjectCounter(objectType, objectId, counterType, null);
    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds) throws DaoException {

        // Supplies an empty trace ID to the next overload.
        return getObjectCounterList(objectType, counterType, objectIds, "");
    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds, String traceId) throws DaoException {

        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao();

        // The DAO takes the IDs as a CmtIrtObjectIds model, not a bare list, so the list is
        // wrapped first. Null is then passed for the counter names.
        CmtIrtObjectIds objectIdsModel = new CmtIrtObjectIds();
        objectIdsModel.setObjectIds(objectIds);
        return dao.getObjectCounter(objectType, counterType, objectIdsModel, null, traceId);
    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds, long sourceId, long appId) throws DaoException {

        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao(sourceId, appId);

        CmtIrtObjectIds objectIdsModel = new CmtIrtObjectIds();
        objectIdsModel.setObjectIds(objectIds);

        // Uses the four-argument DAO call, so no trace ID is sent, unlike the traceId overload
        // above.
        return dao.getObjectCounter(objectType, counterType, objectIdsModel, null);

    }

    @Override
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            List<String> counters) throws DaoException {

        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao();

        // Joins counters with commas and no spaces, so ["a","b","c"] becomes "a,b,c" and a single
        // entry stays as it is. A null or empty list leaves the string empty rather than null.
        StringBuilder counterBuilder = new StringBuilder();

        if (counters != null && counters.size() > 0) {
            counterBuilder.append(counters.get(0));
            // The first item is appended before the loop, so the loop starts at 1 and each comma
            // lands only between two items, never at the front or end.
            for (int i = 1, len = counters.size(); i < len; i++) {
                counterBuilder.append(",");
                counterBuilder.append(counters.get(i));
            }
        }

        // Four-argument DAO call, so this default-DAO overload sends no trace ID.
        return dao.getObjectCounter(objectType, objectId, counterType, counterBuilder.toString());
    }

    @Override
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            List<String> counters, long sourceId, long appId) throws DaoException {
        // Supplies an empty trace ID to the seven-argument overload.
        return getObjectCounter(objectType, objectId, counterType, counters, sourceId, appId, "");
    }

    @Override
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            List<String> counters, long sourceId, long appId, String traceId) throws DaoException {

        // Same comma join as the default-DAO overload, but the DAO is built with sourceId and
        // appId and the traceId is forwarded.
        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao(sourceId, appId);

        StringBuilder counterBuilder = new StringBuilder();

        if (counters != null && counters.size() > 0) {
            counterBuilder.append(counters.get(0));
            for (int i = 1, len = counters.size(); i < len; i++) {
                counterBuilder.append(",");
                counterBuilder.append(counters.get(i));
            }
        }

        return dao.getObjectCounter(objectType, objectId, counterType, counterBuilder.toString(), traceId);

    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds, List<String> counters) throws DaoException {

        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao();

        // IDs go to the DAO as a model and counters as one joined string, built the same way as
        // above.
        CmtIrtObjectIds objectIdsModel = new CmtIrtObjectIds();
        objectIdsModel.setObjectIds(objectIds);

        StringBuilder counterBuilder = new StringBuilder();

        if (counters != null && counters.size() > 0) {
            counterBuilder.append(counters.get(0));
            for (int i = 1, len = counters.size(); i < len; i++) {
                counterBuilder.append(",");
                counterBuilder.append(counters.get(i));
            }
        }

        // Four-argument DAO call, so no trace ID is sent on this path.
        return dao.getObjectCounter(objectType, counterType, objectIdsModel, counterBuilder.toString());

    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds, List<String> counters, long sourceId, long appId) throws DaoException {

        // Supplies an empty trace ID to the seven-argument overload.
        return getObjectCounterList(objectType, counterType, objectIds, counters, sourceId, appId, "");
    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType,
            List<String> objectIds, List<String> counters, long sourceId, long appId, String traceId)
            throws DaoException {

        CmtIrtObjectCounterDao dao = new CmtIrtObjectCounterDao(sourceId, appId);

        CmtIrtObjectIds objectIdsModel = new CmtIrtObjectIds();
        objectIdsModel.setObjectIds(objectIds);

        StringBuilder counterBuilder = new StringBuilder();

        if (counters != null && counters.size() > 0) {
            counterBuilder.append(counters.get(0));
            for (int i = 1, len = counters.size(); i < len; i++) {
                counterBuilder.append(",");
                counterBuilder.append(counters.get(i));
            }
        }

        return dao.getObjectCounter(objectType, counterType, objectIdsModel, counterBuilder.toString(), traceId);

    }

    @Override
    public CmtIrtObjectLevelCounterList getObjectLevelCounterList(String objectType, String source,
            List<String> objectIds, List<String> counterTypes, boolean syncInclude) throws DaoException {

        CmtIrtObjectLevelCounterDao dao = new CmtIrtObjectLevelCounterDao();

        StringBuilder counterBuilder = new StringBuilder();

        // counterTypes are joined the same way, for example ["x","y"] becomes "x,y", and a null or
        // empty list yields "". The joined string and syncInclude are passed to the DAO unchanged.
        if (counterTypes != null && counterTypes.size() > 0) {
            counterBuilder.append(counterTypes.get(0));
            for (int i = 1, len = counterTypes.size(); i < len; i++) {
                counterBuilder.append(",");
                counterBuilder.append(counterTypes.get(i));
            }
        }

        CmtIrtObjectIds objectIdsModel = new CmtIrtObjectIds();
        objectIdsModel.setObjectIds(objectIds);

        return dao.getObjectLevelCounterList(objectType, source, objectIdsModel, counterBuilder.toString(),
                syncInclude);

    }

}
