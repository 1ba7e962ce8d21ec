/*
 * Carries where an icon image is stored in a content service, as four plain strings: server name,
 * path, file name and dentry id, read from an icon's cs_info object.
 */
package com.nd.sdp.android.appraise.model.dto.icon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 选图片评价图片的内容对象
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconCsInfoModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;

    @JsonProperty("server_name")
    public String serverName;

    @JsonProperty("path")
    public String path;

    @JsonProperty("name")
    public String name;

    @JsonProperty("dentry_id")
    public String dentryId;
}
