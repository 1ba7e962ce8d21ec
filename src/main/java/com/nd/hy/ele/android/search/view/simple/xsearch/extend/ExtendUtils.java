/*
 * Builds the entries for a search guide page and forwards custom-tab requests to
 * DataProviderUtils. getGuidePageItems turns a JSON array of resource names into maps that hold a
 * drawable under "image_key" and a label under "name_key". It then appends fixed course and
 * lecturer entries chosen by the tag array, so parsed entries always come before the fixed ones.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.extend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.hy.ele.android.search.module.TabRequestData;
import com.nd.hy.ele.android.search.util.ArrayUtils;
import com.nd.hy.ele.android.search.util.ResUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.DataProviderUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class ExtendUtils {
    private static final String TAG = "ExtendUtils";
    
    public static List<Map<String, Object>> getGuidePageItems(final String jsonValue, final String[] xdsTags) {
        List<Map<String, Object>> data = new ArrayList<>();
        
        // An empty or null JSON string skips parsing, but the fixed entries below are still
        // considered.
        if (!TextUtils.isEmpty(jsonValue)) {
            // A parse or lookup failure stops the loop at that element and keeps the entries
            // already added, and the fixed entries are still appended. For example, if the second
            // of three elements has no "name_key", getString throws and only the first parsed
            // entry survives.
            try {
                JSONArray jArray = new JSONArray(jsonValue);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    Drawable drawable = ResUtils.getDrawableByName(jObj.getString("image_key"));
                    String name = ResUtils.getStringByName(jObj.getString("name_key"));
                    // Elements whose name resource resolves to an empty or null string are
                    // dropped, even when an image was found for them.
                    if (!TextUtils.isEmpty(name)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("image_key", drawable);
                        map.put("name_key", name);
                        data.add(map);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w(TAG, "getGuidePageItems error, " + e);
            }
        }
        
        // A null tag array adds both fixed entries; otherwise each one is added only when its tag
        // appears in the array.
        if (xdsTags == null || ArrayUtils.contains(xdsTags, "global_ue_course")) {
            Map<String, Object> course = new HashMap<>();
            course.put("image_key", ResUtils.getDrawable(R.drawable.ele_search_x_ic_guide_course));
            course.put("name_key", ResUtils.getString(R.string.ele_mysearch_unit_type_business_course));
            data.add(course);
        }
        
        if (xdsTags == null || ArrayUtils.contains(xdsTags, "global_lecturer_new")) {
            Map<String, Object> teacher = new HashMap<>();
            teacher.put("image_key", ResUtils.getDrawable(R.drawable.ele_search_x_ic_guide_teacher));
            teacher.put("name_key", ResUtils.getString(R.string.ele_mysearch_unit_type_lecturer));
            data.add(teacher);
        }
        
        return data;
    }
    
    /**
     * 获取自定义的 Tab
     */
    public static Observable<List<SearchTabBean>> getCustomTabs(final TabRequestData requestData) {

        // requestData must be non-null; only its keyword, style and custom tab fields are passed
        // on.
        return DataProviderUtils
            .getCustomTabs(requestData.searchKeyword, requestData.searchStyle, requestData.customTabs);
    }
}
