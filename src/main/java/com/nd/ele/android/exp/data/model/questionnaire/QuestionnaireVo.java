/*
 * Read-only questionnaire model with no setters; Jackson fills it from the service JSON by writing
 * the annotated private fields directly. One object joins the identifiers, display data, answering
 * limits, close settings, QR codes, audit data, visibility configs and per-user counters. Because
 * it implements Serializable, the whole object can go through Java serialization, and for that to
 * succeed the nested CloseRule and VisibleConfig values must also be serializable at runtime or be
 * null.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.VisibleConfig;

import java.io.Serializable;

/**
 * 问卷
 */
public class QuestionnaireVo implements Serializable {

    /**
     * These three codes match the values getCloseType returns; a missing close_type key leaves 0,
     * which reads as CLOSE_TYPE_AUTO_CLOSE.
     */
    public static final int CLOSE_TYPE_AUTO_CLOSE = 0;
    public static final int CLOSE_TYPE_TIMING_OFF = 1;
    public static final int CLOSE_TYPE_GIVEN_NUMBER = 2;

    /**
     * id, examId and paperId are separate string ids, and none is derived from another here.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("name")
    private String name;
    /**
     * cover and coverUrl come from different keys and are not linked here, so one can be set while
     * the other is null.
     */
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("description")
    private String description;
    /**
     * answerTime and chance are raw ints from the JSON; a missing key reads as 0, which cannot be
     * told apart from an explicit 0.
     */
    @JsonProperty("answer_time")
    private int answerTime;
    @JsonProperty("chance")
    private int chance;
    @JsonProperty("close_type")
    private int closeType;
    /**
     * Stored as sent; nothing here checks it against closeType.
     */
    @JsonProperty("close_rule")
    private CloseRule closeRule;
    /**
     * The four QR strings come from four keys; the code and the URL for each platform are
     * independent fields, not computed from one another.
     */
    @JsonProperty("mobile_qr_code")
    private String mobileQrCode;
    @JsonProperty("web_qr_code")
    private String webQrCode;
    @JsonProperty("mobile_qr_code_url")
    private String mobileQrCodeUrl;
    @JsonProperty("web_qr_code_url")
    private String webQrCodeUrl;
    /**
     * Times are kept as raw strings and nothing here parses them, so callers must handle format
     * and time zone themselves.
     */
    @JsonProperty("create_time")
    private String createTime;
    /**
     * User ids are longs, 0 when the key is absent.
     */
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("update_user")
    private long updateUser;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;
    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("project_id")
    private long projectId;
    /**
     * A per-user counter included in the questionnaire payload, 0 when absent; nothing here
     * compares it with chance.
     */
    @JsonProperty("user_exam_session_count")
    private int userExamSessionCount;
    /**
     * Mapped from is_close; the field keeps the is prefix, and isClose() reads it directly.
     */
    @JsonProperty("is_close")
    private boolean isClose;
    /**
     * statVisibleConfig, userAnswerPaperVisibleConfig and visibleConfig are three separate
     * objects, each null when its key is absent.
     */
    @JsonProperty("stat_visible_config")
    private VisibleConfig statVisibleConfig;
    @JsonProperty("user_answer_paper_visible_config")
    private VisibleConfig userAnswerPaperVisibleConfig;
    /**
     * False when guest_answer is missing.
     */
    @JsonProperty("guest_answer")
    private boolean guestAnswer;

    /**
     * 问卷id
     * 
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 考试id
     * 
     * @return
     */
    public String getExamId() {
        return examId;
    }

    /**
     * 试卷id
     * 
     * @return
     */
    public String getPaperId() {
        return paperId;
    }

    /**
     * 问卷名称
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 问卷封面
     * 
     * @return
     */
    public String getCover() {
        return cover;
    }

    /**
     * 问卷封面Url
     * 
     * @return
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * 问卷描述
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 答题限时(单位分)
     * 
     * @return
     */
    public int getAnswerTime() {
        return answerTime;
    }

    /**
     * 答题机会(0:无限次;1:一次;2:两次;...)
     * 
     * @return
     */
    public int getChance() {
        return chance;
    }

    /**
     * 关闭类型；0：自动关闭，1：定时关闭，2：自动提交【给定次数】
     * 
     * @return
     */
    public int getCloseType() {
        return closeType;
    }

    /**
     * 关闭规则
     * 
     * @return
     */
    public CloseRule getCloseRule() {
        return closeRule;
    }

    /**
     * 网页端二维码
     * 
     * @return
     */
    public String getWebQrCode() {
        return webQrCode;
    }

    /**
     * 移动端二维码
     * 
     * @return
     */
    public String getMobileQrCode() {
        return mobileQrCode;
    }

    /**
     * web端二维码Url
     * 
     * @return
     */
    public String getWebQrCodeUrl() {
        return webQrCodeUrl;
    }

    /**
     * mobile端二维码Url
     * 
     * @return
     */
    public String getMobileQrCodeUrl() {
        return mobileQrCodeUrl;
    }

    /**
     * 创建时间
     * 
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 创建用户
     * 
     * @return
     */
    public long getCreateUser() {
        return createUser;
    }

    /**
     * 更新时间
     * 
     * @return
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 更新用户
     * 
     * @return
     */
    public long getUpdateUser() {
        return updateUser;
    }

    /**
     * 是否启用
     * 
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 组织单位
     * 
     * @return
     */
    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    /**
     * 组织单位根节点
     * 
     * @return
     */
    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    /**
     * 可见性配置
     * 
     * @return
     */
    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    /**
     * 上下文空间id
     * 
     * @return
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * 课程ID
     * 
     * @return
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * 用户问卷回答次数
     * 
     * @return
     */
    public int getUserExamSessionCount() {
        return userExamSessionCount;
    }

    /**
     * 是否关闭问卷
     * 
     * @return
     */
    public boolean isClose() {
        return isClose;
    }

    /**
     * 统计可见性配置
     *
     * @return
     */
    public VisibleConfig getStatVisibleConfig() {
        return statVisibleConfig;
    }

    /**
     * 是否允许访客答卷
     *
     * @return
     */
    public boolean isGuestAnswer() {
        return guestAnswer;
    }

    /**
     * 答卷可见性
     * @return
     */
    public VisibleConfig getUserAnswerPaperVisibleConfig() {
        // Returns the stored reference, not a copy.
        return userAnswerPaperVisibleConfig;
    }
}
