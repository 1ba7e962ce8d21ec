/*
 * Shared constants with no methods or state: string keys for parameters, returned data and
 * configuration properties, plus integer codes grouped into nested interfaces that serve as enums.
 * Every field is a compile-time constant, so callers inline the value and must be recompiled when
 * one changes. Several groups share literal values; for example "email" is KEY_EMAIL,
 * Property.EMAIL, BindMode.EMAIL and PersonAccountBind.EMAIL, so a string alone cannot tell which
 * group it came from. Integer codes are only distinct within their own group: ItemTag uses 1
 * through 18 once each, while RequestCode, LoginNameCode and ResetPswMode reuse some of the same
 * numbers. LoginNameCode leaves 7 unassigned, and ResetPswMode leaves 6 unassigned.
 */
package com.nd.sdp.uc.nduc;

import android.app.Activity;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 */
public interface Const {

    String CMP_NAME = "nduccomponent";

    String UC_KEY = "uckey";

    /********************************** KEY **********************************/
    /*>> 通用 <<*/
    String KEY_TYPE = "type";

    String KEY_FLAG = "flag";

    /**
     * Two Android intent flag names joined by "%7C", the percent-encoding of "|", in the form it
     * takes inside a URL query value.
     */
    String KEY_FLAG_ACTIVITY_CLEAR_TASK = "FLAG_ACTIVITY_NEW_TASK%7CFLAG_ACTIVITY_CLEAR_TASK";

    String KEY_FRAGMENT_CLASS = "fragmentClass";

    /**
     * The value begins with an underscore, unlike the other keys in this group.
     */
    String KEY_ANDROID_TASK_FLAG = "_android_task_flag";

    /*>> 接口参数 <<*/
    String KEY_APP_KEY = "app_key";

    String KEY_IDENTIFY_CODE = "identify_code";

    String KEY_EMAIL = "email";

    String KEY_MOBILE = "mobile";

    String KEY_MOBILE_REGION_CODE = "mobile_region_code";

    String KEY_PASSWORD = "password";

    String KEY_PLATFORM = "platform";

    String KEY_THIRD_ACCESS_TOKEN = "third_access_token";

    String KEY_SOURCE_PLAT = "source_plat";

    String KEY_ACCOUNT_101_LOGIN = "account_101_login";

    /**
     * Unlike the other keys, this value starts with upper-case letters, and string matching is
     * case-sensitive.
     */
    String KEY_ND101_LOGIN_NAME = "ND101_login_name";

    String KEY_EMAIL_LOGIN = "email_login";

    String KEY_MOBILE_LOGIN = "mobile_login";

    String KEY_SMS_LOGIN = "sms_login";

    String KEY_ORG_LOGIN = "org_login";

    String KEY_MIXED_LOGIN = "mixed_login";

    String KEY_OPEN_ID = "open_id";

    /**
     * The value is "email_verify_login", not the snake-case form of the field name, so search by
     * value when tracing its use.
     */
    String KEY_EMAIL_CODE_LOGIN = "email_verify_login";

    String KEY_ORG = "org";

    String MAIN_TAB_PAGE = "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab";

    /*>> 接口响应结果 <<*/
    String KEY_LOGIN_USER_INFO = "login_user_info";

    String KEY_ORG_RECORDS = "org_records";

    /*>> 数据返回 <<*/
    String KEY_AGREE_TO_AGREEMENT = "agree_to_agreement";

    /**
     * The value "RegionCode" is in camel case, unlike the snake_case keys around it.
     */
    String KEY_CHOOSE_MOBILE_REGION = "RegionCode";

    String KEY_SELECTOR_RESULT = "selector_result";

    String KEY_NODE = "node";

    String KEY_ORG_CODE = "org_code";

    String KEY_ORG_NAME = "org_name";

    String KEY_ORG_ID = "org_id";

    String KEY_JOINED_ORG_ACCOUNT_LIST = "joined_org_account_list";

