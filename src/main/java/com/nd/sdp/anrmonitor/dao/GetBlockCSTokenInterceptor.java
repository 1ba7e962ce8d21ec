/*
 * Supplies the values the GetCSTokenInterceptor base asks for: path "block" and parameter string
 * "rename=true".
 */
package com.nd.sdp.anrmonitor.dao;

import com.nd.apm.cs.GetCSTokenInterceptor;

public class GetBlockCSTokenInterceptor extends GetCSTokenInterceptor {
    @Override
    public String path() {
        return "block";
    }

    @Override
    public String params() {
        return "rename=true";
    }
}
