/*
 * Parses a React page jump URI into the values needed to start the page. The constructor first
 * rewrites trailing --key=value segments into query parameters, then keeps the result both as a
 * java.net.URI and as a PageUri, and takes the light component id from the PageUri plugin.
 * getPageName takes the last path segment of the URI. getPageParam builds the map of _maf_
 * standard parameters from that state and the page's bundle URI list.
 */
package com.nd.smartcan.appfactory.script.react;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * react页面Uri, 通过Uri解析出需要的解析项
 */
public class ReactUri {

    public static final String DEFAULT_MODULE_NAME = "NdReactProject";

    public static final String MAF_LOADING_ENABLE = "1";
    public static final String MAF_LOADING_DISABLE = "0";

    /**
     * loading page param 的参数名字
     */
    public static final String MAF_LOADING_PAGE_PARAM_KEY = "_maf_show_loadingview";
    /**
     * Evaluates to _maf_show_loadingview=1; both containers test the raw URI string for this
     * substring to decide whether to show a loading spinner.
     */
    public static final String MAF_LOADING_ENABLE_PAGE_PARAM = MAF_LOADING_PAGE_PARAM_KEY + "=" + MAF_LOADING_ENABLE;

    /**
     * React 默认启动的 Javascript Module 名字
     */
    public static final String DEFAULT_JS_MODULE_NAME = "index";

    /** RN页面传入的intent中组件ID的key */
    public static final String INTENT_KEY_COMPONENT_ID = "__APP_FACTORY_COMPONENT_ID";

    private URI mUri;

    private PageUri mPageUri;

    private String mLightComponentId;

    static final String TAG = ReactUri.class.getSimpleName();

    public ReactUri(String protocolUrl){
        try {
            protocolUrl = fixPageUri(protocolUrl);
            mUri = new URI(protocolUrl);
            mPageUri = new PageUri(protocolUrl);
            mLightComponentId = mPageUri.getPlugin();
        } catch (URISyntaxException ex){
            Logger.e(TAG, "传入的protocolUrl无法转成URI : " + protocolUrl);
            mUri = null;
        } catch (NullPointerException ex){
            Logger.e(TAG, "传入的protocolUrl无法转成URI : protocolUrl is null");
            mUri = null;
        }
    }

    /**
     * 获取当前页面的页面名称
     */
    public String getPageName() {

        if(mUri == null){
            return null;
        }

        String strUri = mUri.getPath();
        if(TextUtils.isEmpty(strUri) || strUri.lastIndexOf("/") == -1){
            Logger.e(getClass(), mUri.toString() + " is a invalid uri");
            return null;
        }

        return strUri.lastIndexOf("/") != -1 ? strUri.substring(strUri.lastIndexOf("/") + 1) : strUri;
    }


    /**
     * isRoot becomes _maf_top_page. bundleUriList must be non-empty because its last entry is
     * read, and the constructor must have parsed the URI because mUri is used directly.
     */
    public Map<String, Object> getPageParam(List<String> bundleUriList, boolean isRoot) {
        return new PageParamCreator().create(mLightComponentId, bundleUriList, isRoot);
    }

