/*
 * IOException subtype for load failures; LoadRequest.handleError wraps any other exception in one
 * through the cause constructor.
 */
package com.velsavan.android.monet.core;

import java.io.IOException;

public class LoadException extends IOException {

    public LoadException() {
        super();
    }

    public LoadException(String msg) {
        super(msg);
    }

    public LoadException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public LoadException(Throwable cause) {
        super(cause);
    }

}
