/*
 * Jackson-bound model of one offline exam's detail, with each field filled from the snake_case key
 * named in its @JsonProperty. It implements Serializable so whole instances can be handed around
 * with Java serialization. Almost every field is read-only after deserialization; only the
 * favourite flag and favourite id have setters, so a caller can change them locally. Two derived
 * checks read several fields together: isNeedEnroll reads statusCode against the STATUS_CODE
 * constants, and isShowScore combines enableRoomCount with examStatus. The nested Attachment type
 * holds one attached file's metadata.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.BizViewConfig;
import com.nd.ele.android.exp.data.model.ShareLink;

import java.io.Serializable;
import java.util.List;

public class OfflineExamDetail implements Serializable {

    /**
     * Possible values of statusCode. They are not contiguous (-1, 0, 1, 3, 10), so compare against
     * these constants rather than by range. statusCode is a primitive int, so a response without
     * status_code leaves it at 0, which reads as STATUS_CODE_CAN_NOT_NEED_ENROLL.
     */
    public static final int STATUS_CODE_UNLOGIN = -1;
    public static final int STATUS_CODE_CAN_NOT_NEED_ENROLL = 0;
    public static final int STATUS_CODE_CAN_ENROLL = 1;
    public static final int STATUS_CODE_ENROLLED = 10;
    public static final int STATUS_CODE_AUDITING_REFUSE = 3;

    /**
     * Possible values of examStatus. A missing exam_status key leaves the primitive at 0, which
     * reads as EXAM_STATUS_STAND_BY.
     */
    public static final int EXAM_STATUS_STAND_BY = 0;
    public static final int EXAM_STATUS_ONGOING = 1;
    public static final int EXAM_STATUS_END = 2;

    @JsonProperty("id")
    private String id;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("cover_id")
    private String coverId;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("description")
    private String description;
    @JsonProperty("pass_score")
    private float passScore;
    @JsonProperty("total_score")
    private float totalScore;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("location")
    private String location;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("detail_location")
    private String detailLocation;
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("allow_user_quit")
    private boolean allowUserQuit;
    @JsonProperty("allow_room_multiple_choose")
    private boolean allowRoomMultipleChoose;
    @JsonProperty("create_user_id")
    private long createUserId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_user_id")
    private long updateUserId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("action_rule")
    private String actionRule;
    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;
    @JsonProperty("attachments")
    private List<Attachment> attachments;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    /**
     * 用户有无报名凭证
     */
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;
    /**
     * 是否可以扫描用户二维码报名
     */
    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;

    @JsonProperty("status_code")
    private int statusCode;
    /**
     * 考场总数
     */
    @JsonProperty("total_room_count")
    private int totalRoomCount;
    /**
     * 可报名的考场数量
     */
    @JsonProperty("enable_room_count")
    private int enableRoomCount;
    /**
     * 是否为任一考场的考生
     */
    @JsonProperty("is_any_room_user")
    private boolean isAnyRoomUser;

    /**
     * Current user's evaluation for this exam. Its score and passed are boxed types, so they can
     * be null even when this object is present.
     */
    @JsonProperty("exam_user_vo")
    private OfflineExamUser examUser;

    @JsonProperty("share_link")
    private ShareLink shareLink;
    /**
     * 考试状态，0待开始，1进行中，2已结束
     */
    @JsonProperty("exam_status")
    private int examStatus;

    /**
     * isFav and favId are the only fields with setters, so favourite state can be updated in place
     * after a favourite action without fetching the detail again.
     */
    @JsonProperty("is_fav")
    private boolean isFav;

    @JsonProperty("fav_id")
    private int favId;

    @JsonProperty("biz_view_config_vo")
    private BizViewConfig bizViewConfigVo;

    public String getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getCoverId() {
        return coverId;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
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

    public boolean getIsEnabled() {
        return enabled;
    }

    public String getContextId() {
        return contextId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public boolean getIsAllowRoomMultipleChoose() {
        return allowRoomMultipleChoose;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getActionRule() {
        return actionRule;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public boolean getIsAllowUserQuit() {
        return allowUserQuit;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public boolean getIsHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    public boolean getIsCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalRoomCount() {
        return totalRoomCount;
    }

    public int getEnableRoomCount() {
        return enableRoomCount;
    }

    public boolean getIsAnyRoomUser() {
        return isAnyRoomUser;
    }

    public OfflineExamUser getExamUser() {
        return examUser;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public BizViewConfig getBizViewConfigVo() {
        return bizViewConfigVo;
    }

    /**
     * Returns false only for codes 0 and 10. Every other value, including -1, 1, 3 or a code not
     * defined above, returns true. For example, statusCode 3 gives true and statusCode 10 gives
     * false.
     */
    public boolean isNeedEnroll() {
        if (statusCode == STATUS_CODE_CAN_NOT_NEED_ENROLL || statusCode == STATUS_CODE_ENROLLED) {
            return false;
        }
        return true;
    }

    /**
     * 能否显示成绩。
     */
    public boolean isShowScore() {
        // True when no room is open for enrolment or the exam has ended. For example,
        // enableRoomCount 2 with examStatus 1 gives false, while enableRoomCount 0 with examStatus
        // 0 gives true, whatever the exam status.
        return getEnableRoomCount() == 0 || getExamStatus() == EXAM_STATUS_END;
    }

    /**
     * One attachment entry of the exam, filled by Jackson from the attachments array. Unlike the
     * outer class, it exposes no derived logic.
     */
    public static class Attachment implements Serializable {

        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("size")
        private long size;
        @JsonProperty("description")
        private String description;
        @JsonProperty("url")
        private String url;
        @JsonProperty("preview_url")
        private String previewUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
