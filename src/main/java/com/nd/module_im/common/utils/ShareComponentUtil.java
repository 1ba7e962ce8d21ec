/*
 * Packages content for sharing and passes it to a share component through AppFactory events.
 * Callers fill a map with ShareParamBuilder and pass it to openShare or openShareSupportOtherApp,
 * and registerShareMenu adds a menu entry through the same event mechanism. On the receiving side,
 * getShareInfo reads the same keys back and turns them into a ShareInfo holding LINK, IMAGE or
 * TEXT JSON message bodies. parsePostData takes the first object out of a JSON array string
 * returned after sending.
 */
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发工具类
 */
public final class ShareComponentUtil {

    /**
     * ShareParamBuilder writes these keys and getShareInfo reads them back, so both sides depend
     * on the exact strings; KEY_MULTISELECT is looked up inside the map stored under KEY_EXTEND,
     * not at the top level.
     */
    public static final String KEY_SHARE_IMG_LOCAL_PATH = "shareImgLocalPath"; //分享图片路径
    public static final String KEY_SHARE_EXTRA_ADDITION = "shareExtraAddition"; //分享的附加信息
    public static final String KEY_INPUT_CONTENT = "inputContent"; //评论
    public static final String KEY_TITLE = "shareTitle"; //分享标题
    public static final String KEY_CONTENT = "shareContent"; //分享内容
    public static final String KEY_URL = "shareJumpWebURL"; //跳转web的url
    public static final String KEY_MULTISELECT = "multiSelect"; //分享给多人还是单人
    public static final String KEY_EXTEND = "shareExtend"; //分享的扩展参数
    public static final String KEY_IMG_URL = "shareImgURL"; //图片url
    public static final String KEY_IMG_DENTRY_ID = "shareImgDentryId"; //图片dentryid
    public static final String KEY_CMP = "shareJumpCmpURL"; //跳转组件的url
    /**
     * 打开分享页面
     * @param activity 作为parentActivity打开转发列表
     * @param params 要分享的内容
     */
    public static void openShare(Activity activity, MapScriptable<String, Object> params) {
        // Both open methods pass the map through unchanged and differ only in the event name
        // fired.
        AppFactory.instance().triggerEvent(activity, "event_socialshare_present_component_menu",
                params);
    }

    /**
     * 支持外部应用打开分享页面
     * @param activity 作为parentActivity打开转发列表
     * @param params 要分享的内容
     */
    public static void openShareSupportOtherApp(Activity activity, MapScriptable<String, Object> params) {
        AppFactory.instance().triggerEvent(activity, "event_socialshare_present_menu",
                params);
    }

    /**
     * 注册分享菜单
     * @param menuId 菜单项 id
     * @param menuTitleId 菜单项 title string resource Id
     * @param menuIconId 菜单项 icon，为0时不设置
     * @param menuEventName 点击事件名称
     * @param needInput 是否需要输入
     * @param supportOnlyImage 是否支持只含图片的分享
     */
    public static void registerShareMenu(Context context, String menuId, int menuTitleId, int menuIconId,
                                         String menuEventName, boolean needInput , boolean supportOnlyImage ) {
        MapScriptable<String , Object> params = new MapScriptable<>();
        params.put("menu_id" , menuId);
        params.put("menu_title_id" , menuTitleId);
        // The icon key is left out entirely when menuIconId is 0, so a receiver sees no icon
        // rather than resource id 0.
        if (menuIconId != 0) {
            params.put("menu_icon", menuIconId);
        }
        params.put("menu_click_event_name" , menuEventName);
        params.put("menu_need_input", needInput);
        params.put("menu_support_onlyImage", supportOnlyImage);
        AppFactory.instance().triggerEvent(context, "event_socialshare_register_menu",
                params);
    }

    /**
     * 解析参数，封装成ShareInfo
     */
    public static ShareInfo getShareInfo(Context context, MapScriptable params) {
        // Each value is cast straight to String, so a non-String value under any of these keys
        // throws ClassCastException, while a missing key gives null.
        String title = (String)params.get(KEY_TITLE);
        String content = (String)params.get(KEY_CONTENT);
        String url = (String)params.get(KEY_CMP);   //嵌入式链接
        String imgDentryId = (String) params.get(KEY_IMG_DENTRY_ID);    //图片id
        String imgUrl = (String)params.get(KEY_IMG_URL);
        String url_web = (String) params.get(KEY_URL);  //web链接
        String imgLocalPath = (String) params.get(KEY_SHARE_IMG_LOCAL_PATH);    //图片本地路径
        String append_extra = (String) params.get(KEY_SHARE_EXTRA_ADDITION);
        // The component link falls back to the web URL, so with only shareJumpWebURL set, both
        // link and link_web in the LINK message carry that address.
        if (TextUtils.isEmpty(url)) {
            url = url_web;
        }
        boolean isShareMulti = false;
        // Multi-select stays false unless extend is a Map holding a Boolean under multiSelect; a
        // string "true" there is ignored.
        if (params.containsKey(KEY_EXTEND) && (params.get(KEY_EXTEND) instanceof  Map)) {
            Map<String, Object> extend = (Map) params.get(KEY_EXTEND);
            if (extend.containsKey(KEY_MULTISELECT) && (extend.get(KEY_MULTISELECT) instanceof Boolean)) {
                isShareMulti = (boolean) extend.get(KEY_MULTISELECT);
            }
        }
        ShareInfo info = new ShareInfo();
        //web链接为空的情况下，就是只包含图片的消息
        if (TextUtils.isEmpty(url_web)) {
            info.link = createOnlyImageMessage(context, imgDentryId, imgUrl, imgLocalPath);
        } else {
            info.link = createLinkMessage(title, content, url, url_web, imgDentryId, imgUrl, append_extra);
        }
        Logger.v("ShareComponentUtil", info.link == null ? "" : info.link.toString());
        info.isShareMulti = isShareMulti;
        // input is null when there is no comment text.
        info.input = createTextMessage((String)params.get(KEY_INPUT_CONTENT));
        return info;
    }

