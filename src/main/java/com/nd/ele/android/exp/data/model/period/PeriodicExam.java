/*
 * Models one periodic exam definition as parsed from JSON by Jackson, with scores, counts, times
 * and nested strategy and configuration objects. Each field is private and is filled from the key
 * in its annotation. The class has no setters, and times arrive as strings that are not parsed
 * here.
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

public class PeriodicExam implements Serializable {
    @JsonProperty("id")
    private String id; // 考试id
    @JsonProperty("name")
    private String name; // 考试名称
    @JsonProperty("description")
    private String description; // 描述
    @JsonProperty("create_time")
    private String createTime; // 创建时间, ISO8601格式
    @JsonProperty("update_time")
    private String updateTime; // 更新时间, ISO8601格式
    /**
     * Creator and updater are numeric ids, whereas the exam's own id is a string.
     */
    @JsonProperty("create_user")
    private long createUser; // 创建者
    @JsonProperty("update_user")
    private long updateUser; // 更新者
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot; // 归属组织根节点
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode; // 归属组织节点
    @JsonProperty("project_id")
    private long projectId; // 所属项目id
    @JsonProperty("context_id")
    private String contextId; // 学科id
    @JsonProperty("start_time")
    private String startTime; // 开始时间, ISO8601格式
    @JsonProperty("end_time")
    private String endTime; // 结束时间, ISO8601格式
    @JsonProperty("cover_url")
    private String coverUrl; // 封面下载地址
    @JsonProperty("cover")
    private String cover; // 封面id
    /**
     * The field carries an m prefix, but the annotation binds it to the mark_strategy key, and
     * getMarkStrategy reads it.
     */
    @JsonProperty("mark_strategy")
    private MarkStrategy mMarkStrategy; // 评分策略
    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig; // 可见配置
    @JsonProperty("period_config")
    private PeriodConfig periodConfig; // 周期配置
    @JsonProperty("exam_paper_strategy")
    private ExamPaperStrategy examPaperStrategy; // 组织试卷策略,定义了选题的范围和选题方式
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig; // 作答配置
    @JsonProperty("retraining_strategy")
    private RetrainingStrategy retrainingStrategy; // 复练策略
    @JsonProperty("answer_strategy")
    private AnswerStrategy answerStrategy; // 作答策略
    @JsonProperty("analysis_strategy")
    private AnalysisStrategy analysisStrategy; // 解析策略
    @JsonProperty("next_session_start_time")
    private String nextSessionStartTime; // 下次会话开始时间
    /**
     * Read as an int; an absent key leaves 0, which cannot be told apart from an explicit zero.
     */
    @JsonProperty("enabled_session_count")
    private int enabledSessionCount; // 允许创建的会话数量
    /**
     * Scores are floats here, so fractional totals and pass marks keep their fraction; the nested
     * exam in PeriodicExamSession declares the same keys as int.
     */
    @JsonProperty("total_score")
    private float totalScore; // 总分
    @JsonProperty("pass_score")
    private float passScore;// 及格分数
    @JsonProperty("question_number")
    private int questionNumber; // 题目数
    /**
     * A long with no unit applied in this class; getAnswerTime passes it on unconverted.
     */
    @JsonProperty("answer_time")
    private long answerTime; // 答题总时间
    @JsonProperty("chance")
    private int chance; // 考试次数
    /**
     * Primitive, so an absent enable key reads as false; the nested exam in PeriodicExamSession
     * uses a boxed Boolean under the different key enabled.
     */
    @JsonProperty("enable")
    private boolean enable; // 是否有效

    public int getEnabledSessionCount() {
        return enabledSessionCount;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    /**
     * Named without the field's m prefix; returns the object bound to mark_strategy, or null when
     * that key is absent.
     */
    public MarkStrategy getMarkStrategy() {
        return mMarkStrategy;
    }


    public String getDescription() {
        return description;
    }

    public AnalysisStrategy getAnalysisStrategy() {
        return analysisStrategy;
    }

    public String getCover() {
        return cover;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * Returns false both when the exam is disabled and when the key was never sent.
     */
    public boolean isEnable() {
        return enable;
    }

    public AnswerStrategy getAnswerStrategy() {
        return answerStrategy;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getChance() {
        return chance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getPassScore() {
        return passScore;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getNextSessionStartTime() {
        return nextSessionStartTime;
    }

    public ExamPaperStrategy getExamPaperStrategy() {
        return examPaperStrategy;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the recurrence settings, whose type holds one of the PeriodConfig codes, or null
     * when period_config is absent.
     */
    public PeriodConfig getPeriodConfig() {
        return periodConfig;
    }

    public String getName() {
        return name;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    public String getContextId() {
        return contextId;
    }

    public long getCreateUser() {
        return createUser;
    }

    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

}
