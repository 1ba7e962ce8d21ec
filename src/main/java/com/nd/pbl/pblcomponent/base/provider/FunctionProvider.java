/*
 * Answers a search for a function by title and returns its go-page address. getString reads
 * "searchName" from the JSON key and takes the function list from the TabBudgeController cache. If
 * the cache has no list, it fetches the list with a blocking HTTP GET. Null entries are stripped
 * from the list, and the first function whose trimmed, lower-cased title equals the trimmed,
 * lower-cased search name supplies the URL. The URL is wrapped by URLParam.getUrlForGoPage into
 * {"cmpAddress": ...}. Every failure path yields null.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.text.TextUtils;

import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.badge.TabBudgeController;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 仅作用于AI助手
 */
public class FunctionProvider extends SimpleKvDataProviderBase {

    private static final String TAG = "FunctionProvider";
    @Override
    public List<String> getProviderFilter() {
        // The provider is offered under this single filter id and no other.
        return Collections.singletonList("com.nd.sdp.component.ai-assistant");
    }

    @Override
    public String getString(String key) {
        try {
            MapScriptable result = new MapScriptable();
            //判空
            MapScriptable query = JsonUtils.json2pojo(key, MapScriptable.class);
            // Null is returned when the key is not JSON or searchName is missing or empty. A
            // searchName that is not a String throws ClassCastException, which the catch below
            // turns into null.
            if (query == null || query.get("searchName") == null
                    || TextUtils.isEmpty((String)query.get("searchName"))) {
                return null;
            }

            // Both sides are normalised the same way, so a search for " Mail " becomes "mail" and
            // matches a title of "MAIL ".
            final String arg = ((String)query.get("searchName")).trim().toLowerCase();

            //读取缓存中的模块数据
            FunctionInfo functionInfo =  getFunctionCache();

            //缓存没数据自己请求数据
            if (functionInfo == null || functionInfo.getFuncs() == null || functionInfo.getFuncs().length == 0) {
                // An empty cached array counts as a miss, just like null. Any exception thrown by
                // the request reaches the catch blocks, and getString then returns null.
                functionInfo = loadData();
            }
            //过滤null节点
            functionInfo = filterNullFunctionItem(functionInfo);
            //遍历查询
            String cmpAddress = null;
            // The filter turns a null funcs field into an empty array, so this check also covers
            // that case and returns null.
            if (functionInfo != null && functionInfo.getFuncs() != null && functionInfo.getFuncs().length != 0) {
                FunctionInfo.Function[] functions = functionInfo.getFuncs();
                for (FunctionInfo.Function function : functions) {
                    // The loop stops at the first match, so a later function with the same title
                    // is never used.
                    if (!TextUtils.isEmpty(function.getFuncTitle()) && arg.equals(function.getFuncTitle().trim().toLowerCase())) {
                        cmpAddress = function.getFuncUrl();
                        break;
                    }
                }
            } else {
                return null;
            }
            // If no title matched, cmpAddress is still null when it is passed here.
            result.put("cmpAddress", URLParam.getUrlForGoPage(cmpAddress));
            return JsonUtils.map2jsonStr(result);

        } catch (IOException e) {
            Logger.e(TAG, "FunctionProvider getString failed:" + e);
        }  catch (Exception e) {
            Logger.e(TAG, "FunctionProvider getString failed:" + e);
        }
        return null;
    }

    //拿缓存数据
    private FunctionInfo getFunctionCache() {
        TabBudgeController tabBudgeController = TabBudgeController.instance();
        // A missing controller is treated as an empty cache, which triggers loadData.
        if (tabBudgeController == null) {
            return  null;
        }
        return tabBudgeController.getFunctionInfoFromCache();
    }

    //自己发http请求拿模块数据
    private FunctionInfo loadData() throws Exception {

        BaseRequest<FunctionInfo> cmd = new BaseRequest<FunctionInfo>() {
            @Override
            public FunctionInfo execute() throws Exception {
                String url = "${_personalUrl}/v0.1/c/funcs/query";

                Map params = URLParam.getGlobalParam();
                // The current user id is added on top of the shared global parameters.
                params.put("_userId", UCManager.getInstance().getCurrentUserId());
                return getDao().doGet(url,params,FunctionInfo.class);

            }
        };

        // execute is called directly, so the request runs on the caller's thread.
        return cmd.execute();
    }

    /**
     * 过滤模块数据中的null节点。
     *
     * @param info 待过滤的模块数据
     *
     * @return 返回过滤后的模块数据
     */
    private FunctionInfo filterNullFunctionItem(final FunctionInfo info) {

        // The elapsed time is measured only for the log line below.
        final long t0 = System.currentTimeMillis();

        if (null == info) {
            return null;
        }

        final FunctionInfo.Function[] funcs = info.getFuncs();
        // The passed object is changed in place and also returned. For example, funcs [a, null, b]
        // becomes [a, b].
        if (null == funcs) {
            // funcs 为null 则置为空数组
            info.setFuncs(new FunctionInfo.Function[0]);
        } else {
            List<FunctionInfo.Function> functionList = new ArrayList<>();
            // 过滤掉null 节点
            for (FunctionInfo.Function function : info.getFuncs()) {
                if (null != function) {
                    functionList.add(function);
                }
            }
            info.setFuncs(functionList.toArray(new FunctionInfo.Function[functionList.size()]));
        }
        final long cost = System.currentTimeMillis() - t0;
        Logger.i(TAG, "filter null func items costs : " + cost + "ms");
        return info;
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent.function-provider";
    }
}
