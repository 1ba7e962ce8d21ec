package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a copy of a merged forward into another conversation.
 */
class ForwardMessageCopy {
    @JsonProperty("to_convid")
    String to_convid;
}
