/*
 * Serves download progress as a key-value data provider. getObject answers only the key
 * "business_download_information". For that key it asks DownloadManagerHelper for course download
 * counts, narrowed by business type when a filter is given, and turns the result into a string
 * through DownloadDataProviderUtil. Every other key goes to the base class. upDate(key, value)
 * passes straight to notifyChange. The provider reports a fixed name and one filter, and the typed
 * getters return null.
 */
package com.nd.hy.android.course.download.dataprovider;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.util.DownloadDataProviderUtil;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DownloadDataProvider extends KvDataProviderBase {

    private static final String TAG = "download-provider";

    @Override
    public void upDate(String key, String value) {
        notifyChange(key, value);
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public Object getObject(String providerKey, Object param) {
        DownloadLog.d(TAG + "，key:" + providerKey);
        // The key match ignores case, so "Business_Download_Information" is answered as well.
        if ("business_download_information".equalsIgnoreCase(providerKey)) {
            // Only a MapScriptable parameter is filtered. Any other param, including null, takes
            // the else branch and passes null as the filter.
            if (param instanceof MapScriptable){
                //获取入参中列表切边的业务类型
                Object businessTypeObj = ((MapScriptable) param).get("business_type");
                ArrayList<String> filterList = new ArrayList<>();
                // If business_type is missing or is not a List, filterList stays empty, and an
                // empty list rather than null is passed on. Example: ["course_v2", "x",
                // "course_v5"] becomes ["courseV2", "courseV5"], and unknown names are dropped.
                if (businessTypeObj instanceof List){
                    // The cast is unchecked, so a list holding a non-String element throws
                    // ClassCastException while the loop runs.
                    for (String item : (List<String>) businessTypeObj) {
                        if ("course_v2".equals(item)){
                            filterList.add("courseV2");
                        } else if ("course_v5".equals(item)){
                            filterList.add("courseV5");
                        }
                    }
                }
                return DownloadDataProviderUtil.mapCourseInfo2Str(DownloadManagerHelper.getDownloadCourseInfo(filterList));
            } else {
                return DownloadDataProviderUtil.mapCourseInfo2Str(DownloadManagerHelper.getDownloadCourseInfo(null));
            }
        }
        return super.getObject(providerKey, param);
    }

    @Override
    public List<String> getProviderFilter() {
        // Collections.singletonList returns an immutable one-element list, so callers cannot add
        // to it.
        return Collections.singletonList("com.nd.sdp.component.local-data-management.provider.filter");
    }

    @Override
    public String getProviderName() {
        return "com.nd.sdp.component.local-data-management.provider";
    }

    @Override
    public String getString(String s) {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

}
