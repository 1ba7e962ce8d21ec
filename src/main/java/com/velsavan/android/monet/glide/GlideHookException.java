/*
 * Load exception with a fixed failure message, marked deprecated.
 */
package com.velsavan.android.monet.glide;

import com.velsavan.android.monet.core.LoadException;

@Deprecated
public class GlideHookException extends LoadException {
    public GlideHookException() {
        super("Glide hook FAIL!!");
    }
}
