package com.nd.sdp.android.coursev5.sdk.model;

import java.io.Serializable;

/**
 * @类简述 云阅读播放配置
 * @主要使用场景 云阅读播放
 */
public class DocPlayConfig implements Serializable {

    public String docId;// 必填 资源id
    public String courseId;// 必填 课程id
    public String projectId;// 必填 项目id

    /**
     * Fields carry no JSON names, so deserialized keys must match the Java field names exactly.
     */
    public String activityId;
    public String activitySetId;//云阅读上报需要传到H5

    public boolean isExperience;//非必填 试看 默认false //是否试看
    public int maxExperience;//试看模式下有

    public boolean skippable;//非必填 是否可以拖动进度
    public int maxSkippable;

    //上报模式，-1 表示关闭上报，此值需要传至h5
    public int reportMode;

    public String sessionId ;

    /**
     * 是否关闭上报
     */
    public boolean isCloseReport(){
        // Reporting is off only for exactly -1. Any other value, including 0, counts as on.
        return -1 == reportMode;
    }
}
