/*
 * Predicted pk point values for a win, a draw and a loss, kept as plain ints from JSON with a
 * getter and setter each; any key the JSON omits leaves 0.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkPrediction {
    /**
     * PkRandomUser nests this object under the pk_prediction key.
     */
    @JsonProperty(value = "win_pk_point")
    private int winPkPoint;
    @JsonProperty(value = "drawn_pk_point")
    private int drawnPkPoint;
    @JsonProperty(value = "lose_pk_point")
    private int losePkPoint;

    public int getWinPkPoint() {
        return winPkPoint;
    }

    public void setWinPkPoint(int winPkPoint) {
        this.winPkPoint = winPkPoint;
    }

    public int getDrawnPkPoint() {
        return drawnPkPoint;
    }

    public void setDrawnPkPoint(int drawnPkPoint) {
        this.drawnPkPoint = drawnPkPoint;
    }

    public int getLosePkPoint() {
        return losePkPoint;
    }

    public void setLosePkPoint(int losePkPoint) {
        this.losePkPoint = losePkPoint;
    }
}
