/*
 * One search result item, bound by Jackson from snake_case JSON, plus display state for its row.
 * Several getters substitute defaults for missing values: 0 for the user count, "" for the mobile
 * URL and a new empty Resource4GlobalExtra for extra. getTypeName prefers resource_type over type.
 * It maps the chosen code through a switch to a label from the app's string resources, using the
 * context from AppContextUtil; unknown codes give "".
 */
package com.nd.hy.ele.android.search.module;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.android.search.R;

import java.util.List;

public class Resource4GlobalVo {
    /**
     * The group fields arrive as strings; group_sort_number is not converted to a number here.
     */
    @JsonProperty("group_code")
    private String groupCode;
    @JsonProperty("group_type_title")
    private String groupTypeTitle;
    @JsonProperty("group_sort_number")
    private String groupSortNumber;

    /**
     * Boxed, so a missing user_count stays null; getUserCount turns that into 0.
     */
    @JsonProperty("user_count")
    private Integer userCount;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Null when group_name is absent. The getter returns the stored list itself.
     */
    @JsonProperty("group_name")
    private List<String> groupName;
    @JsonProperty("description")
    private String description;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("catalog_contents")
    private List<CatalogContentsItem> catalogContents;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("project_id")
    private Integer projectId;
    @JsonProperty("create_user_display")
    private String createUserDisplay;
    /**
     * The nested extra object. getExtra substitutes an empty instance when it is null.
     */
    @JsonProperty("extra")
    private Resource4GlobalExtra extra;
    @JsonProperty("create_user")
    private Long createUser;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("card_res_labels")
    private List<String> cardResLabels;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("mobile_url")
    private String mobileUrl;
    /**
     * Carries no JsonProperty, unlike its neighbours, so its JSON name comes from Jackson's
     * default naming of the field and its accessors.
     */
    private String fts_content;
    @JsonProperty("time_status")
    private Integer timeStatus;

    /**
     * These public transient fields hold row state for a right-hand text, an image and a click
     * flag. The transient modifier keeps them out of Java serialization.
     */
    public transient boolean rightTextVisible;
    public transient String rightText;
    public transient String rightTextBg;

    public transient boolean rightImageVisible;
    public transient String rightImage;

    public transient boolean rightClickable;

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupTypeTitle() {
        return this.groupTypeTitle;
    }

    public void setGroupTypeTitle(String groupTypeTitle) {
        this.groupTypeTitle = groupTypeTitle;
    }

    public String getGroupSortNumber() {
        return this.groupSortNumber;
    }

    public void setGroupSortNumber(String groupSortNumber) {
        this.groupSortNumber = groupSortNumber;
    }

    /**
     * A missing count reads as 0, so list code can format it without a check. setUserCount can
     * still store null.
     */
    public Integer getUserCount() {
        if (null != userCount) {
            return userCount;
        } else {
            return 0;
        }
    }

