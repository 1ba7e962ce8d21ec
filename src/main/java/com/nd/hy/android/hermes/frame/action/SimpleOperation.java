package com.nd.hy.android.hermes.frame.action;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * Holds the process-wide exception converter that operations pass their failures through.
 */
public class SimpleOperation {

    private static ExceptionConverter sConverter;

    public static void setConverter(ExceptionConverter converter) {
        sConverter = converter;
    }

    /**
     * Passes a failure to the converter: one it knows comes back as a HermesException; otherwise false.
     */
    static boolean convert(Exception e) throws HermesException {
        return sConverter != null && sConverter.convert(e);
    }
}
