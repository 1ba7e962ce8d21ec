/*
 * Key-value data provider that answers a single key, DownloadKey.COURSE_PROVIDER_KEY, with a JSON
 * string describing a course; every other key goes to the base class. The JSON holds the name,
 * cover and activity set id from the static course info. When the customised course page resolves
 * to a different provider name, it also holds the title, content and sub-content that provider
 * returns. The typed getters return null, the map form of upDate does nothing, and a single-key
 * upDate is only passed to notifyChange.
 */
package com.nd.sdp.android.coursev5.provider;

import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.mvp.detail.CourseV5MvpActivity;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Service;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5Log;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程信息provider
 */

public class DownloadCourseDataProvider extends KvDataProviderBase {
    private static final String TAG = "coursev5-download-provider";

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String key, String value) {
        notifyChange(key, value);
    }

    @Override
    public List<String> getProviderFilter() {
        return Collections.singletonList(DownloadKey.DOWNLOAD_COURSE_PROVIDER_FILTER);
    }

    @Override
    public String getProviderName() {
        return DownloadKey.DOWNLOAD_COURSE_PROVIDER_NAME;
    }

    @Override
    public Object getObject(String key, Object param) {
        CourseV5Log.d(TAG + "，key:" + key);
        // The key match ignores case. A different key, or a param that is not a MapScriptable,
        // falls through to the base implementation.
        if (!DownloadKey.COURSE_PROVIDER_KEY.equalsIgnoreCase(key)) {
            return super.getObject(key, param);
        }
        if (param instanceof MapScriptable) {
            Object courseIdObj = ((MapScriptable) param).get(DownloadKey.COURSE_PROVIDER_KEY_COURSE_ID);
            return getCourseInfo((String) courseIdObj);
        }
        return super.getObject(key, param);

    }

    private String getCourseInfo(String courseId) {
        BizCourseInfo info = null;
        try {
            // Blocks the calling thread until the static course info arrives. Any exception leaves
            // info null, so the JSON then carries only the delegated fields below, or is empty.
            info = CourseV5Service.getStaticCourseInfo(courseId).toBlocking().first();
        } catch (Exception ignored) {
        }
        JSONObject res = new JSONObject();
        if (info != null) {
            try {
                res.put(DownloadKey.COURSE_PROVIDER_KEY_FULL_TITLE, info.getCourseName());
                res.put(DownloadKey.COURSE_PROVIDER_KEY_COVER, info.getImg());
                res.put(DownloadKey.COURSE_PROVIDER_KEY_ACTIVITY_SET_ID, info.getActivitySetId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 课程信息详情
        String infoName = AppFactory.instance().getCustomViewHelper()
                .getRealViewClassName(new PageUri("cmp://com.nd.sdp.component.cect-course-v5/course"),
                        CourseV5MvpActivity.class.getName()) + ".coursev5.Provider";
        // infoName is the page's real view class name with ".coursev5.Provider" appended. When it
        // equals this provider's own name, the delegation is skipped, since looking that name up
        // would reach this same provider and call getObject again.
        if (DownloadKey.DOWNLOAD_COURSE_PROVIDER_NAME.equals(infoName)) {
            return res.toString();
        }
        try {
            KvDataProviderBase dataProvider = ((KvDataProviderBase) AppFactory.instance().
                    getIApfData().getDataCenter().getKvProvider(infoName));
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put(DownloadKey.COURSE_PROVIDER_KEY_COURSE_ID, courseId);
            // The other provider is asked with the same key and a new MapScriptable holding only
            // the course id, and its reply must be a JSON string. A missing provider, a non-string
            // reply or unparsable JSON is swallowed, and the course fields gathered so far are
            // still returned.
            Object object = dataProvider.getObject(DownloadKey.COURSE_PROVIDER_KEY, mapScriptable);
            JSONObject json = new JSONObject((String) object);
            String certTip = json.optString(DownloadKey.COURSE_PROVIDER_KEY_TITLE);
            String subTip = json.optString(DownloadKey.COURSE_PROVIDER_KEY_CONTENT);
            String subTitle = json.optString(DownloadKey.COURSE_PROVIDER_KEY_SUB_CONTENT);
            // optString gives an empty string for an absent key, so once the reply parses, all
            // three fields are always written.
            res.put(DownloadKey.COURSE_PROVIDER_KEY_TITLE, certTip);
            res.put(DownloadKey.COURSE_PROVIDER_KEY_CONTENT, subTip);
            res.put(DownloadKey.COURSE_PROVIDER_KEY_SUB_CONTENT, subTitle);

        } catch (Exception ignored) {
        }
        return res.toString();
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        return null;
    }
}
