/*
 * Posts a batch guard info query and returns the raw response string. The key is pasted as-is into
 * the JSON body, so it must already be a JSON array; for example, "[1,2]" produces {"sids":[1,2]}.
 * Failures are printed and return null.
 */
package com.nd.pbl.pblcomponent.base.provider;

import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.URLParam;

/**
 * @desc 获取守护信息
 */
public class GuardInfoProvider extends SimpleKvDataProviderBase {
    @Override
    public String getString(final String key) {

        try {
            BaseRequest<String> cmd = new BaseRequest<String>() {
                @Override
                public String execute() throws Exception {
                    String url = "${_guardUrl}/v0.1/slaves/batchGetGuardInfo";
                    URLParam urlParam = URLParam.getGlobalParam();
                    String json = "{\"sids\":" + key + "}";
                    // The global URLParam object supplies the request parameters; only the body
                    // carries the ids.
                    return getDao().doPost(url, json, urlParam,String.class);
                }
            };

            return cmd.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:guardinfo-provider";
    }

}
