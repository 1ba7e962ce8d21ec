/*
 * Returns the guard coin balance for a key as a string, or null. Guest users make no request. The
 * response is read as a map, and the balance is taken from result.guardCoin. Any exception is
 * printed and becomes null.
 */
package com.nd.pbl.pblcomponent.base.provider;

import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.smartcan.accountclient.UCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 守护币
 */
public class GuardCoinProvider extends SimpleKvDataProviderBase {
    @Override
    public String getString(final String key) {

        try {
            BaseRequest<String> cmd = new BaseRequest<String>() {
                @Override
                public String execute() throws Exception {

                    // 未登录用户不能请求
                    if(UCManager.getInstance().isGuest()) {
                        return null;
                    }

                    // The key also fills the uid placeholder in this URL, through the "key"
                    // parameter added below.
                    String url = "${_url}/v0.9/0/data?uid=${key}&field=guardCoin";
                    Map params = URLParam.getGlobalParam();
                    params.put("key", key);

                    Map ret = getDao().doGet(url, params,HashMap.class);
                    if(ret != null) {
                        Object obj = ret.get("result");
                        // Null comes back when the response is missing, "result" is not a map, or
                        // it has no guardCoin. A number such as 12 is returned as "12".
                        if(obj instanceof Map) {
                            obj = ((Map)obj).get("guardCoin");
                            if(obj != null) {
                                return obj.toString();
                            }
                        }
                    }
                    return null;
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
        return "com.nd.pbl.pblcomponent:guardcoin-provider";
    }

}
