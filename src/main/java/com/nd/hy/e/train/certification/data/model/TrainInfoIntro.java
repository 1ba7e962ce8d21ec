/*
 * Holds the details of one training class. Jackson fills it from JSON, with each @JsonProperty
 * binding a snake_case key to a private field, and it is a DBFlow BaseModel whose column names are
 * declared in TrainInfoIntro_Table. Codes such as pass status and course-selection mode arrive as
 * raw ints and are read against the constants declared at the top. Most accessors are plain reads
 * and writes. The four registration and study time getters are the exception: they turn a null or
 * empty value into "" and store it back, so later reads of those fields never see null. Getters
 * for nested objects, lists and maps hand out the stored references themselves.
 */
package com.nd.hy.e.train.certification.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each non-null nested object, list
 * element and map value reached from here must itself be Serializable, or writing the record
 * throws NotSerializableException.
 */
public class TrainInfoIntro extends BaseModel implements Serializable {

    /**
     * Allowed values of the int selectCourseConfig field. When select_course_config is absent,
     * Jackson leaves the field at 0, which equals DO_NOT_NEED_SELECT_COURSE.
     */
    public interface SelectCourseConfig {

        int DO_NOT_NEED_SELECT_COURSE = 0; //不需要选课
        int NEED_SELECT_COURSE = 1;      //需要选课

    }

    /**
     * The codes 1, 2 and 3 are distinct, so one equality test picks out a single mode.
     */
    public static final int  OFF_LINE = 3; //线下报名
    public static final int  NOT_AUDIT = 1; //无需审核
    public static final int  NEED_AUDIT = 2; //需要审核

    /**
     * Values for passStatus. Because that field is a primitive int, a response without pass_status
     * leaves it at 0, which is PASS_STATUS_UNDEFINE rather than either verdict.
     */
    public static final int PASS_STATUS_QUALIFIED = 1;
    public static final int PASS_STATUS_UNQUALIFIED = -1;
    public static final int PASS_STATUS_UNDEFINE = 0;
    /**
     * Fixed string codes kept as constants so that comparisons use one spelling. STIPULATED_TYPE
     * alone carries a leading $.
     */
    public static final String EXAM_RULE_TYPE = "exam_rule_type";
    public static final String PERIOD_RULE_TYPE = "period_rule_type";
    public static final String OVERALL_PASS = "overall_pass";
    public static final String PASS_ALL_REQUIRED_COURSE = "pass_all_required_course";
    public static final String STIPULATED_EXAM = "stipulated_exam";
    public static final String STIPULATED_TYPE = "$stipulated";
    /**
     * NOT_REQUIRE is 0, the same value an int field holds when its key is absent from the JSON.
     */
    public static final int NOT_REQUIRE = 0;


    /**
     * Stays null when the id key is absent, since nothing here assigns a default.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("project_id")
    private int projectId;
    /**
     * 培训名称
     */
    @JsonProperty("title")
    private String title;
    /**
     * 简介
     */
    @JsonProperty("description")
    private String description;
    /**
     * 培训班封面小图
     */
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * 培训班封面大图
     */
    @JsonProperty("cover")
    private String cover;
    /**
     * 注意事项
     */
    @JsonProperty("attention")
    private String attention;

    /**
     * 必修课程条数
     */
    @JsonProperty("require_course_count")
    private int requireCourseCount;
    /**
     * 选修课程条数
     */
    @JsonProperty("option_course_count")
    private int optionCourseCount;
    /**
     * 考试条数
     */
    @JsonProperty("exam_count")
    private int examCount;
    /**
     * 已报名人数
     */
    @JsonProperty("user_count")
    private int userCount;
    /**
     * 必修学时
     */
    @JsonProperty("require_hour")
    private double requireHour;
    /**
     * 选修学时
     */
    @JsonProperty("option_hour")
    private double optionHour;

    /**
     *获取培训班下所有课程的学时
     */
    @JsonProperty("course_hour")
    private double courseHour;

    /**
     * 报名开始时间
     */
    @JsonProperty("regist_start_time")
    private String registStartTime;

    /**
     * 报名结束时间
     */
    @JsonProperty("regist_end_time")
    private String registEndTime;

    /**
     * 学习时间限制类型
     */
    @JsonProperty("study_time_limit_type")
    private int studyTimeLimitType;
    /**
     * 学习开始时间
     */
    @JsonProperty("study_start_time")
    private String studyStartTime;
    /**
     * 学习结束时间
     */
    @JsonProperty("study_end_time")
    private String studyEndTime;
    /**
     * 学习天数
     */
    @JsonProperty("study_days")
    private int studyDays;

