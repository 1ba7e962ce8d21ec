/*
 * Adds a way to plug a logging strategy into a data processor.
 */
package com.nd.android.sdp.dm.processor;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;

public interface IDMDataProcessor extends DataProcessor {

    void setLogger(ILoggerStrategy logger);
}
