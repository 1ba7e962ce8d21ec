package com.nd.smartcan.accountclient;

import rx.functions.Func2;

/**
 * UCManager 的配置：帐号实现、头像实现和若干服务地址。只能通过 Builder 创建，创建后不再改变。
 */
public final class UCManagerConfiguration {

    /** 帐号实现，UCManager 的操作都转给它 */
    public final UCManagerBase ucManagerInterface;
    /** 协议更新服务地址 */
    public final String protocolUpdateUrl;
    /** 应用 id */
    public final String appId;
    /** nduc 服务地址 */
    public final String nducBaseUrl;
    /** 是否直接启动（不等待 UC 初始化） */
    public final boolean directBoot;
    /** 敏感词检查 */
    public final Func2<String, String, Boolean> onCheckSensitiveWordFunc2;
    private final UCAvatar mUcAvatar;

    private UCManagerConfiguration(Builder builder) {
        ucManagerInterface = builder.ucManagerInterface;
        protocolUpdateUrl = builder.protocolUpdateUrl;
        appId = builder.appId;
        nducBaseUrl = builder.nducBaseUrl;
        directBoot = builder.directBoot;
        onCheckSensitiveWordFunc2 = builder.onCheckSensitiveWordFunc2;
        mUcAvatar = builder.ucAvatar;
    }

    public UCAvatar getUcAvatar() {
        return mUcAvatar;
    }

    public static final class Builder {
        private UCManagerBase ucManagerInterface;
        private UCAvatar ucAvatar;
        private String protocolUpdateUrl;
        private String appId;
        private String nducBaseUrl;
        private boolean directBoot;
        private Func2<String, String, Boolean> onCheckSensitiveWordFunc2;

        public Builder ucManagerInterface(UCManagerBase ucManagerInterface) {
            this.ucManagerInterface = ucManagerInterface;
            return this;
        }

        public Builder ucAvatar(UCAvatar ucAvatar) {
            this.ucAvatar = ucAvatar;
            return this;
        }

        public Builder withProtocolUpdateUrl(String protocolUpdateUrl) {
            this.protocolUpdateUrl = protocolUpdateUrl;
            return this;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withNducBaseUrl(String nducBaseUrl) {
            this.nducBaseUrl = nducBaseUrl;
            return this;
        }

        public Builder withDirectBoot(boolean directBoot) {
            this.directBoot = directBoot;
            return this;
        }

        public Builder withOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> onCheckSensitiveWordFunc2) {
            this.onCheckSensitiveWordFunc2 = onCheckSensitiveWordFunc2;
            return this;
        }

        public UCManagerConfiguration build() {
            return new UCManagerConfiguration(this);
        }
    }
}
