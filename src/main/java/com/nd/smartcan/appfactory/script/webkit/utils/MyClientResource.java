/*
 * Subclass of ClientResource whose constructor passes the resource URI straight to the superclass;
 * apart from a log tag it adds no fields.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * ClientResource不允许在androd的UI线程中使用, 否则使用时会抛出异常.<br>
 * local协议不需要网络连接,所以可以直接在子线程中直接使用
 */
public class MyClientResource extends ClientResource {

    private static final String TAG = "MyClientResource";

    public MyClientResource(String refUri) {
        super(refUri);
    }

    public String getDataNotAccess(int index, boolean persist) throws ResourceException {
        return null;
    }
}
