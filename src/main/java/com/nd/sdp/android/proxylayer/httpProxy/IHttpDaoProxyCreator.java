package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Makes the REST client that HttpDaoProxyFactory hands out.
 */
public interface IHttpDaoProxyCreator extends Sortable {
    IHttpDaoProxy create();
}
