package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.bookreview.CmtirBookreviewCommBean;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 评论互动组件SDK 服务接口，由 CmtIrtServiceFactory 提供实现
 */
public interface ICmtlrBookreviewCommService {

    CmtirBookreviewCommBean getBookreviewComm(String objectUri, int start, long max, int maxId, int objectType, Long criteriaId) throws DaoException;

    CmtirBookreviewCommBean getBookreviewComm(String objectUri, int start, long max, int maxId, int objectType) throws DaoException;
}
