package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.common.ObjectIdList;
import com.nd.android.cmtirt.bean.threads.CmtIrtContentTemplateList;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadInfo;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadList;
import com.nd.android.cmtirt.bean.threads.CmtIrtThreadParam;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * 评论互动组件SDK 服务接口，由 CmtIrtServiceFactory 提供实现
 */
public interface ICmtIrtThreadService {

    CmtIrtThreadInfo createThread(CmtIrtThreadParam cmtIrtThreadParam) throws DaoException;

    CmtIrtThreadInfo updateThread(String threadId, CmtIrtThreadParam cmtIrtThreadParam) throws DaoException;

    CmtIrtThreadInfo deleteThread(String threadId) throws DaoException;

    CmtIrtThreadList getPostThreadList(String objectUri, int start, int max, String threadStatus, String isHandpick, boolean isHot, boolean desc) throws DaoException;

    CmtIrtThreadList getPostThreadList(String objectUri, int start, int max, String threadStatus, String isHandpick) throws DaoException;

    CmtIrtThreadList getPostReplyMeThreadList(long sinceId, int max, boolean desc) throws DaoException;

    CmtIrtThreadList getThreadList(List<String> threadIdList) throws DaoException;

    CmtIrtContentTemplateList getContentTemplate() throws DaoException;

    ObjectIdList getUserMarkedObjectIdList(String userId, long sinceId, int start, int max, String threadStatus, String isHandpick, boolean desc) throws DaoException;
}
