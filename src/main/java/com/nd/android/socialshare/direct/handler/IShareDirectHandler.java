/*
 * Contract the factory calls to run a share with prepared parameters and a completion callback
 * that may be null.
 */
package com.nd.android.socialshare.direct.handler;

import com.nd.android.socialshare.direct.IShareDirectCallback;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;

public interface IShareDirectHandler {
    void share(ShareDirectHandlerParams params, IShareDirectCallback shareDirectCallback);
}
