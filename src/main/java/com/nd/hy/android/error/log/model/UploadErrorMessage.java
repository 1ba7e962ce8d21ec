package com.nd.hy.android.error.log.model;

import com.activeandroid.Model;

/**
 * 一条待上报的错误日志，先存库再上报，上报成功后删除
 */
public class UploadErrorMessage extends Model {

    public ErrorMessage errorMessage;

    public ResourceMessage resourceMessage;

    public RequestMessage requestMessage;

    public DeviceStateMessage deviceStateMessage;

    //上报时挂接
    public DeviceMessage deviceMessage;

    //上报时挂接
    public AppMessage appMessage;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final UploadErrorMessage mMessage = new UploadErrorMessage();

        public Builder errorMessage(ErrorMessage errorMessage) {
            mMessage.errorMessage = errorMessage;
            return this;
        }

        public Builder resourceMessage(ResourceMessage resourceMessage) {
            mMessage.resourceMessage = resourceMessage;
            return this;
        }

        public Builder requestMessage(RequestMessage requestMessage) {
            mMessage.requestMessage = requestMessage;
            return this;
        }

        public Builder deviceStateMessage(DeviceStateMessage deviceStateMessage) {
            mMessage.deviceStateMessage = deviceStateMessage;
            return this;
        }

        public UploadErrorMessage build() {
            return mMessage;
        }
    }
}
