package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.db.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷：由若干大题（Part）组成，每个大题含若干试题（PaperQuestion）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paper implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("question_count")
    private int questionCount;

    @JsonProperty("total_score")
    private float totalScore;

    @JsonProperty("parts")
    private List<Part> parts;

    @JsonProperty("extra")
    private Extra extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public List<Part> getParts() {
        return parts;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * 大题
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Part implements Serializable {

        @JsonProperty("title")
        private String title;

        @JsonProperty("paper_questions")
        private List<PaperQuestion> paperQuestions;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PaperQuestion> getPaperQuestions() {
            return paperQuestions;
        }

        public void setPaperQuestions(List<PaperQuestion> paperQuestions) {
            this.paperQuestions = paperQuestions;
        }
    }

    /**
     * 试卷扩展信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Extra implements Serializable {

        @JsonProperty("custom_answer_sheet")
        private CustomAnswerSheet customAnswerSheet;

        public CustomAnswerSheet getCustomAnswerSheet() {
            return customAnswerSheet;
        }

        public void setCustomAnswerSheet(CustomAnswerSheet customAnswerSheet) {
            this.customAnswerSheet = customAnswerSheet;
        }

        /**
         * 自定义答题卡：mode 为 SHOW_SUB_QUESTION 时按小题显示，paperStructures 给出每个小题所属的试题
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CustomAnswerSheet implements Serializable {

            @JsonProperty("mode")
            private String mode;

            @JsonProperty("paper_structures")
            private List<PaperStructure> paperStructures;

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public List<PaperStructure> getPaperStructures() {
                return paperStructures;
            }

            public void setPaperStructures(List<PaperStructure> paperStructures) {
                this.paperStructures = paperStructures;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class PaperStructure implements Serializable {

                @JsonProperty("section_part_id")
                private String sectionPartId;

                public String getSectionPartId() {
                    return sectionPartId;
                }

                public void setSectionPartId(String sectionPartId) {
                    this.sectionPartId = sectionPartId;
                }
            }
        }
    }

    /**
     * Stores a paper as one TEXT column of Prepare through ConvertUtils.
     */
    public static class PaperConverter extends TypeConverter<String, Paper> {

        @Override
        public String getDBValue(Paper model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public Paper getModelValue(String data) {
            return ConvertUtils.getModelValue(data, Paper.class);
        }
    }
}
