/*
 * Request body with a type string and an items list, both set once in the constructor. It extends
 * BaseResponse and writes its own annotated fields under type and items.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.response.org.BaseResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgPublicInofsParam extends BaseResponse {
    
    @JsonProperty("type")
    private String mType;
    
    /**
     * contentAs applies only when reading JSON. When writing, the list elements are sent as the
     * strings given.
     */
    @JsonDeserialize(contentAs = Long.class)
    @JsonProperty("items")
    private List<String> mItems;
    
    public OrgPublicInofsParam(String type, List<String> items) {
        super();
        mType = type;
        mItems = items;
    }
}
