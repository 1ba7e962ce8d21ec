/*
 * Maps a replay record from JSON, with a list of playback addresses and a nested mask object. The
 * convenience getters flatten mask and addresses into plain values. Each one returns "" or 0
 * instead of throwing when mask or addresses is missing.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.smartcan.content.CsManager;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Replay extends MarsNetEntity {
    @JsonProperty("replay_id")
    private String replay_id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("gid")
    private String gid;
    @JsonProperty("oss")
    private String oss;
    @JsonProperty("app_id")
    private String app_id;
    @JsonProperty("view_count")
    private long view_count;
    @JsonProperty("source_id")
    private String source_id;
    @JsonProperty("addresses")
    private List<RePlayAddress> addresses;
    @JsonProperty("mask")
    private MaskBean mask;

    /**
     * Returns the same value as getName(): mask's name, or "" when mask is null.
     */
    public String getReplayName() {
        if(null != mask) {
            return mask.getName();
        } else {
            return "";
        }
    }

    /**
     * Only the first address is used; for example, with two addresses it returns the url of index
     * 0. A null or empty list gives "". The url itself may still be null if that entry lacks the
     * key.
     */
    public String getReplayPath() {
        if(null != addresses && addresses.size() > 0) {
            return addresses.get(0).getUrl();
        } else {
            return "";
        }
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getGid() {
        return gid;
    }

    public String getOss() {
        return oss;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getSource_id() {
        return source_id;
    }

    /**
     * Returns an empty string, never null, when mask is absent. The presenter inside a non-null
     * mask may still be null.
     */
    public String getPresenter() {
        if(null != mask) {
            return mask.getPresenter();
        }
        return "";
    }

    public long getView_count() {
        return view_count;
    }

    public List<RePlayAddress> getAddresses() {
        return addresses;
    }

    /**
     * Returns 0 both when mask is missing and when mask carries a duration of 0.
     */
    public long getDuration() {
        if(null != mask) {
            return mask.getDuration();
        }
        return 0;
    }

    public String getRecordTime() {
        if(null != mask) {
            return mask.getRec_time();
        }
        return "";
    }

    public String getName() {
        if(null != mask) {
            return mask.getName();
        }
        return "";
    }

    /**
     * Turns the raw banner_url into a download URL through CsManager. It returns "" without
     * calling CsManager when mask is null.
     */
    public String getBannerPath() {
        if(null != mask) {
            return CsManager.getDownCsUrlByRangeDen(mask.getBanner_url());
        }
        return "";
    }

    /**
     * A nested type for the "mask" object. It extends MarsNetEntity like its outer class, and its
     * private fields are set only by Jackson.
     */
    public static class MaskBean extends MarsNetEntity{
            @JsonProperty("banner_url")
            private String banner_url;
            @JsonProperty("name")
            private String name;
            @JsonProperty("presenter")
            private String presenter;
            @JsonProperty("duration")
            private long duration;
            @JsonProperty("rec_time")
            private String rec_time;

        public String getBanner_url() {
            return banner_url;
        }

        public String getName() {
            return name;
        }

        public String getPresenter() {
            return presenter;
        }

        public long getDuration() {
            return duration;
        }

        public String getRec_time() {
            return rec_time;
        }
    }
}
