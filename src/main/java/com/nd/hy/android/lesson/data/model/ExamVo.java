package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.RatingSettingVo;
import com.nd.hy.android.lesson.data.serializable.SingleQuestionStrategy;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 考试信息: an exam as the course's exercise/exam pages read it (time window, chances, scoring, strategies,
 * ratings and settings), stored per user.
 */
public class ExamVo extends BaseModel {
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("id")
    private String id;
    @JsonProperty("app_id")
    private long appId;
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("passing_score")
    private int passingScore;
    @JsonProperty("exam_chance")
    private int examChance;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enable")
    private boolean isEnable;
    @JsonProperty("enabled_time")
    private String enabledTime;
    @JsonProperty("disabled_time")
    private String disabledTime;
    @JsonProperty("exam_strategy")
    private int examStrategy;
    @JsonProperty("exam_strategy_data")
    private String examStrategyData;
    @JsonProperty("question_setting_data")
    private String questionSettingData;
    @JsonProperty("analysis_cond_status")
    private int analysisCondStatus;
    @JsonProperty("analysis_cond_data")
    private String analysisCondData;
    @JsonProperty("enroll_type")
    private int enrollType;
    @JsonProperty("exam_tags")
    private List<String> exam_tags;
    @JsonProperty("total_score")
    private float totalScore;
    @JsonProperty("candidate_count")
    private int candidateCount;
    @JsonProperty("type")
    private String type;
    @JsonProperty("upload_allowed")
    private boolean isUploadAllowed;
    @JsonProperty("sub_type")
    private int subType;
    @JsonProperty("room_included")
    private boolean isRoomIncluded;
    @JsonProperty("offline_exam")
    private boolean isOfflineExam;
    @JsonProperty("offline_exam_type")
    private int offlineExamType;
    @JsonProperty("mark_apply_end_time")
    private int markApplyEndTime;
    @JsonProperty("room_chance")
    private int roomChance;
    @JsonProperty("room_count")
    private int roomCount;
    @JsonProperty("random_strategy")
    private int randomStrategy;
    @JsonProperty("cyclic_strategy")
    private int cyclicStrategy;
    @JsonProperty("begin_date")
    private String beginDate;
    @JsonProperty("end_date")
    private String endDate;
    @JsonProperty("paper_location")
    private int paperLocation;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("number_limit_type")
    private int numberLimitType;
    @JsonProperty("limit_number")
    private int limitNumber;
    @JsonProperty("ranking_able")
    private boolean isRankingAble;
    @JsonProperty("reward_ranking_able")
    private boolean isRewardRankingAble;
    @JsonProperty("rating_setting_list")
    private List<RatingSettingVo> ratingSettingList;
    @JsonProperty("question_count")
    private int questionCount;
    @JsonProperty("custom_question_count")
    private int customQuestionCount;
    @JsonProperty("custom_total_score")
    private float customTotalScore;
    @JsonProperty("end_answer_time")
    private int endAnswerTime;
    @JsonProperty("knowledges_question_strategy")
    private List<SingleQuestionStrategy> knowledgesQuestionStrategy;
    @JsonProperty("objectives_question_strategy")
    private List<SingleQuestionStrategy> objectivesQuestionStrategy;
    @JsonProperty("question_strategy_type")
    private int questionStrategyType;
    @JsonProperty("ndr_categories")
    private List<String> ndrCategories;
    @JsonProperty("answer_strategy")
    private int answerStrategy;
    @JsonProperty("answer_correct_sequence")
    private int answerCorrectSequence;
    @JsonProperty("enable_wont_do")
    private boolean isEnableWontDo;
    @JsonProperty("ndr_bucket")
    private int ndrBucket;
    @JsonProperty("reminding_seconds")
    private int remindingSeconds;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("action_rule_link")
    private String actionRuleLink;
    @JsonProperty("subjective_mark_strategy")
    private int subjectiveMarkStrategy;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public int getExamChance() {
        return examChance;
    }

