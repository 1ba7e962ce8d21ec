package com.nd.sdp.im.transportlayer.Utils;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;

/**
 * A logger strategy that buffers lines before writing them out; refreshBuffer() writes what is
 * buffered now.
 */
public interface ILoggerStrategyEx extends ILoggerStrategy {

    void refreshBuffer();
}
