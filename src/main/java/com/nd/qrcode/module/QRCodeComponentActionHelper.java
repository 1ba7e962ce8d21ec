/*
 * Reads a component's config bean and fills two shared maps in QRCodeGlobalParam: one maps hosts,
 * or host+action keys, to arrays of component IDs, and the other maps URL keywords to arrays of
 * component IDs. Hosts come from a comma-separated list in group_host_config. If a host has an
 * actions list, entries keyed by host concatenated with each action are read; otherwise one entry
 * keyed by the host itself is read. Keywords are read the same way from group_keyword_config.
 * Registration only adds or overwrites keys and never removes any.
 */
package com.nd.qrcode.module;

import android.text.TextUtils;
import android.util.Log;

import com.nd.qrcode.constants.QRCodeGlobalParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.Map;
import java.util.Set;

/**
 * 根据组件配置，注册二维码扫描时需要拦截的host和URL关键字所对应的组件
 */
public class QRCodeComponentActionHelper {

    //组件二维码扫描拦截所定义的协议
    public static final int SCAN_RESULT_INTERCEPT_URL_HOST = 17;//拦截URL中的Host头
    public static final int SCAN_RESULT_INTERCEPT_URL_KEYWORD = 18;//拦截URL中的关键字

    private static final String KEY_GROUP_HOST_CONFIG = "group_host_config";
    private static final String KEY_PROPERTY_HOSTS = "property_hosts";
    private static final String KEY_GROUP_KEYWORD_CONFIG = "group_keyword_config";
    private static final String KEY_PROPERTY_URL_KEYWORDS = "property_url_keywords";
    /**
     * Joined with a host to name its actions property; for host "a.com" the property is
     * "property_host_actions_a.com".
     */
    private static final String KEY_PREFIX_PROPERTY_HOST_ACTIONS = "property_host_actions_";

    /**
     * 根据组件service bean提供的配置属性，把二维码支持的host和组件ID保存到全局map里
     */
    static void registerInternalComponentActions(String serviceBeanId) {
        // Both maps are changed in place, so entries from earlier calls for other service beans
        // stay, and equal keys are overwritten.
        Map<String, String[]> cmpActionMap = QRCodeGlobalParam.INSTANCE().getHostCmpActionMap();
        Map<String, String[]> mKeyWordCmpActionMap = QRCodeGlobalParam.INSTANCE().getUrlKeywordCmpActionMap();

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(serviceBeanId);

            String hosts = configBean.getGroupProperty(KEY_GROUP_HOST_CONFIG, KEY_PROPERTY_HOSTS);

            if (!TextUtils.isEmpty(hosts)) {
                // split drops trailing empty parts, so a value like "," yields an empty array.
                // An empty array registers no hosts and goes on to the keyword config below.
                String[] hostArray = hosts.split(",");
                if (hostArray == null || hostArray.length <= 0) {
                    hostArray = new String[0];
                }
                // Parts are not trimmed, so "a.com, b.com" yields " b.com" with a leading space,
                // and that space becomes part of every property name and map key built from it.
                for (String host : hostArray) {
                    if (TextUtils.isEmpty(host)) {
                        continue;
                    }

                    String[] actionsArray = getHostMatchedActions(configBean, host);
                    //一个host对应多个动作
                    if (actionsArray != null) {
                        fillHostActionMatchedComponents(configBean, cmpActionMap, host, actionsArray);
                    } else {//一个host对应一个组件
                        fillHostMatchedComponents(configBean, cmpActionMap, host);
                    }

                }
            }

            String keywords = configBean.getGroupProperty(KEY_GROUP_KEYWORD_CONFIG, KEY_PROPERTY_URL_KEYWORDS);
            if (!TextUtils.isEmpty(keywords)) {
                String[] keywordArray = keywords.split(",");
                if (keywordArray == null || keywordArray.length <= 0) {
                    return;
                }
                for (String keyword : keywordArray) {
                    if (TextUtils.isEmpty(keyword)) {
                        continue;
                    }

                    String[] keywordMatchedArry = getKeyWordMatchedActions(configBean, keyword);
                    if (keywordMatchedArry != null) {
                        // The keyword string, untrimmed, is the map key; a keyword without
                        // configured IDs gets no entry.
                        mKeyWordCmpActionMap.put(keyword, keywordMatchedArry);
                    }

                }
            }
        }

