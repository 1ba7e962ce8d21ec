/*
 * Implements INewsService by passing both search overloads unchanged to the one NewsDao created in
 * its constructor. NewsServiceFactory keeps a single shared instance, so that one DAO serves every
 * caller that goes through the factory.
 */
package com.nd.sdp.android.rnnews.newssdk.service.impl;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.dao.NewsDao;
import com.nd.sdp.android.rnnews.newssdk.service.INewsService;
import com.nd.smartcan.frame.exception.DaoException;

public class NewsService implements INewsService {

    private NewsDao mNewsDao;

    public NewsService () {
        mNewsDao = new NewsDao();
    }


    /**
     * Arguments pass straight through, and a DaoException from the request reaches the caller.
     */
    @Override
    public SearchResultDetail queryNews(String content, String type , long offset, int count) throws DaoException {
        return mNewsDao.queryNews(content, type, offset, count);
    }

    @Override
    public SearchResultDetail queryNews(String content, String type, long offset, int count, String context, String filter, String scopetype, String scopeid) throws DaoException {
        return mNewsDao.queryNews(content, type, offset, count, context, filter, scopetype, scopeid);
    }
}
