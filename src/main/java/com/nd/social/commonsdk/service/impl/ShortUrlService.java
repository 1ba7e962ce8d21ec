/*
 * Implements IShortUrlService by passing each transfer straight to one ShortUrlDao owned by the
 * service; a DaoException reaches the caller unchanged.
 */
package com.nd.social.commonsdk.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;
import com.nd.social.commonsdk.dao.shorturl.ShortUrlDao;
import com.nd.social.commonsdk.service.IShortUrlService;

public class ShortUrlService implements IShortUrlService {

    private final ShortUrlDao mShortUrlDao = new ShortUrlDao();

    @Override
    public ConvertUrl transferShortUrl(String sourceUrl , String bizType) throws DaoException {
        return mShortUrlDao.transferShortUrl(sourceUrl,bizType);
    }
}
