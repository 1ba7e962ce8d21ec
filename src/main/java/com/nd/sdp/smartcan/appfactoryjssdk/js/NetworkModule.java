/*
 * Registers the inherited NetworkJsInterface methods under the JS entry name sdp.network.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.js.NetworkJsInterface;
import com.nd.smartcan.frame.js.IJsModule;

public class NetworkModule extends NetworkJsInterface implements IJsModule{

    public static final String MODULE_NAME = "sdp.network";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
