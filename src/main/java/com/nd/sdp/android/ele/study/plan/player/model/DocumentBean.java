/*
 * Flat Jackson record of a document viewing session: app and custom ids, the user, span seconds,
 * session and document ids, a player position and watched counts. All fields are public with no
 * accessors, so callers assign them directly before the object is written out.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DocumentBean implements Serializable {
    @JsonProperty("app_id")
    public int appId;
    @JsonProperty("custom_type")
    public String customType;
    @JsonProperty("custom_id")
    public String customId;
    @JsonProperty("user_id")
    public long userId;
    @JsonProperty("span_seconds")
    public int spanSeconds;
    @JsonProperty("session_id")
    public String sessionId;
    @JsonProperty("document_id")
    public String documentId;
    @JsonProperty("player_pos")
    public int playerPos;
    /**
     * watched_data is a string, while the three watched page counts are ints.
     */
    @JsonProperty("watched_data")
    public String watchedData;
    @JsonProperty("watched_pages")
    public int watchedPages;
    @JsonProperty("watched_uniq_pages")
    public int watchedUniqPages;
    @JsonProperty("watched_new_pages")
    public int watchedNewPages;

}
