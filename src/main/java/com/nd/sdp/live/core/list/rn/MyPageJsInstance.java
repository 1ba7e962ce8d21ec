/*
 * JS instance type that accepts its construction parameters and ignores them.
 */
package com.nd.sdp.live.core.list.rn;

import com.nd.smartcan.frame.js.IJsInstance;

import org.json.JSONObject;

public class MyPageJsInstance implements IJsInstance {

    @Override
    public void setConstructParam(JSONObject constructParam) {

    }
}
