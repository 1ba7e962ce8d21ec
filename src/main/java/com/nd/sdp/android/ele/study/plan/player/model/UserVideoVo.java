/*
 * Pairs an id with a player position, which is kept as a long in lastPosition. The sample has 890.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserVideoVo {

    /**
     * id : id-sdk-android
     * player_pos : 890
     */

    @JsonProperty("id")
    private String id;
    /**
     * The Java name lastPosition maps to the JSON key player_pos, so search by the annotation to
     * find the wire name.
     */
    @JsonProperty("player_pos")
    private long lastPosition;

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getId() {

        return id;
    }

    public long getLastPosition() {
        return lastPosition;
    }
}
