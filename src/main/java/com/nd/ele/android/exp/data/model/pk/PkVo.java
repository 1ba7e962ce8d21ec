/*
 * Read-only pk definition nested under "pk" in PkDetailV2 and filled by Jackson through the
 * annotated fields, with getters only. Alongside name, cover, scores, time window and visibility
 * it holds answer, analysis, mark and exam paper strategy objects. Many keys overlap PkInfo but
 * with other Java types, so the two classes are not interchangeable.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;

import java.io.Serializable;
import java.util.List;

public class PkVo implements Serializable {
    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "exam_id")
    private String examId;
    @JsonProperty(value = "rule_id")
    private String ruleId;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "cover")
    private String cover;
    @JsonProperty(value = "cover_url")
    private String coverUrl;
    @JsonProperty(value = "description")
    private String description;
    @JsonProperty(value = "pass_score")
    private float passScore;
    @JsonProperty(value = "total_score")
    private float totalScore;
    /**
     * A long here but a String in PkInfo; a missing key leaves 0.
     */
    @JsonProperty(value = "answer_time")
    private long answerTime;
    /**
     * Long count; 0 when the JSON omits the key, which reads the same as no chances.
     */
    @JsonProperty(value = "chance") //答题机会
    private long chance;
    //发布状态
    @JsonProperty(value = "enabled")
    private String enabled;
    //答题开始时间
    @JsonProperty(value = "start_time")
    private String startTime;
    //答题结束时间
    @JsonProperty(value = "end_time")
    private String endTime;
    //所属组织节点
    @JsonProperty(value = "affiliated_org_node")
    private long affiliatedOrgNode;
    @JsonProperty(value = "affiliated_org_root")
    private long affiliatedOrgRoot;
    /**
     * visible_config is a long; the visible nodes below come as a List of Long, where PkInfo has a
     * single visible_org_node value.
     */
    @JsonProperty(value = "visible_config")
    private long visibleConfig;
    //可见组织
    @JsonProperty(value = "visible_org_nodes")
    private List<Long> visibleOrgNodes;
    /**
     * create_time and update_time stay raw strings, with no parsing here.
     */
    @JsonProperty(value = "create_time")
    private String createTime;
    //创建人
    @JsonProperty(value = "create_user")
    private String createUser;
    //修改人
    @JsonProperty(value = "update_user")
    private String updateUser;
    @JsonProperty(value = "update_time")
    private String updateTime;
    /**
     * project_id has no counterpart in PkInfo.
     */
    @JsonProperty(value = "project_id")
    private String projectId;
    /**
     * The four strategy objects are nested JSON mapped to their own classes; each is null when its
     * key is missing, so callers check before use.
     */
    @JsonProperty(value = "answer_strategy")
    private AnswerStrategy answerStrategy;
    @JsonProperty(value = "analysis_strategy")
    private AnalysisStrategy analysisStrategy;
    @JsonProperty(value = "mark_strategy")
    private MarkStrategy markStrategy;
    @JsonProperty(value = "exam_paper_strategy")
    private ExamPaperStrategy examPaperStrategy;

    public String getId() {
        return id;
    }

    public String getExamId() {
        return examId;
    }

    public String getRuleId() {
        return ruleId;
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

    public float getPassScore() {
        return passScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public long getChance() {
        return chance;
    }

    /**
     * Returns a String, not a Boolean as in PkInfo, so callers compare text rather than test a
     * flag.
     */
    public String getEnabled() {
        return enabled;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    public long getVisibleConfig() {
        return visibleConfig;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; null when the
     * JSON omits the key.
     */
    public List<Long> getVisibleOrgNodes() {
        return visibleOrgNodes;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * create_user and update_user are Strings here but longs in PkInfo and PkRecord.
     */
    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public AnswerStrategy getAnswerStrategy() {
        return answerStrategy;
    }

    public AnalysisStrategy getAnalysisStrategy() {
        return analysisStrategy;
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }

    public ExamPaperStrategy getExamPaperStrategy() {
        return examPaperStrategy;
    }
}
