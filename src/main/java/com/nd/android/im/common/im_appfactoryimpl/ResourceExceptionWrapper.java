/*
 * Adapts a ResourceException to the ProxyException contract, answering each accessor from the
 * wrapped exception.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

public class ResourceExceptionWrapper extends ProxyException {
    private ResourceException mException;

    ResourceExceptionWrapper(ResourceException e) {
        super(e);
        mException = e;
    }

    @Override
    public int getCode() {
        return mException.getStatus().getCode();
    }

    @Override
    public String getMessage() {
        return mException.getMessage();
    }

    /**
     * The business error code comes from the extra error info and is null when the exception
     * carries none.
     */
    @Override
    public String getErrorCode() {
        ExtraErrorInfo extraErrorInfo = mException.getExtraErrorInfo();
        return extraErrorInfo != null ? extraErrorInfo.getCode() : null;
    }
}
