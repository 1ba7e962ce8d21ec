/*
 * Binds a tenant project's configuration from JSON, with each snake_case key mapped to a camelCase
 * field through @JsonProperty. Nested objects and arrays bind to the model types beside it, such
 * as Language, MessageConfig, AppGuideSetting and RankUrlSetting, and to lists of item types. Only
 * id, projectSettings, domain and hyClientId have Java accessors, so the other fields are written
 * only by Jackson through their annotated private fields. Flags and counts such as status,
 * migrationStatus and videoReportInterval stay as text, so any numeric use needs parsing by the
 * caller. No constructor is declared, so the implicit no-argument one is what Jackson uses.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 租户项目配置项
 */
public class TenantProjectInfo {

    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 项目id
     */
    @JsonProperty("inst_id")
    private String instId;

    /***
     * 项目编码
     */
    @JsonProperty("org_id")
    private String orgId;

    /**
     * 组织原型ucorganization_id
     */
    @JsonProperty("org_type")
    private String orgType;

    /**
     * 中文名称
     */
    @JsonProperty("title")
    private String title;

    /**
     * 别名
     */
    @JsonProperty("alias")
    private String alias;

    /**
     * 封面地址
     */
    @JsonProperty("cover_url")
    private String coverUrl;

    /**
     * logo地址
     */
    @JsonProperty("logo_url")
    private String logoUrl;

    /**
     * 顶部logo地址
     */
    @JsonProperty("head_config_content")
    private String headConfigContent;

    /**
     * 底部配置
     */
    @JsonProperty("foot_config")
    private String footConfig;

    /**
     * 底部logo地址
     */
    @JsonProperty("foot_config_content")
    private String footConfigContent;

    /**
     * http地址
     */
    @JsonProperty("domain")
    private String domain;

    /**
     * 管理员EMAIL号码
     */
    @JsonProperty("admin99u")
    private String admin99u;

    /**
     * 管理员电话号码
     */
    @JsonProperty("admin_mobile")
    private String adminMobile;

    /**
     * 管理员名称
     */
    @JsonProperty("admin_name")
    private String adminName;

    /**
     * 主账号
     */
    @JsonProperty("crm99u")
    private String crm99u;

    /**
     * 电话号码
     */
    @JsonProperty("crm_phone")
    private String crmPhone;

    /**
     * 企业微课主账号
     */
    @JsonProperty("crm_qq")
    private String crmQq;

    /**
     * 网站描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 客户码
     */
    @JsonProperty("solution_code")
    private String solutionCode;

    /**
     * 模板码
     */
    @JsonProperty("template_code")
    private String templateCode;

    /**
     * 语言种类
     */
    @JsonProperty("language")
    private Language language;

    /**
     * HC企业编号
     */
    @JsonProperty("eoms_tenant_id")
    private String eomsTenantId;

    /**
     * 根树id
     */
    @JsonProperty("eoms_root_id")
    private String eomsRootId;

    /**
     * 用户中心组织名称
     */
    @JsonProperty("uc_org_name")
    private String ucOrgName;

    /**
     * ndr是否同步
     */
    @JsonProperty("migration_status")
    private String migrationStatus;

    /**
     * ndr名称
     */
    @JsonProperty("ndr_bsyskey")
    private String ndrBsyskey;

    /***
     * ndr编号
     */
    @JsonProperty("ndr_id")
    private String ndrId;


    /***
     * 支付账号的CHANNEL_ID
     */
    @JsonProperty("pay_account_id")
    private String payAccountId;

    /***
     * 状态
     */
    @JsonProperty("status")
    private String status;

    /**
     * 站点状态
     */
    @JsonProperty("site_status")
    private String siteStatus;

    /**
     * 停用原因
     */
    @JsonProperty("offline_remark")
    private String offlineRemark;

    /**
     * 形象代言人
     */
    @JsonProperty("style")
    private String style;

    /***
     * 协议
     */
    @JsonProperty("protocol")
    private String protocol;

    /**
     * 目录
     */
    @JsonProperty("catalogs")
    private List<String> catalogs;

    /**
     * 渠道
     */
    @JsonProperty("channels")
    private List<ChannelsItem> channels;

    /***
     * 自定义服务
     */
    @JsonProperty("customs")
    private List<CustomsItem> customs;

