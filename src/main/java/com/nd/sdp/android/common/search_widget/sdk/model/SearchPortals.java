/*
 * Wraps the portal list returned by the portals query under "items"; the manager uses only its
 * first element.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchPortals {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = SearchPortal.class)
    public List<SearchPortal> portals;
}
