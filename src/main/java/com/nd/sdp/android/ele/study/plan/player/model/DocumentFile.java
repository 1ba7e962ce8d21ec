/*
 * One file group of a document: a type string such as THUMBNAIL and its file_urls list. It has
 * getters only, and Jackson fills the private fields.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DocumentFile implements Serializable {

    /**
     * type : THUMBNAIL
     */

    @JsonProperty("type")
    private String type;
    @JsonProperty("file_urls")
    private List<String> urls;

    public String getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }
}
