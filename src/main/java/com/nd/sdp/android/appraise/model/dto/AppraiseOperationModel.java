/*
 * The same four permission lists as `Operation`, under different field names and without any
 * checking methods.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 点评权限类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseOperationModel implements Serializable {

    /**
     * A fixed serial id for Java serialization.
     */
    private static final long serialVersionUID = 58254L;

    /**点评模板id  */
    @JsonProperty("id")
    public String appraiseId;

    /**点评人权限  */
    @JsonProperty("mine")
    public List<String> minePermissionList;

    /**写点评权限  */

    @JsonProperty("write")
    public List<String> writePermissionList;

    /**点评到我权限  */

    @JsonProperty("tome")
    public List<String> toMePermissionList;

    /**其他人权限  */
    @JsonProperty("others")
    public List<String> othersPermissionList;

}
