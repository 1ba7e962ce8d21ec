/*
 * Plain data holder with public string fields describing an activity; it carries no logic.
 */
package com.nd.sdp.android.coursev5.data.model;

public class CatalogNodeActivityVo {

    public String activity_type;

    /**
     * 内容标识，平台云端活动
     */
    public String content_tip;

    /**
     * 管理标识，平台云端活动
     */
    public String manager_tip;

    public String try_status;

    /**
     * 图标
     */
    public String icon_url;
}