    /**
     * Wraps text as content_type TEXT with the text inside a content object; empty or null text
     * returns null. A JSONException is only printed, leaving the fields already set.
     */
    public static JSONObject createTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("content_type", "TEXT");
            JSONObject contentObject = new JSONObject();
            contentObject.put("text", content);
            json.put("content", contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds a LINK message; org.json drops a key whose value is null, so missing inputs simply
     * leave fields out, while canAppendText is set true on every LINK message.
     */
    private static JSONObject createLinkMessage(String title, String summary, String url, String url_web, String imgDentryId,
                                   String imgUrl, String append_extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("content_type", "LINK");
            JSONObject contentObject = new JSONObject();
            contentObject.put("link", url);
            contentObject.put("link_web" , url_web);
            contentObject.put("title", title);
            contentObject.put("summary", summary);
            // A dentry id wins over an image URL here, the reverse of createOnlyImageMessage; with
            // neither, no image object is added.
            if (!TextUtils.isEmpty(imgDentryId)) {
                JSONObject image = new JSONObject();
                image.put("dentryId", imgDentryId);
                contentObject.put("image", image);
            } else if (!TextUtils.isEmpty(imgUrl)) {
                JSONObject image = new JSONObject();
                image.put("src", imgUrl);
                contentObject.put("image", image);
            }
            contentObject.put("append_extra", append_extra);
            // append_extra is parsed only to look for a video field; null, non-JSON text or a
            // missing key throws, is printed, and the message is kept without the flag.
            try {
                String video = new JSONObject(append_extra).getString("video");
                if ("true".equals(video)) {
                    contentObject.put("video", video);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            contentObject.put("canAppendText" , true);
            json.put("content", contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * canAppendText goes on the image object here, not on the content object as in the LINK
     * message.
     */
    private static JSONObject createOnlyImageMessage(Context context, String dentryId, String imgUrl, String imgLocalPath) {
        JSONObject json = new JSONObject();
        try {
            json.put("content_type", "IMAGE");
            JSONObject contentObject = new JSONObject();
            JSONObject imgObject = new JSONObject();
            // With neither a URL nor a dentry id the image object has no src, only local_path if
            // given.
            if (!TextUtils.isEmpty(imgUrl)) {
                imgObject.put("src", imgUrl);
            } else if (!TextUtils.isEmpty(dentryId)) {
                String url = IMStringUtils.getFullImageUrl("fake_share", dentryId, 0);
                imgObject.put("src", url);
            }
            if (!TextUtils.isEmpty(imgLocalPath)) {
                imgObject.put("local_path", imgLocalPath);
            }
            imgObject.put("canAppendText" , true);
            contentObject.put("image", imgObject);
            json.put("content", contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * 将发消息返回的字符串转换成JSONObject。
     * @param postData JSON数组字符串
     * @return 数组的第一个元素，解析失败或为空时返回null
     */
    public static JSONObject parsePostData(String postData) {
        try {
            JSONArray data = new JSONArray(postData);
            if (data.length() > 0) {
                return data.getJSONObject(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every append method skips empty or null values, so those keys stay absent and getShareInfo
     * reads them as null.
     */
    public static class ShareParamBuilder {

        MapScriptable<String, Object> map;

        public ShareParamBuilder(String title) {
            map = new MapScriptable<>();
            map.put(KEY_TITLE, title);
            map.put("shareBizType", "com.nd.social.im");
        }

        /**
         * Returns the builder's own map rather than a copy, so later appends still change what the
         * caller holds.
         */
        public MapScriptable<String, Object> build() {
            return map;
        }

        public ShareParamBuilder appendShareContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                map.put(KEY_CONTENT, content);
            }
            return this;
        }

        public ShareParamBuilder appendShareImgUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                map.put(KEY_IMG_URL, url);
            }
            return this;
        }

        public ShareParamBuilder appendShareImgDentryId(String imageId) {
            if (!TextUtils.isEmpty(imageId)) {
                map.put(KEY_IMG_DENTRY_ID, imageId);
            }
            return this;
        }

        public ShareParamBuilder appendShareJumpWebUrl(String webUrl) {
            if (!TextUtils.isEmpty(webUrl)) {
                map.put(KEY_URL, webUrl);
            }
            return this;
        }

        public ShareParamBuilder appendShareJumpCmpUrl(String cmpUrl) {
            if (!TextUtils.isEmpty(cmpUrl)) {
                map.put(KEY_CMP, cmpUrl);
            }
            return this;
        }

        public ShareParamBuilder appendShareExtend(Map<String, Object> extend) {
            if (null != extend) {
                map.put(KEY_EXTEND, extend);
            }

            return this;
        }

    }

    /**
     * link is the LINK or IMAGE body, input the optional TEXT comment, isShareMulti whether
     * several recipients may be picked.
     */
    public static class ShareInfo {
        public JSONObject link; //转发内容
        public JSONObject input;//转发评论
        public boolean isShareMulti;//是否分享给多个人
    }
}
