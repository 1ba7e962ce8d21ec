/*
 * One mode of an appraisal template read from JSON. It carries an id, a title and a kind, plus up
 * to four sub-configurations: label, star or point, text with files, and icon. Each
 * sub-configuration stays null when its key is missing.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseModel;
import com.nd.sdp.android.appraise.model.dto.tele_text.TeleTextAppraiseModel;

import java.io.Serializable;

/**
 * <p>点评模板</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseMode implements Serializable {
    /**
     * A fixed serial id keeps Java serialization of this class stable while its fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1234523157812L;

    @JsonProperty("id")
    public String appraiseId;

    @JsonProperty("title")
    public String title;

    /**
     * <li>点评设定</li>
     * <li>1：点评</li>
     * <li>2：点赞</li>
     */
    @JsonProperty("kind")
    public int kind;

    /**
     * Only the sub-configurations sent in the JSON are filled; callers must handle the rest being
     * null.
     */
    @JsonProperty("mode_label")
    public WordAppraiseModel modeLabel;

    @JsonProperty("mode_star")
    public StarPointAppraiseModel modeStar;

    @JsonProperty("mode_teletext")
    public TeleTextAppraiseModel modeTeleText;

    @JsonProperty("mode_icon")
    public IconAppraiseModel modeIcon;
}
