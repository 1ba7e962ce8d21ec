/*
 * Serializable holder for one int that Jackson writes under the key "watched".
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UrlReportBody implements Serializable {

    @JsonProperty("watched")
    private int watched;

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getWatched() {
        return watched;
    }
}
