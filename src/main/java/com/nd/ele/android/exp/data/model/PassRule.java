/*
 * Pass conditions over rooms as Jackson reads them: a room rule type string whose named values are
 * ALL and STIPULATED, plus stipulated_room, min_room_score and avg_room_score as ints.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PassRule implements Serializable {

    /**
     * Strings for matching room_rule_type; the leading $ is part of each value.
     */
    public static final String ALL = "$all";
    public static final String STIPULATED = "$stipulated";

    @JsonProperty("room_rule_type")
    private String roomRuleType;
    /**
     * These ints read as 0 when their keys are absent.
     */
    @JsonProperty("stipulated_room")
    private int stipulatedRoom;
    @JsonProperty("min_room_score")
    private int minRoomScore;
    @JsonProperty("avg_room_score")
    private int avgRoomScore;

    public String getRoomRuleType() {
        return roomRuleType;
    }

    public int getStipulatedRoom() {
        return stipulatedRoom;
    }

    public int getMinRoomScore() {
        return minRoomScore;
    }

    public int getAvgRoomScore() {
        return avgRoomScore;
    }
}
