/*
 * Tenant-wide course settings, mostly int flags that isOpen treats as on only when equal to OPEN
 * (1). The nested converter lets DBFlow save the whole object in one string column via
 * ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class TenantConfig implements Serializable {
    public static final int OPEN = 1;

    public int allow_quit_study;
    public int classmate;
    /**
     * 课程全局配置
     */
    public int course_study_progress_mode;
    public int course_study_all_visitor_mode;
    public int course_video_activity_drawable;
    public int course_video_activity_video_report_interval;
    public int course_document_activity_skippable;
    /**
     * { 0: 不检查, 1: 检查上一章节是否完成 }
     */

    public int check_action_rule;
    public boolean enable_static;


    /**
     * Static so it can test any of the int flags, e.g. isOpen(config.allow_quit_study); 0 or any
     * value other than 1 yields false.
     */
    public static boolean isOpen(int status) {
        return (OPEN == status);
    }

    public static class TenantConfigConverter extends TypeConverter<String, TenantConfig> {

        @Override
        public String getDBValue(TenantConfig model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public TenantConfig getModelValue(String data) {
            return ConvertUtils.getModelValue(data, TenantConfig.class);
        }
    }


}
