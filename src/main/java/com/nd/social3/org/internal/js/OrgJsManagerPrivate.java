/*
 * Exposes one asynchronous script method, under the entry name sdp.org.private, that replies with
 * the current user id from the injected org component.
 */
package com.nd.social3.org.internal.js;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.social3.org.internal.di.OrgDagger;

import org.json.JSONObject;

public class OrgJsManagerPrivate implements IJsModule {

    @JsMethod(sync = false)
    public void getCurrentUid(INativeContext nc, JSONObject oJson){
        // Sent as text through String.valueOf; this method has no failure reply.
        String result = String.valueOf(OrgDagger.instance.getOrgCmp().getCurrentUid());
        nc.success(result);
    }

    @Override
    public String getEntryName() {
        return "sdp.org.private";
    }

}
