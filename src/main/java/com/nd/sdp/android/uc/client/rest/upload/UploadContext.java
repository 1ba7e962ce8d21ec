/*
 * Holds the component name, the failing exception and the ClientResource that the exception
 * builders read. The nested Builder collects these three values and creates a context from them.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * 异常上传上下文
 *
 */
public class UploadContext {

    /**
     * These fields are package-private and not final, so code in this package can reassign them
     * after construction.
     */
    Exception mException;
    String mComponentName;
    ClientResource mClientResource;

    public UploadContext(String componentName, Exception exception, ClientResource clientResource) {
        mComponentName = componentName;
        mException = exception;
        mClientResource = clientResource;
    }

    public Exception getException() {
        return mException;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public static class Builder {

        private String mComponentName;
        private Exception mException;
        private ClientResource mClientResource;

        public Builder() {

        }

        public Builder setComponentName(String componentName) {
            mComponentName = componentName;
            return this;
        }

        public Builder setException(Exception exception) {
            mException = exception;
            return this;
        }

        public Builder setClientResource(ClientResource clientResource) {
            mClientResource = clientResource;
            return this;
        }

        /**
         * Unset values are passed on as null, and each call creates a new context from the
         * builder's current values, so one builder can be reused.
         */
        public UploadContext build() {
            return new UploadContext(mComponentName, mException, mClientResource);
        }
    }

    /**
     * BaseExceptionBuilder reads the trace id from this resource, so a context that is used for
     * building needs it set.
     */
    public ClientResource getClientResource() {
        return mClientResource;
    }
}
