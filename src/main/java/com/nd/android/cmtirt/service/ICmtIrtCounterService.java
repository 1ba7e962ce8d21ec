package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * 评论互动组件SDK 服务接口，由 CmtIrtServiceFactory 提供实现
 */
public interface ICmtIrtCounterService {

    CmtIrtUnreadCounter getObjectUnreadCounter(String objectType) throws DaoException;

    CmtIrtUnreadCounter getObjectUnreadCounter(String objectType, long sourceId, long appId) throws DaoException;

    CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType) throws DaoException;

    CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType, long sourceId, long appId) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds, String traceId) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds, long sourceId, long appId) throws DaoException;

    CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType, List<String> counters) throws DaoException;

    CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType, List<String> counters, long sourceId, long appId) throws DaoException;

    CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType, List<String> counters, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds, List<String> counters) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds, List<String> counters, long sourceId, long appId) throws DaoException;

    CmtIrtObjectCounterList getObjectCounterList(String objectType, String counterType, List<String> objectIds, List<String> counters, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtObjectLevelCounterList getObjectLevelCounterList(String objectType, String source, List<String> objectIds, List<String> counterTypes, boolean syncInclude) throws DaoException;
}