        // Reached only when the keyword early return above was not taken.
        Log.i("Robin", "二维码 组件 hostCmpActionMap ------ START");
        logNDInternalComponentActionMap(cmpActionMap);
        Log.i("Robin", "二维码 组件 urlKeyWordCmpActionMap ------ START");
        logNDInternalComponentActionMap(mKeyWordCmpActionMap);
    }

    /**
     * 获取host对应的actions
     */
    private static String[] getHostMatchedActions(IConfigBean configBean, String host) {
        // A value "scan,pay" for host "a.com" yields {"scan","pay"}; a missing or empty value
        // yields null, and the caller then reads the plain host entry.
        String hosts = configBean.getGroupProperty(KEY_GROUP_HOST_CONFIG, KEY_PREFIX_PROPERTY_HOST_ACTIONS + host);
        if (!TextUtils.isEmpty(hosts)) {
            return hosts.split(",");
        }
        return null;
    }

    private static void fillHostActionMatchedComponents(IConfigBean configBean, Map<String, String[]> map,
                                                        String host, String[] actionsArray) {
        if (map == null || actionsArray == null || actionsArray.length <= 0) {
            return;
        }

        int actionSize = actionsArray.length;
        for (int i = 0; i < actionSize; i++) {
            String action = actionsArray[i];

            // No separator is added: "a.com" + "scan" gives "a.comscan", which is used both as the
            // config property name and as the map key.
            String key = host + action;

            String componentIds = configBean.getGroupProperty(KEY_GROUP_HOST_CONFIG, key);
            if (!TextUtils.isEmpty(componentIds)) {
                // Actions with no configured component IDs are skipped, so only host+action keys
                // with values reach the map.
                map.put(key, componentIds.split(","));
            }
        }
    }

    /**
     * 当host没有对应的actions时，使用host对应的组件ID
     */
    private static void fillHostMatchedComponents(IConfigBean configBean, Map<String, String[]> map,
                                                  String host) {
        if (map == null) {
            return;
        }
        String componentIds = configBean.getGroupProperty(KEY_GROUP_HOST_CONFIG, host);

        if (!TextUtils.isEmpty(componentIds)) {
            // Maps the plain host key, for example "a.com" set to "c1,c2" becomes {"c1","c2"};
            // hosts with no value are left out.
            map.put(host, componentIds.split(","));
        }
    }

    /**
     * 获取关键字对应的组件ID
     */
    private static String[] getKeyWordMatchedActions(IConfigBean configBean, String keyword) {
        // Returns the comma-split component IDs stored under the keyword itself, or null when none
        // are configured.
        String hosts = configBean.getGroupProperty(KEY_GROUP_KEYWORD_CONFIG, keyword);
        if (!TextUtils.isEmpty(hosts)) {
            return hosts.split(",");
        }

        return null;
    }

    /**
     * 打印日志
     */
    private static void logNDInternalComponentActionMap(Map<String, String[]> map) {
        if (map == null) {
            return;
        }

        Set<String> keySet = map.keySet();

        // Logs one line per key, with the IDs joined by " , ", for example "key-->a.com ,
        // cmpIds-->c1 , c2"; a null array logs the key with no IDs.
        for (String host : keySet) {
            String[] cmpIds = map.get(host);
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append("key-->").append(host).append(" , ");
            msgBuilder.append("cmpIds-->");
            if (cmpIds != null) {
                for (int i = 0; i < cmpIds.length; i++) {
                    msgBuilder.append(cmpIds[i]);
                    if (i < cmpIds.length - 1) {
                        msgBuilder.append(" , ");
                    }
                }
            }
            Log.i("Robin", "二维码 组件 " + msgBuilder.toString());
        }
    }
}
