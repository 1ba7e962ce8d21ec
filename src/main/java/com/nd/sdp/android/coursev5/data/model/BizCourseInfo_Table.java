/*
 * Declares one DBFlow property per course_info column, used to build typed query conditions such
 * as the key clause in the adapter, and maps column names back to those properties. getProperty
 * quotes the incoming name first and then switches on the quoted form, so a name with or without
 * backticks resolves the same way. Unknown names throw IllegalArgumentException.
 * PROPERTY_CONVERTER offers the same lookup through the content-provider interface.
 * getAllColumnProperties lists the columns in the adapter's insert order.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class BizCourseInfo_Table {
    /**
     * Delegates to getProperty, so it resolves the same names and throws for the same unknown
     * names.
     */
    public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };
    /**
     * The type parameter names the Java field type, but the column itself holds TEXT produced by
     * the adapter's converter.
     */
    public final static Property<CourseDetail> course_detail =
            new Property<CourseDetail>(BizCourseInfo.class, "course_detail");
    public final static Property<List<PluginItem>> plugin_display =
            new Property<List<PluginItem>>(BizCourseInfo.class, "plugin_display");
    public final static Property<EnrollConfig> enroll_plugin_info =
            new Property<EnrollConfig>(BizCourseInfo.class, "enroll_plugin_info");
    public final static Property<String> pass_rule =
            new Property<String>(BizCourseInfo.class, "pass_rule");
    public final static Property<UrlsVo> urls =
            new Property<UrlsVo>(BizCourseInfo.class, "urls");
    public final static Property<UserProgress> user_progress =
            new Property<UserProgress>(BizCourseInfo.class, "user_progress");
    /**
     * The only IntProperty; every other column is declared as Property and stored as TEXT.
     */
    public final static IntProperty status_code =
            new IntProperty(BizCourseInfo.class, "status_code");
    public final static Property<String> regist_start_time =
            new Property<String>(BizCourseInfo.class, "regist_start_time");
    public final static Property<String> regist_end_time =
            new Property<String>(BizCourseInfo.class, "regist_end_time");
    public final static Property<TenantConfig> tenant_config =
            new Property<TenantConfig>(BizCourseInfo.class, "tenant_config");
    public final static Property<String> set_instance_id =
            new Property<String>(BizCourseInfo.class, "set_instance_id");
    /**
     * user_id and course_id together form the table's primary key, and the adapter matches rows on
     * both.
     */
    public final static Property<String> user_id =
            new Property<String>(BizCourseInfo.class, "user_id");
    public final static Property<String> course_id =
            new Property<String>(BizCourseInfo.class, "course_id");

    public static BaseProperty getProperty(String columnName) {
        // Bare names are wrapped in backticks, so both urls and `urls` reach the same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`course_detail`": {
                return course_detail;
            }
            case "`plugin_display`": {
                return plugin_display;
            }
            case "`enroll_plugin_info`": {
                return enroll_plugin_info;
            }
            case "`pass_rule`": {
                return pass_rule;
            }
            case "`urls`": {
                return urls;
            }
            case "`user_progress`": {
                return user_progress;
            }
            case "`status_code`": {
                return status_code;
            }
            case "`regist_start_time`": {
                return regist_start_time;
            }
            case "`regist_end_time`": {
                return regist_end_time;
            }
            case "`tenant_config`": {
                return tenant_config;
            }
            case "`set_instance_id`": {
                return set_instance_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`course_id`": {
                return course_id;
            }
            default:
                // Matching is exact and case-sensitive after quoting, so a name in different
                // letter case, such as URLS, or a column of another table ends up here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final static IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, so a caller may change it without affecting later
        // calls; the order matches parameter positions 1 to 13 in the adapter.
        return new IProperty[]{course_detail, plugin_display, enroll_plugin_info, pass_rule,
                urls, user_progress, status_code, regist_start_time,
                regist_end_time, tenant_config, set_instance_id, user_id,
                course_id};
    }
}
