/*
 * Describes one icon an appraiser can pick: its id, type, URI, name and nested content-service
 * info, each mapped from a snake_case JSON key, plus a local choice flag.
 */
package com.nd.sdp.android.appraise.model.dto.icon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 选图片评价的图片对象
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconAppraiseIconModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;

    @JsonProperty("icon_id")

    public String iconId;

    @JsonProperty("type")

    public int type;

    @JsonProperty("uri")

    public String uri;

    @JsonProperty("name")

    public String name;

    /**
     * Bound to IconCsInfoModel; Jackson leaves it null when the JSON has no cs_info key.
     */
    @JsonProperty("cs_info")

    public IconCsInfoModel csInfo;

    // 非服务端返回给本地做标记使用
    public boolean isChoose = false;

}
