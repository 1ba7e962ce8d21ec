/*
 * Wraps one DAO result: the parsed JSON body, status code, success flag, message, response
 * headers, and optional cached list and global data with an expiry flag, all fixed at construction
 * by the nested Builder. Readers split the JSON body in two ways. getListResult takes the array
 * under a list key (default "items") or a top-level array, keeping only Map elements. getGlobal
 * keeps every top-level field that is not a List. Both can return a deep copy through
 * Tools.deepCopy. newBuilder carries over the response fields but not the cache fields, so cached
 * data must be set again before build.
 */
package com.nd.smartcan.frame.smtDao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从 JSON 对象封装成 Map 实体
 * <p/>
 * 缺省以 items 作为提取列表结果的 key, 即 DEFAULT_LIST_KEY。
 */
public final class DaoResponse {


    /**
     * 缺省获取 List 结果的 key
     */
    public static final String DEFAULT_LIST_KEY = "items";


    public static final String LIST_ITEM_KEY = "list_item_key";


    private final String source;


    /**
     * 完整的 JSON 结构
     */
    private final Json2Std json;


    private final int code;


    private final boolean isSuccess;


    private final String otherMessage;


    /**
     * 指明该缓存结果， 是否已经过期
     */
    private final boolean isCacheExpire;


    /**
     * 缓存结果数据
     */
    private final List<Map<String, Object>> cacheListData;


    /**
     * 缓存结果数据
     */
    private final Map<String, Object> cacheGlobalData;


    /**
     * Held by reference from the Builder that set it, and header() returns that same map, so
     * changes made through either are seen by both.
     */
    private final HashMap<String, String> header;


    /**
     * 构造函数
     *
     * @param builder
     */
    DaoResponse(Builder builder) {
        // Package-private, so code outside this package obtains instances only through
        // Builder.build().
        this.source = builder.source;
        this.json = builder.json;
        this.code = builder.code;
        this.isSuccess = builder.isSuccess;
        this.otherMessage = builder.otherMessage;

        this.isCacheExpire = builder.isCacheExpire;
        this.cacheListData = builder.cacheListData;
        this.cacheGlobalData = builder.cacheGlobalData;

        this.header = builder.header;
    }


    public String source() {
        return source;
    }