    /**
     * A null URL becomes "", so an absent mobile_url reads as empty.
     */
    public String getMobileUrl() {
        return mobileUrl == null ? "" : mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getGroupName() {
        return groupName;
    }

    public void setGroupName(List<String> groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CatalogContentsItem> getCatalogContents() {
        return catalogContents;
    }

    public void setCatalogContents(List<CatalogContentsItem> catalogContents) {
        this.catalogContents = catalogContents;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getCreateUserDisplay() {
        return createUserDisplay;
    }

    public void setCreateUserDisplay(String createUserDisplay) {
        this.createUserDisplay = createUserDisplay;
    }

    /**
     * When extra is null, each call builds a new empty object that is not stored. Values set on it
     * are lost, and two calls return different instances. On that object, getPeriod gives "0" and
     * getRemark gives "".
     */
    public Resource4GlobalExtra getExtra() {
        return null == extra ? new Resource4GlobalExtra() : extra;
    }

    public void setExtra(Resource4GlobalExtra extra) {
        this.extra = extra;
    }

    public Long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Long createUser) {
        this.createUser = createUser;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<String> getCardResLabels() {
        return cardResLabels;
    }

    public void setCardResLabels(List<String> cardResLabels) {
        this.cardResLabels = cardResLabels;
    }

    /**
     * Example: with resourceType null and type "qa", the result is the qa label. A non-null
     * resourceType such as "all" wins over any type.
     */
    public String getTypeName() {
        // 有现成的拿现成的，没有的时候先用老的
        String type = getResourceType() != null ? getResourceType() : this.type;
        // Both resource_type and type may be null. The label is then empty.
        return type == null ? "" : getTypeName(type);
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Requires a non-null type, because a Java switch on a null String throws
     * NullPointerException; the no-argument getTypeName guards against this. Each listed code maps
     * to one string resource, read through the application context, so labels follow the device
     * locale. Matching is exact and case-sensitive: "lecturer" and "lecturer_new" give different
     * resources.
     */
    public String getTypeName(String type) {
        // Fetched on each call. If AppContextUtil returns no context, the getString calls below
        // throw NullPointerException.
        Context context = AppContextUtil.getContext();
        switch (type) {
            case "e-certificate":
                return context.getString(R.string.ele_mysearch_unit_type_certificate);
            case "open-course":
                return context.getString(R.string.ele_mysearch_unit_type_open_course);
            case "opencourse_2":
                return context.getString(R.string.ele_mysearch_unit_type_opencourse_2);
            case "lecturer":
                return context.getString(R.string.ele_mysearch_unit_type_lecturer);
            case "lecturer_new":
                return context.getString(R.string.ele_mysearch_unit_type_lecturer_2);
            case "famous_teacher":
                return context.getString(R.string.ele_mysearch_unit_type_famous_teacher);
            case "famous_school":
                return context.getString(R.string.ele_mysearch_unit_type_famous_school);
            case "auxo-train":
                return context.getString(R.string.ele_mysearch_unit_type_train);
            case "level_game":
                return context.getString(R.string.ele_mysearch_unit_type_exam_level_game);

            case "exercise_course":
                return context.getString(R.string.ele_mysearch_unit_type_exercise_course);

            case "questionnaire":
                return context.getString(R.string.ele_mysearch_unit_type_questionnaire);
            case "business_course":
                return context.getString(R.string.ele_mysearch_unit_type_business_course);
            case "live_course":
                return context.getString(R.string.ele_mysearch_unit_type_live_course);
            case "offline_course":
                return context.getString(R.string.ele_mysearch_unit_type_offline_course);
            case "app_new":
                return context.getString(R.string.ele_mysearch_unit_type_app_new);
            case "all":
                return context.getString(R.string.ele_mysearch_unit_type_all);


            case "online_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_online_exam);
            case "standard_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_standard);
            case "offline_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_offline);
            case "competition":
                return context.getString(R.string.ele_mysearch_unit_type_exam_competition);
            case "custom_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_custom);
            case "ability_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_ability);
            case "qa":
                return context.getString(R.string.ele_mysearch_unit_type_qa);
            case "plan"://计划
                return context.getString(R.string.ele_mysearch_unit_type_plan);
            case "note":
                return context.getString(R.string.ele_mysearch_unit_type_note);

            case "pk":
                return context.getString(R.string.ele_mysearch_unit_type_exam_pk);
            case "barrier":
                return context.getString(R.string.ele_mysearch_unit_type_exam_barrier);
            case "design_methodlogy_exam":
                return context.getString(R.string.ele_mysearch_unit_type_exam_design_methodlogy);
            case "design_methodlogy_exercise":
                return context.getString(R.string.ele_mysearch_unit_type_exam_design_methodlogy_exercise);

            case "teaching_course":
                return context.getString(R.string.ele_mysearch_unit_type_teaching_course);
            // An unknown code, including a variant spelling, gives an empty label rather than an
            // error. This matches what the no-argument overload returns for a null type.
            default:
                return "";
        }
    }

    /**
     * Boxed; null when time_status is absent, and no default is applied.
     */
    public Integer getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(Integer timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getFts_content() {
        return fts_content;
    }

    public void setFts_content(String fts_content) {
        this.fts_content = fts_content;
    }

}
