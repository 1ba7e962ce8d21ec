package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 消息相关
 */
public class MessageConfig {

    /**
     * 99U代理
     */
    @JsonProperty("im99u_proxy")
    private Im99uProxy im99uProxy;

    /***
     * 99u im账号
     */
    @JsonProperty("im99u")
    private Im99u im99u;

}
