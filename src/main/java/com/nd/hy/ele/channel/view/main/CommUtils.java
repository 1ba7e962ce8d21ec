package com.nd.hy.ele.channel.view.main;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.Extra;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.UCManagerUtil;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.android.uc.client.util.UrlUtil;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommUtils {

    /**
     * Prefix for the error log in getObjectToMap, joined to the message with no separator.
     */
    private static String TAG = CommUtils.class.getSimpleName();
    /**
     * Opens a channel's resource list, sorted by sortType and optionally filtered by tagId. The
     * title parameter wins over tagname. With a blank channelId the page stays empty and is still
     * handed to goPage. Unlike onSectionDataClick, no placeholder replacement is done here.
     */
    public static void onMoreClick(Context context, String channelId, long sortType, String tagId, String title, String tagname) {
        String page = "";
        if (StringUtil.isNotBlank(channelId)) {
            page = "react://com.nd.sdp.component.ele-channel/resources?channel_id=" + channelId;
            page = page + "&sort_type=" + sortType;
            if (StringUtil.isNotBlank(tagId)) {
                page = page + "&tag_id=" + tagId;
            }
            if (StringUtil.isNotBlank(title)) {
                try {
                    // URLEncoder writes spaces as '+', so they are turned into %20, e.g. "Java
                    // Basics" becomes "Java%20Basics"; if encoding throws, the raw title is
                    // appended.
                    title = URLEncoder.encode(title, "utf-8");
                    title = title.replaceAll("\\+", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                page = page + "&title=" + title;
            } else {
                if (StringUtil.isNotBlank(tagname)) {
                    try {
                        tagname = URLEncoder.encode(tagname, "utf-8");
                        tagname = tagname.replaceAll("\\+", "%20");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    page = page + "&title=" + tagname;
                }
            }
        }
        Ln.d("cmp:" + page);
        GoPageUtils.INSTANCE.goPage(context, page);
    }

    /**
     * Turns a clicked item into a page by its data type: 1 is a channel resource list, 2 a
     * resource detail from goResourcePage, and 3 the item's own mobile URL. Any other type leaves
     * the page empty. The page then goes through replaceUrl before dispatch.
     */
    public static void onSectionDataClick(Context context, SectionDataList sectionData, OnGoPageClickListener listener) {
        String page = "";
        switch ((int) sectionData.getDataType()) {
            case 1:
                if (StringUtil.isNotBlank(sectionData.getChannelId())) {
                    page = "react://com.nd.sdp.component.ele-channel/resources?channel_id=" + sectionData.getChannelId();
                    page = page + "&sort_type=" + sectionData.getOrderType();
                    if (StringUtil.isNotBlank(sectionData.getTagId())) {
                        page = page + "&tag_id=" + sectionData.getTagId();
                    }
                    // Here the tag name wins over the title, the reverse of onMoreClick's order.
                    if (StringUtil.isNotBlank(sectionData.getTagName())) {
                        String tagName = sectionData.getTagName();
                        try {
                            tagName = URLEncoder.encode(sectionData.getTagName(), "utf-8");
                            tagName = tagName.replaceAll("\\+", "%20");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        page = page + "&title=" + tagName;
                    } else {
                        if (StringUtil.isNotBlank(sectionData.getTitle())) {
                            String title = sectionData.getTitle();
                            try {
                                title = URLEncoder.encode(sectionData.getTitle(), "utf-8");
                                title = title.replaceAll("\\+", "%20");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            page = page + "&title=" + title;
                        }
                    }
                }
                break;
            case 2:
                page = goResourcePage(sectionData.getResourceId(), sectionData.getResourceType(), sectionData.getTitle(), sectionData.getExtra());
                break;
            case 3:
                page = sectionData.getMobileUrl();
                break;
        }
        page = replaceUrl(page);
        Ln.d("cmp:" + page);
        // A listener receives the page even when it is empty, together with "banner" or "" and
        // every declared field of the item; without a listener, only a non-blank page is opened.
        if(listener != null){
            listener.GoPage(context,page,sectionData.getTitle(),sectionData.isBanner()?"banner":"",getObjectToMap(sectionData));
        }else{
            if (StringUtil.isNotBlank(page)) {
                GoPageUtils.INSTANCE.goPage(context, page);
            }
        }
    }

    /**
     * Fills placeholders: ${uid} with the current user id, then either ${auth} or, only when no
     * ${auth} is present, ${__mac}. The signature is computed over the URL with its own
     * placeholder parameter removed. Blank input is returned as is.
     */
    public static String replaceUrl(String url) {
        if (StringUtil.isNotBlank(url)) {
            if (url.contains("${uid}")) {
                url = url.replace("${uid}", String.valueOf(UCManagerUtil.getCurrentUserId()));
            }
            if (url.contains("${auth}")) {
                // the signature is computed over the url without the auth parameter
                String signUrl = url.replace("&auth=${auth}", "");
                if (signUrl.contains("?auth=${auth}&")) {
                    signUrl = signUrl.replace("auth=${auth}&", "");
                } else if (signUrl.contains("?auth=${auth}")) {
                    signUrl = signUrl.replace("?auth=${auth}", "");
                } else if (signUrl.contains("&auth=${auth}&")) {
                    signUrl = signUrl.replace("&auth=${auth}", "");
                }
                // If signing throws, auth stays empty and the placeholder is replaced with an
                // empty string.
                String auth = "";
                try {
                    auth = getAuthHeader(signUrl, "GET");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    auth = URLEncoder.encode(auth, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                url = url.replace("${auth}", auth);
            } else {
                if (url.contains("${__mac}")) {
                    // the signature is computed over the url without the __mac parameter
                    String signUrl = url.replace("&__mac=${__mac}", "");
                    if (signUrl.contains("?__mac=${__mac}&")) {
                        signUrl = signUrl.replace("__mac=${__mac}&", "");
                    } else if (signUrl.contains("?__mac=${__mac}")) {
                        signUrl = signUrl.replace("?__mac=${__mac}", "");
                    } else if (signUrl.contains("&__mac=${__mac}&")) {
                        signUrl = signUrl.replace("&__mac=${__mac}", "");
                    }
                    String auth = "";
                    try {
                        auth = getAuthHeader(signUrl, "GET");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike ${auth}, the __mac value is the header string Base64-encoded before
                    // it is URL-encoded.
                    auth = Base64.encodeToString(auth.getBytes(), Base64.DEFAULT);
                    try {
                        auth = URLEncoder.encode(auth, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    url = url.replace("${__mac}", auth);
                }
            }

        }
        return url;
    }

    /**
     * Builds a header of the form MAC id="…",nonce="…",mac="…" from the JSON that SecurityDelegate
     * computes for the URL's authority and resource id; optString yields "" for any absent key.
     * URI.create throws IllegalArgumentException on a malformed URL, which replaceUrl catches
     * along with everything else.
     */
    public static String getAuthHeader(String url, final String method) throws JSONException {
        URI uri = URI.create(url);
        final String authority = uri.getAuthority();
        final String resourceId = UrlUtil.getResourceId(authority, uri.toString());
        String content = SecurityDelegate.getInstance().calculateMACContent(UcMethodConverter.convertToUcMethod(method), authority, resourceId, false);
        JSONObject jsonObject = new JSONObject(content);
        String authKey = "MAC id=\"" + jsonObject.optString("access_token") + "\",nonce=\"" + jsonObject
                .optString("nonce") + "\",mac=\"" + jsonObject.optString("mac") + "\"";
        return authKey;
    }

    /**
     * Maps a resource type to its page address, with resourceId as the key parameter; unknown
     * types return "". resourceType must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String goResourcePage(String resourceId, String resourceType, String title, Extra extra) {
        String page = "";
        // The encoded title is used only by the barrier and community cases, and spaces stay as
        // '+' here, unlike in the other methods.
        if (StringUtil.isNotBlank(title)) {
            try {
                title = URLEncoder.encode(title, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        switch (resourceType) {
            case "business_course":
            case "open-course":
            case "auxo-open-course":
                page = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + resourceId;
                break;
            case "exercise_course":
            case "live_course":
            case "offline_course":
            case "teaching_course":
            case "opencourse_2":
                page = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + resourceId;
                break;
            case "barrier":
                page = "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=" + resourceId + "&barrier_project_name=" + title + "&exam_page=cmp://com.nd.hy.e-exam/exam_response&exam_analyse_page=cmp://com.nd.hy.e-exam/exam_analyse";
                break;
            case "level_game":
                page = "cmp://com.nd.sdp.component.elearning-barrier/barrier_map" + "?barrier_map_id=" + resourceId;
                break;
            case "app":
            case "app_new":
                page = "react://com.nd.sdp.component.app-market-biz/detail" + "?id=" + resourceId;
                break;
            case "ability_exam":
                page = "cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare" + "?ability_exam_id=" + resourceId;
                break;
            case "auxo-train":
                page = "cmp://com.nd.elearning.train/etraincert" + "?trainId=" + resourceId;
                break;
            // Community navigates at once through EleAppFactory, with a TenantInfo carrying the
            // secret key, and leaves the page empty, so onSectionDataClick opens nothing further
            // when there is no listener. Without a non-blank secret key nothing happens.
            case "community":
                if (extra != null && StringUtil.isNotBlank(extra.getSecretKey())) {
                    String url = Constant.CMP_COMMUNITY_MAIN_BASE + "?communityId=" + resourceId + "&communityName=" + title;
                    TenantInfo info = new TenantInfo(resourceId, null, extra.getSecretKey());
                    EleAppFactory.getInstance().goRoutePage(url, info);
                }
                break;

            case "standard_exam":
            case "custom_exam":
            case "design_methodlogy_exam":
            case "design_methodlogy_exercise":
                page = "cmp://com.nd.hy.e-exam/exam_preparation" + "?exam_id=" + resourceId;
                break;
            case "competition":
                page = "cmp://com.nd.elearning.exam-center/competition_prepare" + "?exam_id=" + resourceId;
                break;
            case "e-certificate":
                page = "cmp://com.nd.sdp.component.ele-certificate/detail" + "?id=" + resourceId;
                break;
            case "lecturer":
                page = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage" + "?lectureId=" + resourceId;
                break;
            case "pk"://PK对战
                page = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare" + "?pk_id=" + resourceId;
                break;
            case "plan"://培养方案
                page = "cmp://com.nd.sdp.component.ele-specialty-course/detail" + "?planId=" + resourceId;
                break;
            case "questionnaire"://问卷
                page = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_prepare" + "?questionnaire_id=" + resourceId;
                break;
            case "online_exam"://在线考试
                // An online_exam item whose extra business type is offline_exam, in any letter
                // case, opens the offline exam page instead.
                if (extra != null && "offline_exam".equalsIgnoreCase(extra.getBusinessType())) {
                    //线下考试
                    page = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam" + "?offline_exam_id=" + resourceId;
                } else {
                    page = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam" + "?online_exam_id=" + resourceId;
                }
                break;
            case "offline_exam"://线下考试
                page = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam" + "?offline_exam_id=" + resourceId;
                break;
            default:
                break;
        }
        return page;
    }
    /**
     * Reads a value from the object's Gson JSON form. A blank path treats the root as an array and
     * returns its size. Otherwise the dotted path walks nested objects, and the last key yields a
     * primitive's text or an array's size: "stat.count" gives "5" on {"stat":{"count":5}} and "3"
     * on {"stat":{"count":[1,2,3]}}. Null input, a missing key or a type mismatch returns "".
     */
    public static String doAnalysis(Object object, String path) {
        if (object == null) {
            return "";
        }
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            if (!StringUtil.isNotBlank(path)) {
                int size = jsonElement.getAsJsonArray().size();
                return "" + size;
            } else {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String[] keys = path.split("\\.");
                List<String> keyList = null;
                if (keys != null && keys.length > 0) {
                    keyList = new ArrayList<>(keys.length);
                    Collections.addAll(keyList, keys);
                }
                JsonPrimitive jsonPrimitive = null;
                JsonArray jsonArray = null;
                if (keyList != null) {
                    for (int i = 0; i < keyList.size(); i++) {
                        if (i == keyList.size() - 1) {
                            // Casting an array to JsonPrimitive throws ClassCastException, which
                            // is how an array value is detected here.
                            try {
                                jsonPrimitive = jsonObject.getAsJsonPrimitive(keyList.get(i));
                            } catch (Exception e) {
                                jsonArray = jsonObject.getAsJsonArray(keyList.get(i));
                            }
                        } else {
                            jsonObject = jsonObject.getAsJsonObject(keyList.get(i));
                        }
                    }
                }
                if (jsonPrimitive != null) {
                    return jsonPrimitive.getAsString();
                } else if (jsonArray != null) {
                    int size = jsonArray.size();
                    return "" + size;
                }
            }

        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return "";
    }
    /**
     * Caps a count label, e.g. "150" becomes "99+"; a value that does not parse above 99 is
     * returned unchanged.
     */
    public static String analysis(String value) {
        if (StringUtil.parseStringToInt(value, -1) > 99) {
            value = "99+";
        }
        return value;
    }

    /**
     * Collects capture group 1 of every match, in order: \$\{(\w+)\} on "a${x}b${y}" gives [x, y].
     * The regex needs at least one group, or group(1) throws IndexOutOfBoundsException.
     */
    public static List<String> gexMactchers(String str, String regEx) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(str);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * Flattens an object into a map from field name to value by reflection, for listener
     * parameters. Only fields declared on the runtime class itself are read, static ones included
     * and inherited ones not. Null values become "". If reading a field fails, the error is logged
     * and the map built so far is returned.
     */
    public static Map<String, Object> getObjectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if(obj == null){
            return map;
        }
        try{
            Class<?> cl = obj.getClass();
            Field[] field = cl.getDeclaredFields();
            String keyName = "";
            Object value;
            int len = field.length;

            for(int i = 0; i < len; i++) {
                Field f = field[i];
                f.setAccessible(true);
                keyName = f.getName();
                value = f.get(obj);
                if(value == null){
                    value = "";
                }
                map.put(keyName,value);
            }
        }catch(Exception e){
            Ln.e(TAG + e.getMessage());
        }

        return map;
    }

}
