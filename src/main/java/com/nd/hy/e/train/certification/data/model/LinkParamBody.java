/*
 * Wraps the link_params JSON array as a list of LinkParam objects and implements Serializable; the
 * list stays null when the key is absent.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * e 享受生态链接参数
 */
public class LinkParamBody implements Serializable{

    @JsonProperty("link_params")
    List<LinkParam> link_params;

    public List<LinkParam> getLink_params() {
        return link_params;
    }

    public void setLink_params(List<LinkParam> link_params) {
        this.link_params = link_params;
    }

}
