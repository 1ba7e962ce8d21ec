/*
 * Collects the event keys that name tracking points for settings, language, sharing, about-page
 * and version-history actions, each key's meaning given in its Javadoc; the class is final with a
 * private constructor, so it only groups constants.
 */
package com.nd.setting.guide;

public final class StaticsConfig {

    /**
     * "打点：点击"语言首页切换语言"
     */
    public static final String LANGUAGE_GO_VIEW = "social_setting_language_view";
    /**
     * "打点：点击语言设置页面语言选择与默认一致"
     */
    public static final String LANGUAGE_SELECT_DEFINED = "social_setting_languageSelectDefined";
    /**
     * "打点：点击语言设置页面语言选择与默认不一致"
     */
    public static final String LANGUAGE_SELECT_OTHERS = "social_setting_languageSelectOthers";
    /**
     * "打点：点击“设置”按钮"
     */
    public static final String SETTING_GO_VIEW = "social_setting_view";
    /**
     * "打点：点击设置首页的列表项"
     */
    public static final String SETTING_ITEM_CLICK = "social_setting_item_click";

    /**
     * "打点：点击设置首页的“退出”按钮"
     */
    public static final String SETTING_LOGOUT = "social_setting_clickLogout";

    /**
     * "打点：分享"
     */
    public static final String SETTING_RECOMMEND_TO_FRIEND = "setting_app001001006";

    /**
     * 点击分享按钮数量
     */
    public static final String SETTING_SHARE_CLICK = "setting_app001001006002";

    /**
     * 保存二维码数量
     */
    public static final String SETTING_SAVE_PIC = "setting_app001001006001";

    /**
     * Belongs with the sharing keys: like SETTING_SHARE_CLICK and SETTING_SAVE_PIC, its value
     * starts with the SETTING_RECOMMEND_TO_FRIEND key.
     */
    public static final String SETTING_COPY_RECOMMAND_URL = "setting_app001001006003 ";

    /**
     * Logo一分钟点击次数
     */
    public static final String SETTING_LEFT_ACOUT_US = "setting_app001001013004";

    /**
     * The value of SETTING_LEFT_ACOUT_US begins with this key followed by three more digits, tying
     * the two together.
     */
    public static final String SETTING_ENTER_PAGE_ABOUT_US = "setting_app001001013";
    /**
     * 点击“查看详情”按钮
     */
    public static final String VERSION_RESUME_GO_VIEW = "social_setting_versionResume_view";

    /**
     * "打点：版本履历页面加载"
     */
    public static final String VERSION_RESUME_PAGE = "social_setting_versionResume_page";
    /**
     * 点击“好评鼓励”按钮
     */
    public static final String SETTING_CLICK_GO_TO_SCRORE = "social_setting_about_view_open_url";

    /**
     * 关于法律法规与隐私政策按钮
     */
    public static final String SETTING_ABOUT_CLAUSE_AND_PRIVACY_POLICY = "social_setting_about_view_go_page";

    /**
     * Prevents instantiation from outside the class.
     */
    private StaticsConfig() {

    };
}
