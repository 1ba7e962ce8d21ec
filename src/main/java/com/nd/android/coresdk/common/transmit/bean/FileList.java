/*
 * Wraps the JSON "items" array as a list of ConversationFile; the list stays null when that key is
 * absent.
 */
package com.nd.android.coresdk.common.transmit.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

public class FileList {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ConversationFile.class)
    private List<ConversationFile> mFiles;

    @JsonProperty("items")
    public List<ConversationFile> getFiles() {
        return mFiles;
    }

}
