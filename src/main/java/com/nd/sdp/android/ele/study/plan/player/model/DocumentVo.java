/*
 * Document details: a title, a list of DocumentFile groups and a list of hosts, all read-only and
 * filled by Jackson. A list whose key is missing stays null, so check it before iterating.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DocumentVo implements Serializable {

    /**
     * title : /googlemath/代数学(上)/第1章/1-1/mediums/quiz/0.jpg
     */

    @JsonProperty("title")
    private String title;
    @JsonProperty("files")
    private List<DocumentFile> documentFiles;
    @JsonProperty("hosts")
    private List<String> hosts;

    public String getTitle() {
        return title;
    }

    public List<DocumentFile> getDocumentFiles() {
        return documentFiles;
    }

    public List<String> getHosts() {
        return hosts;
    }
}
