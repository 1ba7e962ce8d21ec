/*
 * Holds the session and group share session strings read from the token response; JSON properties
 * not listed are ignored.
 */
package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSearchTokenResult {
    @JsonProperty("session")
    private String mSession;

    @JsonProperty("gshare_session")
    private String mGroupShareSession;
}
