/*
 * Holds the redirect entry read from the JSON key "native"; that word is a Java keyword, hence the
 * field name nativeItem.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 章节重定向列表
 */

public class RedirectList {

    @JsonProperty("native")
    public RedirectVo nativeItem;
}
