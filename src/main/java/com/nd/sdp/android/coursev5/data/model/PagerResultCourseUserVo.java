/*
 * One page of course users as read by Jackson: total is an int count and items holds the
 * CourseUserVo entries, each bound by @JsonProperty to the key of the same name.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PagerResultCourseUserVo implements Serializable {

    /**
     * total : 6
     * items : [{"user_id":"140","update_time":"2017-08-16T11:02:11",
     * "log_space":1,"id":"140^1704d1ca-12df-8042-ba6d-85845dae30fa","status_code":0,
     * "is_dimission":0,"regist_time":"2017-08-16T11:02:11","org_exinfo":{"dept_id":"2",
     * "ouc_id":"1704d1ca-12df-8042-a60c-35c1afb91554","dept_name_mlti":"{\"zh_CN\":\"总公司\"}",
     * "ouc_name_mlti":"{\"zh_CN\":\"总公司\"}","ouc_full_path":"\"1704d1ca-12df-8042-a60c-35c1afb91554\"",
     * "ouc_full_name_mlti":[{"en":"","fmt":"#Name","zh-CN":""}]}}]
     */


    @JsonProperty("total")
    public int total;
    /**
     * items can be shorter than total: the sample above shows total 6 with a single entry, so
     * items.size() is not the full count.
     */
    @JsonProperty("items")
    public List<CourseUserVo> items;

}
