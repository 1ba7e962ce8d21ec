package com.nd.hy.android.hermes.frame.action;

/**
 * Holds the process-wide exception converter that operations pass their failures through.
 */
public class SimpleOperation {

    private static ExceptionConverter sConverter;

    public static void setConverter(ExceptionConverter converter) {
        sConverter = converter;
    }
}