    /***
     * app项
     */
    @JsonProperty("mobile_apps")
    private List<MobileAppsItem> mobileApps;

    /**
     * 资源类型项
     */
    @JsonProperty("resource_types")
    private List<ResourceTypesItem> resourceTypes;

    /**
     * gkey
     */
    @JsonProperty("gaea_key")
    private String gaeaKey;

    /***
     * gsecret
     */
    @JsonProperty("secret_key")
    private String secretKey;

    /**
     * 站点导航地址
     */
    @JsonProperty("site_navigate_url")
    private String siteNavigateUrl;

    /**
     * 收消息配置
     */
    @JsonProperty("message_config")
    private MessageConfig messageConfig;

    /***
     * 模块
     */
    @JsonProperty("module_settings")
    private List<ModuleSettingsItem> moduleSettings;

    /**
     * 服务配置
     */
    @JsonProperty("service_configs")
    private List<ServiceConfigsItem> serviceConfigs;

    /**
     * 第三方应用设置
     */
    @JsonProperty("third_app_settings")
    private List<ThirdAppSettingsItem> thirdAppSettings;

    /**
     * hy_client_id
     */
    @JsonProperty("hy_client_id")
    private String hyClientId;

    /***
     * hy_client_secret
     */
    @JsonProperty("hy_client_secret")
    private String hyClientSecret;

    /**
     * Bound from "site_domain", which is a separate key from the "domain" field that getDomain
     * returns, so the two can hold different values.
     */
    @JsonProperty("site_domain")
    private String siteDomain;

    /**
     * 仓库编号
     */
    @JsonProperty("repository_id")
    private String repositoryId;

    /**
     * A Boolean wrapper, so a missing "show_navigation" key leaves null rather than false, and
     * unboxing it without a null check throws NullPointerException.
     */
    @JsonProperty("show_navigation")
    private Boolean showNavigation;

    /**
     * 手机登录提示
     */
    @JsonProperty("login_tip")
    private String loginTip;

    /**
     * 登录地址
     */
    @JsonProperty("login_url")
    private String loginUrl;

    /**
     * 登出地址
     */
    @JsonProperty("logout_url")
    private String logoutUrl;

    /**
     * 视频上报状态
     */
    @JsonProperty("video_report_status")
    private String videoReportStatus;

    /**
     * 视频上报时间
     */
    @JsonProperty("video_report_interval")
    private String videoReportInterval;

    /**
     * 目标项目id
     */
    @JsonProperty("target_project_id")
    private String targetProjectId;

    /**
     * ios版本限制
     */
    @JsonProperty("ios_version_limit")
    private String iosVersionLimit;

    /**
     * iosban用显示内容
     */
    @JsonProperty("ios_limit_tip")
    private String iosLimitTip;

    /**
     * ios跳转版本
     */
    @JsonProperty("ios_jump_version")
    private String iosJumpVersion;

    /**
     * ios跳转项目标题
     */
    @JsonProperty("ios_jump_project_title")
    private String iosJumpProjectTitle;

    /**
     * ios跳转项目id
     */
    @JsonProperty("ios_jump_project_id")
    private String iosJumpProjectId;

    /**
     * android版本限制
     */
    @JsonProperty("android_version_limit")
    private String androidVersionLimit;

    /**
     * android ban 用显示内容
     */
    @JsonProperty("android_limit_tip")
    private String androidLimitTip;

    /**
     * android 跳转版本
     */
    @JsonProperty("android_jump_version")
    private String androidJumpVersion;

    /**
     * android 跳转项目标题
     */
    @JsonProperty("android_jump_project_title")
    private String androidJumpProjectTitle;

    /**
     * android 跳转项目id
     */
    @JsonProperty("android_jump_project_id")
    private String androidJumpProjectId;

    /***
     * 站点ICON地址
     */
    @JsonProperty("favicon_url")
    private String faviconUrl;

    /**
     * 课件制作类型
     */
    @JsonProperty("course_maker_type")
    private String courseMakerType;

    /***
     * 井盖课设置返回地址
     */
    @JsonProperty("redirect_encode_count")
    private String redirectEncodeCount;

    /**
     * web端 排名url
     */
    @JsonProperty("rank_url_setting_web")
    private RankUrlSettingWeb rankUrlSettingWeb;

