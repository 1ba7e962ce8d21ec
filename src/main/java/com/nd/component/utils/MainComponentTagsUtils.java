/*
 * Builds the tab item lists of the main component from stored strings and from the "tab" page
 * configuration. List strings are newline-separated lines of the form "page:<uri>" or
 * "is_newpage:<uri>". configList2String writes them, and parseStringFromConfig reads them back
 * into uris, keeping "is_new" as a prefix marker. getItems resolves each parsed uri through
 * getProMapFromConfig, trying the items group and then the options group. getShowItems and
 * getMoreItems instead read JSON arrays stored under show_items and more_items. setNewItems and
 * reorderItems compare tags only after stripping that marker.
 */
package com.nd.component.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainComponentTagsUtils {
	
	public static final String OPTIONS = "options";
    public static final String ITEMS = "items";
    public static final String IMAGE = "image";
    public static final String TEXT = "text";
    public static final String PAGE = "page";
    public static final String STICK = "_stick";
    public static final String IMAGE_SELECTED = "image_selected";
    public static final String PAGE_PARAM = "page_param";
    public static final String IS_NEW = "is_new";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String SHOW_ITEMS = "show_items";
    public static final String MORE_ITEMS = "more_items";
    public static final String MORE_NEW_COUNT = "more_new_count";
    public static final String SOURCE_URI = "source_uri";
    public static final String IS_GO_PAGE_FOR_RESULT = "is_go_page_for_result";
    public static final int GET_TABS_CODE = 101;
    /**
     * Because this is Integer.MAX_VALUE, the caps applied in getShowItems and setNewItems never
     * shorten a list.
     */
    public static final int MAX_SHOW_NUM = Integer.MAX_VALUE;
    public static final String UTF_8 = "utf-8";

    private MainComponentTagsUtils() {

	}

    /**
     * 获取more按钮中的“new”标示数，目前固定返回0
     */
    public static int getNewTabCount(Context context, String groupName, boolean isMore) {
        boolean isFirstLoad = false;

        if(null == context || TextUtils.isEmpty(groupName)) {
            return 0;
        }

        isFirstLoad = TextUtils.isEmpty(MainComponentUtils.getAllItemConfig(context, groupName, ITEMS));

        return 0;
    }

    /**
     * 获取已经展示的标签列表
     */
    public static List<HashMap<String, Object>> getShowItems(Context context) {
        // Returns null for a null context, but an empty list when nothing is stored or the JSON is
        // invalid, so callers must handle both.
        if(null == context) {
            return null;
        }

        List<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
        String showItemsData = MainComponentUtils.getStringFromStorage(context, SHOW_ITEMS);
        JSONArray items = null;

        if(!TextUtils.isEmpty(showItemsData)) {
            try {
                items = new JSONArray(showItemsData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(null == items) {
            return datas;
        }

        int showSum = items.length();
        // With MAX_SHOW_NUM at Integer.MAX_VALUE this always equals items.length().
        showSum = showSum > MAX_SHOW_NUM ? MAX_SHOW_NUM : items.length();

        for(int i=0;i<showSum;i++) {
            try {
                // getString throws for a missing image, text, page or image_selected key, and that
                // whole entry is skipped. _stick defaults to the string "false" and is_new to
                // boolean false.
                JSONObject tmpItem = items.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put(IMAGE, tmpItem.getString(IMAGE));
                item.put(TEXT, tmpItem.getString(TEXT));
                item.put(PAGE, tmpItem.getString(PAGE));
                item.put(STICK, tmpItem.optString(STICK, FALSE));
                item.put(IMAGE_SELECTED, tmpItem.getString(IMAGE_SELECTED));
                item.put(IS_NEW, tmpItem.optBoolean(IS_NEW, false));
                datas.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    /**
     * 获取items数据中的所有标签列表
     */
    public static List<HashMap<String, Object>> getItems(Context context, String sourceKey) {
        // Both a null context and an empty key give null rather than an empty list.
        if(null == context) {
            return null;
        }

        if(TextUtils.isEmpty(sourceKey)) {
            return null;
        }

        List<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
        String items = MainComponentUtils.getStringFromStorage(context, sourceKey);
        List<String> goodOrderList = null;

        if(!TextUtils.isEmpty(items)) {
            // The parsed entries are uris, some carrying the "is_new" prefix, which
            // getProMapFromConfig strips.
            goodOrderList = parseStringFromConfig(items);
        }

        if(null == goodOrderList) {
            return datas;
        }

        for(String itemName:goodOrderList) {
            // The items group is tried first and options is the fallback. Entries found in neither
            // are dropped, so the result keeps the stored order but may be shorter.
            HashMap<String, Object> tempItem = getProMapFromConfig(ITEMS, itemName);

            if(null == tempItem || tempItem.isEmpty()) {
                tempItem = getProMapFromConfig(OPTIONS, itemName);
            }

            if(null == tempItem || tempItem.isEmpty()) {
                continue;
            }

            datas.add(tempItem);
        }

        return datas;
    }

    /**
     * 获取more中的列表
     */
    public static List<HashMap<String, Object>> getMoreItems(Context context) {
        if(null == context) {
            return null;
        }

        List<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
        String showItemsData = MainComponentUtils.getStringFromStorage(context, MORE_ITEMS);
        JSONArray items = null;

        if(!TextUtils.isEmpty(showItemsData)) {
            try {
                items = new JSONArray(showItemsData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(null == items) {
            return datas;
        }

        // Maps each JSON object the same way as getShowItems, without a size cap; malformed
        // entries are skipped.
        for(int i=0;i<items.length();i++) {
            try {
                JSONObject tmpItem = items.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put(IMAGE, tmpItem.getString(IMAGE));
                item.put(TEXT, tmpItem.getString(TEXT));
                item.put(PAGE, tmpItem.getString(PAGE));
                item.put(STICK, tmpItem.optString(STICK, FALSE));
                item.put(IMAGE_SELECTED, tmpItem.getString(IMAGE_SELECTED));
                item.put(IS_NEW, tmpItem.optBoolean(IS_NEW, false));
                datas.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    /**
     * more中的新标示数目
     */
    public static int getNewCountFromMore(Context context) {
        // parseStringFromConfig turns the "is_newpage:" prefix into "is_new", so entries that
        // start with is_new afterwards are counted.
        String itemsStr = MainComponentUtils.getStringFromStorage(context, MORE_ITEMS);
        List<String> itemsData = null;
        int count = 0;

        if(!TextUtils.isEmpty(itemsStr)) {
            itemsData = parseStringFromConfig(itemsStr);
        }

        if(null != itemsData) {
            for(String item:itemsData) {
                if(null == item) {
                    continue;
                }

                // Example: a stored "page:a\nis_newpage:b\n" parses to ["a", "is_newb"], giving a
                // count of 1.
                if(item.startsWith(IS_NEW)) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 设置more中的新标签信息
     */
    private static int setNewItems(List<String> origin, List<String> showItems,
                                   List<String> moreItems, List<String> tempShowItems, List<String> tempMoreItems) {
        // Each origin tag is matched, with is_new prefixes removed, against showItems and then
        // moreItems. A match in showItems goes to tempShowItems, and to tempMoreItems once
        // tempShowItems reaches MAX_SHOW_NUM. A match in moreItems goes to tempMoreItems. A tag
        // found in neither is added to tempMoreItems with the is_new prefix and counted in the
        // returned total.
        if(null == origin) {
            return 0;
        }

        int count = 0;
        int length = origin.size();

        for(int i=0;i<length;i++) {
            String tag = origin.get(i);
            int showItemLength = 0;
            int moreItemLength = 0;
            int tempShowIndex = 0;
            int tempMoreIndex = 0;

            if(null != showItems) {
                showItemLength = showItems.size();
                for(tempShowIndex=0;tempShowIndex<showItemLength;tempShowIndex++) {
                    String showTag = showItems.get(tempShowIndex);

                    // The prefix is stripped from the origin tag only inside this loop, so with a
                    // null showItems a prefixed tag is compared and stored with its prefix.
                    if(tag.startsWith(IS_NEW)) {
                        tag = tag.replaceFirst(IS_NEW, "");
                    }

                    // A tag present in both lists is added to both output lists, since the
                    // moreItems search below runs regardless.
                    if(TextUtils.equals(tag, showTag)) {
                        if(null != tempShowItems) {
                            if(tempShowItems.size() < MAX_SHOW_NUM || null == tempMoreItems) {
                                tempShowItems.add(tag);
                            } else {
                                tempMoreItems.add(tag);
                            }

                            // The break happens only when tempShowItems is non-null. Otherwise the
                            // loop runs to the end, leaving tempShowIndex equal to the length, so
                            // the tag can still be treated as new.
                            break;
                        }
                    }
                }
            }

            if(null != moreItems) {
                moreItemLength = moreItems.size();
                for(tempMoreIndex=0;tempMoreIndex<moreItemLength;tempMoreIndex++) {
                    String moreTag = moreItems.get(tempMoreIndex);

                    if(moreTag.startsWith(IS_NEW)) {
                        moreTag = moreTag.replaceFirst(IS_NEW, "");
                    }

                    if(TextUtils.equals(tag, moreTag)) {
                        if(null != tempMoreItems) {
                            tempMoreItems.add(tag);
                            break;
                        }
                    }
                }
            }

            // 两个列表中都没有找到的标签标记为新标签
            if(tempShowIndex == showItemLength && tempMoreIndex == moreItemLength) {
                // An index equals its length only when its loop never broke; a null list leaves
                // both at 0, which also counts as not found. Example: origin [a, b], show [a],
                // more [] gives tempShow [a], tempMore [is_newb] and returns 1.
                if(null != tempMoreItems) {
                    count++;
                    tempMoreItems.add(IS_NEW+tag);
                }
            }
        }

        return count;
    }

    /**
     * 确保标签顺序一致
     */
    private static void reorderItems(List<String> origin, List<String> dest) {
        // Rearranges dest in place. Entries matching origin come first in origin order with their
        // is_new prefix dropped, then unmatched dest entries follow in their old order with the
        // prefix kept. Example: origin [b, a], dest [a, is_newb, c] becomes [b, a, c].
        if(null == origin || null == dest) {
            return;
        }

        if(0 == origin.size() || 0 == dest.size()) {
            return;
        }

        // temp can grow longer than dest when origin repeats a tag that matches again; only the
        // first dest.size() entries are copied back, so dest keeps its size.
        List<String> temp = new ArrayList<String>();
        int lengthDest = dest.size();
        boolean[] index = new boolean[lengthDest];

        for(int j=0;j<lengthDest;j++) {
            index[j] = false;
        }

        int lengthOrigin = origin.size();

        for(int i=0;i<lengthOrigin;i++) {
            String tag = origin.get(i);

            for(int j=0;j<lengthDest;j++) {
                String dest_tag = dest.get(j);

                if(dest_tag.startsWith(IS_NEW)) {
                    dest_tag = dest_tag.replaceFirst(IS_NEW, "");
                }

                if(TextUtils.equals(tag, dest_tag)) {
                    temp.add(dest_tag);
                    index[j] = true;
                    break;
                }
            }
        }

        for(int j=0;j<lengthDest;j++) {
            if(!index[j]) {
                temp.add(dest.get(j));
            }
        }

        for(int i=0;i<lengthDest;i++) {
            dest.set(i, temp.get(i));
        }
    }

    /**
     * 解析组装新标签数据
     */
    public static List<String> parseStringFromConfig(String pages) {
        // Returns null for empty input and an empty list when no line qualifies.
        if(TextUtils.isEmpty(pages)) {
            return null;
        }

        List<String> datas = new ArrayList<String>();
        String[] items = pages.split("\n");

        for(String item:items) {
            if(TextUtils.isEmpty(item)) {
                continue;
            }

            // Lines must start with "page:" or "is_new"; any other line is ignored.
            if(!item.startsWith(PAGE+":") && !item.startsWith(IS_NEW)) {
                continue;
            }

            String[] pro = item.split(":");

            if(pro.length <= 1) {
                continue;
            }

            if(item.startsWith(PAGE)) {
                datas.add(item.replaceFirst(PAGE+":", ""));
            }

            if(item.startsWith(IS_NEW)) {
                // "is_newpage:x" becomes "is_newx". An is_new line without "page:" after the
                // prefix, for example "is_newfoo:x", is kept unchanged.
                datas.add(item.replaceFirst(IS_NEW+PAGE+":", IS_NEW));
            }
        }

        return datas;
    }

    /**
     * 将数据转化为string
     */
    public static String configList2String(List<String> datas) {
        // Returns "" for null or empty input. Each entry becomes "page:<entry>\n", which
        // parseStringFromConfig reads back unchanged.
        if(null == datas || datas.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for(String data:datas) {
            builder.append(PAGE);
            builder.append(":");
            builder.append(data);
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * 带新标签的数据转化
     */
    public static String configList2String(List<String> datas, List<Boolean> isNewArray) {
        if(null == datas || datas.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for(int i=0;i<datas.size();i++) {
            String data = datas.get(i);

            // isNewArray is indexed in step with datas, so it needs at least datas.size() entries.
            // Example: datas [a, b] with flags [true, false] gives "is_newpage:a\npage:b\n", which
            // parses back to [is_newa, b].
            if(null != isNewArray && isNewArray.get(i)) {
                builder.append(IS_NEW);
                builder.append(PAGE);
                builder.append(":");
                builder.append(data);
                builder.append("\n");
            } else {
                builder.append(PAGE);
                builder.append(":");
                builder.append(data);
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    /**
     * 获取配置表中的标签信息
     */
    public static HashMap<String, Object> getProMapFromConfig(String sourceKey, String page) {
        if(TextUtils.isEmpty(page) ||
                TextUtils.isEmpty(sourceKey)) {
            return null;
        }

        // Lookups always use the "tab" page configuration, whatever sourceKey is.
        IConfigBean configBean = AppFactory.instance().getConfigManager().getPageConfigBean("tab");
        HashMap<String, Object> item = null;

        if(null == configBean) {
            return null;
        }

        // Every item in the group is scanned without stopping at a match, so when several items
        // match, the last one wins.
        int itemsLength = configBean.getGroupItemCount(sourceKey);
        Map<String, Object> param = null;
        String realPage = "";
        boolean isNew = false;

        for(int j=0;j<itemsLength;j++) {
            param = configBean.getPropertyMap(sourceKey, j, "param");
            // A non-empty uri from dealWithWebTab is preferred over the page property; either one
            // is combined with the item's param map by parseMap2UriStr before comparison.
            String uri = MainComponentUtils.dealWithWebTab(configBean, sourceKey, j);
            if (!TextUtils.isEmpty(uri)) {
                realPage = MainComponentUtils.parseMap2UriStr(param, uri);
            } else {
                realPage = MainComponentUtils.parseMap2UriStr(param, configBean.getProperty(sourceKey, j, PAGE));
            }

            // The prefix can only be stripped on the first pass, since page no longer starts with
            // it afterwards; isNew then stays true for the whole scan.
            if(page.startsWith(IS_NEW)) {
                isNew = true;
                page = page.replaceFirst(IS_NEW, "");
            }

            if(TextUtils.equals(realPage, page)) {
                item = new HashMap<String, Object>();
                item.put(TEXT, configBean.getProperty(sourceKey, j, TEXT));
                item.put(IMAGE, configBean.getProperty(sourceKey, j, IMAGE));
                // The raw page property is stored here, not the realPage string used for matching.
                item.put(PAGE, configBean.getProperty(sourceKey, j, PAGE));
                item.put(STICK, configBean.getProperty(sourceKey, j, STICK));
                item.put(IMAGE_SELECTED, configBean.getProperty(sourceKey, j, IMAGE_SELECTED));
                item.put(PAGE_PARAM, configBean.getPropertyMap(sourceKey, j, "param"));
                item.put(IS_NEW, isNew);
            }
        }

        // null when no item's uri matched the requested page.
        return item;
    }
    
}
