/*
 * Exposes the login and registration component's settings as static typed getters, read from
 * page-level, component-level and service-level configuration. Each lookup goes through sReader
 * when it is non-null, otherwise straight to AppFactory's config manager or lazy component. Many
 * getters cache their first result in a static field, where null means not yet read, while others
 * read fresh on every call. setConfig must run before the first call to a cached getter for its
 * properties to affect that value. Multi-valued settings are single strings whose items are
 * separated by "||".
 */
package com.nd.sdp.uc.nduc.config;

import android.text.TextUtils;

import com.nd.sdp.nduc.base.helper.AppFactoryConfigReader;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Config;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ConfigPropertyHelper {

    private static Boolean sOpenRegister;
    private static Integer sRegisterMode;
    private static String sEmailSuffix;
    private static String sLoginSuccessPage;
    private static Boolean sThirdBind;
    private static List<LoginMode> sLoginModes;
    private static List<Integer> sLoginModeList;
    private static String sAppId;
    private static String sDefaultMobileRegionCode;
    private static Boolean sOpenMobileRegion;
    private static String sVirtualOrgCode;
    private static Boolean sOpenEmailFunction;
    private static Integer sBusinessType;
    private static String sConsumerHotline;
    private static Boolean sOnlyApplyForDefaultOrg;
    private static String sOnlyOrgCode;
    private static Boolean sLoginRecords;
    private static Boolean sLoginDevices;
    private static Boolean sOrgBindPersonAccount;
    private static String[] sBindMode;
    private static Boolean sBindMobile;
    private static Boolean sBindEmail;
    private static Boolean sBindGuardian;
    private static Boolean sThirdAutomaticallyGeneratePersonAccount;
    private static List<String> sBindOrgAccountModes;
    private static List<String> sFindOrgPasswordAccountModes;
    private static List<String> sFindPasswordAccountType;
    private static Integer mAreaType;

    /**
     * Reader bound to this component's id. It holds the properties merged in by setConfig and
     * serves every page and component lookup below.
     */
    private static AppFactoryConfigReader sReader = new AppFactoryConfigReader("com.nd.sdp.component.nduccomponent");

    /**
     * Adds the config's properties to the reader. Values already cached in the static fields keep
     * their old results. A null config throws when getProperties is called.
     */
    public static void setConfig(Config config) {
        sReader.addConfigs(config.getProperties());
    }

    public static boolean hasReader() {
        return sReader != null;
    }

    private static List<String> sAddingOrgAccountMode;

    /**
     * Fallback used when getRegisterMode yields 0. It defaults to true when the "register" key is
     * absent.
     */
    private static boolean openRegisterFunction() {
        return getComponentPropertyBool("register", true);
    }

    /**
     * 是否开启注册入口
     */
    public static boolean openRegisterEntrance() {
        // Zero means no register mode is configured, so the plain boolean switch decides instead.
        int registerMode = getRegisterMode();
        if (registerMode == 0) {
            return openRegisterFunction();
        }
        // Bit 1 marks the visible entrance. For example, mode 3 gives true here and in
        // openRegisterImplicit, while mode 2 gives false here.
        return (registerMode & 1) == 1;
    }

    /**
     * 是否开启隐式注册入口
     */
    public static boolean openRegisterImplicit() {
        int registerMode = getRegisterMode();
        if (registerMode == 0) {
            return openRegisterFunction();
        }
        // Bit 2 marks implicit registration. For example, mode 2 gives true here and false for the
        // entrance.
        return (registerMode & 2) == 2;
    }

    /**
     * 邮箱默认后缀列表, 多个值用||分割
     */
    public static String getEmailSuffix() {
        if (sEmailSuffix == null) {
            // Cached unsplit, so callers must split the "||"-separated suffixes themselves.
            sEmailSuffix = getPagePropertyString("email_suffix_list", "", "login");
        }
        return sEmailSuffix;
    }

    public static boolean openMobileRegion() {
        if (sOpenMobileRegion == null) {
            sOpenMobileRegion = getComponentPropertyBool("mobile_region", true);
        }
        return sOpenMobileRegion;
    }

    // 配置的登录方式列表，忽略无法识别的方式
    public static List<LoginMode> getLoginModes() {
        if (sLoginModes == null) {
            // Splits on "||" and keeps only names LoginMode recognises, in their configured order.
            // For example, "mobile||xyz" keeps the mode for "mobile" only if "xyz" maps to
            // UNSPECIFIC. Duplicates are not removed.
            List<String> lists = CollectionUtils.arrayToList(getPagePropertyString("login_mode","","login").split("\\|\\|"));
            sLoginModes = new ArrayList<>();
            for (String item : lists) {
                LoginMode loginMode = LoginMode.Companion.getLoginModeByName(item);
                if (loginMode != LoginMode.UNSPECIFIC) {
                    sLoginModes.add(loginMode);
                }
            }
        }
        return sLoginModes;
    }

    /**
     * 注册模式，合并后的值
     */
    public static int getRegisterMode() {
        // A cached value, including 0, is returned without reading config again.
        if (sRegisterMode != null) {
            return sRegisterMode;
        }

        // A key-value provider registered under the register injector id takes precedence over
        // component config. When present, its "register_mode" int is cached as-is.
        IKvDataProvider kvProvider = AppFactory.instance().getIApfData()
                .getDataCenter().getKvProvider("com.nd.sdp.uc.register.injector");

        if (kvProvider != null) {
           return  sRegisterMode = kvProvider.getInt("register_mode");
        } else {
            // Without the provider, the mode is built from named items. For example,
            // "entrance||implicit" gives 1|2 = 3, and "implicit" alone gives 2.
            String[] registerModes = getComponentPropertyString("register_mode", "").split("\\|\\|");

            if (registerModes.length == 0) {
                // This result is not cached, so the next call reads the config again.
                return 0;
            }

            int modes = 0;
            for (String item : registerModes) {
                // Unrecognised items add no bits. An empty value splits to a single empty item, so
                // it ends as 0, which is cached.
                if (TextUtils.equals(item, "entrance")) {
                    modes |= 1;
                }

                if (TextUtils.equals(item, "implicit")) {
                    modes |= 2;
                }
            }
            return sRegisterMode = modes;
        }
    }

    /**
     * 地区显示类型：3 国家和地区，1 仅国家，2 仅地区，0 都不显示
     */
    public static int getAreaType() {
        if (mAreaType == null) {
            // The default "country||area" yields 3. A value of "area" alone yields 2, and a value
            // naming neither yields 0.
            List<String> lists = CollectionUtils.arrayToList(getPagePropertyString("show_area","country||area","login").split("\\|\\|"));
            boolean hasCountry = lists.contains("country");
            boolean hasArea = lists.contains("area");
            if (hasCountry && hasArea) {
                mAreaType = 3;
            } else if (hasCountry) {
                mAreaType = 1;
            } else if (hasArea) {
                mAreaType = 2;
            } else {
                mAreaType = 0;
            }
        }
        return mAreaType;
    }

    /**
     * 客服热线。
     */
    public static String getConsumerHotline() {
        if (sConsumerHotline == null) {
            // Also consulted by getResetPswModeList: a non-empty hotline adds reset mode 7 there.
            sConsumerHotline = getPagePropertyString("hotline", "", "forget_password");
        }
        return sConsumerHotline;
    }

    /**
     * 业务类型，默认 0
     */
    public static int getBusinessType() {
        if (sBusinessType == null) {
            // The first read is cached, including the default of 0.
            sBusinessType = getComponentPropertyInt("business_type", 0);
        }
        return sBusinessType;
    }


    /**
     * 是否只申请默认组织
     */
    public static boolean openOnlyApplyForDefaultOrg() {
        if (sOnlyApplyForDefaultOrg == null) {
            sOnlyApplyForDefaultOrg = getPagePropertyBool("only_apply_for_default_org", false, "login");
        }
        return sOnlyApplyForDefaultOrg;
    }

    /**
     * 初始化时，所用的AppId
     */
    public static String getAppId() {
        if (sAppId == null) {
            // Read from the AppFactory environment rather than the component config, and cached
            // after the first call.
            sAppId = AppFactory.instance().getEnvironment("appid", "");
        }
        return sAppId;
    }

    /**
     * 获得绑定模式，多个值用||分割
     */
    public static String[] getBindMode() {
        if (sBindMode == null) {
            // For example, "mobile||email" gives two entries. An empty value still gives a
            // one-element array holding "", because String.split returns the input when nothing
            // matches.
            sBindMode = getPagePropertyString("bind_person_account_mode", "", "login")
                    .split("\\|\\|");
        }
        return sBindMode;
    }


    public static boolean openBindMobile() {
        if (sBindMobile == null) {
            // readPersonAccountBind sets both sBindMobile and sBindEmail, so one read serves this
            // method and openBindEmail.
            readPersonAccountBind();
        }
        return sBindMobile;
    }

    public static boolean openBindEmail() {
        if (sBindEmail == null) {
            // Shares the single read performed in readPersonAccountBind.
            readPersonAccountBind();
        }
        return sBindEmail;
    }

    public static boolean openBindGuardian() {
        if (sBindGuardian == null) {
            sBindGuardian = getPagePropertyBool("minor_account_mandatory_binding_guardianship", false,
                    "login");
        }
        return sBindGuardian;
    }

    private static void readPersonAccountBind() {
        String[] personAccountBinds = getPagePropertyString("person_account_bind", "", "login").split("\\|\\|");
        // Both flags are reset to false before scanning, so an empty or unrecognised value leaves
        // both false. For example, "email" sets only sBindEmail.
        sBindEmail = sBindMobile = false;
        for (String item : personAccountBinds) {
            if ("mobile".equals(item)) {
                sBindMobile = true;
            } else if ("email".equals(item)) {
                sBindEmail = true;
            }
        }
    }

    /**
     * 第三方登录是否自动生成个人账号。
     */
    public static boolean openThirdAutomaticallyGeneratePersonAccount() {
        if (sThirdAutomaticallyGeneratePersonAccount == null) {
            // The same key is also read as text by realNameAuthThirdType, where a numeric value is
            // allowed.
            sThirdAutomaticallyGeneratePersonAccount = getPagePropertyBool("third_automatically_generate_person_account", false, "login");
        }
        return sThirdAutomaticallyGeneratePersonAccount;
    }

    public static boolean openEmailFunction() {
        if (sOpenEmailFunction == null) {
            sOpenEmailFunction = getComponentPropertyBool("email", true);
        }
        return sOpenEmailFunction;
    }

    /**
     * 登录成功后，跳转的页面
     */
    public static String getLoginSuccessPage() {
        if (sLoginSuccessPage == null) {
            // The default target is used when the login page config has no "login_success_page".
            sLoginSuccessPage = getPagePropertyString("login_success_page",
                    "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab", "login");

        }
        return sLoginSuccessPage;
    }

    public static String getVirtualOrgCode() {
        if (sVirtualOrgCode == null) {
            sVirtualOrgCode = getComponentPropertyString("virtual_org_code", "");
        }
        return sVirtualOrgCode;
    }

    /**
     * 默认地区码
     */
    public static String getDefaultMobileRegionCode() {
        if (sDefaultMobileRegionCode == null) {
            sDefaultMobileRegionCode = getComponentPropertyString("default_mobile_region_code", "");
        }
        return sDefaultMobileRegionCode;
    }

    /**
     * 只登录指定组织的组织编码
     */
    public static String getOnlyOrgCode() {
        if (sOnlyOrgCode == null) {
            sOnlyOrgCode = getPagePropertyString("only_org_code", "", "login");
        }
        return sOnlyOrgCode;
    }

    /**
     * 是否开启登录记录
     */
    public static boolean openLoginRecords() {
        if (sLoginRecords == null) {
            sLoginRecords = getPagePropertyBool("login_records", false, "account_security");
        }
        return sLoginRecords;
    }

    /**
     * 是否开启登录设备管理
     */
    public static boolean openLoginDevices() {
        if (sLoginDevices == null) {
            sLoginDevices = getPagePropertyBool("login_devices", false, "account_security");
        }
        return sLoginDevices;
    }

    /**
     * 是否开启第三方绑定
     */
    public static boolean openThirdBind() {
        if (sThirdBind == null) {
            sThirdBind = getPagePropertyBool("third_bind", false, "account_security");
        }
        return sThirdBind;
    }

    /**
     * 组织账号是否需要绑定个人账号
     */
    public static boolean openOrgBindPersonAccount() {
        if (sOrgBindPersonAccount == null) {
            sOrgBindPersonAccount = getPagePropertyBool("org_bind_person_account", false, "login");
        }
        return sOrgBindPersonAccount;
    }

    /**
     * 组织账号绑定的账号类型
     */
    public static List<String> getBindOrgAccountModes() {
        if (sBindOrgAccountModes == null) {
            // With nothing configured, the default "org_user_code" gives a one-item list.
            sBindOrgAccountModes = CollectionUtils.arrayToList(getPagePropertyString("bind_org_account_mode",
                    "org_user_code", "login").split("\\|\\|"));
        }
        return sBindOrgAccountModes;
    }

    /**
     * 找回组织账号密码支持的账号类型
     */
    public static List<String> getFindOrgPasswordAccountModes() {
        if (sFindOrgPasswordAccountModes == null) {
            sFindOrgPasswordAccountModes = CollectionUtils.arrayToList(getPagePropertyString("find_org_account_password_mode",
                    "org_user_code", "forget_password").split("\\|\\|"));
        }
        return sFindOrgPasswordAccountModes;
    }

    /**
     * 更新服务协议后，跳转的页面
     */
    public static String getAgreementSuccessPage() {
        // Not cached, so every call reads the current login page config.
        return getPagePropertyString("agreement_success_page", "cmp://com.nd.sdp.component.nduccomponent/login", "login");
    }

    /**
     * 是否开启游客模式
     */
    public static boolean isGuestMode() {
        // Read on every call, like the other uncached boolean switches in this class.
        return getComponentPropertyBool("open_guest_mode", false);
    }

    /**
     * 登录前是否强制组织账号登录
     */
    public static boolean isForceOrgAccountBeforeLogin() {
        return getPagePropertyBool("force_org_account_before_login", true, "login");
    }

    /**
     * 添加组织账号支持的方式
     */
    public static List<String> getAddingOrgAccountMode() {
        // This cache field is declared apart from the others but follows the same
        // null-means-unread rule.
        if (sAddingOrgAccountMode == null) {
            sAddingOrgAccountMode = CollectionUtils.arrayToList(getPagePropertyString("adding_org_account_mode",
                    "with_org_account", "login").split("\\|\\|"));
        }
        return sAddingOrgAccountMode;
    }

    /*
     * @return true 游客模式下，不需要跳转到登录页
     */
    public static boolean skipLoginPageInGuestMode() {
        return getComponentPropertyBool("skip_login_page_in_guest_mode", true);
    }

    /*
     * @return 游客模式登录后，要跳转的页面。
     */
    public static String guestModeLoginSuccessPage() {
        return getComponentPropertyString("guest_mode_login_success_page", "");
    }


    /**
     * 获得手机号的降级策略类型列表，未配置时返回 null
     */
    public static List<Integer> getDegradeTypeList() {
        // Returns null when the key is absent or empty, so callers must handle null.
        String DEGRADE_STRATEGY_MODE = ConfigPropertyHelper.getComponentPropertyString("degrade_strategy_mode", "");

        if (TextUtils.isEmpty(DEGRADE_STRATEGY_MODE)) {
            return null;
        }
        String[] split = DEGRADE_STRATEGY_MODE.split("\\|\\|");
        List<Integer> degradeTypeList = new ArrayList<>();
        for (String item : split) {
            // Empty items between separators are skipped. For example, "1||||2" gives [1, 2].
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            // A non-numeric item throws NumberFormatException out of this method.
            int preTime = Integer.valueOf(item);
            degradeTypeList.add(preTime);
        }
        return degradeTypeList;
    }

    /**
     * 降级策略的重试次数
     * <p>
     * 默认10次
     */
    public static int getDegradeStrategyCount() {
        // Falls back to 10 retries when the key is absent.
        int shiftingCount = getComponentPropertyInt("degrade_strategy_count", 10);
        return shiftingCount;
    }

    /**
     * 降级策略的重试时长
     * <p>
     * 默认300秒
     */
    public static int getDegradeStrategyTime() {
        int shiftingTime = getComponentPropertyInt("degrade_strategy_duration", 300);
        return shiftingTime;
    }

    /**
     * 登录 uri 配置
     */
    public static String getLoginUri() {
        return getPagePropertyString("login_uri", "", "login");
    }

    /**
     * 是否允许加入节点
     */
    public static boolean allowJoinNode() {
        return getPagePropertyBool("allowed_join_node", false, "login");
    }

    /**
     * 是否允许跳过弱密码检查
     */
    public static boolean allowSkipWeakPswCheck() {
        return getPagePropertyBool("allowed_skip_check_password", false, "login");
    }

    /**
     * 是否允许设置跳过绑定手机号、邮箱
     */
    public static boolean allowSkipBindMobilOrEmail() {
        return getPagePropertyBool("allowed_skip_bind_mobile_and_email", false, "login");
    }

    /**
     * 是否允许跳过个人账号绑定
     */
    public static boolean allowSkipBindPersonalAccount() {
        return getPagePropertyBool("allowed_skip_bind_personal_account", false, "login");
    }

    /**
     * 是否允许在修改弱密码时跳过初始密码检测
     */
    public static boolean allowSkipUpdateOriginalPassword() {
        return getPagePropertyBool("allowed_skip_update_original_password", false, "login");
    }

    /**
     * 允许跳过弱密码检查的天数，取值限制在2到30天之间，默认是7天
     */
    public static int getAllowSkipWeakPswCheckDays() {
        // Clamps the configured day count into the range 2 to 30. For example, 1 becomes 2, 45
        // becomes 30, and the default 7 is unchanged.
        return Math.min(
                Math.max(
                        getPagePropertyInt("allowed_skip_days", 7, "login")
                        , 2)// 不能小于2天
                , 30);// 不能大于30天
    }

    /**
     * 是否允许跳过定时修改密码检查
     */
    public static boolean allowSkipChangePswOnTime() {
        return getPagePropertyBool("allowed_skip_change_psw_on_time", true, "login");
    }

    /**
     * 是否允许跳过登录页
     */
    public static boolean allowSkipLogin() {
        return getComponentPropertyBool("skip_login", false);
    }

    /**
     * 云端配置文件版本
     */
    public static String getConfigVersion() {
        return getComponentPropertyString("cloud_config_version", "1.0.0");
    }

    // 内容服务实例名
    public static String getCsServerName() {
        // Reads the same service key as getCSFileInstance.
        return getServiceProperty("CSFileInstance", "");
    }

    // 管理后台服务地址
    public static String getAdminHost() {
        return getServiceProperty("UCAdminBaseUrl", "");
    }

    public static String getUcGateWayHost() {
        // When the test switch is on, fixed test hosts replace the service-configured URLs. The
        // switch is checked on every call, so it is never cached.
        if (enableTestEnvironment()) {
            return "https://uc-gateway.test.example/v1.1/";
        }
        return getServiceProperty("UCNewVersionBaseUrl", "");
    }

    public static String getAgreementHost() {
        if (enableTestEnvironment()) {
            return "https://uc-gateway.test.example";
        }
        return getServiceProperty("ProtocolUpdateUrl", "");
    }

    public static String getOmsSearchHost() {
        if (enableTestEnvironment()) {
            return "https://oms-search.test.example/v1.1";
        }
        return getServiceProperty("UCOmsSearch", "");
    }

    public static String getUCH5BaseUrl() {
        if (enableTestEnvironment()) {
            return "http://uc-aq.test.example";
        }
        return getServiceProperty("UCH5BaseUrl", "");
    }

    public static String getCSFileInstance() {
        return getServiceProperty("CSFileInstance", "");
    }

    public static String getUCConfigBaseUrl() {
        if (enableTestEnvironment()) {
            return "https://uc-config.test.example/";
        }
        return getServiceProperty("UCConfigBaseUrl", "");
    }

    public static String getUCSecurityBaseUrl() {
        if (enableTestEnvironment()) {
            return "http://uc-aq.test.example";
        }
        return getServiceProperty("UCSecurityBaseUrl", "");
    }

    /**
     * 默认头像
     */
    public static String getDefaultAvatarUrl() {
        return getComponentPropertyString("default_avatar_url", "");
    }

    /**
     * Returns a boxed Boolean, which the host getters unbox in their if conditions.
     */
    public static Boolean enableTestEnvironment() {
        return getComponentPropertyBool("enable_test_environment", false);
    }

    private static List<Integer> sResetPswModeList;

    /**
     * 忘记密码开启哪些模式.
     */
    public static List<Integer> getResetPswModeList() {
        // Maps the configured login modes to numeric reset codes in their configured order: MOBILE
        // 1, EMAIL 2, ORG_USER_CODE 3, WJT 4, MIX 8. Other modes are skipped. The result depends
        // on the cached getLoginModes list and is itself cached.
        if (sResetPswModeList == null) {
            List<LoginMode> loginModes = getLoginModes();
            sResetPswModeList = new ArrayList<>();
            for (LoginMode loginMode : loginModes) {
                if (loginMode == LoginMode.MOBILE) {
                    sResetPswModeList.add(1);
                } else if (loginMode == LoginMode.EMAIL) {
                    sResetPswModeList.add(2);
                } else if (loginMode == LoginMode.ORG_USER_CODE){
                    sResetPswModeList.add(3);
                } else if(loginMode == LoginMode.WJT) {
                    sResetPswModeList.add(4);
                } else if(loginMode == LoginMode.MIX) {
                    sResetPswModeList.add(8);
                }
            }
            // A hotline adds code 7 last. For example, modes [MOBILE, EMAIL] with a hotline give
            // [1, 2, 7].
            if (!TextUtils.isEmpty(getConsumerHotline())) {
                sResetPswModeList.add(7);
            }
        }
        return sResetPswModeList;
    }

    /**
     * Service properties come from a service bean whose id differs from the component id used
     * elsewhere. This lookup never goes through sReader.
     */
    public static String getServiceProperty(String key, String defaultValue) {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component").getProperty(key, defaultValue);
    }

    /**
     * Page-level lookup. Without a reader, the page config bean is addressed as the component URI
     * plus the pageId, such as ".../login".
     */
    private static boolean getPagePropertyBool(String key, boolean defaultValue, String pageId) {
        if (sReader == null) {
            return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageId).getPropertyBool(key, defaultValue);
        }
        return sReader.getPagePropertyBool(key, defaultValue, pageId);
    }


    private static String getPagePropertyString(String key, String defaultValue, String pageId) {
        if (sReader == null) {
            return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageId).getProperty(key, defaultValue);
        }
        return sReader.getPagePropertyString(key, defaultValue, pageId);
    }

    private static int getPagePropertyInt(String key, int defaultValue, String pageId) {
        if (sReader == null) {
            return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageId).getPropertyInt(key, defaultValue);
        }
        return sReader.getPagePropertyInt(key, defaultValue, pageId);
    }

    /**
     * Component-level lookup. Without a reader, it asks AppFactory's lazy component base for this
     * component's config bean.
     */
    private static String getComponentPropertyString(String key, String defaultValue) {
        if (sReader == null) {
            return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent")
                    .getComponentConfigBean().getProperty(key, defaultValue);
        } else {
            return sReader.getComponentPropertyString(key, defaultValue);
        }
    }

    private static boolean getComponentPropertyBool(String key, boolean defaultValue) {
        if (sReader == null) {
            return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent")
                    .getComponentConfigBean().getPropertyBool(key, defaultValue);
        } else {
            return sReader.getComponentPropertyBool(key, defaultValue);
        }
    }

    private static int getComponentPropertyInt(String key, int defaultValue) {
        if (sReader == null) {
            return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent")
                    .getComponentConfigBean().getPropertyInt(key, defaultValue);
        } else {
            return sReader.getComponentPropertyInt(key, defaultValue);
        }
    }

    public static boolean isUnifyPsw() {
        return getComponentPropertyBool("is_unify_password", false);
    }

    public static int realNameAuthType() {
        // The value may be an integer code or a boolean. For example, "2" returns 2, "true"
        // returns 1, "false" returns 0, and an absent value takes the default true and returns 1.
        String property = getPagePropertyString("real_name_auth", "", "login");
        if (!TextUtils.isEmpty(property) && !TextUtils.equals(property, "true") && !TextUtils.equals(property, "false")) {
            // Text that is neither a boolean nor a number throws NumberFormatException.
            return Integer.parseInt(property);
        }

        return getPagePropertyBool("real_name_auth", true, "login") ? 1 : 0;
    }

    public static int realNameAuthThirdType() {
        String property = getPagePropertyString("third_automatically_generate_person_account", "", "login");
        // The boolean mapping is the inverse of realNameAuthType: "true" returns 0, while "false"
        // or an absent value returns 1. Numeric text is returned as its integer.
        if (!TextUtils.isEmpty(property) && !TextUtils.equals(property, "true") && !TextUtils.equals(property, "false")) {
            return Integer.parseInt(property);
        }

        return getPagePropertyBool("third_automatically_generate_person_account", false, "login") ? 0 : 1;
    }

    public static long getAutoJoinOrgId() {
        String property = getPagePropertyString("auto_join_org_id", "", "login");
        // An absent or empty id returns 0.
        if (TextUtils.isEmpty(property)) {
            return 0;
        }

        try {
            // For example, "123" returns 123. Unparseable text falls through to return 0, because
            // the exception is swallowed.
            return Long.parseLong(property);
        } catch (Exception ignore) {
        }

        return 0;
    }

    public static boolean autoLogin() {
        // Defaults to true, so auto login stays on unless configured off.
        return getComponentPropertyBool("auto_login", true);
    }

    public static boolean showOnlyFirst() {
        return getComponentPropertyBool("account_list_show_only_first", false);
    }

}
