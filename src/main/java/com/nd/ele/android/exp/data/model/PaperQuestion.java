/*
 * Describes one question entry in an exam paper as Jackson reads it: id, version, unique id,
 * container id, per-question scores, branch rules, session control and a ScoreRule. Unknown JSON
 * keys are ignored here and in both nested classes, so extra server fields do not break parsing.
 * Values come only from Jackson or the id constructor, as there are no setters.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaperQuestion implements Serializable {

    @JsonProperty("id")
    private String id;
    /**
     * A list rather than one number, so a question can carry several score values; it is null when
     * the key is missing.
     */
    @JsonProperty("scores")
    private List<Float> scores;

    @JsonProperty("branch_rule")
    private List<BranchRule> branchRules;

    @JsonProperty("item_session_control")
    private ItemSessionControl itemSessionControl;

    @JsonProperty("score_rule")
    private ScoreRule scoreRule;

    @JsonProperty("container_id")
    private String containerId;

    @JsonProperty("version")
    private String version;

    @JsonProperty("unique_id")
    private String uniqueId;

    public PaperQuestion() {

    }

    /**
     * Sets only id; every other field stays null.
     */
    public PaperQuestion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<Float> getScores() {
        return scores;
    }

    public List<BranchRule> getBranchRules() {
        return branchRules;
    }

    public ItemSessionControl getItemSessionControl() {
        return itemSessionControl;
    }

    public ScoreRule getScoreRule() {
        return scoreRule;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getVersion() {
        return version;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Prints only id and scores.
     */
    @Override
    public String toString() {
        return "PaperQuestion{" +
                "id='" + id + '\'' +
                ", scores=" + scores +
                '}';
    }

    /**
     * One branch rule made of a target and a logic string; NOT_NULL and EXIT_TEST are string
     * constants for callers to compare against those strings.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BranchRule implements Serializable {
        public static final String NOT_NULL = "NOT_NULL";
        public static final String EXIT_TEST = "EXIT_TEST";
        @JsonProperty("target")
        private String target;

        @JsonProperty("logic")
        private String logic;

        public String getTarget() {
            return target;
        }

        public String getLogic() {
            return logic;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemSessionControl implements Serializable {
        /**
         * Boxed so that a missing allow_skipping stays null instead of becoming false.
         */
        @JsonProperty("allow_skipping")
        private Boolean allowSkipping;

        /**
         * Null counts as allowed, so the result is false only when the JSON sent false; it is
         * never null despite the Boolean return type.
         */
        public Boolean isAllowSkipping() {
            return allowSkipping == null || allowSkipping;
        }
    }
}
