/*
 * Serializable, read-only description of one video file: quality, audio_index and audio_language,
 * filled by Jackson through field annotations. The sample values are 1, 0 and zh-hans.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class VideoFileItem implements Serializable{
    /**
     * quality : 1
     * audio_index : 0
     * audio_language : zh-hans
     */

    @JsonProperty("quality")
    private int quality;
    @JsonProperty("audio_index")
    private int audioIndex;
    @JsonProperty("audio_language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public int getQuality() {
        return quality;
    }
}
