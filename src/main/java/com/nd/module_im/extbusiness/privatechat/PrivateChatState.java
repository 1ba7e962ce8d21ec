package com.nd.module_im.extbusiness.privatechat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 设置秘密聊天后服务端返回的状态对象（内容由服务端决定，这里不读取其中的字段）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivateChatState implements Serializable {
}
