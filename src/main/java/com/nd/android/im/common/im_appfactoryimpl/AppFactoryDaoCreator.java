/*
 * Gives the proxy layer its HTTP access; each create call returns a new AppFactoryDao, and the
 * priority is 0.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxyCreator;

public class AppFactoryDaoCreator implements IHttpDaoProxyCreator {

	@Override
	public IHttpDaoProxy create() {
		return new AppFactoryDao();
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
