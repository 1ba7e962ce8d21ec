package com.nd.sdp.android.coursev5.data.model;

/**
 * Activity详细信息
 */
public class CatalogNodeActivityVoV2 {

    /**
     * activity 的id
     */
    public String id;

    /**
     * activity的类型
     */
    public String type;

    /**
     * 活动icon
     */
    public String icon_url;

    /**
     * 学习时间
     */
    public String study_time;

    /**
     * 扩展信息
     *
     * @see NodeExtInfo
     */
    public NodeExtInfo ext_info;
}