    /**
     * 把带在Jump Uri 后面的参数(形式如 : xxx--xx=1--xxx=s)转成查询参数
     * @param protocolUrl 原始Uri
     * @return 修正后的Uri
     */
    private String fixPageUri(String protocolUrl) {
        String fixParamRegex = "(--\\w+.\\w+)+";
        Matcher matcher = Pattern.compile(fixParamRegex).matcher(protocolUrl);
        // Only the first matching run is converted; with no match the URI is returned unchanged.
        if(matcher.find()){
            String group = matcher.group();
            Map<String, String> pageParams = getParamMap(group);
            // replace removes every occurrence of the matched text, and the builder then re-adds
            // the pairs as query parameters.
            Uri originUri = Uri.parse(protocolUrl.replace(group, ""));
            Uri.Builder uriBuilder = originUri.buildUpon();
            for(Map.Entry<String, String> entry : pageParams.entrySet()){
                if(originUri.getQueryParameter(entry.getKey()) == null){
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            protocolUrl = uriBuilder.toString();

        }
        return protocolUrl;
    }

    /**
     * 通过字符串生成一个Map
     * @param params 形式如 --xxx=s--xxx=s
     * @return 参数Map
     */
    private Map<String, String> getParamMap(String params) {
        Map<String, String> paramMap = new HashMap<>();
        if(TextUtils.isEmpty(params)){
            return paramMap;
        }

        // Example: --a=1--b--c=2=3 splits into an empty first piece, a=1, b and c=2=3; only a=1
        // has exactly one = and is kept, and a repeated key keeps its last value.
        String[] splits  = params.split("--");
        for (String split : splits) {
            if(TextUtils.isEmpty(split)){
                continue;
            }
            String[] kvSplit = split.split("=");
            if(kvSplit.length != 2){
                continue;
            }
            paramMap.put(kvSplit[0], kvSplit[1]);
        }
        return paramMap;
    }

    /**
     * 内部page param生成器
     */
    private class PageParamCreator {
        /** MAF 标准参数 : 当前组件的ID */
        private static final String KEY_MAF_COMPONENT_ID = "_maf_component_id";

        /** MAF 标准参数 : 当前打开页面的Uri */
        private static final String KEY_MAF_PAGE_URI = "_maf_page_uri";

        /** MAF 标准参数 : 当前打开业务的皮肤bundleUri */
        private static final String KEY_MAF_SKIN_BUNDLE_URI = "_maf_skin_bundle_uri";

        /** MAF 标准参数 : 当前页面使用的bundleUri, 内容为n个bundleUri的最后一个（最上面的bundle） */
        private static final String KEY_MAF_BUNDLE_URI = "_maf_bundle_uri";

        /** MAF 标准参数 : 当前页面的页面名称 */
        private static final String KEY_MAF_PAGE_NAME = "_maf_page_name";

        /** MAF 标准参数 : 当前任务中的页面唯一id(序号) */
        private static final String KEY_MAF_PAGE_SEQ = "_maf_page_seq";

        /** MAF 标准参数 : 页面参数 */
        private static final String KEY_MAF_PAGE_PARAM = "_maf_page_param";

        /** MAF 标准参数 : 位于栈顶的 page为top page */
        private static final String KEY_MAF_TOP_PAGE = "_maf_top_page";

        public PageParamCreator() {
            super();
        }

        /**
         * 生成页面参数
         * @param componentId 组件ID
         * @param bundleUriList 页面使用的bundleUri列表
         * @param isRoot 是否为栈顶页面
         * @return 页面参数Map
         */
        public HashMap<String, Object> create(
                String componentId, List<String> bundleUriList, boolean isRoot) {

            HashMap<String, Object> param = new HashMap<>();

            // This is the plugin taken from the PageUri, which stays null when construction
            // failed.
            param.put(KEY_MAF_COMPONENT_ID, componentId);
            param.put(KEY_MAF_PAGE_NAME, getPageName());
            param.put(KEY_MAF_PAGE_URI, mUri.toString());
            param.put(KEY_MAF_TOP_PAGE, isRoot);

            // Only the first bundle URI that ReactUtils reports as a skin bundle is recorded; if
            // none is a skin bundle, the key is absent.
            for (String bundleUri : bundleUriList) {
                if (ReactUtils.isSkinBundle(bundleUri)) {
                    param.put(KEY_MAF_SKIN_BUNDLE_URI, bundleUri);
                    break;
                }
            }

            // The last entry is the topmost bundle, as the key's definition says; an empty list
            // throws IndexOutOfBoundsException here.
            param.put(KEY_MAF_BUNDLE_URI, bundleUriList.get(bundleUriList.size() - 1));

            String strPageSeq = mPageUri.getPageSeq();
            // The page sequence is added only when PageUri supplies a non-empty value.
            if (!TextUtils.isEmpty(strPageSeq)) {
                param.put(KEY_MAF_PAGE_SEQ, strPageSeq);
            }

            Map<String, String> pageUriParams = mPageUri.getParam();
            // A null parameter map is replaced by an empty HashMap, so this key is always present
            // in the result.
            param.put(KEY_MAF_PAGE_PARAM, pageUriParams == null ? new HashMap<String, String>() : pageUriParams);

            return param;
        }
    }
}
