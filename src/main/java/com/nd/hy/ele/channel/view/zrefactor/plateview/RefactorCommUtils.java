package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.Extra;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.CommUtil;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.UCManagerUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.android.uc.client.util.UrlUtil;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RefactorCommUtils {


    /**
     * Returns true when the two items are equal by ChannelItemVo.equals, so true means "no
     * difference"; a null left item throws NullPointerException.
     */
    public static boolean CheckDiffList(ChannelItemVo leftList, ChannelItemVo rightList) {
        return leftList.equals(rightList);
    }

    /**
     * Returns true only when both lists are null, or when both have the same size and every pair
     * at the same index is equal. Order matters, so [a, b] against [b, a] gives false, and a null
     * list against an empty one gives false.
     */
    public static boolean CheckDiffList(List<ChannelItemVo> leftList, List<ChannelItemVo> rightList) {
        if (leftList == null || rightList == null) {
            if (leftList != null || rightList != null) {
                return false;
            } else {
                return true;
            }
        } else {
            if (leftList.size() != rightList.size()) {
                return false;
            }
            for (int i = 0; i < leftList.size(); i++) {
                if (!CheckDiffList(leftList.get(i), rightList.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Removes every fragment the manager holds in one transaction and runs that transaction at
     * once.
     */
    public static void clearFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss lets this run after the host has saved its state without
        // throwing; the transaction is committed even when there was nothing to remove.
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the queued removal now, so callers can add new fragments right after this returns
        // without the old ones still attached.
        manager.executePendingTransactions();
    }

    /**
     * Returns the index of the first item whose id equals the channel's id. A null or empty list,
     * a null channel, or no match all give 0, so a caller cannot tell "first item" from "not
     * found"; a null id on a list item throws.
     */
    public static int findCurrentIndex(List<ChannelItemVo> list, ChannelItemVo channel) {
        if (list != null && list.size() > 0 && channel != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(channel.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Opens the list page behind a "more" button. A non-blank cMobileUrl is used untouched;
     * otherwise channel_id wins over libraryId, and with neither the page is opened with an empty
     * URL.
     */
    public static void onMoreClick(Context context, String channel_id, long sort_type, String tag_id, String title, String tag_name,
                                   String libraryId, String libraryTagId, String uiType, String cMobileUrl) {
        String targetUrl = cMobileUrl;

        if (!StringUtil.isNotBlank(targetUrl)) {
            if (StringUtil.isNotBlank(channel_id)) {
                // Example: channel_id "c1", sort_type 2 and title "A B" give
                // ...nresources?channel_id=c1&sort_type=2&title=A+B, because URLEncoder turns a
                // space into "+".
                targetUrl = "cmp://com.nd.sdp.component.ele-channel/nresources?channel_id=" + channel_id + "";
                targetUrl += "&sort_type=" + sort_type;

                if (StringUtil.isNotBlank(tag_id)) {
                    targetUrl += "&tag_id=" + tag_id;
                }
                if (StringUtil.isNotBlank(uiType)) {
                    targetUrl += "&ui_type=" + uiType;
                }

                // For a channel, title is preferred and tag_name is only the fallback for the
                // title parameter; if encoding fails, the raw text is appended.
                if (StringUtil.isNotBlank(title)) {
                    try {
                        title = URLEncoder.encode(title, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    targetUrl += "&title=" + title;
                } else if (StringUtil.isNotBlank(tag_name)) {
                    try {
                        tag_name = URLEncoder.encode(tag_name, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    targetUrl += "&title=" + tag_name;
                }
            } else if (StringUtil.isNotBlank(libraryId)) {
                targetUrl = "cmp://com.nd.sdp.component.ele-channel/nresources?library_id=" + libraryId + "";
                targetUrl += "&sort_type=" + sort_type;

                if (StringUtil.isNotBlank(libraryTagId)) {
                    targetUrl += "&tag_id=" + libraryTagId;
                }

                if (StringUtil.isNotBlank(uiType)) {
                    targetUrl += "&ui_type=" + uiType;
                }

                if (StringUtil.isNotBlank(tag_name)) {
                    try {
                        tag_name = URLEncoder.encode(tag_name, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    targetUrl += "&title=" + tag_name;
                }
            } else {
                targetUrl = "";
            }
        }
        Ln.d("cmp:" + targetUrl);
        GoPageUtils.INSTANCE.goPage(context, targetUrl);
    }

    /**
     * Builds the target for a section item from its data type and opens it. Type 1 gives a channel
     * or library list URL, 2 a resource page, and 3 the item's mobile URL with its query values
     * encoded; any other type leaves the URL empty.
     */
    public static void onSectionDataClick(Context context, SectionDataList item,
                                          OnGoPageClickListener listener, String bizIndo, String uiType) {
        String targetUrl = "";

        switch ((int) item.getDataType()) {
            case 1:
                if (StringUtil.isNotBlank(item.getChannelId())) {
                    targetUrl = "cmp://com.nd.sdp.component.ele-channel/nresources?channel_id="
                            + item.getChannelId() + "";
                    targetUrl += "&sort_type=" + item.getOrderType();
                    if (StringUtil.isNotBlank(item.getTagId())) {
                        targetUrl += "&tag_id=" + item.getTagId();
                    }
                    if (StringUtil.isNotBlank(uiType)) {
                        targetUrl += "&ui_type=" + uiType;
                    }
                    // Unlike onMoreClick, the tag name is preferred here over the item title.
                    if (StringUtil.isNotBlank(item.getTagName())) {
                        String tagName = item.getTagName();
                        try {
                            tagName = URLEncoder.encode(item.getTagName(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        targetUrl += "&title=" + tagName;
                    } else if (StringUtil.isNotBlank(item.getTitle())) {
                        String title = item.getTitle();
                        try {
                            title = URLEncoder.encode(item.getTitle(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        targetUrl += "&title=" + title;
                    }
                } else if (StringUtil.isNotBlank(item.getLibraryId())) {
                    targetUrl = "cmp://com.nd.sdp.component.ele-channel/nresources?library_id="
                            + item.getLibraryId() + "";
                    targetUrl += "&sort_type=" + item.getOrderType();
                    // For a library, the catalog id is sent as tag_id.
                    if (StringUtil.isNotBlank(item.getCatalogId())) {
                        targetUrl += "&tag_id=" + item.getCatalogId();
                    }
                    if (StringUtil.isNotBlank(uiType)) {
                        targetUrl += "&ui_type=" + uiType;
                    }
                    if (StringUtil.isNotBlank(item.getTitle())) {
                        String title = item.getTitle();
                        try {
                            title = URLEncoder.encode(item.getTitle(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        targetUrl += "&title=" + title;
                    }
                }
                break;
            case 2:
                if (StringUtil.isNotBlank(item.getcMobileUrl())) {
                    targetUrl = item.getcMobileUrl();
                } else {
                    // Uses CommUtils.goResourcePage from the main view package, not the method of
                    // the same name in this class.
                    targetUrl = CommUtils.goResourcePage(item.getResourceId(), item.getResourceType(), item.getTitle(), item.getExtra());
                }
                break;
            case 3:
                targetUrl = item.getMobileUrl();
                targetUrl = getCmpString(targetUrl);
                break;
        }

        // The URL is logged before replaceUrl, so the log shows the placeholders rather than the
        // user id or the signature.
        Ln.d("cmp:" + targetUrl);

        targetUrl = replaceUrl(targetUrl);

        // A listener receives the URL even when it is blank, along with the item as a map; only
        // the direct path skips blank URLs.
        if (listener != null) {
            listener.GoPage(context, targetUrl, item.getTitle(), bizIndo, CommUtils.getObjectToMap(item));
        } else {
            if (StringUtil.isNotBlank(targetUrl)) {
                GoPageUtils.INSTANCE.goPage(context, targetUrl);
            }
        }
    }

    /**
     * ${uid} becomes the current user id. Then either ${auth} or ${__mac} becomes a MAC header
     * signed over the URL with that parameter removed, since the signature cannot cover its own
     * value; auth is used if both appear. If signing fails, the placeholder becomes an empty
     * value.
     */
    public static String replaceUrl(String url) {
        String targetUrl = url;
        if (StringUtil.isNotBlank(targetUrl)) {
            if (targetUrl.contains("${uid}")) {
                targetUrl = targetUrl.replace("${uid}", String.valueOf(UCManagerUtil.getCurrentUserId()));
            }

            if (targetUrl.contains("${auth}")) {
                String authToken = "";
                //计算auth
                String signUrl = targetUrl.replace("&auth=${auth}", "");
                if (signUrl.contains("?auth=${auth}&")) {
                    signUrl = signUrl.replace("auth=${auth}&", "");
                } else if (signUrl.contains("?auth=${auth}")) {
                    signUrl = signUrl.replace("?auth=${auth}", "");
                } else if (signUrl.contains("&auth=${auth}&")) {
                    signUrl = signUrl.replace("&auth=${auth}", "");
                }
                try {
                    authToken = getAuthHeader(signUrl, "GET");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The header holds quotes, commas and spaces, so it is URL-encoded before it
                    // goes into the query.
                    authToken = URLEncoder.encode(authToken, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                targetUrl = targetUrl.replace("${auth}", authToken);
            } else if (targetUrl.contains("${__mac}")) {
                String __mac_originString = "";
                // sign the url without the __mac parameter
                String signUrl = targetUrl.replace("&__mac=${__mac}", "");
                if (signUrl.contains("?__mac=${__mac}&")) {
                    signUrl = signUrl.replace("__mac=${__mac}&", "");
                } else if (signUrl.contains("?__mac=${__mac}")) {
                    signUrl = signUrl.replace("?__mac=${__mac}", "");
                } else if (signUrl.contains("&__mac=${__mac}&")) {
                    signUrl = signUrl.replace("&__mac=${__mac}", "");
                }

                try {
                    __mac_originString = getAuthHeader(signUrl, "GET");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The __mac form Base64-encodes the header first; Base64.DEFAULT ends the output
                // with a newline, which the URL encoding turns into %0A.
                String __mac_encode = Base64.encodeToString(__mac_originString.getBytes(), Base64.DEFAULT);
                try {
                    __mac_encode = URLEncoder.encode(__mac_encode, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                targetUrl = targetUrl.replace("${__mac}", __mac_encode);
            }
        }
        return targetUrl;
    }

    /**
     * Signs a request for the URL's host and resource through SecurityDelegate. It returns a
     * header of the form MAC id="token",nonce="n",mac="m", built from the access_token, nonce and
     * mac fields of the returned JSON, and a missing field becomes an empty string. A malformed
     * URL makes URI.create throw, which the callers in this class catch.
     */
    public static String getAuthHeader(String url, String methond) throws JSONException {
        //解析资源路径
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String resourceId = UrlUtil.getResourceId(host, uri.toString());
        String str = SecurityDelegate.getInstance().calculateMACContent(UcMethodConverter.convertToUcMethod(methond), host, resourceId, false);

        JSONObject jebJsonObject = new JSONObject(str);

        return "MAC id=\"" + jebJsonObject.optString("access_token") + "\","
                + "nonce=\"" + jebJsonObject.optString("nonce") + "\","
                + "mac=\"" + jebJsonObject.optString("mac") + "\"";
    }

    public static String goResourcePage(String id, String resourceType, String title, Extra extra) {
        String targetUrl = "";
        // The encoded title is used only by the barrier and community cases.
        if (StringUtil.isNotBlank(title)) {
            try {
                title = URLEncoder.encode(title, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        switch (resourceType) {

            case "barrier":
                targetUrl = "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=" + id + "&barrier_project_name="
                        + title + "&exam_page=cmp://com.nd.hy.e-exam/exam_response&exam_analyse_page=cmp://com.nd.hy.e-exam/exam_analyse";
                break;
            case "competition":
                targetUrl = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + id;
                break;
            case "pk":
                targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=" + id;
                break;
            case "level_game":
                targetUrl = "cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id=" + id;
                break;

            case "design_methodlogy_exam":
            case "design_methodlogy_exercise":
            case "custom_exam":
            case "standard_exam":
                targetUrl = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + id;
                break;
            case "questionnaire":
                targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_prepare?questionnaire_id=" + id;
                break;

            case "e-certificate":
                targetUrl = "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + id;
                break;


            case "offline_exam":
                targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + id;
                break;

            case "online_exam":
                // An online_exam whose extra marks it as offline_exam, in any letter case, opens
                // the offline exam page instead.
                if (extra != null && "offline_exam".equalsIgnoreCase(extra.getBusinessType())) {
                    targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + id;
                } else {
                    targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=" + id;
                }
                break;
            case "plan":
                targetUrl = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + id;
                break;
            case "lecturer":
                targetUrl = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage?lectureId=" + id;
                break;

            case "business_course":
            case "open-course":
            case "auxo-open-course":
                targetUrl = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + id;
                break;
            case "opencourse_2":
            case "teaching_course":
            case "exercise_course":
            case "offline_course":
            case "live_course":
                targetUrl = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + id;
                break;
            case "ability_exam":
                targetUrl = "cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id=" + id;
                break;
            case "app_new":
            case "app":
                targetUrl = "react://com.nd.sdp.component.app-market-biz/detail?id=" + id;
                break;
            case "auxo-train":
                targetUrl = "cmp://com.nd.elearning.train/etraincert?trainId=" + id;
                break;
            case "community":
                // opens the community directly; no url is returned
                if (extra != null && StringUtil.isNotBlank(extra.getSecretKey())) {
                    // The route is taken only when extra carries a secret key, which travels with
                    // the id in a TenantInfo; otherwise nothing happens and "" is returned.
                    String communityUrl = Constant.CMP_COMMUNITY_MAIN_BASE + "?communityId=" + id
                            + "&communityName=" + title;
                    TenantInfo tenantInfo = new TenantInfo(id, null, extra.getSecretKey());
                    EleAppFactory.getInstance().goRoutePage(communityUrl, tenantInfo);
                }

                break;
        }
        return targetUrl;
    }


    /**
     * Serialises obj with Gson and reads it back as a JSON tree. With a blank path the root must
     * be an array and its size is returned. Otherwise each dot-separated key but the last steps
     * into a nested object, and the last key yields a primitive as text or an array as its size.
     * Example: for {"a":{"b":[1,2]}} and path "a.b" the result is "2". A null obj, a missing key,
     * a wrong type or any parse error gives "".
     */
    public static String doAnalysis(Object obj, String path) {
        if (obj == null) {
            return "";
        }
        try {
            String jsonStr = new Gson().toJson(obj);
            //使用gson解析获取Json对象
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(jsonStr);
            if (StringUtil.isNotBlank(path)) {

                JsonObject jsonObj = jsonElement.getAsJsonObject();
                //遍历根据路径获取子元素
                String[] paths = path.split("\\.");
                List<String> pathList = null;
                if (paths != null && paths.length > 0) {
                    pathList = new ArrayList<String>(paths.length);
                    Collections.addAll(pathList, paths);
                }
                JsonPrimitive jsonPrimitive = null;
                JsonArray jsonArray = null;
                if (pathList != null) {
                    for (int i = 0; i < pathList.size(); i++) {
                        if (i == pathList.size() - 1) {
                            try {
                                // getAsJsonPrimitive throws ClassCastException when the member is
                                // an array or object, which sends control to the array lookup. A
                                // missing last key returns null and ends in "".
                                jsonPrimitive = jsonObj.getAsJsonPrimitive(pathList.get(i));
                            } catch (Exception e) {
                                jsonArray = jsonObj.getAsJsonArray(pathList.get(i));
                            }
                        } else {
                            jsonObj = jsonObj.getAsJsonObject(pathList.get(i));
                        }
                    }
                }

                if (jsonPrimitive != null) {
                    return jsonPrimitive.getAsString();
                }
                if (jsonArray != null) {
                    return jsonArray.size() + "";
                }
            } else {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                return jsonArray.size() + "";
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return "";
    }


    /**
     * 解析显示数据
     */
    public static String analysis(String value) {
        // Counts above 99 are shown as "99+", so "120" becomes "99+" while "42" comes back
        // unchanged. Any value whose parsed result is not above 99, including the -1 default, is
        // returned as given.
        int _value = StringUtil.parseStringToInt(value, -1);
        return _value > 99 ? "99+" : value;
    }

    /**
     * Collects capture group 1 of every match of reg in src, in order. reg must contain at least
     * one group, or group(1) throws IndexOutOfBoundsException, and the pattern is compiled again
     * on every call.
     */
    public static List<String> gexMactchers(String src, String reg) {
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * Encodes each non-blank query value with CommUtil.encodeCmp by rewriting the text key=value
     * in the URL. A URL containing encode=yes counts as already encoded and is returned as is, and
     * a blank URL gives "".
     */
    public static String getCmpString(String url) {
        String result = "";
        if (StringUtil.isBlank(url)) {
            return result;
        }
        if (url.contains("encode=yes")) {
            return url;
        }
        Map<String, String> paramsMap = CommUtil.parseParam(url);
        result = url;
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (!StringUtil.isBlank(value)) {
                    String encodeValue = CommUtil.encodeCmp(value);
                    if (!value.equals(encodeValue)) {
                        // String.replace swaps every occurrence of key=value in the URL, not only
                        // the one in the query.
                        result = result.replace(key + "=" + value, key + "=" + encodeValue);
                    }
                }
            }
        }
        return result;
    }

}
