/*
 * Wraps a list of LinkParam entries under the JSON field link_params; the list is null until set.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LinkParamBody implements Serializable {

    @JsonProperty("link_params")
    public List<LinkParam> list ;
}
