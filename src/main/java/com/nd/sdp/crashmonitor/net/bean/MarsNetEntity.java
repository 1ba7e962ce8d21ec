package com.nd.sdp.crashmonitor.net.bean;

import java.io.Serializable;

/**
 * 网络请求参数接口
 * 所有请求参数第一级结构必须是符合:
 * 1）属性名称和服务端json字段一致，如果不一致，需要@SerializedName注明，比如:
 * <pre>
 * {@code
 * @SerializedName(value = "dentryID")
 * private String mDentryId;
 * }
 * </pre>
 * 2）可以直接封装成json字符串 Gson.toJson()
 */
public abstract class MarsNetEntity implements Serializable {
}
