/*
 * Describes how the SDK is configured: an IConfigurationBuilder collects the app id, account type,
 * service URLs, extra parameters, a token-change listener, a degrade strategy, a sensitive-word
 * check callback and an Android Context, and build() turns them into an IConfiguration. Every
 * builder method except build() returns IConfigurationBuilder, so the setters chain in any order
 * before build(), and init(boolean) on the resulting configuration loads the settings.
 */
package com.nd.uc.account.interfaces;

import android.content.Context;

import java.util.Map;

import rx.functions.Func2;

/**
 * SDK的配置
 */
public interface IConfiguration {

    /**
     * 初始化配置项（默认）.
     */
    @Deprecated
    void init();

    /**
     * 初始化配置项.<br>
     * 优先级：后加载的配置，会覆盖先加载的配置
     *
     * @param isForce 是否在优先级低于自定义配置时，强制使用默认配置，避免覆盖默认配置的逻辑导致的错误
     */
    void init(boolean isForce);

    /**
     * 配置类构造器
     */
    interface IConfigurationBuilder {

        /**
         * 使用应用自身的appId，多注册，灰度等环境时，需要
         *
         * @param appId 通过调用方的appId进行一些扩展功能
         */
        IConfigurationBuilder withAppId(String appId);

        /**
         * 灵活定义用户(个人/机构)账号类型：建议格式：company_type
         */
        IConfigurationBuilder withAccountType(String accountType);

        /**
         * 不依赖于三高架构时提供baseURL
         */
        IConfigurationBuilder withBaseUrl(String serviceUrl);

        /**
         * 协议URL
         */
        IConfigurationBuilder withAgreementBaseUrl(String agreementUrl);

        /**
         * OMS搜索URL
         */
        IConfigurationBuilder withOmsSearchUrl(String omsSearchUrl);

        /**
         * Takes free-form extra settings as a String-keyed map of objects; like the other setters
         * it returns the builder, so it can sit anywhere in the chain before build().
         */
        IConfigurationBuilder withParamsMap(Map<String, Object> params);

        /**
         * 设置监听
         * （注意：TokeAdapter 必须是实现了 OnTokenInfoChangedListener 接口）
         */
        IConfigurationBuilder setOnTokenChangedListener(ITokenAdapter.OnTokenInfoChangedListener listener);

        /**
         * 降级策略配置
         */
        IConfigurationBuilder configDegradeStrategy(int strategy, long timeUtc);

        /**
         * 设置调用外部敏感词校验的方法
         * 入参：两个字符串参数。
         * 返回参数：true，正常不用过滤；false，检测到敏感字。
         */
        IConfigurationBuilder setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> callback);

        /**
         * 设置上下文
         *
         * @param context 上下文
         */
        IConfigurationBuilder withContext(Context context);

        /**
         * 构建配置
         */
        IConfiguration build();
    }
}
