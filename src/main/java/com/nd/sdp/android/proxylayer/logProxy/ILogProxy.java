package com.nd.sdp.android.proxylayer.logProxy;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Where the proxy layer writes its log.
 */
public interface ILogProxy extends Sortable {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
