package com.nd.hy.android.course.data;

import com.nd.hy.android.platform.course.core.model.ResourceType;

/**
 * 视频答题数据
 */
public class VideoExerciseData {


    /**
     * 课程id
     */
    private String courseId;
    /**
     * 视频id
     */
    private String videoId;
    /**
     * 题目id
     */
    private String wordId;
    /**
     *资源对应的id
     */
    private String resourceUuid;
    /**
     * 资源类型
     */
    private ResourceType resourcesType;

    /**
     * Plain holder with no JSON or database mapping. No field is checked or given a default; each
     * stays null until its setter runs.
     */
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public ResourceType getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(ResourceType resourcesType) {
        this.resourcesType = resourcesType;
    }
}
