/*
 * Jackson model of the solitaire JSON body. The snake_case keys map to fields through
 * @JsonProperty. ignoreUnknown lets bodies with extra keys parse instead of failing.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SolitaireContent {

    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    /**
     * expand_content is mapped from JSON, but neither send overload writes it, so messages built
     * by SolitaireSender leave it null.
     */
    @JsonProperty("expand_content")
    private String expand_content;
    @JsonProperty("source")
    private String source;
    /**
     * Carries the value that SolitaireSender writes under the "source_cmp" key.
     */
    @JsonProperty("source_cmp")
    private String source_cmp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpand_content() {
        return expand_content;
    }

    public void setExpand_content(String expand_content) {
        this.expand_content = expand_content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_cmp() {
        return source_cmp;
    }

    public void setSource_cmp(String source_cmp) {
        this.source_cmp = source_cmp;
    }
}
