package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/** 分享相关的工具类*/
public class SocialShareUtils {
    private static String SOCIALSHARE_COMPONENT_NAME = "com.nd.social.socialShare";

    /**
     * @return 是否可以显示软件内置的分享按钮
     */
    public static boolean showShareBtnAble(Context context){
        if(AppFactory.instance().getComponent(SOCIALSHARE_COMPONENT_NAME) != null) {
            MapScriptable[] res = AppFactory.instance().triggerEventSync(context, "event_socialshare_able", null);
            if(res != null && res.length>0) {
                MapScriptable sc = res[0];
                Object scObj = sc.get("result");
                if(scObj instanceof Boolean)
                    return (boolean)scObj;
            }
        }
        return false;
    }

    /**
     * 分享组件注册分享项
     * @param pMenuId 菜单ID
     * @param pTitle  菜单标题
     * @param pIconResId 菜单 icon
     * @param pItemClickEventName 点击回调方法名
     */
    public static void registerShareItem(Context pContext, String pMenuId, String pTitle, int pIconResId, String pItemClickEventName){
        MapScriptable pMapScriptable = new MapScriptable();
        pMapScriptable.put("menu_id", pMenuId);
        pMapScriptable.put("menu_title", pTitle);
        pMapScriptable.put("menu_icon", pIconResId);
        pMapScriptable.put("menu_click_event_name", pItemClickEventName);
        AppFactory.instance().triggerEvent(pContext, "event_socialshare_register_menu", pMapScriptable);
    }
    /**
     * 分享组件注册分享项
     * @param pMenuId 菜单ID
     * @param pTitleId  菜单标题的资源 id
     * @param pIconResId 菜单 icon
     * @param pItemClickEventName 点击回调方法名
     */
    public static void registerShareItem(Context pContext, String pMenuId, int pTitleId, String pTitleCmpKey, int pIconResId, String pItemClickEventName){
        MapScriptable pMapScriptable = new MapScriptable();
        pMapScriptable.put("menu_id", pMenuId);
        pMapScriptable.put("menu_title_id", pTitleId);
        pMapScriptable.put("menu_title", pTitleCmpKey);
        pMapScriptable.put("menu_icon", pIconResId);
        pMapScriptable.put("menu_click_event_name", pItemClickEventName);
        AppFactory.instance().triggerEvent(pContext, "event_socialshare_register_menu", pMapScriptable);
    }
    /**
     * 调用分享组件分享
     * @param context
     * @param pShareTitle
     * @param pShareContent
     * @param pShareImgUrl  有效地 http 图片连接
     * @param pShareImgDentryId    pShareImgUrl 为空的时使用该值从云盘下载
     * @param pShareJumpWebUrl 用户点击分享后点击跳转得地址
     * @param pShareJumpCmpUrl 用户点击分享后点击跳转得地址
     */
    public static void startShare(Context context, String pShareTitle, String pShareContent, String pShareImgUrl,
                                  String pShareImgDentryId, String pShareJumpWebUrl,
                                  String pShareJumpCmpUrl) {
        startShare(context,pShareTitle,pShareContent,pShareImgUrl,pShareImgDentryId, pShareJumpWebUrl, pShareJumpCmpUrl, null);
    }

    /**
     * 调用分享组件分享
     * @param context
     * @param pShareTitle
     * @param pShareContent
     * @param pShareImgUrl  有效地 http 图片连接
     * @param pShareImgDentryId    pShareImgUrl 为空的时使用该值从云盘下载
     * @param pShareJumpWebUrl 用户点击分享后点击跳转得地址
     * @param pShareJumpCmpUrl 用户点击分享后点击跳转得地址
     * @param addition         附加字段，具体的字段配置参考 api
     */
    public static void startShare(Context context, String pShareTitle, String pShareContent, String pShareImgUrl, String pShareImgDentryId, String pShareJumpWebUrl, String pShareJumpCmpUrl, Map addition) {
        MapScriptable pMapScriptable = new MapScriptable();
        pMapScriptable.put("shareTitle", pShareTitle);
        pMapScriptable.put("shareContent", pShareContent);
        pMapScriptable.put("shareImgURL", pShareImgUrl);
        pMapScriptable.put("shareImgDentryId", pShareImgDentryId);
        pMapScriptable.put("shareJumpWebURL", pShareJumpWebUrl);
        pMapScriptable.put("shareJumpCmpURL", pShareJumpCmpUrl);
        pMapScriptable.put("shareAddition", addition);
        AppFactory.instance().triggerEvent(context, "event_socialshare_present_menu", pMapScriptable);
    }

    /**
     *
     * @param context
     * @param pShareTitle
     * @param pShareContent
     * @param pShareImgUrl          云盘的图片（公开的）URL
     * @param pShareImgDentryId     private 图片，pShareImgUrl 为 null 是使用
     * @param pShareImgResId        使用本地图片做为分享图片
     * @param pShareJumpWebUrl
     * @param pShareJumpCmpUrl
     */
    public static void startShare(Context context, String pShareTitle, String pShareContent, String pShareImgUrl
            , String pShareImgDentryId, int pShareImgResId, String pShareJumpWebUrl, String pShareJumpCmpUrl) {
        MapScriptable pMapScriptable = new MapScriptable();
        pMapScriptable.put("shareTitle", pShareTitle);
        pMapScriptable.put("shareContent", pShareContent);
        pMapScriptable.put("shareImgURL", pShareImgUrl);
        pMapScriptable.put("shareImgDentryId", pShareImgDentryId);
        pMapScriptable.put("shareImgResId", pShareImgResId);
        pMapScriptable.put("shareJumpWebURL", pShareJumpWebUrl);
        pMapScriptable.put("shareJumpCmpURL", pShareJumpCmpUrl);
        AppFactory.instance().triggerEvent(context, "event_socialshare_present_menu", pMapScriptable);
    }
}
