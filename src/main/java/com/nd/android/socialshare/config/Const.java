/*
 * Holds only public String constants; nothing here computes or checks them. In the code shown,
 * ShareFragment posts EVENTBUS_EXIST and sends SOCIAL_SHARE_MENU_CANCEL_CLICK.
 * ProductConfigManager fetches config under FORMAT_CODE and reads the titleExt and contentExt
 * property keys.
 */
package com.nd.android.socialshare.config;

/**
 * Each value is matched by its string content wherever it is written or read. A constant can be
 * renamed freely, but changing its value breaks every place that still uses the old text.
 */
public class Const {

    /**
     * The snake_case SHARE_* keys and the camelCase SOCIAL_SHARE_* keys below are different
     * strings even for the same topic, e.g. share_title versus shareTitle, so one cannot stand in
     * for the other.
     */
    public static final String SHARE_CONTENT = "share_content";

    public static final String SHARE_AUDIO_URL = "share_audio_url";

    public static final String SHARE_IMAGE_URL = "share_image_url";

    public static final String SHARE_IMAGE_RES_ID = "share_image_res_id";

    // 分享图片
    public static final String SOCIAL_SHARE_IMAGE_RES_ID = "shareImgResId";
    public static final String SOCIAL_SHARE_IMAGE_URL = "shareImgURL";
    public static final String SOCIAL_SHARE_IMAGE_DENTRY_ID = "shareImgDentryId";
    public static final String SOCIAL_SHARE_IMAGE_LOCAL_PATH = "shareImgLocalPath";
    public static final String SOCIAL_SHARE_IMAGE_ONLY_PRIORITY = "shareImageOnlyPriority";

    // 分享位置
    public static final String SOCIAL_SHARE_PANEL_POSITION = "sharePanelPosition";

    // 分享 cmp href
    public static final String SOCIAL_SHARE_CMP_URL = "shareJumpCmpURL";

    // 分享 web 网页url
    public static final String SOCIAL_SHARE_WEB_URL = "shareJumpWebURL";

    // 进度框处理，是不是全屏显示
    public static final String SOCIAL_SHARE_IS_FULL_SCREEN = "shareIsFullScreen";

    // 分享扩展参数
    public static final String SOCIAL_SHARE_EXTEND = "shareExtend";

    // 分享附加操作参数
    public static final String SOCIAL_ADDITION = "shareAddition";

    public static final String SOCIAL_SHARE_INPUT_CONTENT = "inputContent";

    public static final String SOCIAL_SHARE_SHOULDSKIPSHORTURLTOCMP = "shouldSkipShortUrlToCmp";//是否跳过获取cmp短链

    public static final String SOCIAL_SHARE_EXTRA_ADDITION = "shareExtraAddition";//额外附加操作扩展

    public static final String SOCIAL_SHARE_CONTENT = "shareContent";

    public static final String SOCIAL_SHARE_TITLE = "shareTitle";

    public static final String SOCIAL_SHARE_TYPE = "shareType";

    public static final String SOCIAL_SHARE_MSG = "shareMsg";
    //分享渠道
    public static final String SOCIAL_SHARE_QZONE = "shareQzone";
    /**
     * Channel values are camelCase names starting with share, unlike the SHARE_TO_* values further
     * down such as share_line.
     */
    public static final String SOCIAL_SHARE_LINE = "shareLine";
    public static final String SOCIAL_SHARE_WECHAT = "shareWeChat";
    public static final String SOCIAL_SHARE_WEIBO = "shareWeibo";
    public static final String SOCIAL_SHARE_QQ = "shareQQ";
    public static final String SOCIAL_SHARE_WXFriend = "shareWXFriend";
    public static final String SOCIAL_SHARE_FACEBOOK = "shareFacebook";
    public static final String SOCIAL_SHARE_MESSENGER = "shareMessenger";
    public static final String SOCIAL_SHARE_TWITTER = "shareTwitter";
    public static final String SOCIAL_SHARE_MESSAGE = "shareMessage";
    public static final String SOCIAL_SHARE_WHATSAPP = "shareWhatsApp";

    //能在应用内进行分享（展示分享浮层）
    public static final String SOCIAL_SHARE_IN_APP = "shareInApp";

    //开关：自动添加appid
    public static final String SHARE_AUTO_ADD_APPID = "share_auto_add_appid";

    /**
     * A package name rather than a key: it must equal the installed app's package exactly to match
     * it.
     */
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String SHARE_TO_LINE = "share_line";
    public static final String SHARE_TO_MESSAGE = "share_message";
    public static final String SHARE_TO_FACEBOOK = "share_facebook";
    public static final String SHARE_TO_MESSENGER = "share_messenger";
    public static final String SHARE_TO_TWITTER = "share_twitter";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_TARGET_URL = "share_target_url";
    public static final String SHARE_APP_WEBSITE_URL = "share_app_website_url";
    public static final String SHARE_VIDEO_URL = "share_video_url";

    // 格式化Code
    public static final String FORMAT_CODE = "com.nd.social:socialShare";

    /**
     * Property names looked up in the first config response that ProductConfigManager fetches for
     * FORMAT_CODE.
     */
    public static final String PRODUCT_CONFIG_SHARE_TITLE_EXT = "titleExt";
    public static final String PRODUCT_CONFIG_SHARE_CONTENT_EXT = "contentExt";

    // 图片资源Id前缀
    public static final String RES_IMAGE_PREFIX = "Res:";

    // 菜单点击事件
    public static final String SOCIAL_SHARE_MENU_ITEM_CLICK = "social_share_menu_itemClick";
    /**
     * ShareFragment sends this through ToolsUtil.sendCustomEvent before posting EVENTBUS_EXIST
     * when cancel is tapped.
     */
    public static final String SOCIAL_SHARE_MENU_CANCEL_CLICK = "social_share_menu_cancel";

    public static final String SOCIAL_SHARE_EVENT_MENU_VIEW = "social_share_menu_view";

    public static final String SOCIAL_OPT_LOCATION = "optLocation"; // 操作位置
    public static final String SOCIAL_MENU_ID = "menuId";  // 被点击的菜单Id
    public static final String SOCIAL_COPY_LINK = "copyLink";  // 复制链接
    public static final String SOCIAL_SHARE_BIZ_TYPE = "shareBizType";  // 业务场景

    public static final String SHARE_REQUEST_CODE = "share_request_code"; //请求码
    public static final String SHARE_RESULT_CODE = "share_result_code";   //结果码
    public static final String SHARE_DATA = "share_data"; //请求数据
    public static final String SHARE_ACTIVITY_INST = "share_activity_inst"; //Activity实例

    // 分享面板关闭事件
    public static final String EVENTBUS_EXIST = "EVENTBUS_EXIST";
    /**
     * EVENTBUS_EXIST, just above, is what ShareFragment posts with null data on shade, container
     * or cancel taps. This topic has a different value, so a listener for one does not receive the
     * other.
     */
    public static final String EVENTBUS_DISMISS_PANEL = "EVENTBUS_DISMISS_PANEL";

    public static final String SOCIAL_SHARE_CMPEDITSHEET_SHARE = "social_share_cmpEditSheet_share";
    public static final String SOCIAL_SHARE_CMPEDITSHEET_CANCEL = "social_share_cmpEditSheet_cancel";

}
