package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Holds the favourite state of one source: its id, whether it is marked as a favourite, the
 * favourite record id and a count, each mapped from a snake_case JSON key.
 */
public class SourceInfo implements Serializable {

    @JsonProperty("source_id")
    private String sourceId;
    /**
     * Primitive fields mean missing is_fav, fav_id or count keys read as false, 0 and 0.
     */
    @JsonProperty("is_fav")
    private boolean isfav;
    @JsonProperty("fav_id")
    private long favId;
    @JsonProperty("count")
    private int count;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setFavId(long favId) {
        this.favId = favId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getFavId() {
        return favId;
    }

    public int getCount() {
        return count;
    }

    public boolean isfav() {
        return isfav;
    }
}
