package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a merged forward as the IM service stores them: {"messages":[...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageBeanList implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("messages")
    public List<ForwardMessageBean> messages = new ArrayList<>();
}
