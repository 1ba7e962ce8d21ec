package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.logProxy.ILogProxy;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Writes the proxy layer's log through the container's Logger.
 */
public class AppFactoryLogger implements ILogProxy {

    @Override
    public void v(String tag, String msg) {
        Logger.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
