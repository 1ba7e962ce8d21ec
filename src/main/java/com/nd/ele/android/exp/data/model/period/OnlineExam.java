/*
 * Jackson-bound, Serializable model of an online exam's paper settings. It groups scoring
 * thresholds, timing, attempts and the retake, answer, analysis, mark, paper and period strategy
 * objects. Every field is read-only after deserialization. A few methods derive values instead of
 * returning fields: getAttachmentNameStr joins attachment names, and isShowPreparePage and
 * showScore turn a missing boxed flag into true. isShowQuestionScore passes through a three-state
 * value from analysisStrategy.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.RetrainingStrategy;

import java.io.Serializable;
import java.util.List;

/**
 * 在线测试试卷信息
 */
public class OnlineExam implements Serializable {
    /**
     * Type codes, 0 for online and 1 for offline. No field in this class is compared against them
     * here.
     */
    public static final int TYPE_OFFLINE = 1;
    public static final int TYPE_ONLINE = 0;

    @JsonProperty("id")
    private String id;

    @JsonProperty("periodic_exam_id")
    private String periodicExamId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cover")
    private String cover;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("description")
    private String description;

    @JsonProperty("pass_model")
    private int passModel;

    @JsonProperty("pass_accuracy")
    private int passAccuracy;

    @JsonProperty("pass_score")
    private int passScore;

    @JsonProperty("total_score")
    private int totalScore;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("answer_time")
    private long answerTime;

    @JsonProperty("chance")
    private int chance;
    /**
     * 补、重考设置
     */
    @JsonProperty("retraining_strategy")
    private RetrainingStrategy retrainingStrategy;
    /**
     * 答题交卷策略
     */
    @JsonProperty("answer_strategy")
    private AnswerStrategy answerStrategy;
    /**
     * 答案解析策略
     */
    @JsonProperty("analysis_strategy")
    private AnalysisStrategy analysisStrategy;
    /**
     * 评分策略
     */
    @JsonProperty("mark_strategy")
    private MarkStrategy mMarkStrategy;
    /**
     * 组卷策略
     */
    @JsonProperty("exam_paper_strategy")
    private ExamPaperStrategy examPaperStrategy;
    /**
     * 周期配置信息
     */
    @JsonProperty("period_config")
    private PeriodConfig periodConfig;

    @JsonProperty("exam_area")
    private String examArea;

    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;

    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;

    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;

    @JsonProperty("enable")
    private boolean enable;

    @JsonProperty("question_number")
    private int questionNumber;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user")
    private long updateUser;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("sub_type")
    private int subType;

    @JsonProperty("business_type")
    private String businessType;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("project_id")
    private long projectId;

    /**
     * Only the name of each attachment is mapped, through the nested Attachment type at the end of
     * this class.
     */
    @JsonProperty("attachments")
    private List<Attachment> attachments;
    /**
     * 是否显示测试准备页。
     * 不传，默认显示
     */
    @JsonProperty("show_prepare_page")
    private Boolean showPreparePage;
    /**
     * 答题结果页，是否显示答题卡及成绩，默认值为true
     */
    @JsonProperty("show_score")
    private Boolean showScore;
    /**
     * 答题配置
     */
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig;

    public String getBusinessType() {
        return businessType;
    }

    public String getId() {
        return id;
    }

    /**
     * 获取在线周期测试ID。
     */
    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getPassModel() {
        return passModel;
    }

    public int getPassAccuracy() {
        return passAccuracy;
    }

    public int getPassScore() {
        return passScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getChance() {
        return chance;
    }

    public RetrainingStrategy getRetrainingStrategy() {
        return retrainingStrategy;
    }

    public AnswerStrategy getAnswerStrategy() {
        return answerStrategy;
    }

    public AnalysisStrategy getAnalysisStrategy() {
        return analysisStrategy;
    }

    public MarkStrategy getMarkStrategy() {
        return mMarkStrategy;
    }

    public ExamPaperStrategy getExamPaperStrategy() {
        return examPaperStrategy;
    }

    public PeriodConfig getPeriodConfig() {
        return periodConfig;
    }

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContextId() {
        return contextId;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getSubType() {
        return subType;
    }

    public String getExamArea() {
        return examArea;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Returns null when attachments is null, and an empty string when the list is empty. Null
     * entries and entries with a null name are skipped. Every kept name is followed by a newline,
     * including the last one. For example, names "a", null and "b" give "a\nb\n".
     */
    public String getAttachmentNameStr() {
        if (attachments == null){
            return null;
        }
        StringBuilder builder = new StringBuilder();

        for (Attachment attachment : attachments) {
            if(attachment == null || attachment.getName() == null){
                continue;
            }

            builder.append(attachment.getName());
            builder.append("\n");

        }

        return builder.toString();
    }

    /**
     * 能否显示测试准备页。
     */
    public boolean isShowPreparePage() {
        // A missing show_prepare_page key leaves the Boolean null, which is treated as true. Only
        // an explicit false hides the prepare page.
        return showPreparePage == null ? true : showPreparePage;
    }

    /**
     * 获取答题配置。
     *
     * @return 答题配置
     */
    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

    /**
     * 能否查看成绩。
     *
     * @return 是否能查看成绩
     */
    public boolean showScore() {
        // Same default rule as isShowPreparePage: a null showScore counts as true, so only an
        // explicit false hides the score.
        return showScore == null ? true : showScore;
    }

    /**
     * 是否显示小题分。true-显示；false-不显示；null-不考虑。
     */
    public Boolean isShowQuestionScore(){
        // Three-state result. It is null when analysis_strategy is missing, and otherwise whatever
        // the strategy returns, which may itself be null. Callers must handle null before
        // unboxing.
        return analysisStrategy == null ? null : analysisStrategy.isShowQuestionScore();
    }


    /**
     * Nested attachment type mapping only the name key. Any other keys in each entry are not bound
     * to a field here.
     */
    public static class Attachment implements Serializable {

        @JsonProperty("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
