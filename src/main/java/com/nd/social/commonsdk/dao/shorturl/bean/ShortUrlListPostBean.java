/*
 * Serializable request body that pairs a list of URLs with a business type, sent through Jackson
 * as the JSON keys "urls" and "biz_type".
 */
package com.nd.social.commonsdk.dao.shorturl.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ShortUrlListPostBean implements Serializable {

    private static final long serialVersionUID = 3279992473175488899L;

    @JsonProperty("urls")
    private List<String> urls;

    @JsonProperty("biz_type")
    private String bizType;

    /**
     * Keeps the list reference as passed in; a null list or bizType stays null.
     */
    public ShortUrlListPostBean(List<String> urls , String bizType){
        this.bizType = bizType;
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
