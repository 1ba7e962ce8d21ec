/*
 * Posts a source URL and business type to the short-URL REST endpoint and maps the reply to
 * ConvertUrl.
 */
package com.nd.social.commonsdk.dao.shorturl;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;
import com.nd.social.commonsdk.dao.shorturl.bean.ShortUrlPostBean;

public class ShortUrlDao extends RestDao<String> {

	public ConvertUrl transferShortUrl(String sourceUrl, String bizType) throws DaoException {
	    return this.post(getResourceUri(), new ShortUrlPostBean(sourceUrl, bizType), null, ConvertUrl.class);
	}
	   
	@Override protected String getResourceUri() {
	    // The placeholder is filled from the global "shortUrl" argument that ShortUrlConfigManager
	    // binds, so the endpoint follows that config.
	    return "${shortUrl}";
	}
}
