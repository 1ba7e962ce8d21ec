/*
 * The answers to a feedback form, written to JSON for the server: model id, per-question answers,
 * contact, free-text content, nickname, client info and the chosen feedback type. model_field is
 * written by SubmitItem.CustomSerializer as one object keyed by question symbol, not as an array.
 * addSubmitItem builds that list lazily, skipping nulls and repeated instances.
 */
package com.nd.android.sdp.userfeedback.sdk.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Submit {

    @JsonProperty("model_id")
    private String model_id;
    @JsonProperty("model_field")
    @JsonSerialize(using = SubmitItem.CustomSerializer.class)
    private List<SubmitItem> model_field;
    @JsonProperty("contact")
    private  String mContact;
    @JsonProperty("content")
    private  String mContent;
    @JsonProperty("nick_name")
    private  String nick_name;
    @JsonProperty("client_info")
    private  String client_info;
    @JsonProperty("feedback_type")
    private  String feedback_type;


    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public List<SubmitItem> getModel_field() {
        return model_field;
    }

    public void setModel_field(List<SubmitItem> model_field) {
        this.model_field = model_field;
    }

    public void addSubmitItem(final SubmitItem subItem) {
        if (subItem == null) {
            return;
        }
        // The list is created on the first add, so model_field stays null until an item is added
        // or a list is set.
        if (model_field == null) {
            model_field = new ArrayList<>();
        }
        // SubmitItem does not override equals, so this test only stops the same instance being
        // added twice; two separate answers with the same symbol are both kept.
        if (!model_field.contains(subItem)) {
            model_field.add(subItem);
        }
    }

    public String getContact() {
        return mContact;
    }

    public void setContact(String contact) {
        mContact=contact;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getClient_info() {
        return client_info;
    }

    public void setClient_info(String client_info) {
        this.client_info = client_info;
    }

    public String getFeedback_type() {
        return feedback_type;
    }

    public void setFeedback_type(String feedback_type) {
        this.feedback_type = feedback_type;
    }


    @Override
    public String toString() {
        return "Submit{" +
                "model_id='" + model_id + '\'' +
                ", model_field=" + model_field +
                ", mContact='" + mContact + '\'' +
                ", mContent='" + mContent + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", client_info='" + client_info + '\'' +
                ", feedback_type='" + feedback_type + '\'' +
                '}';
    }
}
