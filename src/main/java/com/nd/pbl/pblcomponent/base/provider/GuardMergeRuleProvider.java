/*
 * Fetches the merge rule from the guard service with a GET. The key is added to the global
 * parameters, and the raw response string is returned. Any exception is printed and becomes null.
 */
package com.nd.pbl.pblcomponent.base.provider;

import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.URLParam;

import java.util.Map;

/**
 * @desc 合并规则
 */
public class GuardMergeRuleProvider extends SimpleKvDataProviderBase {
    @Override
    public String getString(final String key) {
        try {
            BaseRequest<String> cmd = new BaseRequest<String>() {
                @Override
                public String execute() throws Exception {

                    String url = "${_guardUrl}/v0.1/slaves/upgrade/rule/mergeRule";
                    Map params = URLParam.getGlobalParam();
                    // The key is passed through unchanged, as in the boost rule provider.
                    params.put("key", key);
                    return getDao().doGet(url, params,String.class);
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
        return "com.nd.pbl.pblcomponent:guardmergerule-provider";
    }

}
