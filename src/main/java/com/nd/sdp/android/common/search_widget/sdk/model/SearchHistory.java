/*
 * Holds one search keyword with its timestamp, serialized under "keyword" and "time". Instances
 * sort newest first, but two instances are equal when their keywords match.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistory implements Comparable<SearchHistory> {
    @JsonProperty("keyword")
    private String mKeyword;
    @JsonProperty("time")
    private long mTime;

    public SearchHistory() {
    }

    /**
     * Used when a keyword is appended to a portal's history; the time drives sort order only, not
     * equality.
     */
    public SearchHistory(String keyword, long time) {
        this.mKeyword = keyword;
        this.mTime = time;
    }

    @JsonIgnore
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    @JsonIgnore
    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @JsonIgnore
    @Override
    public int compareTo(SearchHistory another) {
        if (mTime > another.mTime) {
            return -1;
        } else if (mTime == another.mTime) {
            return 0;
        }
        return 1;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchHistory that = (SearchHistory) o;

        return !(mKeyword != null ? !mKeyword.equals(that.mKeyword) : that.mKeyword != null);

    }

    @Override
    public int hashCode() {
        return mKeyword != null ? mKeyword.hashCode() : 0;
    }
}