    /**
     * 报名方式
     */
    @JsonProperty("regist_type")
    private int registType;
    /**
     * 报名人数限制
     */
    @JsonProperty("regist_num_limit")
    private int registNumLimit;
    /**
     * 已完成报名人数
     */
    @JsonProperty("regist_num")
    private int registNum;
    /**
     * 报名注意事项
     */
    @JsonProperty("regist_attention")
    private String registAttention;

    /**
     * 必修要求学时
     */
    @JsonProperty("demand_require_hour")
    private double demandRequireHour;

    /**
     * 选修要求学时
     */
    @JsonProperty("demand_option_hour")
    private double demandOptionHour;
    /**
     * 培训班学习要求学时
     */
    @JsonProperty("demand_course_hour")
    private double demandCourseHour;

    /**
     * 服务器时间
     */
    @JsonProperty("server_time")
    private String serverTime;

    /**
     * 解锁标准
     */
    @JsonProperty("unlock_criteria")
    private int unlockCriteria;

    @JsonProperty("select_course_config")
    private int selectCourseConfig;
    @JsonProperty("pass_status")
    private int passStatus;
    /**
     * Raw HashMap that Jackson fills from the pass_rule JSON object with untyped values: nested
     * objects become maps, arrays become lists and numbers become boxed numerics. Readers must
     * therefore cast each value they take out.
     */
    @JsonProperty("pass_rule")
    private HashMap passRule;

    @JsonProperty("select_course_caption")
    private String selectCourseCaption;
    @JsonProperty("visible_config")
    private int visibleConfig;
    /**
     * Boxed Boolean so that three states survive: null when is_accessed is absent, otherwise true
     * or false. Unboxing getIsAccessed into a boolean throws NullPointerException in the null
     * case.
     */
    @JsonProperty("is_accessed")
    private Boolean isAccessed;
    /**
     * Primitive boolean, so a missing enabled key reads as false.
     */
    @JsonProperty("enabled")
    private boolean enabled;
    /**
     * The JSON key user_train_learn_status lands in trainStatus. The key and field names differ,
     * so a search for one will not find the other.
     */
    @JsonProperty("user_train_learn_status")
    private int trainStatus;
    @JsonProperty("period_display_type")
    private int periodDisplayType;

    /**
     * The accessors isHasEnrollVoucheer and setHasEnrollVoucheer follow this field's spelling. A
     * missing has_enroll_voucher reads as false.
     */
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucheer;

    public void setTrainUserScoreVo(TrainUserScoreVo trainUserScoreVo) {
        this.trainUserScoreVo = trainUserScoreVo;
    }

    /**
     * Nested object read from train_user_score_vo; null when the key is absent or null.
     * getTrainUserScoreVo returns this same instance, so changes made through it show up in this
     * record.
     */
    @JsonProperty("train_user_score_vo")
    private TrainUserScoreVo trainUserScoreVo;

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public void setPassRule(HashMap passRule) {
        this.passRule = passRule;
    }

    public TrainUserScoreVo getTrainUserScoreVo() {
        return trainUserScoreVo;
    }

    public int getPassStatus() {
        return passStatus;
    }

    /**
     * Returns the stored map itself, not a copy, so edits by a caller change this record.
     */
    public HashMap getPassRule() {
        return passRule;
    }

