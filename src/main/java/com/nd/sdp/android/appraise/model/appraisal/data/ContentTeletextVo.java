/*
 * A text appraisal with attached files, read from JSON. The item has a text body and a list of
 * `Attr` entries. Each `Attr` describes one file: its server, entry id, name, storage path, kind
 * and duration. `Attr.getUrl` builds a download address from the stored path through `CsManager`
 * each time it is called.
 */
package com.nd.sdp.android.appraise.model.appraisal.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.CsManager;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentTeletextVo implements Serializable{

    /**
     * biz_mode_id : bs7_2ad161
     * content_id : test
     * biz_mode_kind : 004
     * content : aa%aaa
     * id : d57f0a84-dfe2-4af0-aaf9-1c9c12e85a11
     * attrs : [{"server_name":"servername","dentry_id":"dentryid","duration":0,"name":"name","path":"path","kind":0},{"server_name":"servername","dentry_id":"dentryid","duration":0,"name":"name","path":"path","kind":1}]
     */

    @JsonProperty("biz_mode_id")
    public String bizModeId;
    @JsonProperty("content_id")
    public String contentId;
    /**
     * An int, so "004" is held as 1 less than nothing lost but its leading zeros.
     */
    @JsonProperty("biz_mode_kind")
    public int bizModeKind;
    @JsonProperty("content")
    public String content;
    @JsonProperty("id")
    public String id;
    /**
     * Null when the JSON omits `attrs`; the getter hands back the same list.
     */
    @JsonProperty("attrs")
    public List<Attr> attrs;

    public String getBizModeId() {
        return bizModeId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getBizModeKind() {
        return bizModeKind;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attr implements Serializable{
        /**
         * server_name : servername
         * dentry_id : dentryid
         * duration : 0
         * name : name
         * path : path
         * kind : 0
         */

        @JsonProperty("server_name")
        public String serverName;
        @JsonProperty("dentry_id")
        public String dentryId;
        /**
         * The duration is an int that stays 0 when absent.
         */
        @JsonProperty("duration")
        public int duration;
        @JsonProperty("name")
        public String name;
        @JsonProperty("path")
        public String path;
        /**
         * Read as an int and meant to be compared with the `IMAGE` and `AUDIO` constants below;
         * other values are passed through unchanged.
         */
        @JsonProperty("kind")
        public int kind;

        /**
         * Kind codes: 1 marks an image and 2 marks audio.
         */
        public static final int IMAGE = 1;
        public static final int AUDIO = 2;

        /**
         * Not cached: each call asks `CsManager` to turn the stored `path` into a download URL.
         */
        public String getUrl() {
            return CsManager.getDownCsUrlByStatic(path);
        }

        public String getPath() {
            return path;
        }

        public String getServerName() {
            return serverName;
        }

        public String getName() {
            return name;
        }

        public String getDentryId() {
            return dentryId;
        }

        public int getKind() {
            return kind;
        }

        public int getDuration() {
            return duration;
        }

    }
}
