/*
 * Read-only JSON value holding a location and a title string. It has no setters, so Jackson sets
 * the fields directly.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CourseWareObject {

    @JsonProperty("location")
    private String location;

    @JsonProperty("title")
    private String title;

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }
}
