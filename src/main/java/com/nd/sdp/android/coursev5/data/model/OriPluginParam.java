/*
 * Holds public string fields plus a trainee flag; biz_code starts as "course" and keeps that value
 * unless a caller overwrites it.
 */
package com.nd.sdp.android.coursev5.data.model;

public class OriPluginParam {

    public String object_id;
    public String activity_set_instance_id;
    public String context_id;
    public String object_name;
    public String webLink;
    public String summary;
    public String img_url;
    public String biz_code = "course";
    public boolean is_trainee;
}
