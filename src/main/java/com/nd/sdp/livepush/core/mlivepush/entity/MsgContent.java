/*
 * Maps the same "items" array as LiveTopNewsList, but into a package-private field with no
 * accessors, so only code in this package can read it.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgContent implements Serializable {
    @JsonProperty("items")
    List<LiveTopNews> liveTopNews;
}
