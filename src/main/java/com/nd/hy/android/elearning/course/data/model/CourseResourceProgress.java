/*
 * Holds one saved play-progress record for a course resource, with the user, resource and course
 * ids, the resource type, a session id and a list of reported VideoProgress entries. DBFlow
 * persists it through the generated adapter, which uses the nested ProgressConverter to turn the
 * list into a single text column and back.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 资源播放进度
 */
public class CourseResourceProgress extends BaseModel implements Serializable{

    /**
     *用户id
     */
    private String userId;

    /**
     * 资源id
     */
    private String resourceId;

    /**
     * 课程id
     */
    private String courseId;

    /**
     * 资源类型
     */
    private int resourceType;

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 上报的数据列表
     */
    private List<VideoProgress> list;


    /**
     * Converts the progress list to and from one string, because the table stores the whole list
     * in a single TEXT column.
     */
    public static class ProgressConverter extends TypeConverter<String, List<VideoProgress>> {
        @Override
        public String getDBValue(List<VideoProgress> model) {
            // Serialisation is delegated to ConvertUtils, and the adapter calls this only when the
            // list is non-null.
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<VideoProgress> getModelValue(String data) {
            // The element class is passed so the stored text is rebuilt as a list of VideoProgress
            // objects and not as untyped values.
            return ConvertUtils.getModelListValue(data, VideoProgress.class);
        }
    }


    /**
     * Being a primitive int, the type defaults to 0, and the adapter also writes 0 when the column
     * is null.
     */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setList(List<VideoProgress> list) {
        this.list = list;
    }

    public String getUserId() {
        return userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<VideoProgress> getList() {
        return list;
    }

}
