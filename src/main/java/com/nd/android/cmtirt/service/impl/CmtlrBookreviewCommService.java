package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.bean.bookreview.CmtirBookreviewCommBean;
import com.nd.android.cmtirt.dao.bookreview.CmtlrBookreviewCommDao;
import com.nd.android.cmtirt.service.ICmtlrBookreviewCommService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 
 * <p>Description: 书评系统-鉴彩花</p>
 *
 */
public class CmtlrBookreviewCommService implements ICmtlrBookreviewCommService {
    
    /**
     * 获取书评评论鉴彩花
     * @param objectUri 对象uri
     * @param start
     * @param max
     * @param maxId 0-200
     * @param objectType 内容为空表示话题下的评论id
     * @return
     * @throws DaoException
     */
    @Override
    public CmtirBookreviewCommBean getBookreviewComm(String objectUri, int start, long max, int maxId, int objectType,
            Long criteriaId) throws DaoException {
        // The types differ from what the names suggest: start is int, max is long and maxId is
        // int. They are forwarded in the same order.
        CmtlrBookreviewCommDao bookreviewCommDao = new CmtlrBookreviewCommDao();
        return bookreviewCommDao.getCmtlrBookReviewComm(objectUri, start, max, maxId, objectType, criteriaId);
    }
    
    /**
     * 获取书评评论鉴彩花
     * @param objectUri 对象uri
     * @param start
     * @param max
     * @param maxId 0-200
     * @param objectType 内容为空表示话题下的评论id
     * @return
     * @throws DaoException
     */
    @Override
    public CmtirBookreviewCommBean getBookreviewComm(String objectUri, int start, long max, int maxId, int objectType)
            throws DaoException {
        // criteriaId is a boxed Long, so this overload can pass null for it. The DAO receives
        // null, not a default id.
        return this.getBookreviewComm(objectUri, start, max, maxId, objectType, null);
    }

}