    String KEY_BOUND_ORG_ACCOUNT_LIST = "bound_org_account_list";

    String KEY_IS_ORG_BIND_PERSON_ACCOUNT = "is_org_bind_person_account";

    String KEY_IS_PERSON_ACCOUNT_BIND_MOBILE = "is_person_account_bind_mobile";

    String KEY_IS_PERSON_ACCOUNT_BIND_EMAIL = "is_person_account_bind_email";

    String KEY_IS_AUTH_REAL_NAME = "is_auth_real_name";

    String KEY_COMPLETE_CHECK_PROCESS = "complete_check_process";

    /**
     * Declared among the returned-data keys although it lacks the KEY_ prefix.
     */
    String SKIP_WEAK_PSW_MAP = "skip_weak_psw_map";

    String KEY_IS_PERSON_ACCOUNT_BIND_GUARDIAN = "is_person_account_bind_guardian";

    String KEY_IS_GUARDIAN_EXIST = "is_guardian_exist";

    String KEY_IS_ORG_ACCOUNT_BIND_GUARDIAN = "is_org_account_bind_guardian";

    String KEY_GUARDIAN = "guardian";

    String KEY_GUARDIAN_LIST = "guardian_list";

    String KEY_INVITATION_LIST = "invitation_list";

    String KEY_ACCOUNT_TYPE = "account_type";

    String KEY_IS_ORG_ACCOUNT_ORIGIN_PASSWORD = "is_org_account_origin_password";

    String KEY_ADDING_RESULT_TYPE = "adding_result_type";

    /**
     * Interface fields are public, static and final in any case, so these modifiers change
     * nothing; the value is camel case, unlike most keys here.
     */
    static final String KEY_NODE_ID = "nodeId";

    static final String KEY_NODE_NAME = "nodeName";

    /*>> CmpPage LayoutId <<*/
    String KEY_LAYOUT_ID = "layout_id";

    /* >>item list<< */
    String KEY_ITEM_LIST = "item_list";

    String KEY_TEXT = "text";

    String KEY_VALUE = "value";

    String KEY_DEFAULT_VALUE = "default_value";

    String KEY_LENGTH = "length";

    String KEY_SCALE = "scale";

    String KEY_DEFAULT_LIST_VALUE = "default_list_value";

    String KEY_VISIBLE_ROWS = "visible_rows";

    String KEY_TAG_MORE = "tag_more";

    String KEY_MAX_PROGRESS = "max_progress";

    String KEY_PROGRESS = "progress";

    String KEY_CHECK_RULE = "check_rule";

    String KEY_CHECK_PROMPT = "check_prompt";

    String KEY_HOST = "host";

    String KEY_NULLABLE = "nullable";

    /**
     * The camel-case value "viewModelClass" differs in style from the neighbouring snake_case
     * keys.
     */
    String KEY_VIEW_MODEL_CLASS = "viewModelClass";

    String KEY_COUNT = "count";

    String KEY_TITLE = "title";

    String KEY_ALLOW_SELECT_NODE = "allow_select_node";

    String KEY_FILE_SIZE_LIMIT = "file_size_limit";

    String KEY_WIDTH_LIMIT = "width_limit";

    String KEY_HEIGHT_LIMIT = "height_limit";



    /********************************** 常量值 **********************************/
    /*>> 返回结果 <<*/
    int RESULT_CANCEL = Activity.RESULT_CANCELED;

    /**
     * Mirrors Activity.RESULT_OK, which is -1, while RESULT_CANCEL mirrors
     * Activity.RESULT_CANCELED, which is 0; compare against these names, not raw numbers.
     */
    int RESULT_OK = Activity.RESULT_OK;

