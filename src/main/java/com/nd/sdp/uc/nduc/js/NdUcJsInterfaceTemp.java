/*
 * Registers the same bridge methods as NdUcJsInterface under a second entry name.
 */
package com.nd.sdp.uc.nduc.js;

public class NdUcJsInterfaceTemp extends NdUcJsInterface {
    private static final String MODULE_NAME = "sdp.uc1.2";
    private static final String TAG = NdUcJsInterfaceTemp.class.getSimpleName();

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
