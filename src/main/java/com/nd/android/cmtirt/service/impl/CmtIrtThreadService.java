/*
 * Maps each thread operation onto CmtIrtThreadDao: create, update, delete, listing by object,
 * replies to the current user, lookup by ids, content templates and a user's marked object ids.
 * Every method builds a new DAO, makes one call and returns its result. The class therefore holds
 * no state, needs no call order, and lets any DaoException reach the caller.
 */
package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.bean.common.ObjectIdList;
import com.nd.android.cmtirt.bean.threads.CmtIrtContentTemplateList;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadInfo;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadList;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadParam;
import com.nd.android.cmtirt.dao.threads.CmtIrtThreadDao;
import com.nd.android.cmtirt.service.ICmtIrtThreadService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 
 * <p>Description: 热评系统-话题</p>
 *
 */
public class CmtIrtThreadService implements ICmtIrtThreadService {

    /**
     * 创建话题
     */
    @Override
    public CmtIrtThreadInfo createThread(CmtIrtThreadParam cmtIrtThreadParam) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        return mCmtIrtThreadDao.createThread(cmtIrtThreadParam);
    }

    /**
     * 更新话题
     */
    @Override
    public CmtIrtThreadInfo updateThread(String threadId, CmtIrtThreadParam cmtIrtThreadParam) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        // threadId picks the thread to change, and the parameter object carries the new content;
        // both go to the DAO unchanged.
        return mCmtIrtThreadDao.updateThread(threadId, cmtIrtThreadParam);
    }

    /**
     * 删除话题
     */
    @Override
    public CmtIrtThreadInfo deleteThread(String threadId) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        return mCmtIrtThreadDao.deleteThread(threadId);
    }

    /**
     * 获取话题列表
     */
    @Override
    public CmtIrtThreadList getPostThreadList(String objectUri, int start, int max, String threadStatus,
            String isHandpick, boolean isHot, boolean desc) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        return mCmtIrtThreadDao.getPostThreadList(objectUri, start, max, threadStatus, isHandpick, isHot, desc);
    }

    /**
     * 获取话题列表
     */
    @Override
    public CmtIrtThreadList getPostThreadList(String objectUri, int start, int max, String threadStatus,
            String isHandpick) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        // This shorter overload runs the same DAO query as the full version with isHot and desc
        // both false, so callers get the DAO's non-hot, non-descending listing.
        return mCmtIrtThreadDao.getPostThreadList(objectUri, start, max, threadStatus, isHandpick, false, false);
    }

    /**
     * 获取回复我的话题列表
     */
    @Override
    public CmtIrtThreadList getPostReplyMeThreadList(long sinceId, int max, boolean desc) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        // sinceId, max and desc reach the DAO as given; no range check happens at this layer.
        return mCmtIrtThreadDao.getPostReplyMeThreadList(sinceId, max, desc);
    }

    /**
     * 获取话题信息列表
     */
    @Override
    public CmtIrtThreadList getThreadList(List<String> threadIdList) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        // The id list passes through as is, so the DAO alone handles or rejects a null or empty
        // list.
        return mCmtIrtThreadDao.getThreadList(threadIdList);
    }

    /**
     * 获取话题模板
     */
    @Override
    public CmtIrtContentTemplateList getContentTemplate() throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        return mCmtIrtThreadDao.getContentTemplate();
    }

    /**
     * 获取用户收藏列表
     */
    @Override
    public ObjectIdList getUserMarkedObjectIdList(String userId, long sinceId, int start, int max, String threadStatus,
            String isHandpick, boolean desc) throws DaoException {
        CmtIrtThreadDao mCmtIrtThreadDao = new CmtIrtThreadDao();
        // Both sinceId and start are forwarded together, and this layer does not choose between
        // them; how they combine is left to the DAO.
        return mCmtIrtThreadDao.getUserMarkedObjectIdList(userId, sinceId, start, max, threadStatus, isHandpick, desc);
    }

}
