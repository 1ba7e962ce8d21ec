/*
 * Reads per-resource settings for the right-hand area of search result items from a named list
 * data provider and copies them onto result objects. search and dealData turn the provider's
 * cursor into a map keyed by resource id, each value holding the id plus the keys in ALL_KEY.
 * mergeData then writes those strings onto the Resource4GlobalVo items whose unit id matches,
 * converting the three visibility and click flags to booleans. addObserver and removeObserver
 * register an XDataProviderObserver with the same provider, so later changes are read again
 * through dealData.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.text.TextUtils;

import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XDataProviderManager {
    /**
     * 日志TAG
     */
    private static final String TAG = "XProviderDataManager";

    /**
     * provider数据的主键
     */
    public static final String KEY_ID          = "id";
    /**
     * 区域右边展示的类型
     */
    public static final String KEY_TYPE        = "type";
    /**
     * 右边区域显示文本
     */
    public static final String KEY_RIGHT_TEXT  = "rightText";
    /**
     * 右边区域显示文本背景
     */
    public static final String KEY_RIGHT_TEXT_BG  = "rightTextBg";
    /**
     * 控制文本是否显示("true": 显示，其它情况均不显示)
     */
    public static final String KEY_RIGHT_TEXT_VISIBLE = "rightTextVisible";
    /**
     * 右边区域显示图片
     */
    public static final String KEY_RIGHT_IMAGE = "rightImage";
    /**
     * 控制图片是否显示("true": 显示，其它情况均不显示)
     */
    public static final String KEY_RIGHT_IMAGE_VISIBLE = "rightImageVisible";
    /**
     * 右边区域文本或图片是否可点击("true": 可点击, 其他情况都不可点击)
     */
    public static final String KEY_RIGHT_CLICKABLE = "rightClickable";
    /**
     * 从provider中读取的key
     */
    private static final String[] ALL_KEY = {KEY_TYPE, KEY_RIGHT_TEXT, KEY_RIGHT_TEXT_BG, KEY_RIGHT_TEXT_VISIBLE, KEY_RIGHT_IMAGE, KEY_RIGHT_IMAGE_VISIBLE, KEY_RIGHT_CLICKABLE};

    /**
     * 获取provider的全量数据
     *
     * @param providerName providerName，即provider的组件名
     * @param extraValue 查询条件
     * @return Map<String, Map<String, String>>
     */
    public static Map<String, Map<String, String>> search(final String providerName, final String extraValue) {
        // The provider is looked up by name on every call; a null provider is logged and returns
        // null, the same value as no data.
        IListDataProvider provider =
                AppFactory.instance().getIApfData().getDataCenter().getListProvider(providerName);
        if (provider == null) {
            LogHandler.w(TAG, "AppFactory.instance().getIApfData().getDataCenter().getListProvider(name) == null");
            return null;
        }

        Map<String, String> condition = new HashMap<>();
        // The caller's value is passed through unchanged under the single key "condition".
        condition.put("condition", extraValue);
        ICursor iCursor = provider.query(condition, 0, 0);
        return dealData(iCursor);
    }

    /**
     * 处理provider的cursor，将其转换为map数据
     *
     * @param iCursor ICursor
     * @return Map<String, Map<String, String>>
     */
    static Map<String, Map<String, String>> dealData(ICursor iCursor) {
        if (iCursor == null) {
            return null;
        }
        try {
            Map<String, Map<String, String>> map = new HashMap<>();
            // Rows with an empty id are skipped because the id is the map key that mergeData
            // matches on. A repeated id overwrites the earlier row.
            while (iCursor.moveToNext()) {
                // id, 资源唯一标记
                String id = iCursor.getString(KEY_ID);
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                Map<String, String> entity = new HashMap<>();
                // id
                entity.put(KEY_ID, id);
                // 右边区域的各项属性
                for (String key : ALL_KEY) {
                    // Each of the seven ALL_KEY columns is copied as the cursor returns it, with
                    // no empty check.
                    entity.put(key, iCursor.getString(key));
                }

                map.put(id, entity);
            }
            // An empty map is turned into null, so null uniformly means no usable rows.
            return map.isEmpty() ? null : map;
        } catch (Throwable e) {
            // Any failure mid-read discards the rows already read and returns null.
            e.printStackTrace();
            LogHandler.w(TAG, "DataProvider onChange error, message is " + e.getMessage());
        }
        return null;
    }

    /**
     * 添加provider监听
     *
     * @param providerName provider组件的名字
     * @param dataProviderObserver 监听的具体实现
     */
    public static void addObserver(String providerName, XDataProviderObserver dataProviderObserver) {
        // Silently ignores a blank name or null observer; removeObserver has the same guards, so
        // add and remove calls stay symmetric.
        if (TextUtils.isEmpty(providerName) || dataProviderObserver == null) {
            return;
        }

        IListDataProvider provider =
                AppFactory.instance().getIApfData().getDataCenter().getListProvider(providerName);
        if (provider == null) {
            LogHandler.w(TAG, "AppFactory.instance().getIApfData().getDataCenter().getListProvider(name) == null");
            return;
        }

        provider.addObserver(dataProviderObserver);
    }

    /**
     * 移除provider监听
     *
     * @param providerName provider组件的名字
     * @param dataProviderObserver 监听的具体实现
     */
    public static void removeObserver(String providerName, XDataProviderObserver dataProviderObserver) {
        if (TextUtils.isEmpty(providerName) || dataProviderObserver == null) {
            return;
        }

        IListDataProvider provider =
                AppFactory.instance().getIApfData().getDataCenter().getListProvider(providerName);
        if (provider == null) {
            LogHandler.w(TAG, "AppFactory.instance().getIApfData().getDataCenter().getListProvider(name) == null");
            return;
        }
        provider.removeObserver(dataProviderObserver);
    }

    /**
     * 合并数据：将provider数据写入对应的资源数据
     *
     * @param map provider数据
     * @param lstResult 源数据
     */
    public static void mergeData(Map<String, Map<String, String>> map, List<Resource4GlobalVo> lstResult) {
        // Returns early when there is no provider data or no results. Otherwise the list's items
        // are modified in place and nothing is returned.
        if (map == null || map.isEmpty() || lstResult == null || lstResult.isEmpty()) {
            return;
        }

        // 按资源id将provider数据写入资源数据
        for (Resource4GlobalVo catalogItem : lstResult) {
            // Provider ids are matched against getUnitId. Results with no matching row keep
            // whatever right-area values they already had.
            Map<String, String> item = map.get(catalogItem.getUnitId());
            if (item == null) {
                continue;
            }

            // 右边区域文本显示内容
            catalogItem.rightText = item.get(KEY_RIGHT_TEXT);
            // 右边区域文本背景
            catalogItem.rightTextBg = item.get(KEY_RIGHT_TEXT_BG);
            // 右边区域image url
            catalogItem.rightImage = item.get(KEY_RIGHT_IMAGE);
            // 右边区域文本是否显示
            catalogItem.rightTextVisible = string2Boolean(item.get(KEY_RIGHT_TEXT_VISIBLE));
            // 右边区域image是否显示
            catalogItem.rightImageVisible = string2Boolean(item.get(KEY_RIGHT_IMAGE_VISIBLE));
            // 右边区域文本或图片点击监听是否可点击。
            catalogItem.rightClickable = string2Boolean(item.get(KEY_RIGHT_CLICKABLE));
        }
    }

    /**
     * String转boolean值
     *
     * @param str 字符串
     * @return 布尔值
     */
    private static boolean string2Boolean(String str) {
        // Only a case-insensitive "true" gives true: "TRUE" becomes true, while "yes" or "1"
        // become false. Empty or null also gives false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        try {
            return Boolean.parseBoolean(str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