    /**
     * h5端url
     */
    @JsonProperty("rank_url_setting_h5")
    private RankUrlSettingH5 rankUrlSettingH5;

    /**
     * 原型端
     */
    @JsonProperty("rank_url_setting")
    private RankUrlSetting rankUrlSetting;

    /**
     * 排名类型
     */
    @JsonProperty("rank_type")
    private String rankType;


    /***
     * 排名类型h5
     */
    @JsonProperty("rank_type_h5")
    private String rankTypeH5;


    /**
     * web端
     */
    @JsonProperty("rank_type_web")
    private String rankTypeWeb;


    /**
     * Sdp标识: appId标识
     */
    @JsonProperty("sdp_app_id")
    private String sdpAppId;

    /***
     * 站点域名（废弃）
     */
    @JsonProperty("custom_domain")
    private String customDomain;

    /**
     * 站点注册方式
     */
    @JsonProperty("reg_type")
    private String regType;

    /**
     * 域名类型（废弃）
     */
    @JsonProperty("domain_type")
    private String domainType;

    /**
     * 是否需要修改密码（废弃）
     */
    @JsonProperty("password_modify")
    private String passwordModify;


    /**
     * 授课助手标识
     */
    @JsonProperty("esp_question_bank_editer_code")
    private String espQuestionBankEditerCode;


    /***
     * amarch资源是否需要审核
     */
    @JsonProperty("resource_audit")
    private Boolean resourceAudit;

    /**
     * 资源公共库类型
     */
    @JsonProperty("resource_public_library_type")
    private String resourcePublicLibraryType;

    /**
     * amarch项目创建者
     */
    @JsonProperty("create_user_id")
    private String createUserId;

    /**
     * amarch项目资源是否可见
     */
    @JsonProperty("resource_visiable")
    private Boolean resourceVisiable;

    /**
     * amarch 是否为存储库
     */
    @JsonProperty("is_repository")
    private Boolean isRepository;

    /***
     * 默认APP下载引导页
     */
    @JsonProperty("app_guide_setting")
    private AppGuideSetting appGuideSetting;


    /**
     * 是否开启微课网资源排序
     */
    @JsonProperty("project_settings")
    private List<ProjectSettingsItem> projectSettings;


    /**
     * 培训项目类型
     */
    @JsonProperty("active_type")
    private String activeType;

    /**
     * 是否可以进行站点切换
     */
    @JsonProperty("change_project_code")
    private String changeProjectCode;

    /***
     * 定制化需求(head_config)
     */
    @JsonProperty("custom_head_config")
    private String customHeadConfig;

    /**
     * 定制化需求(foot_config)
     */
    @JsonProperty("custom_foot_config")
    private String customFootConfig;

    /***
     * 定制组织编码
     */
    @JsonProperty("getv_org_id")
    private String getvOrgId;

    /***
     * uc_client_id
     */
    @JsonProperty("client_id")
    private String clientId;
    /**
     * uc_client_secret
     */
    @JsonProperty("client_secret")
    private String clientSecret;

    /**
     * 站点审核回执信息
     */
    @JsonProperty("state_message")
    private String stateMessage;

    /**
     * Returns the primary key from the JSON "id" key as a string, and returns null if the key was
     * absent and setId was never called.
     */
    public String getId() {
        return id;
    }

    /**
     * Overwrites the deserialized id, and nothing here keeps it in step with instId or orgId.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it change this
     * object; it is null when "project_settings" was missing.
     */
    public List<ProjectSettingsItem> getProjectSettings() {
        return projectSettings;
    }

    /**
     * Stores the given list as is, with no copy and no null check, so a later change to the
     * caller's list shows up here too.
     */
    public void setProjectSettings(List<ProjectSettingsItem> projectSettings) {
        this.projectSettings = projectSettings;
    }

    /**
     * Returns the value of the "domain" key, not "site_domain" or the deprecated "custom_domain".
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Replaces only the "domain" value; siteDomain and customDomain are left unchanged.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the value bound from "hy_client_id", which is separate from clientId bound from
     * "client_id".
     */
    public String getHyClientId() {
        return hyClientId;
    }

    /**
     * Sets only hyClientId; hyClientSecret has no setter and keeps its deserialized value.
     */
    public void setHyClientId(String hyClientId) {
        this.hyClientId = hyClientId;
    }

}
