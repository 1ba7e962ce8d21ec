/*
 * File service details that the comment marks as needed for CS uploads.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>
 *     CS上传文件需要的文件服务信息
 * </br>
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadSessionInfo {
    /**
     * Fields without annotations bind to JSON keys of the same name.
     */
    public String path;
    public String role;
    public String session;
    public String uid;
    public String expires;
    /**
     * Snake-case keys are mapped to camel-case fields.
     */
    @JsonProperty("service_id")
    public String serviceId;
    @JsonProperty("service_name")
    public String serviceName;
}
