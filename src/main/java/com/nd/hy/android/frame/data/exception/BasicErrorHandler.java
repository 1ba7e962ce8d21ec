package com.nd.hy.android.frame.data.exception;

/**
 * The frame REST clients' error handler: the same work as the configs one (network failures get their own message).
 */
public class BasicErrorHandler extends com.nd.hy.android.configs.data.exception.BasicErrorHandler {
}
