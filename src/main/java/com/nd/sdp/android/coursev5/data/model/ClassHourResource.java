/*
 * Holds one class-hour resource, a video or a document, read from JSON and stored through DBFlow's
 * BaseModel, and presents it to the download module through IResourceItem. The hourResourceType
 * string decides the type: isVideo and isDoc compare it without regard to case, getType turns the
 * result into ClassHourResourceType, and getResourceType maps that to a download key. File size,
 * title and cover are read from whichever of videoExtend or documentExtend is set. Download
 * status, play status, selection, parent title and session fields carry no @JsonProperty and are
 * set by callers through their setters.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Tells Jackson to ignore a property named modelAdapter, so that name plays no part in reading or
 * writing this model's JSON.
 */
@JsonIgnoreProperties("modelAdapter")
public class ClassHourResource extends BaseModel implements Serializable, IResourceItem {

    @JsonProperty("id")
    private long id;

    @JsonProperty("activity_id")
    private String activityId;

    @JsonProperty("resource_id")
    private String resourceId;

    /**
     * Keeps the raw string from the JSON resource_type key. Only "video" and "document", in any
     * letter case, are recognised by isVideo and isDoc.
     */
    @JsonProperty("resource_type")
    private String hourResourceType;

    private String source;

    @JsonProperty("container_id")
    private String containerId;

    @JsonProperty("tenant_id")
    private String tenantId;

    @JsonProperty("study_time")
    private int studyTime;

    @JsonProperty("document_extend")
    private DocumentExtend documentExtend;

    @JsonProperty("video_extend")
    private VideoExtend videoExtend;

    private long userId;

    private int status;

    private String parentTitle;

    private int effectTime;

    private String activitySessionId;

    private boolean downloaded;


    private ResDownloadStatus downloadStatus;

    /**
     * Starts as STOP, so a new resource reads as not playing until a caller sets PLAYING or PAUSE.
     */
    private ClassHourResPlayStatus resPlayStatus = ClassHourResPlayStatus.STOP;

    private boolean selected;

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setResPlayStatus(ClassHourResPlayStatus resPlayStatus) {
        this.resPlayStatus = resPlayStatus;
    }

    public ClassHourResPlayStatus getResPlayStatus() {
        return resPlayStatus;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }


    public int getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public void setDocumentExtend(DocumentExtend documentExtend) {
        this.documentExtend = documentExtend;
    }

    public void setVideoExtend(VideoExtend videoExtend) {
        this.videoExtend = videoExtend;
    }

    public long getId() {
        return id;
    }
    public String getActivityId() {
        return activityId;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public ResDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(ResDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setHourResourceType(String hourResourceType) {
        this.hourResourceType = hourResourceType;
    }

    public String getHourResourceType() {
        return hourResourceType;
    }

    @Override
    public int getResourceType() {
        // getType may be evaluated twice here. Any resource that is neither a video nor a document
        // returns 0 instead of a download key.
        if (getType() == ClassHourResourceType.VIDEO) {
            return DownloadKey.DOWNLOAD_CLASS_HOUR_VIDEO_TYPE;
        } else if (getType() == ClassHourResourceType.DOCUMENT) {
            return DownloadKey.DOWNLOAD_CLASS_HOUR_DOCUMENT_TYPE;
        }

        return 0;
    }

    @Override
    public long getFileSize() {
        // Document files are checked before video files, and only the first file's size counts.
        // For example, a document with files of 10 and 20 bytes reports 10. A null or empty file
        // list falls through to the next check, and if both fail the result is 0.
        if (documentExtend != null && documentExtend.getFiles() != null && !documentExtend.getFiles().isEmpty()) {
            return documentExtend.getFiles().get(0).getSize();
        } else if (videoExtend != null && videoExtend.getFiles() != null && !videoExtend.getFiles().isEmpty()) {
            return videoExtend.getFiles().get(0).getSize();
        } else {
            return 0;
        }
    }

    public ClassHourResourceType getType() {
        // A null hourResourceType makes both checks false, because equalsIgnoreCase returns false
        // for null. The result is then UNKNOWN rather than an exception.
        if (isVideo()) {
            return ClassHourResourceType.VIDEO;
        } else if (isDoc()) {
            return ClassHourResourceType.DOCUMENT;
        } else {
            return ClassHourResourceType.UNKNOWN;
        }
    }

    public boolean isVideo() {
        return "video".equalsIgnoreCase(hourResourceType);
    }

    public boolean isDoc() {
        return "document".equalsIgnoreCase(hourResourceType);
    }

    public String getSource() {
        return source;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public DocumentExtend getDocumentExtend() {
        return documentExtend;
    }

    public VideoExtend getVideoExtend() {
        return videoExtend;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setActivitySessionId(String activitySessionId) {
        this.activitySessionId = activitySessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getActivitySessionId() {
        return activitySessionId;
    }

    public int getStatus() {
        return status;
    }

    public String getCover() {
        // Unlike getFileSize, the video extend wins here when both extends are set. With neither
        // set, the cover is null.
        if (videoExtend != null) {
            return videoExtend.getFrontCoverUrl();
        }

        if (documentExtend != null) {
            return documentExtend.getFrontCoverUrl();
        }

        return null;
    }

    @Override
    public boolean isDownloadable() {
        return true;
    }

    @Override
    public String getUuid() {
        // The numeric id as a decimal string, e.g. id 42 gives "42". getItemId builds the same
        // value, so the two keys always agree.
        return id + "";
    }

    @Override
    public String getTitle() {
        // Uses the same video-first order as getCover, but falls back to an empty string rather
        // than null when neither extend is set.
        if (videoExtend != null) {
            return videoExtend.getTitle();
        }

        if (documentExtend != null) {
            return documentExtend.getTitle();
        }

        return "";
    }

    @Override
    public String getItemId() {
        return id + "";
    }
}
