/*
 * Wraps a list of LinkParam entries under the JSON key link_params.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LinkParamBody implements Serializable {
    @JsonProperty("link_params")
    public List<LinkParam> list;
}
