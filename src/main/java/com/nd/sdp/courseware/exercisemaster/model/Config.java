/*
 * Player settings serialized to JSON under the annotated keys. Each new instance defaults to
 * mobile mode and the language read from EnvironmentUtils.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;

public class Config {

    @JsonProperty("isMobile")
    public boolean isMobile = true;
    @JsonProperty("fontSize")
    public FontSize fontSize;
    /**
     * The language is read when the instance is created, so a later language change needs a new
     * Config.
     */
    @JsonProperty("lang")
    public String lang = EnvironmentUtils.getLanguage();
    // support: 方向 landscape(横屏), portrait (竖屏)
    @JsonProperty("orientation")
    public String orientation;

    // 添加自定义播放器脚本标签
    @JsonProperty("playerCode")
    public String playerCode;

    /**
     * Font size, orientation, player code and this field stay null unless a caller sets them.
     */
    @JsonProperty("duplicateData")
    public String duplicateData;
}
