/*
 * Maps one search result: a numeric business_type alongside a content payload of any shape.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 类描述：聚合搜索条目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSearchBean {

    /**
     * business_type
     */
    @JsonProperty("business_type")
    public long business_type;

    /**
     * content
     */
    @JsonProperty("content")
    public Object content;

    public long getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(long business_type) {
        this.business_type = business_type;
    }

    /**
     * Because content is typed Object, Jackson fills it with a Map for a JSON object, a List for
     * an array, or a boxed scalar, so readers must check the runtime type before casting.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
