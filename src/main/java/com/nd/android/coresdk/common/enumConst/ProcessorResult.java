package com.nd.android.coresdk.common.enumConst;

/**
 * What a message processor tells the chain: pass the message on, or stop here.
 */
public enum ProcessorResult {
    CONTINUE,
    FINISH
}