    public int code() {
        return code;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String otherMessage() {
        return otherMessage;
    }

    public HashMap<String, String> header() {
        return header;
    }


    /**
     * 以当前结果创建 Builder（不包含缓存数据）
     *
     * @return
     */
    public Builder newBuilder() {
        return new Builder(this);
    }


    /**
     * 获取缓存结果
     *
     * @return
     */
    public List<Map<String, Object>> getCacheListResult() {
        return cacheListData;
    }


    /**
     * 获取缓存的全局数据
     *
     * @return
     */
    public Map<String, Object> getCacheGlobal() {
        // Defaults to the copying variant, so callers get a map without the "_last_seq" entry.
        return getCacheGlobal(true);
    }

    /**
     * 获取缓存的全局数据
     *
     * @param isCopy
     * @return
     */
    public Map<String, Object> getCacheGlobal(boolean isCopy) {
        // A null or empty cache gives null, not an empty map.
        if (cacheGlobalData == null || cacheGlobalData.size() == 0) {
            return null;
        }

        if (isCopy) {
            Map<String, Object> newData = new HashMap<String, Object>();
            // putAll makes a shallow copy: nested values are shared with the cache, and only the
            // removal of "_last_seq" stays local to the copy.
            newData.putAll(cacheGlobalData);
            newData.remove("_last_seq");
            return newData;
        }

        return cacheGlobalData;
    }


    /**
     * 判断这些缓存的结果，是否已经过期
     *
     * @return
     */
    public boolean isCacheExpire() {
        return this.isCacheExpire;
    }


    /**
     * 获取执行结果 Item 的列表内容
     *
     * @return
     */
    public List<Map<String, Object>> getListResult() {
        // Without copying, the returned list holds the element maps themselves, not copies of
        // them.
        return getListResult(false);
    }

    /**
     * 获取执行结果 Item 的列表内容
     *
     * @param isCopy 结果是否需要拷贝
     * @return
     */
    public List<Map<String, Object>> getListResult(boolean isCopy) {
        return getListResult(isCopy, DEFAULT_LIST_KEY);
    }


    /**
     * 获取执行结果 Item 的列表内容
     *
     * @param isCopy  结果是否需要拷贝
     * @param listKey 列表 Key
     * @return
     */
    public List<Map<String, Object>> getListResult(boolean isCopy, String listKey) {
        // A null or empty key falls back to "items".
        if (TextUtils.isEmpty(listKey)) {
            listKey = DEFAULT_LIST_KEY;
        }

        List<Object> listData = new ArrayList<Object>();

        // A missing or invalid body skips extraction, so the method ends by returning null.
        if (this.json != null && json.isValidJson()) {

            // 服务器端返回 data ->  Map
            if (json.isMap()) {
                Map<String, Object> mapData = json.getResultMap();
                if (mapData != null && mapData.size() > 0) {
                    // For {"items":[{..},{..}],"total":2} the two item maps are collected. For
                    // {"name":"a"}, which has no items key, the whole map becomes the only
                    // element. If the key is present but its value is not a List, nothing is
                    // added.
                    if (mapData.containsKey(listKey)) { //  查看 listKey 引用的对象是否为 List
                        Object obj = mapData.get(listKey);
                        if (obj instanceof List) {
                            listData.addAll((List<Object>) obj);
                            Log.d("DaoResponse", "getListResult, add Key =" + listKey);
                        }
                    } else {

                        // 如果没有 listKey 指定的列表属性， 也将它当做集合的一员，存入返回数组。
                        listData.add(mapData);
                    }
                }
            } else {
                // 服务器端返回 data ->  array
                listData.addAll(json.getResultArray());
            }
        }

        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        // Nothing collected gives null rather than an empty list.
        if (listData.size() > 0) {
            for (Object item : listData) {
                if (item == null) {
                    Logger.w("DaoResponse", "element is null");
                } else {
                    // Null and non-Map elements are dropped with a warning, so [{a:1}, null, 5]
                    // yields a list with one map.
                    if (item instanceof Map<?, ?>) {
                        result.add((Map<String, Object>) item);
                    } else {
                        Logger.w("DaoResponse", "list 里面存储的不是 Map<String, Object> 类型 " + item.toString());
                    }
                }
            }

            if (isCopy) {
                try {
                    // If the deep copy fails, null is returned instead of the uncopied result.
                    return Tools.deepCopy(result);
                } catch (IOException e) {
                    Logger.w(getClass().getSimpleName(), "catch IOException : " + e.getMessage());
                } catch (ClassNotFoundException e) {
                    Logger.w(getClass().getSimpleName(), "catch ClassNotFoundException : " + e.getMessage());
                }
                return null;
            }

            return result;
        }
        return null;
    }


    /**
     * 获取服务器端返回结果的全局 对象， 即去除列表外其他所有字段的 Map 对象
     *
     * @return
     */
    public Map<String, Object> getGlobal() {
        return getGlobal(false);
    }

    /**
     * 获取服务器端返回结果的全局 对象， 即去除列表外其他所有字段的 Map 对象
     *
     * @param isCopy
     * @return
     */
    public Map<String, Object> getGlobal(boolean isCopy) {
        // Starting from an empty map means a missing or non-map body gives an empty map, not null,
        // unless copying fails.
        Map<String, Object> result = new HashMap<String, Object>();

        if (this.json != null && json.isMap()) {
            Map<String, Object> mapData = json.getResultMap();
            if (mapData != null && mapData.size() > 0) {
                Set<String> keys = mapData.keySet();
                for (String key : keys) {
                    Object obj = mapData.get(key);
                    // Only top-level List values are excluded:
                    // {"items":[..],"total":2,"meta":{..}} gives {total:2, meta:{..}}, and lists
                    // nested inside meta are kept.
                    if (!(obj instanceof List)) {
                        result.put(key, obj);
                        Log.d("DaoResponse", "getGlobal, add Key =" + key);
                    }
                }
            }
        }

        if (isCopy) {
            // The map is wrapped in a one-element list, deep-copied and unwrapped. result is
            // cleared first, so a failed copy returns null.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            list.add(result);
            result = null;

            List<Map<String, Object>> copyList = null;

            try {
                copyList = Tools.deepCopy(list);
            } catch (IOException e) {
                Logger.w(getClass().getSimpleName(), "catch IOException : " + e.getMessage());
            } catch (ClassNotFoundException e) {
                Logger.w(getClass().getSimpleName(), "catch ClassNotFoundException : " + e.getMessage());
            }

            if (copyList != null && copyList.size() == 1) {
                result = copyList.get(0);
            }
        }

        return result;
    }


    /**
     * 获取服务器端返回结果的 delete_items 值
     *
     * @return
     */
    public String getWantDeletes() {

        if (this.json != null && json.isMap()) {
            Map<String, Object> mapData = json.getResultMap();
            if (mapData != null) {
                // The value is returned as its toString text, whatever type it holds. A missing
                // key or a non-map body gives null.
                Object obj = mapData.get("delete_items");
                if (obj != null) {
                    return obj.toString();
                }
            }
        }

        return null;
    }


    /**
     * 获取服务器端返回结果的 update_time 值
     *
     * @return
     */
    public long getResponseTick() {

        if (this.json != null && json.isMap()) {
            Map<String, Object> mapData = json.getResultMap();
            if (mapData != null) {
                Object obj = mapData.get("update_time");
                if (obj != null) {
                    // The value's text is parsed as a long, with 0 passed as the fallback. A
                    // missing key or a non-map body also gives 0.
                    return StringUtils.parseStringToLong(obj.toString(), 0);
                }
            }
        }

        return 0;
    }


    /**
     * Mutable and not tied to one response: each setter returns this for chaining, and build() may
     * be called repeatedly, each result sharing the builder's list and map references.
     */
    public static class Builder {

        String source;

        Json2Std json;

        int code;

        boolean isSuccess;

        String otherMessage;

        boolean isCacheExpire = false;

        List<Map<String, Object>> cacheListData;

        Map<String, Object> cacheGlobalData;

        HashMap<String, String> header;

        public Builder() {
        }

        /**
         * Copies every response field except the cache fields, so cacheListData and
         * cacheGlobalData start null and isCacheExpire starts false.
         */
        public Builder(DaoResponse daoResponse) {
            this.source = daoResponse.source;
            this.json = daoResponse.json;
            this.isSuccess = daoResponse.isSuccess;
            this.otherMessage = daoResponse.otherMessage;
            this.code = daoResponse.code;
            this.header = daoResponse.header;
        }


        /**
         * 指明该缓存结果， 是否已经过期
         */
        public Builder isCacheExpire(boolean isExpire) {
            this.isCacheExpire = isExpire;
            return this;
        }

        /**
         * 缓存结果数据
         */
        public Builder cacheListData(List<Map<String, Object>> listData) {
            this.cacheListData = listData;
            return this;
        }

        /**
         * 缓存结果数据
         */
        public Builder cacheGlobalData(Map<String, Object> data) {
            this.cacheGlobalData = data;
            return this;
        }


        public Builder source(String source) {
            this.source = source;
            return this;
        }


        /**
         * 完整的 JSON 结构
         */
        public Builder json(Json2Std json) {
            this.json = json;
            return this;
        }


        public Builder code(int code) {
            this.code = code;
            return this;
        }


        public Builder isSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }


        public Builder otherMessage(String otherMessage) {
            this.otherMessage = otherMessage;
            return this;
        }


        /**
         * 响应 header
         */
        public Builder header(HashMap<String, String> header) {
            this.header = header;
            return this;
        }


        public DaoResponse build() {
            return new DaoResponse(this);
        }
    }

}
