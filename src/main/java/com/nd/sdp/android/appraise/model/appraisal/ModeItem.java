/*
 * One scoring mode of a template. kind picks which of four nested configs applies: STAR, LABEL,
 * ICON and TELETEXT map to modeStar, modeLabel, modeIcon and modeTeletext. Nothing here checks
 * that kind agrees with which config is non-null, so callers choose the getter from kind. Most
 * option flags arrive as 0/1 ints and are exposed raw; only ModeStar turns its codes into
 * booleans.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModeItem implements Serializable {

    /**
     * Values of kind. A missing "kind" key gives 0, which matches none of them.
     */
    public static final int STAR = 1;
    public static final int LABEL = 2;
    public static final int ICON = 3;
    public static final int TELETEXT = 4;

    @JsonProperty("kind")
    private int kind;
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("mode_star")
    private ModeStar modeStar;
    @JsonProperty("mode_label")
    private ModeLabel modeLabel;
    @JsonProperty("mode_teletext")
    private ModeTeletext modeTeletext;
    @JsonProperty("mode_icon")
    private ModeIcon modeIcon;

    public ModeLabel getModeLabel() {
        return modeLabel;
    }

    public ModeTeletext getModeTeletext() {
        return modeTeletext;
    }

    public ModeStar getModeStar() {
        return modeStar;
    }

    public ModeIcon getModeIcon() {
        return modeIcon;
    }

    public int getKind() {
        return kind;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ModeTeletext implements Serializable {
        @JsonProperty("is_audio")
        private int isAudio;
        @JsonProperty("is_picture")
        private int isPicture;
        @JsonProperty("guiding")
        private String guiding;
        @JsonProperty("id")
        private String id;
        /**
         * Suggested labels shown with the guiding text; null when the key is absent.
         */
        @JsonProperty("guiding_labels")
        private List<GuidingLabelsItem> guidingLabels;
        @JsonProperty("is_label")
        private int isLabel;

        public int getIsAudio() {
            return isAudio;
        }

        public int getIsPicture() {
            return isPicture;
        }

        public List<GuidingLabelsItem> getGuidingLabels() {
            return guidingLabels;
        }

        public String getGuiding() {
            return guiding;
        }

        public String getId() {
            return id;
        }

        public int getIsLabel() {
            return isLabel;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GuidingLabelsItem implements Serializable {
            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            @JsonProperty("name")
            private String name;
            @JsonProperty("id")
            private String id;
        }
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ModeIcon implements Serializable {
        public List<Group> getGroups() {
            return groups;
        }

        public String getId() {
            return id;
        }

        @JsonProperty("id")
        private String id;
        @JsonProperty("groups")
        private List<Group> groups;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Group implements Serializable {
            public int getIsSelected() {
                return isSelected;
            }

            public String getId() {
                return id;
            }

            public List<IconItem> getIcons() {
                return icons;
            }

            /**
             * Raw int from "is_selected"; 0 when the key is missing.
             */
            @JsonProperty("is_selected")
            private int isSelected;
            @JsonProperty("id")
            private String id;
            @JsonProperty("icons")
            private List<IconItem> icons;


        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ModeLabel implements Serializable {
        @JsonProperty("style")
        private int style;
        @JsonProperty("id")
        private String id;
        @JsonProperty("is_multi")
        private int isMulti;
        @JsonProperty("is_diy")
        private int isDiy;
        @JsonProperty("labels")
        private List<Label> labels;

        public int getIsDiy() {
            return isDiy;
        }

        public int getStyle() {
            return style;
        }

        public String getId() {
            return id;
        }

        public int getIsMulti() {
            return isMulti;
        }

        public List<Label> getLabels() {
            return labels;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Label implements Serializable {
            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            @JsonProperty("name")
            private String name;
            @JsonProperty("id")
            private String id;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ModeStar implements Serializable {
        @JsonProperty("style")
        private int style;
        @JsonProperty("scoring_style")
        private int scoringStyle;
        @JsonProperty("id")
        private String id;
        /**
         * Read as given, with no check that scoreMin is at most scoreMax.
         */
        @JsonProperty("score_max")
        private int scoreMax;
        @JsonProperty("score_min")
        private int scoreMin;

        public int getScoringStyle() {
            return scoringStyle;
        }

        public int getStyle() {
            return style;
        }

        public String getId() {
            return id;
        }

        public int getScoreMax() {
            return scoreMax;
        }

        public int getScoreMin() {
            return scoreMin;
        }

        /**
         * True only for style 1; any other value, including 0 from a missing key, gives false.
         */
        public boolean isStar() {
            return style == 1;
        }

        /**
         * True only for scoringStyle 2, and isFiveScoring only for 1. A missing key (0) or any
         * other code makes both false, so neither helper alone decides the scale.
         */
        public boolean isTenScoring() {
            return scoringStyle == 2;
        }

        public boolean isFiveScoring() {
            return scoringStyle == 1;
        }
    }
}