    /**
     * SOURCE retention keeps the annotation out of the class file, so it only lets lint check that
     * an int marked ResultCode is one of these two values.
     */
    @IntDef({RESULT_CANCEL, RESULT_OK})
    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
    }

    /*>> 开关 <<*/
    interface Type {
        /**
         * Plain ints, so nothing here rejects an out-of-range value such as 3; readers must
         * compare against these names.
         */
        int CLOSE = 0;
        int OPEN = 1;

        /**
         * 开启但跳过
         */
        int OPEN_AND_SKIP = 2;
    }

    /**
     * Names of configuration properties; some values repeat other groups, such as "email",
     * "register" and "forget_password", which also appear in Page, BindMode or the top-level keys.
     */
    interface Property {

        String LOGIN_MODE = "login_mode";

        String REAL_NAME_AUTH = "real_name_auth";

        String ORG_BIND_PERSON_ACCOUNT = "org_bind_person_account";

        String FORCE_ORG_ACCOUNT_BEFORE_LOGIN = "force_org_account_before_login";

        String BIND_ORG_ACCOUNT_MODE = "bind_org_account_mode";

        String BIND_PERSON_ACCOUNT_MODE = "bind_person_account_mode";

        String ADDING_ORG_ACCOUNT_MODE = "adding_org_account_mode";

        String MOBILE_REGION = "mobile_region";

        String DEFAULT_MOBILE_REGION_CODE = "default_mobile_region_code";

        String ALLOWED_SKIP_CHECK_PASSWORD = "allowed_skip_check_password";

        String REGISTER = "register";

        String FORGET_PASSWORD = "forget_password";

        String SCREEN_ORIENTATION = "screen_orientation";

        String PERSON_ACCOUNT_BIND = "person_account_bind";

        String EMAIL = "email";

        String HOTLINE = "hotline";

        String BUSINESS_TYPE = "business_type";

        String FIND_PASSWORD_ACCOUNT_TYPE = "find_password_account_type";

        String FIND_ORG_ACCOUNT_PASSWORD_MODE = "find_org_account_password_mode";

        String AGREEMENT_SUCCESS_PAGE = "agreement_success_page";

        String GUEST_MODE_LOGIN_SUCCESS_PAGE = "guest_mode_login_success_page";

        String ONLY_ORG_CODE = "only_org_code";

        String VIRTUAL_ORG_CODE = "virtual_org_code";

        String OPEN_GUEST_MODE = "open_guest_mode";

        String SKIP_LOGIN_PAGE_IN_GUEST_MODE = "skip_login_page_in_guest_mode";

        String LOGIN_RECORDS = "login_records";

        String THIRD_AUTOMATICALLY_GENERATE_PERSON_ACCOUNT = "third_automatically_generate_person_account";

        String ALLOWED_JOIN_NODE = "allowed_join_node";

        String ONLY_APPLY_FOR_DEFAULT_ORG = "only_apply_for_default_org";

        String LOGIN_DEVICES = "login_devices";

        String SWITCH_ORG_ACCOUNT_MODE = "switch_org_account_mode";

        String AUTO_SWITCH_ORG_ACCOUNT_TIP = "auto_switch_org_account_tip";

        String ALLOWED_SKIP_CHANGE_PSW_ON_TIME = "allowed_skip_change_psw_on_time";

        /**
         * The stored key is "allowed_skip_days", shorter than the field name suggests.
         */
        String ALLOWED_SKIP_CHECK_PASSWORD_DAYS = "allowed_skip_days";

        String MINOR_ACCOUNT_MANDATORY_BINDING_GUARDIANSHIP = "minor_account_mandatory_binding_guardianship";

        String ALLOWED_SKIP_BIND_MOBILE_AND_EMAIL = "allowed_skip_bind_mobile_and_email";

        String ALLOWED_SKIP_BIND_PERSONAL_ACCOUNT = "allowed_skip_bind_personal_account";

        String ALLOWED_SKIP_UPDATE_ORIGINAL_PASSWORD = "allowed_skip_update_original_password";

        String THIRD_BIND = "third_bind";

        /**
         * The stored key is "skip_login", without the "allowed_" prefix the field name carries.
         */
        String ALLOWED_SKIP_LOGIN = "skip_login";

        String DEGRADE_STRATEGY_MODE = "degrade_strategy_mode";

        String DEGRADE_STRATEGY_COUNT = "degrade_strategy_count";

        String DEGRADE_STRATEGY_DURATION = "degrade_strategy_duration";

        String SHOW_AREA = "show_area";
    }

    /**
     * Uses 0 and 1, so an int field left at its Java default of 0 reads as TO_B.
     */
    interface BusinessType {
        int TO_B = 0;

        int TO_C = 1;
    }

    /**
     * Two of these values, "register" and "forget_password", equal Property.REGISTER and
     * Property.FORGET_PASSWORD.
     */
    interface Page {

        String KEY_LOGIN = "login";

        String KEY_REGISTER = "register";

        String KEY_FORGET_PASSWORD = "forget_password";

        String KEY_USER_AGREEMENT = "user_agreement";

        String KEY_SECURITY_CENTER = "account_security";
    }

    /**
     * Holds the same two values as PersonAccountBind, so strings from either group compare equal.
     */
    interface BindMode {

        String MOBILE = "mobile";

        String EMAIL = "email";
    }

    /**
     * Holds the same values as OrgAccountMode, "account_101" and "org_user_code".
     */
    interface FindOrgPasswordAccountMode {

        String ACCOUNT_101 = "account_101";

        String ORG_USER_CODE = "org_user_code";
    }

    interface OrgAccountMode {

        String ACCOUNT_101 = "account_101";

        String ORG_USER_CODE = "org_user_code";
    }

    /**
     * The person value is "personal", and ORG equals the top-level KEY_ORG value "org".
     */
    interface FindPasswordAccountType {

        String ORG = "org";

        String PERSON = "personal";
    }

    /**
     * 自动切换机构账号模式
     */
    interface SwitchOrgAccountMode {

        /**
         * Starts at 0, so an int left at its default means manual switching.
         */
        int MANUAL_SWITCH = 0;

        int AUTO_SWITCH = 1;
    }

    /**
     * Starts at 0, so an int left at its default means APPLY.
     */
    interface PersonJoinType {
        /**
         * 允许所有人申请加入
         */
        int APPLY = 0;

        /**
         * 允许所有人直接加入
         */
        int JOIN = 1;

        /**
         * 禁止任何人加入
         */
        int FORBID = 2;
    }

    interface PersonAccountBind {

        String MOBILE = "mobile";

        String EMAIL = "email";
    }

    interface EnvProperty {

        String CS_FILE_INSTANCE = "CSFileInstance";
    }

    /**
     * Fixed English texts, each ending in three exclamation marks; reuse the constants instead of
     * retyping the text so that string comparisons still match.
     */
    interface ErrorMsg {
        String INTERRUPTED_CALLBACK_ERROR = "The callback of interrupte error!!!";
        String PARAMS_ERROR = "The params error!!!";
        String PARAMS_USER_INTERCEPT = "Intercepted by user!!!";
    }

    /**
     * Each value repeats its field name in upper camel case, for example STRING_BIZ_FIELD is
     * "StringBizField"; match incoming type names with equals against these.
     */
    interface AttributeType {

        /**
         * 文本
         */
        String STRING_BIZ_FIELD = "StringBizField";

        /**
         * 多行文本
         */
        String TEXT_AREA_BIZ_FIELD = "TextAreaBizField";

        /**
         * 整型
         */
        String INTEGER_BIZ_FIELD = "IntegerBizField";

        /**
         * 复选框
         */
        String CHECKBOX_BIZ_FIELD = "CheckboxBizField";

        /**
         * 多选
         */
        String MULTI_SELECT_BIZ_FIELD = "MultiSelectBizField";

        /**
         * 单选
         */
        String SINGLE_SELECT_BIZ_FIELD = "SingleSelectBizField";

        /**
         * 时间
         */
        String DATETIME_BIZ_FIELD = "DatetimeBizField";


        /**
         * 图片
         */
        String IMAGE_BIZ_FIELD = "ImageBizField";

        /**
         * 支持数字
         */
        String NUMERIC_BIZ_FIELD = "NumericBizField";


        /**
         * 日期
         */
        String DATE_BIZ_FIELD = "DateBizField";

    }

    /**
     * 选择器类型
     */
    interface SelectorType {
        /**
         * These 1 and 2 are separate from ItemTag.SELECTOR_SINGLE 11 and ItemTag.SELECTOR_MULTI
         * 12; the two groups are not interchangeable.
         */
        int SINGLE = 1;

        int MULTI = 2;
    }

    /**
     * 布局项类型
     */
    interface ItemTag {

        /**
         * 机构账号
         */
        int SELECTOR_ORG = 4;

        /**
         * 机构账号所属模式：外置机构账号还是创建机构账号
         */
        int SELECTOR_ADDING_ORG_ACCOUNT = 7;
        /**
         * 整形数字输入
         */
        int INT_INPUT = 13;

        /**
         * 浮点数字输入
         */
        int FLOAT_INPUT = 14;

        /**
         * 多行字符输入
         */
        int TEXT_INPUT_MULTI = 10;

        /**
         * 单行字符输入
         */
        int TEXT_INPUT_SINGLE = 9;

        /**
         * 单选
         */
        int SELECTOR_SINGLE = 11;

        /**
         * 多选列表
         */
        int SELECTOR_MULTI = 12;

        /**
         * 完成按钮
         */
        int BUTTON_COMPLETE = 8;

        /**
         * 标题
         */
        int TITLE = 6;

        /**
         * 密码输入框
         */
        int TEXT_INPUT_PASSWORD = 5;

        /**
         * 进度条
         */
        int PROGRESS_BAR = 3;

        /**
         * 机构账号选择模式
         */
        int SELECTOR_ORG_ACCOUNT_MODE = 1;

        /**
         * 机构账号选择模式：自动切换时，输入账号以及密码
         */
        int TEXT_INPUT_ACCOUNT = 2;

        /**
         * 适用于非通用布局项，例如入离职
         */
        int DATA = 16;

        /**
         * 入离职时间，包含年月日以及时分
         */
        int DATA_AND_TIME = 17;

        /**
         * 适用于图片
         */
        int IMG = 18;

        /**
         * 开关
         */
        int SWITCH = 15;

    }

    /**
     * 注册方式
     */
    interface RegisterMode {

        /**
         * 未开启注册流程
         */
        int REGISTER_MODE_NONE = 0;

        /**
         * 通过入口进入注册流程
         */
        int REGISTER_MODE_ENTRANCE = 1;

        /**
         * 通过隐性入口进入注册流程
         */
        int REGISTER_MODE_IMPLICIT = 2;
    }

    /**
     * String values, unlike the int modes nearby, so compare them with equals rather than ==.
     */
    interface AddingOrgAccountMode {

        /**
         * 无机构账号
         */
        String WITHOUT_ORG_ACCOUNT = "without_org_account";

        /**
         * 有机构账号
         */
        String WITH_ORG_ACCOUNT = "with_org_account";
    }

    /**
     * 地理位置类型，包含所在国家，地区（城市）
     */
    interface AreaType {
        /**
         * The values combine as bits: ALL 0x03 equals NATION 0x01 | AREA 0x02, and NONE 0x00 has
         * neither bit, so (v & AREA) != 0 holds only for AREA and ALL.
         */
        int ALL = 0x03;
        int AREA = 0x02;
        int NATION = 0x01;
        int NONE = 0x00;
    }

    /**
     * 登录页支持的登录方式选项
     */
    interface LoginNameCode {

        /**
         * 未指定
         */
        int UNSPECIFIED = 0;

        /**
         * 短信验证码登陆(免注册)
         * */
        int SMS = 1;

        /**
         * 手机号码登录
         */
        int MOBILE = 2;

        /**
         * 机构用户编码登录/个人用户账号登录
         */
        int ORG_USER_CODE = 3;

        /**
         * 101账户登录/用户编码登陆
         */
        int ACCOUNT_101 = 4;

        /**
         * 邮箱登录
         */
        int EMAIL = 5;

        /**
         * 第三方登录
         */
        int THIRD = 6;

        /**
         * 邮箱验证码登录
         */
        int EMAIL_CODE = 8;

        /**
         * 用户名登陆
         */
        int USERNAME = 9;
    }

    /**
     * 请求码
     */
    interface RequestCode {

        /**
         * 验证码请求码
         */
        int VERIFY_IDENTIFY_CODE = 1;

        /**
         * 选择地区请求码
         */
        int CHOOSE_REGION = 2;

        /**
         * 选择机构请求码
         */
        int CHOOSE_ORG = 3;

        /**
         * 已登录验证请求码
         */
        int LOGINED_CHECK = 4;

        /**
         * 开始已登录验证的页面跳转请求码
         */
        int START_LOGINED_CHECK = 5;

        /**
         * 注册
         */
        int REGISTER = 6;

        /**
         * 第三方登录
         */
        int THIRD_LOGIN = 7;

        /**
         * 第三方登录列表
         */
        int THIRD_LOGIN_LIST = 8;

        /**
         * 绑定个人账号请求码
         */
        int BIND_PERSON_ACCOUNT = 9;

        /**
         * 绑定邮箱请求码
         */
        int BIND_EMAIL = 10;

        /**
         * 绑定手机请求码
         */
        int BIND_MOBILE = 11;

        /**
         * 绑定修改密码请求码
         */
        int BIND_MODIFY_WEAK_PASSWORD = 12;

        /**
         * 绑定简单密码判断
         */
        int BIND_SIMPLE_LOGIN = 13;

        /**
         * 绑定监护人账号请求码
         */
        int BIND_GUARDIAN = 14;

        /**
         * 复制监护人
         */
        int COPY_GUARDIAN = 15;

        /**
         * 旧手机号验证
         */
        int VALID_OLD_MOBILE = 16;

        /**
         * 选择图片
         */
        int PICK_PHOTO = 17;

        /**
         * 忘记密码
         */
        int FORGET_PSW = 18;

        /**
         * Fragment 返回结果
         */
        int FRAGMENT_FOR_RESULT = 99;

        /**
         * 无特殊请求码
         */
        int NO_SPECIAL = 100;
    }
    
    /**
     * 密码重置方式
     */
    interface ResetPswMode {

        /**
         * 手机重置
         */
        int MOBILE = 1;
        /**
         * 邮箱重置
         */
        int EMAIL = 2;
        /**
         * 机构账号重置
         */
        int ORG_USER_CODE = 3;
        /**
         * WJT 重置
         */
        int WJT = 4;
        /**
         * 监护人手机号重置
         */
        int GUARDIAN_MOBILE = 5;
        /**
         * 消费者热线重置
         */
        int CONSUMER_HOTLINE = 7;
        /**
         * 组合重置方式
         */
        int MIX = 8;

    }


    /**
     * "+86" is the international calling code for China, kept here with its leading plus sign.
     */
    static final String CHINESE_MOBILE_REGION = "+86";

    /**
     * 最大限度
     */
    static final int LIMIT = 100;
    /**
     * 机构账号来源平台：第三方平台未安装
     */
    static final int CODE_THIRD_PLATFORM_NOT_INSTALLED = 16;

    /**
     * select_org 参数：是否显示已停用的机构
     */
    static final String SHOW_DISABLED_ORG = "showDisabledOrg";

    /**
     * select_org 参数：是否显示用户参与类型
     */
    static final String SHOW_PERSON_JOIN_TYPE_TAG = "showJoinType";
}
