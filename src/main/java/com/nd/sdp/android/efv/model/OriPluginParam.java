/*
 * Field names match the JSON keys GetOriFragment serialises; biz_code defaults to course.
 */
package com.nd.sdp.android.efv.model;

public class OriPluginParam {

    public String object_id;
    public String object_name;
    public String biz_code = "course";
    public boolean is_trainee;
    public String context_id;
    public String activity_set_instance_id;
}
