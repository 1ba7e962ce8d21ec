package com.nd.sdp.live.impl.base.uploadbar;

public interface IImageUploadBarWorker {
}