    /**
     * May return null, unlike isEnabled, which always yields a primitive.
     */
    public Boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(Boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTrainStatus(int trainStatus) {
        this.trainStatus = trainStatus;
    }

    public int getTrainStatus() {
        return trainStatus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<TrainCourse> getSelectedCourses() {
        return selectedCourses;
    }

    public void setSelectedCourses(List<TrainCourse> selectedCourses) {
        this.selectedCourses = selectedCourses;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    private List<TrainCourse> selectedCourses;

    /**
     * Nested object from source_info; null when the key is absent, so readers must check before
     * use.
     */
    @JsonProperty("source_info")
    private SourceInfo sourceInfo;
    public void setSelectCourseConfig(int selectCourseConfig) {
        this.selectCourseConfig = selectCourseConfig;
    }

    public void setSelectCourseCaption(String selectCourseCaption) {
        this.selectCourseCaption = selectCourseCaption;
    }

    public void setVisibleConfig(int visibleConfig) {
        this.visibleConfig = visibleConfig;
    }

    public void setAppraiseStatInfo(AppraiseStatInfo appraiseStatInfo) {
        this.appraiseStatInfo = appraiseStatInfo;
    }

    public void setTrainShareInfo(TrainShareInfo trainShareInfo) {
        this.trainShareInfo = trainShareInfo;
    }

    public int getSelectCourseConfig() {
        return selectCourseConfig;
    }

    public String getSelectCourseCaption() {
        return selectCourseCaption;
    }

    public int getVisibleConfig() {
        return visibleConfig;
    }

    public  AppraiseStatInfo getAppraiseStatInfo() {
        return appraiseStatInfo;
    }

    public TrainShareInfo getTrainShareInfo() {
        return trainShareInfo;
    }

    /**
     * Null when appraise_stat_info is missing from the response, like the other nested objects.
     */
    @JsonProperty("appraise_stat_info")
    private AppraiseStatInfo appraiseStatInfo;

    @JsonProperty("train_share_info")
    private TrainShareInfo trainShareInfo;

    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;

    @JsonProperty("biz_view_config")
    private HashMap bizViewConfig;

    public void setUnlockCriteria(int unlockCriteria) {
        this.unlockCriteria = unlockCriteria;
    }

    public int getUnlockCriteria() {
        return unlockCriteria;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }

    public int getOptionCourseCount() {
        return optionCourseCount;
    }

    public void setOptionCourseCount(int optionCourseCount) {
        this.optionCourseCount = optionCourseCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public double getRequireHour() {
        return requireHour;
    }

    public void setRequireHour(double requireHour) {
        this.requireHour = requireHour;
    }

    public double getOptionHour() {
        return optionHour;
    }

    public void setOptionHour(double optionHour) {
        this.optionHour = optionHour;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null registStartTime is replaced by ""
     * in the field itself. For example, with no regist_start_time key the first call returns "",
     * and the field stays "" afterwards, including in later serialization.
     */
    public String getRegistStartTime() {
        if(TextUtils.isEmpty(registStartTime))
            return registStartTime="";
        // A non-empty value comes back unchanged, with no trimming or format check.
        return registStartTime;
    }

    /**
     * Accepts null; the next getRegistStartTime call turns it back into "".
     */
    public void setRegistStartTime(String registStartTime) {
        this.registStartTime = registStartTime;
    }

    /**
     * Applies the same null-to-"" write-back as getRegistStartTime, here to registEndTime.
     */
    public String getRegistEndTime() {
        if(TextUtils.isEmpty(registEndTime))
            return registEndTime="";
        return registEndTime;
    }

    public void setRegistEndTime(String registEndTime) {
        this.registEndTime = registEndTime;
    }

    public int getStudyTimeLimitType() {
        return studyTimeLimitType;
    }

    public void setStudyTimeLimitType(int studyTimeLimitType) {
        this.studyTimeLimitType = studyTimeLimitType;
    }

    /**
     * Applies the same null-to-"" write-back, so studyStartTime is never null once this getter has
     * run.
     */
    public String getStudyStartTime() {
        if(TextUtils.isEmpty(studyStartTime))
            return studyStartTime="";
        return studyStartTime;
    }

    public void setStudyStartTime(String studyStartTime) {
        this.studyStartTime = studyStartTime;
    }

    /**
     * Applies the same null-to-"" write-back, here to studyEndTime.
     */
    public String getStudyEndTime() {
        if(TextUtils.isEmpty(studyEndTime))
            return studyEndTime="";
        return studyEndTime;
    }

    public void setStudyEndTime(String studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    /**
     * Unlike the time getters, this returns null when regist_attention was absent.
     */
    public String getRegistAttention() {
        return registAttention;
    }

    public void setRegistAttention(String registAttention) {
        this.registAttention = registAttention;
    }

    public double getDemandRequireHour() {
        return demandRequireHour;
    }

    public void setDemandRequireHour(double demandRequireHour) {
        this.demandRequireHour = demandRequireHour;
    }

    public double getDemandOptionHour() {
        return demandOptionHour;
    }

    public void setDemandOptionHour(double demandOptionHour) {
        this.demandOptionHour = demandOptionHour;
    }

    /**
     * Returned raw, so it may be null, and nothing in this class parses the string.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getRegistNumLimit() {
        return registNumLimit;
    }

    public void setRegistNumLimit(int registNumLimit) {
        this.registNumLimit = registNumLimit;
    }

    public double getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public double getDemandCourseHour() {
        return demandCourseHour;
    }

    public void setDemandCourseHour(double demandCourseHour) {
        this.demandCourseHour = demandCourseHour;
    }

    public int getRegistNum() {
        return registNum;
    }

    public void setRegistNum(int registNum) {
        this.registNum = registNum;
    }

    /**
     * Plain int with no matching constants in this class; 0 when period_display_type is absent.
     */
    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public boolean isHasEnrollVoucheer() {
        return hasEnrollVoucheer;
    }

    public void setHasEnrollVoucheer(boolean hasEnrollVoucheer) {
        this.hasEnrollVoucheer = hasEnrollVoucheer;
    }

    public boolean isCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public void setCanScanUserEnrollVoucher(boolean canScanUserEnrollVoucher) {
        this.canScanUserEnrollVoucher = canScanUserEnrollVoucher;
    }

    /**
     * Returns the stored map itself, so edits through it change this record; null when
     * biz_view_config was absent.
     */
    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }


}
