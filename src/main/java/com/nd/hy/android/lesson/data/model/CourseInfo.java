package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseInfo extends BaseModel {
    private String            userId;
    /**
     * 课程ID
     */
    @JsonProperty ("id")
    private String              id;
    /**
     * 标题
     */
    @JsonProperty ("title")
    private String              title;
    /**
     * 图片ID
     */
    @JsonProperty ("pic_id")
    private String              picId;
    /**
     * 图片链接
     */
    @JsonProperty ("pic_url")
    private String              picUrl;
    /**
     * 视频ID
     */
    @JsonProperty ("video_id")
    private String              videoId;
    /**
     * 视频链接
     */
    @JsonProperty ("video_url")
    private String              videoUrl;

    /**
     * Still bound to user_count and still exposed through deprecated accessors.
     */
    @JsonProperty ("user_count")
    @Deprecated
    private int                 userCount;

    /**
     * 适合谁学习
     */
    @JsonProperty ("user_suit")
    private String              userSuit;
    /**
     * 描述
     */
    @JsonProperty ("description")
    private String              description;
    /**
     * 课程开放状态(1 报名中; 0 邀请中; -1 已关闭; -2 已开放)
     */
    @JsonProperty ("course_status")
    private int                 courseStatus;
    /**
     * 课程总时长
     */
    @JsonProperty ("total_time")
    private int                 totalTime;
    /**
     * 上次观看的有效时长（单位:分钟）；为-1时表示值为结束时间（心跳前）
     */
    @JsonProperty ("effective_time")
    private int                 effectiveTime;
    /**
     * 课程总学时
     */
    @JsonProperty ("total_period")
    private float               totalPeriod;
    /**
     * 已学习等效学时
     */
    @JsonProperty ("effective_period")
    private float               effectivePeriod;
    /**
     * 进度状态（0 未开始; 1 进行中; 2: 已完成）
     */
    @JsonProperty ("progress_status")
    private int                 progressStatus;
    /**
     * 课程报名类型 (0:全员报名; 1:手动添加; 2:管理员审核; 3:公开课报名)
     */
    @JsonProperty ("course_regist_type")
    private int                 courseRegistType;
    /**
     * 用户此次报名及学习信息
     */
    @JsonProperty ("user_regist_status")
    @Deprecated
    private int                 userRegistStatus;//  此字段已经没在用了。

    /**
     * resourceTypeInfo and priorCourses are copied on the way in and out by their accessors, while
     * modulSettings is not.
     */
    @JsonProperty ("resource_type_info")
    @Deprecated
    private List<ResourceTypeInfoEntity> resourceTypeInfo;
    /**
     * 模块设置(collection#收藏, note#笔记, share#分享, evaluate#评价, classmate#同学,
     * question#问答, rank#排行, faq#常见问题)
     */
    @JsonProperty ("modul_setting_vos")
    @Deprecated
    private List<ModulSetting> modulSettings;
    /**
     * 总学时,即相对总学时;
     */
    @JsonProperty ("total_period_raw")
    private int                 totalPeriodRaw;
    /**
     * 有效学时,即相对有效学时;
     */
    @JsonProperty ("effective_period_raw")
    private int                 effectivePeriodRaw;

    /**
     * 课程收藏id
     */
    @JsonProperty ("fav_id")
    @Deprecated
    private String              favId;
    /**
     * 是否收藏,true 已收藏; false 未收藏
     */
    @JsonProperty ("is_fav")
    @Deprecated
    private boolean             isFav;
    /**
     * 周期单位: d-天 m-月 y-年
     */
    @JsonProperty ("period_unit")
    private String              periodUnit;
    // 课程中URL资源数量
    @JsonProperty ("url_count")
    private int                 urlCount;
    // 课程中SCORM数量
    @JsonProperty ("scorm_count")
    private int                 scormCount;
    /**
     * 课程中VR资源数量
     */
    @JsonProperty ("vr_count")
    @Deprecated
    private int                 vrCount;
    /**
     * 课程中的资源总数
     */
    @JsonProperty ("resource_total_count")
    private int                 resourceTotalCount;
    /**
     * 学习完成的资源总数
     */
    @JsonProperty ("finish_resource_count")
    private int                 finishResourceCount;
    /**
     * 学习进度
     */
    @JsonProperty ("progress_percent")
    private Integer progressPercent;
    /**
     * 是否允许缓存
     */
    @JsonProperty ("resource_downloadable")
    private boolean		        resourceDownloadable;
    /**
     * 报名人数
     */
    @JsonProperty ("regist_num")
    @Deprecated
    private int                 registNum;
    /**
     * 课程是否已经访问.true - 访问过该课程. false - 没有访问过
     */
    @JsonProperty ("is_accessed")
    private boolean 		    isAccessed;

    /**
     * 是否已通过课程
     */
    @JsonProperty ("pass_status")
    private int passStatus;

    /**
     * 课程下视频的总个数
     */
    @JsonProperty ("video_count")
    private int 		        videoCount;
    /**
     * 课程下文档的总个数
     */
    @JsonProperty ("document_count")
    private int		            documentCount;
    /**
     * 课程下练习的总个数
     */
    @JsonProperty ("exercise_count")
    @Deprecated
    private int		            exerciseCount;
    /**
     * 课程下考试的总个数
     */
    @JsonProperty ("exam_count")
    private int 		        examCount;

    /**
     * 是否单资源课程
     */
    @JsonProperty ("single_resource")
    private boolean		        singleResource;

    /**
     * 限制访问次数
     */
    @JsonProperty ("limit_access_count")
    @Deprecated
    private int                 limitAccessCount;

    /**
     * 可用访问次数
     */
    @JsonProperty ("available_access_count")
    private int		            availableAccessCount;

    /**
     * 报名开始时间
     */
    @JsonProperty ("regist_start_time")
    @Deprecated
    private String              registStartTime;
    /**
     * 报名结束时间
     */
    @JsonProperty ("regist_end_time")
    @Deprecated
    private String              registEndTime;
    /**
     * 课程学习开始时间
     */
    @JsonProperty ("course_start_time")
    private String 		        courseStartTime;
    /**
     * 课程学习结束时间
     */
    @JsonProperty ("course_end_time")
    private String              courseEndTime;
    // 状态码
    @JsonProperty ("status_code")
    private int                 statusCode;
    /**
     * 结果数量
     */
    @JsonProperty ("appraise_total_number")
    @Deprecated
    private int                 appraiseTotalNumber;
    /**
     * 平均星级 1,2,3,4,5
     */
    @JsonProperty ("appraise_avg_star")
    @Deprecated
    private float               appraiseAvgStar;
    /**
     * 分享链接
     */
    @JsonProperty ("share_web_link")
    private String              shareWebLink;

    /**
     * 是否启用顺序
     */
    @JsonProperty ("sequential")
    private boolean sequential;
    /**
     * 解锁类型
     */
    @JsonProperty ("unlock_type")
    private int unlockType;
    /**
     * 是否已通过全部前置课程
     */
    @JsonProperty ("pass_all_prior_course")
    @Deprecated
    private boolean passAllPriorCourse;
    /**
     * 前置课程列表
     */
    @JsonProperty ("prior_course_vos")
    @Deprecated
    private List<PriorCourse> priorCourses;

    /**
     * Read from the summary key.
     */
    @JsonProperty ("summary")
    private String              summary;//  大纲
    @JsonProperty ("context_id")
    private String	            contextId;
    @JsonProperty ("custom_id")
    private String	            customId;

    @JsonProperty ("unit_id")
    private String	            unitId;

    @JsonProperty ("has_enroll_voucher")
    @Deprecated
    private boolean             hasEnrollVoucher;

    @JsonProperty ("can_scan_user_enroll_voucher")
    @Deprecated
    private boolean             canScanUserEnrollVoucher;
    @JsonProperty("period_display_type")
    private Integer periodDisplayType;

    /**
     * Raw HashMap. Keys and values are whatever the JSON reader builds, and their types are not
     * checked at compile time, so callers must cast and check each value they read.
     */
    @JsonProperty ("biz_view_config")
    private HashMap bizViewConfig;



    public void setUnitId(final String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return this.unitId;
    }

    /**
     * An Integer, not an int, so it can be null when the key is missing. Unboxing it into an int
     * would throw NullPointerException.
     */
    public Integer getPeriodDisplayType() {
        return this.periodDisplayType;
    }

    public void setPeriodDisplayType(final Integer periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the picId
     */
    public String getPicId() {
        return picId;
    }

    /**
     * @param picId the picId to set
     */
    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * @return the picUrl
     */
    public String getPicUrl() {
        return picUrl;
    }

    /**
     * @param picUrl the picUrl to set
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * @return the videoId
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * @param videoId the videoId to set
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * @return the videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @param videoUrl the videoUrl to set
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Deprecated
    public int getUserCount() {
        return userCount;
    }

    @Deprecated
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
    /**
     * @return the userSuit
     */
    public String getUserSuit() {
        return userSuit;
    }

    /**
     * @param userSuit the userSuit to set
     */
    public void setUserSuit(String userSuit) {
        this.userSuit = userSuit;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the courseStatus
     */
    public int getCourseStatus() {
        return courseStatus;
    }

    /**
     * @param courseStatus the courseStatus to set
     */
    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    /**
     * @return the totalTime
     */
    public int getTotalTime() {
        return totalTime;
    }

    /**
     * @param totalTime the totalTime to set
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * @return the effectiveTime
     */
    public int getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * @param effectiveTime the effectiveTime to set
     */
    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * @return the totalPeriod
     */
    public float getTotalPeriod() {
        return totalPeriod;
    }

    /**
     * @param totalPeriod the totalPeriod to set
     */
    public void setTotalPeriod(float totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    /**
     * @return the effectivePeriod
     */
    public float getEffectivePeriod() {
        return effectivePeriod;
    }

    /**
     * @param effectivePeriod the effectivePeriod to set
     */
    public void setEffectivePeriod(float effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    /**
     * @return the progressStatus
     */
    public int getProgressStatus() {
        return progressStatus;
    }

    /**
     * @param progressStatus the progressStatus to set
     */
    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    /**
     * @return the courseRegistType
     */
    public int getCourseRegistType() {
        return courseRegistType;
    }

    /**
     * @param courseRegistType the courseRegistType to set
     */
    public void setCourseRegistType(int courseRegistType) {
        this.courseRegistType = courseRegistType;
    }

    @Deprecated
    public int getUserRegistStatus() {
        return userRegistStatus;
    }

    /**
     * @param userRegistStatus the userRegistStatus to set
     */
    @Deprecated
    public void setUserRegistStatus(int userRegistStatus) {
        this.userRegistStatus = userRegistStatus;
    }

    /**
     * Returns a new list each time, so adding to or removing from the result leaves this object's
     * list unchanged. The elements themselves are shared, not copied. A null list comes back as
     * null, not as an empty list.
     */
    @Deprecated
    public List<ResourceTypeInfoEntity> getResourceTypeInfo() {
        if (resourceTypeInfo == null) {
            return null;
        }
        return new ArrayList<ResourceTypeInfoEntity>(resourceTypeInfo);
    }

    @Deprecated
    public void setResourceTypeInfo(List<ResourceTypeInfoEntity> resourceTypeInfo) {
        // A null argument is ignored and the list already held stays in place, so this setter
        // cannot clear it. A non-null list is copied, so later changes to the caller's list do not
        // reach this object.
        if (resourceTypeInfo != null) {
            this.resourceTypeInfo = new ArrayList<ResourceTypeInfoEntity>(resourceTypeInfo);
        }
    }
    /**
     * 模块设置，后台配置课程是否支持收藏笔记评论
     */
    @Deprecated
    public List<ModulSetting> getModulSettings() {
        // Unlike getResourceTypeInfo and getPriorCourses, this returns the stored list itself, so
        // changes made through the result change this object.
        return modulSettings;
    }

    /**
     * 模块设置，后台配置课程是否支持收藏笔记评论
     * @param modulSettings
     */
    @Deprecated
    public void setModulSettings(List<ModulSetting> modulSettings) {
        // Stores the caller's list as given, including null, without copying it.
        this.modulSettings = modulSettings;
    }

    /**
     * @return the effectivePeriodRaw
     */
    public int getEffectivePeriodRaw() {
        return effectivePeriodRaw;
    }

    /**
     * @param effectivePeriodRaw the effectivePeriodRaw to set
     */
    public void setEffectivePeriodRaw(int effectivePeriodRaw) {
        this.effectivePeriodRaw = effectivePeriodRaw;
    }

    /**
     * @return the totalPeriodRaw
     */
    public int getTotalPeriodRaw() {
        return totalPeriodRaw;
    }

    /**
     * @param totalPeriodRaw the totalPeriodRaw to set
     */
    public void setTotalPeriodRaw(int totalPeriodRaw) {
        this.totalPeriodRaw = totalPeriodRaw;
    }

    @Deprecated
    public String getFavId() {
        return favId;
    }

    /**
     * @param favId the favId to set
     */
    @Deprecated
    public void setFavId(String favId) {
        this.favId = favId;
    }

    @Deprecated
    public boolean isFav() {
        return isFav;
    }

    /**
     * @param isFav the isFav to set
     */
    @Deprecated
    public void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    /**
     * @return the periodUnit
     */
    public String getPeriodUnit() {
        return periodUnit;
    }

    /**
     * @param periodUnit the periodUnit to set
     */
    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }
    /**
     * @return the urlCount
     */
    public int getUrlCount() {
        return urlCount;
    }

    public int getScormCount() {
        return scormCount;
    }

    public void setScormCount(int scormCount) {
        this.scormCount = scormCount;
    }

    public void setUrlCount(int urlCount) {
        this.urlCount = urlCount;
    }

    @Deprecated
    public int getVrCount() {
        return vrCount;
    }

    /**
     * @param vrCount the vrCount to set
     */
    @Deprecated
    public void setVrCount(int vrCount) {
        this.vrCount = vrCount;
    }

    /**
     * @return the resourceTotalCount
     */
    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    /**
     * @param resourceTotalCount the resourceTotalCount to set
     */
    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    /**
     * @return the finishResourceCount
     */
    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    /**
     * @param finishResourceCount the finishResourceCount to set
     */
    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    /**
     * @return the progressPercent
     */
    public Integer getProgressPercent() {
        // An Integer, not an int, so it can be null when the key is missing. Check for null before
        // doing arithmetic or comparing with ==.
        return progressPercent;
    }

    /**
     * @param progressPercent the progressPercent to set
     */
    public void setProgressPercent(Integer progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * @return the resourceDownloadable
     */
    public boolean isResourceDownloadable() {
        return resourceDownloadable;
    }

    /**
     * @param resourceDownloadable the resourceDownloadable to set
     */
    public void setResourceDownloadable(boolean resourceDownloadable) {
        this.resourceDownloadable = resourceDownloadable;
    }

    @Deprecated
    public int getRegistNum() {
        return registNum;
    }

    /**
     * @param registNum the registNum to set
     */
    @Deprecated
    public void setRegistNum(int registNum) {
        this.registNum = registNum;
    }

    /**
     * @return the isAccessed
     */
    public boolean isAccessed() {
        return isAccessed;
    }

    /**
     * @param isAccessed the isAccessed to set
     */
    public void setAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    /**
     * @return the videoCount
     */
    public int getVideoCount() {
        return videoCount;
    }

    /**
     * @param videoCount the videoCount to set
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * @return the documentCount
     */
    public int getDocumentCount() {
        return documentCount;
    }

    /**
     * @param documentCount the documentCount to set
     */
    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    @Deprecated
    public int getExerciseCount() {
        return exerciseCount;
    }

    /**
     * @param exerciseCount the exerciseCount to set
     */
    @Deprecated
    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    /**
     * @return the examCount
     */
    public int getExamCount() {
        return examCount;
    }

    /**
     * @param examCount the examCount to set
     */
    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    /**
     * @return the singleResource
     */
    public boolean isSingleResource() {
        return singleResource;
    }

    /**
     * @param singleResource the singleResource to set
     */
    public void setSingleResource(boolean singleResource) {
        this.singleResource = singleResource;
    }
    /**
     * @return the singleResource
     */
    public boolean getSingleResource() {
        // Reads the same field as isSingleResource. Both accessor names exist, so renaming or
        // retyping the field means changing both.
        return singleResource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Deprecated
    public int getLimitAccessCount() {
        return limitAccessCount;
    }

    /**
     * @param limitAccessCount the limitAccessCount to set
     */
    @Deprecated
    public void setLimitAccessCount(int limitAccessCount) {
        this.limitAccessCount = limitAccessCount;
    }

    /**
     * @return the availableAccessCount
     */
    public int getAvailableAccessCount() {
        return availableAccessCount;
    }

    /**
     * @param availableAccessCount the availableAccessCount to set
     */
    public void setAvailableAccessCount(int availableAccessCount) {
        this.availableAccessCount = availableAccessCount;
    }

    @Deprecated
    public String getRegistStartTime() {
        return registStartTime;
    }

    /**
     * @param registStartTime the registStartTime to set
     */
    @Deprecated
    public void setRegistStartTime(String registStartTime) {
        this.registStartTime = registStartTime;
    }

    @Deprecated
    public String getRegistEndTime() {
        return registEndTime;
    }

    /**
     * @param registEndTime the registEndTime to set
     */
    @Deprecated
    public void setRegistEndTime(String registEndTime) {
        this.registEndTime = registEndTime;
    }

    /**
     * @return the courseStartTime
     */
    public String getCourseStartTime() {
        return courseStartTime;
    }

    /**
     * @param courseStartTime the courseStartTime to set
     */
    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    /**
     * @return the courseEndTime
     */
    public String getCourseEndTime() {
        return courseEndTime;
    }

    /**
     * @param courseEndTime the courseEndTime to set
     */
    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @param statusCode the statusCode to set
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return the appraiseTotalNumber
     */
    @Deprecated
    public int getAppraiseTotalNumber() {
        return appraiseTotalNumber;
    }

    /**
     * @param appraiseTotalNumber the appraiseTotalNumber to set
     */
    @Deprecated
    public void setAppraiseTotalNumber(int appraiseTotalNumber) {
        this.appraiseTotalNumber = appraiseTotalNumber;
    }

    /**
     * @return the appraiseAvgStar
     */
    @Deprecated
    public float getAppraiseAvgStar() {
        return appraiseAvgStar;
    }

    /**
     * @param appraiseAvgStar the appraiseAvgStar to set
     */
    @Deprecated
    public void setAppraiseAvgStar(float appraiseAvgStar) {
        this.appraiseAvgStar = appraiseAvgStar;
    }

    /**
     * @return the shareWebLink
     */
    public String getShareWebLink() {
        return shareWebLink;
    }

    /**
     * @param shareWebLink the shareWebLink to set
     */
    public void setShareWebLink(String shareWebLink) {
        this.shareWebLink = shareWebLink;
    }

    /**
     * @return the sequential
     */
    public boolean getSequential() {
        return sequential;
    }

    /**
     * @param sequential the sequential to set
     */
    public void setSequential(boolean sequential) {
        this.sequential = sequential;
    }

    /**
     * @return the unlockType
     */
    public int getUnlockType() {
        return unlockType;
    }
    /**
     * @param unlockType the unlockType to set
     */
    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    /**
     * @return the passAllPriorCourse
     */
    @Deprecated
    public boolean isPassAllPriorCourse() {
        return passAllPriorCourse;
    }

    /**
     * @param passAllPriorCourse the passAllPriorCourse to set
     */
    @Deprecated
    public void setPassAllPriorCourse(boolean passAllPriorCourse) {
        this.passAllPriorCourse = passAllPriorCourse;
    }

    /**
     * @return the priorCourses
     */
    @Deprecated
    public List<PriorCourse> getPriorCourses() {
        // Same rule as getResourceTypeInfo: a new list holding the same elements, or null when
        // none is set.
        if (priorCourses == null) {
            return null;
        }
        return new ArrayList<PriorCourse>(priorCourses);
    }

    /**
     * @param priorCourses the priorCourses to set
     */
    @Deprecated
    public void setPriorCourses(List<PriorCourse> priorCourses) {
        // Same rule as setResourceTypeInfo: null leaves the current list untouched, and anything
        // else is copied.
        if (priorCourses != null) {
            this.priorCourses = new ArrayList<PriorCourse>(priorCourses);
        }
    }

    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the contextId
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * @param contextId the contextId to set
     */
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    /**
     * @return the customId
     */
    public String getCustomId() {
        return customId;
    }

    /**
     * @param customId the customId to set
     */
    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * @return the hasEnrollVoucher
     */
    @Deprecated
    public boolean isHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    /**
     * @param hasEnrollVoucher the hasEnrollVoucher to set
     */
    @Deprecated
    public void setHasEnrollVoucher(boolean hasEnrollVoucher) {
        this.hasEnrollVoucher = hasEnrollVoucher;
    }

    /**
     * @return the canScanUserEnrollVoucher
     */
    @Deprecated
    public boolean isCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    /**
     * @param canScanUserEnrollVoucher the canScanUserEnrollVoucher to set
     */
    @Deprecated
    public void setCanScanUserEnrollVoucher(boolean canScanUserEnrollVoucher) {
        this.canScanUserEnrollVoucher = canScanUserEnrollVoucher;
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }

    public void setBizViewConfig(HashMap bizViewConfig) {
        this.bizViewConfig = bizViewConfig;
    }

    /**
     * An int here, unlike the boolean pass flag on PriorCourse. The copyCourseUserData overloads
     * write it from CourseUserData, from another CourseInfo or from a progress event.
     */
    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public int getPassStatus() {
        return passStatus;
    }


    /**
     * Copies the same eleven fields as the CourseUserData overload, read from another CourseInfo.
     * The course-level fields of this object are kept. Passing this object itself leaves it
     * unchanged.
     */
    public void copyCourseUserData(CourseInfo courseInfo) {
        if (courseInfo != null) {
            setEffectiveTime(courseInfo.getEffectiveTime());
            setEffectivePeriod(courseInfo.getEffectivePeriod());
            setEffectivePeriodRaw(courseInfo.getEffectivePeriodRaw());
            setProgressPercent(courseInfo.getProgressPercent());
            setProgressStatus(courseInfo.getProgressStatus());
            setFinishResourceCount(courseInfo.getFinishResourceCount());
            setCourseStartTime(courseInfo.getCourseStartTime());
            setCourseEndTime(courseInfo.getCourseEndTime());
            setStatusCode(courseInfo.getStatusCode());
            setAccessed(courseInfo.isAccessed());
            setPassStatus(courseInfo.getPassStatus());
        }
    }


    /**
     * One entry per resource type: the type value and how many resources of that type the course
     * holds.
     */
    @Deprecated
    public static class ResourceTypeInfoEntity {
        private int type;

        private int count;

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return this.count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * DBFlow converter that stores the whole list in one String column through ConvertUtils
         * and rebuilds ResourceTypeInfoEntity elements from it. Both directions must agree on the
         * format, so change them together.
         */
        public static class ListConverter extends TypeConverter<String, List<ResourceTypeInfoEntity>> {

            @Override
            public String getDBValue(List<ResourceTypeInfoEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ResourceTypeInfoEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, ResourceTypeInfoEntity.class);
            }
        }

    }

    /**
     * A course that precedes this one, with the learner's progress and pass state on it.
     * sortNumber orders the entries.
     */
    @Deprecated
    public static class PriorCourse {


        private String id;
        private String               title;
        @JsonProperty ("progress_percent")
        private int                 progressPercent;
        @JsonProperty ("sort_number")
        private int                 sortNumber;
        /**
         * A boolean here, while CourseInfo.passStatus is an int. Values cannot be moved between
         * the two without a conversion.
         */
        @JsonProperty ("pass_status")
        private boolean                 passStatus;

        /**
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * @param id the id to set
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @return the progressPercent
         */
        public int getProgressPercent() {
            return progressPercent;
        }

        /**
         * @param progressPercent the progressPercent to set
         */
        public void setProgressPercent(int progressPercent) {
            this.progressPercent = progressPercent;
        }

        /**
         * @return the sortNumber
         */
        public int getSortNumber() {
            return sortNumber;
        }

        /**
         * @param sortNumber the sortNumber to set
         */
        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        /**
         * @return the passStatus
         */
        public boolean getPassStatus() {
            return passStatus;
        }


        /**
         * @param passStatus the passStatus to set
         */
        public void setPassStatus(boolean passStatus) {
            this.passStatus = passStatus;
        }

        /**
         * Same String-column conversion as ResourceTypeInfoEntity.ListConverter, rebuilding
         * PriorCourse elements.
         */
        public static class PriorCourseListConverter extends TypeConverter<String, List<PriorCourse>> {

            @Override
            public String getDBValue(List<PriorCourse> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<PriorCourse> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, PriorCourse.class);
            }
        }


    }

    /**
     * One module switch per entry. type is one of the MODULE_SETTING_TYPE_* strings, and status is
     * MODULE_SETTING_ENABLED (1) or MODULE_SETTING_NOT_ENABLED (0).
     */
    @Deprecated
    public static class ModulSetting implements Serializable {

        /**
         * { "type": "collection", "name": "我的收藏"}
         */
        public static final String MODULE_SETTING_TYPE_COLLECTION           = "collection";
        /**
         * { "type": "note", "name": "笔记"}
         */
        public static final String MODULE_SETTING_TYPE_NOTE                 = "note";
        /**
         * { "type": "share", "name": "分享"}
         */
        public static final String MODULE_SETTING_TYPE_SHARE                = "share";
        /**
         * { "type": "evaluate", "name": "评价"}
         */
        public static final String MODULE_SETTING_TYPE_EVALUATE             = "evaluate";
        /**
         * { "type": "classmate", "name": "同学"}
         */
        public static final String MODULE_SETTING_TYPE_CLASSMATE            = "classmate";
        /**
         * { "type": "rank", "name": "排行榜"}
         */
        public static final String MODULE_SETTING_TYPE_RANK                 = "rank";
        /**
         * { "type": "faq", "name": "常见问题"}
         */
        public static final String MODULE_SETTING_TYPE_FAQ                  = "faq";

        /**
         * { "type": "coupons", "name": "优惠券"}
         */
        public static final String MODULE_SETTING_TYPE_COUPONS              = "coupons";

        /**
         * 模块设置不支持; 0
         */
        public static final int  MODULE_SETTING_NOT_ENABLED               = 0;
        /**
         * 模块设置支持; 1
         */
        public static final int  MODULE_SETTING_ENABLED                   = 1;

        /**
         * Compare with MODULE_SETTING_ENABLED and MODULE_SETTING_NOT_ENABLED rather than with bare
         * numbers.
         */
        @JsonProperty ("status")
        private int    status;
        /**
         * Compare with the MODULE_SETTING_TYPE_* constants. The match is an exact, case-sensitive
         * string comparison.
         */
        @JsonProperty ("type")
        private String type;
        @JsonProperty ("name")
        private String name;

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * @param type the type to set
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @return the status
         */
        public int getStatus() {
            return status;
        }

        /**
         * @param status the status to set
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Same String-column conversion as the other list converters, rebuilding ModulSetting
         * elements.
         */
        public static class ModulSettingListConverter extends TypeConverter<String, List<ModulSetting>> {

            @Override
            public String getDBValue(List<ModulSetting> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ModulSetting> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, ModulSetting.class);
            }
        }
    }
}
