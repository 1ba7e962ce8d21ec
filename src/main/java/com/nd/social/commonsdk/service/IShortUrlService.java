package com.nd.social.commonsdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;

/**
 * 长链转短链
 */
public interface IShortUrlService {

    ConvertUrl transferShortUrl(String sourceUrl, String bizType) throws DaoException;
}
