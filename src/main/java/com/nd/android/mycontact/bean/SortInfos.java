/*
 * Jackson-bound pair of sort-rule lists, one under the JSON key "user" and one under "node", each
 * element read as a SortInfo; unknown keys are ignored.
 */
package com.nd.android.mycontact.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SortInfos {
    @JsonProperty("user")
    @JsonDeserialize(contentAs = SortInfo.class)
    public List<SortInfo> userSortInfos;

    @JsonProperty("node")
    @JsonDeserialize(contentAs = SortInfo.class)
    public List<SortInfo> nodeSortInfos;

}