    public void setExamChance(int examChance) {
        this.examChance = examChance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getEnabledTime() {
        return enabledTime;
    }

    public void setEnabledTime(String enabledTime) {
        this.enabledTime = enabledTime;
    }

    public String getDisabledTime() {
        return disabledTime;
    }

    public void setDisabledTime(String disabledTime) {
        this.disabledTime = disabledTime;
    }

    public int getExamStrategy() {
        return examStrategy;
    }

    public void setExamStrategy(int examStrategy) {
        this.examStrategy = examStrategy;
    }

    public String getExamStrategyData() {
        return examStrategyData;
    }

    public void setExamStrategyData(String examStrategyData) {
        this.examStrategyData = examStrategyData;
    }

    public String getQuestionSettingData() {
        return questionSettingData;
    }

    public void setQuestionSettingData(String questionSettingData) {
        this.questionSettingData = questionSettingData;
    }

    public int getAnalysisCondStatus() {
        return analysisCondStatus;
    }

    public void setAnalysisCondStatus(int analysisCondStatus) {
        this.analysisCondStatus = analysisCondStatus;
    }

    public String getAnalysisCondData() {
        return analysisCondData;
    }

    public void setAnalysisCondData(String analysisCondData) {
        this.analysisCondData = analysisCondData;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(int enrollType) {
        this.enrollType = enrollType;
    }

    public List<String> getExam_tags() {
        return exam_tags;
    }

    public void setExam_tags(List<String> exam_tags) {
        this.exam_tags = exam_tags;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public int getCandidateCount() {
        return candidateCount;
    }

    public void setCandidateCount(int candidateCount) {
        this.candidateCount = candidateCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsUploadAllowed() {
        return isUploadAllowed;
    }

    public void setIsUploadAllowed(boolean isUploadAllowed) {
        this.isUploadAllowed = isUploadAllowed;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean getIsRoomIncluded() {
        return isRoomIncluded;
    }

    public void setIsRoomIncluded(boolean isRoomIncluded) {
        this.isRoomIncluded = isRoomIncluded;
    }

    public boolean getIsOfflineExam() {
        return isOfflineExam;
    }

    public void setIsOfflineExam(boolean isOfflineExam) {
        this.isOfflineExam = isOfflineExam;
    }

    public int getOfflineExamType() {
        return offlineExamType;
    }

    public void setOfflineExamType(int offlineExamType) {
        this.offlineExamType = offlineExamType;
    }

    public int getMarkApplyEndTime() {
        return markApplyEndTime;
    }

    public void setMarkApplyEndTime(int markApplyEndTime) {
        this.markApplyEndTime = markApplyEndTime;
    }

    public int getRoomChance() {
        return roomChance;
    }

    public void setRoomChance(int roomChance) {
        this.roomChance = roomChance;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getRandomStrategy() {
        return randomStrategy;
    }

    public void setRandomStrategy(int randomStrategy) {
        this.randomStrategy = randomStrategy;
    }

    public int getCyclicStrategy() {
        return cyclicStrategy;
    }

    public void setCyclicStrategy(int cyclicStrategy) {
        this.cyclicStrategy = cyclicStrategy;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPaperLocation() {
        return paperLocation;
    }

    public void setPaperLocation(int paperLocation) {
        this.paperLocation = paperLocation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public int getNumberLimitType() {
        return numberLimitType;
    }

    public void setNumberLimitType(int numberLimitType) {
        this.numberLimitType = numberLimitType;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public boolean getIsRankingAble() {
        return isRankingAble;
    }

    public void setIsRankingAble(boolean isRankingAble) {
        this.isRankingAble = isRankingAble;
    }

    public boolean getIsRewardRankingAble() {
        return isRewardRankingAble;
    }

    public void setIsRewardRankingAble(boolean isRewardRankingAble) {
        this.isRewardRankingAble = isRewardRankingAble;
    }

    public List<RatingSettingVo> getRatingSettingList() {
        return ratingSettingList;
    }

    public void setRatingSettingList(List<RatingSettingVo> ratingSettingList) {
        this.ratingSettingList = ratingSettingList;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCustomQuestionCount() {
        return customQuestionCount;
    }

    public void setCustomQuestionCount(int customQuestionCount) {
        this.customQuestionCount = customQuestionCount;
    }

    public float getCustomTotalScore() {
        return customTotalScore;
    }

    public void setCustomTotalScore(float customTotalScore) {
        this.customTotalScore = customTotalScore;
    }

    public int getEndAnswerTime() {
        return endAnswerTime;
    }

    public void setEndAnswerTime(int endAnswerTime) {
        this.endAnswerTime = endAnswerTime;
    }

    public List<SingleQuestionStrategy> getKnowledgesQuestionStrategy() {
        return knowledgesQuestionStrategy;
    }

    public void setKnowledgesQuestionStrategy(List<SingleQuestionStrategy> knowledgesQuestionStrategy) {
        this.knowledgesQuestionStrategy = knowledgesQuestionStrategy;
    }

    public List<SingleQuestionStrategy> getObjectivesQuestionStrategy() {
        return objectivesQuestionStrategy;
    }

    public void setObjectivesQuestionStrategy(List<SingleQuestionStrategy> objectivesQuestionStrategy) {
        this.objectivesQuestionStrategy = objectivesQuestionStrategy;
    }

    public int getQuestionStrategyType() {
        return questionStrategyType;
    }

    public void setQuestionStrategyType(int questionStrategyType) {
        this.questionStrategyType = questionStrategyType;
    }

    public List<String> getNdrCategories() {
        return ndrCategories;
    }

    public void setNdrCategories(List<String> ndrCategories) {
        this.ndrCategories = ndrCategories;
    }

    public int getAnswerStrategy() {
        return answerStrategy;
    }

    public void setAnswerStrategy(int answerStrategy) {
        this.answerStrategy = answerStrategy;
    }

    public int getAnswerCorrectSequence() {
        return answerCorrectSequence;
    }

    public void setAnswerCorrectSequence(int answerCorrectSequence) {
        this.answerCorrectSequence = answerCorrectSequence;
    }

    public boolean getIsEnableWontDo() {
        return isEnableWontDo;
    }

    public void setIsEnableWontDo(boolean isEnableWontDo) {
        this.isEnableWontDo = isEnableWontDo;
    }

    public int getNdrBucket() {
        return ndrBucket;
    }

    public void setNdrBucket(int ndrBucket) {
        this.ndrBucket = ndrBucket;
    }

    public int getRemindingSeconds() {
        return remindingSeconds;
    }

    public void setRemindingSeconds(int remindingSeconds) {
        this.remindingSeconds = remindingSeconds;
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

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getActionRuleLink() {
        return actionRuleLink;
    }

    public void setActionRuleLink(String actionRuleLink) {
        this.actionRuleLink = actionRuleLink;
    }

    public int getSubjectiveMarkStrategy() {
        return subjectiveMarkStrategy;
    }

    public void setSubjectiveMarkStrategy(int subjectiveMarkStrategy) {
        this.subjectiveMarkStrategy = subjectiveMarkStrategy;
    }
}
