/*
 * A whole appraisal template read from JSON. It holds metadata, the list of modes, the `Operation`
 * permissions and the `DataAssess` display settings.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.appraise.model.appraisal.Operation;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 *     点评模板实体类
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseTemplates implements Serializable {

    private static final long serialVersionUID = 442154L;

    @JsonProperty("id")
    public String id;

    @JsonProperty("template_id")
    public String templateId;

    @JsonProperty("description")
    public String description;

    @JsonProperty("name")
    public String name;

    /**
     * The version is read as an int as sent; nothing here compares versions.
     */
    @JsonProperty("version")
    public int version;

    @JsonProperty("modes")
    public List<AppraiseMode> appraiseModeList;

    /**
     * Null when the JSON has no `operation` key, so permission checks through `getOperation` need
     * a null check first.
     */
    @JsonProperty("operation")
    public Operation operation;

    @JsonProperty("data_assess")
    public DataAssess dataAssess;

    public Operation getOperation() {
        return operation;
    }
}
