/*
 * Declares typed DBFlow column references for the CourseInfo model, each pairing the model class
 * with a column name so queries can be built against those columns. getAllColumnProperties returns
 * them all as one array, and getProperty maps a column name string back to its reference through a
 * switch on the backtick-quoted name. PROPERTY_CONVERTER exposes that same lookup to DBFlow
 * content-provider code. These access paths are kept in step by hand: each field must appear both
 * in the array and as a switch case for both lookups to see it.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members; every column reference is created once when the class loads and is
 * shared by all callers.
 */
public final class CourseInfo_Table {
  /**
   * Generic Property columns such as this one carry the Java type as a type parameter, so values
   * compared against them in where-clauses are checked against String at compile time.
   */
  public static final Property<String> _id = new Property<>(CourseInfo.class, "_id");

  public static final Property<String> user_id = new Property<>(CourseInfo.class, "user_id");

  public static final Property<String> title = new Property<>(CourseInfo.class, "title");

  public static final Property<String> pic_id = new Property<>(CourseInfo.class, "pic_id");

  public static final Property<String> pic_url = new Property<>(CourseInfo.class, "pic_url");

  public static final Property<String> video_id = new Property<>(CourseInfo.class, "video_id");

  public static final Property<String> video_url = new Property<>(CourseInfo.class, "video_url");

  /**
   * IntProperty and FloatProperty columns offer comparisons that take primitive int or float
   * operands, unlike the generic Property<T> columns.
   */
  public static final IntProperty user_count = new IntProperty(CourseInfo.class, "user_count");

  public static final Property<String> user_suit = new Property<>(CourseInfo.class, "user_suit");

  public static final Property<String> description = new Property<>(CourseInfo.class, "description");

  public static final IntProperty course_status = new IntProperty(CourseInfo.class, "course_status");

  public static final IntProperty total_time = new IntProperty(CourseInfo.class, "total_time");

  public static final IntProperty effective_time = new IntProperty(CourseInfo.class, "effective_time");

  /**
   * total_period and effective_period are float columns, while total_period_raw and
   * effective_period_raw further down are separate int columns; a query must pick the reference
   * whose type matches the column it means.
   */
  public static final FloatProperty total_period = new FloatProperty(CourseInfo.class, "total_period");

  public static final FloatProperty effective_period = new FloatProperty(CourseInfo.class, "effective_period");

  public static final IntProperty progress_status = new IntProperty(CourseInfo.class, "progress_status");

  public static final IntProperty course_regist_type = new IntProperty(CourseInfo.class, "course_regist_type");

  public static final IntProperty user_regist_status = new IntProperty(CourseInfo.class, "user_regist_status");

  /**
   * The type parameter here is a List of a nested CourseInfo type, so a comparison against this
   * column takes a whole list as its operand; the same holds for prior_course_vos and
   * modul_setting_vos.
   */
  public static final Property<List<com.nd.hy.android.elearning.course.data.model.CourseInfo.ResourceTypeInfoEntity>> resource_type_info = new Property<>(CourseInfo.class, "resource_type_info");

  public static final IntProperty video_count = new IntProperty(CourseInfo.class, "video_count");

  public static final IntProperty document_count = new IntProperty(CourseInfo.class, "document_count");

  public static final IntProperty exercise_count = new IntProperty(CourseInfo.class, "exercise_count");

  public static final IntProperty exam_count = new IntProperty(CourseInfo.class, "exam_count");

  /**
   * Boolean columns like this one are generic Property<Boolean> references, not a primitive
   * property type, so their comparison operands are boxed Boolean values.
   */
  public static final Property<Boolean> single_resource = new Property<>(CourseInfo.class, "single_resource");

  public static final IntProperty limit_access_count = new IntProperty(CourseInfo.class, "limit_access_count");

  public static final IntProperty available_access_count = new IntProperty(CourseInfo.class, "available_access_count");

  /**
   * regist_start_time through course_end_time are typed as String, so where-clause operands for
   * them are String values rather than numbers or dates.
   */
  public static final Property<String> regist_start_time = new Property<>(CourseInfo.class, "regist_start_time");

  public static final Property<String> regist_end_time = new Property<>(CourseInfo.class, "regist_end_time");

  public static final Property<String> course_start_time = new Property<>(CourseInfo.class, "course_start_time");

  public static final Property<String> course_end_time = new Property<>(CourseInfo.class, "course_end_time");

  public static final IntProperty status_code = new IntProperty(CourseInfo.class, "status_code");

  public static final IntProperty appraise_total_number = new IntProperty(CourseInfo.class, "appraise_total_number");

  public static final FloatProperty appraise_avg_star = new FloatProperty(CourseInfo.class, "appraise_avg_star");

  public static final Property<String> share_weblink = new Property<>(CourseInfo.class, "share_weblink");

  public static final Property<Boolean> sequential = new Property<>(CourseInfo.class, "sequential");

  public static final IntProperty unlock_type = new IntProperty(CourseInfo.class, "unlock_type");

  public static final Property<Boolean> pass_all_prior_course = new Property<>(CourseInfo.class, "pass_all_prior_course");

  public static final Property<List<com.nd.hy.android.elearning.course.data.model.CourseInfo.PriorCourse>> prior_course_vos = new Property<>(CourseInfo.class, "prior_course_vos");

  public static final Property<String> custom_id = new Property<>(CourseInfo.class, "custom_id");

  public static final Property<List<com.nd.hy.android.elearning.course.data.model.CourseInfo.ModulSetting>> modul_setting_vos = new Property<>(CourseInfo.class, "modul_setting_vos");

  public static final IntProperty effective_period_raw = new IntProperty(CourseInfo.class, "effective_period_raw");

  public static final IntProperty total_period_raw = new IntProperty(CourseInfo.class, "total_period_raw");

  public static final Property<String> fav_id = new Property<>(CourseInfo.class, "fav_id");

  public static final Property<Boolean> is_fav = new Property<>(CourseInfo.class, "is_fav");

  public static final Property<String> period_unit = new Property<>(CourseInfo.class, "period_unit");

  public static final IntProperty url_count = new IntProperty(CourseInfo.class, "url_count");

  public static final IntProperty scorm_count = new IntProperty(CourseInfo.class, "scorm_count");

  public static final IntProperty vr_count = new IntProperty(CourseInfo.class, "vr_count");

  public static final IntProperty resource_total_count = new IntProperty(CourseInfo.class, "resource_total_count");

  public static final IntProperty finish_resource_count = new IntProperty(CourseInfo.class, "finish_resource_count");

  /**
   * progress_percent is a generic Property<Integer> rather than an IntProperty like the other
   * integer columns, so it takes boxed Integer operands; period_display_type below is declared the
   * same way.
   */
  public static final Property<Integer> progress_percent = new Property<>(CourseInfo.class, "progress_percent");

  public static final Property<Boolean> resource_downloadable = new Property<>(CourseInfo.class, "resource_downloadable");

  public static final IntProperty regist_num = new IntProperty(CourseInfo.class, "regist_num");

  public static final Property<Boolean> is_accessed = new Property<>(CourseInfo.class, "is_accessed");

  public static final Property<Integer> period_display_type = new Property<>(CourseInfo.class, "period_display_type");

  public static final Property<String> summary = new Property<>(CourseInfo.class, "summary");

  public static final Property<String> context_id = new Property<>(CourseInfo.class, "context_id");

  public static final Property<String> unit_id = new Property<>(CourseInfo.class, "unit_id");

  public static final Property<Boolean> has_enroll_voucher = new Property<>(CourseInfo.class, "has_enroll_voucher");

  public static final Property<Boolean> can_scan_user_enroll_voucher = new Property<>(CourseInfo.class, "can_scan_user_enroll_voucher");

  /**
   * Declared with the raw HashMap type, so the compiler checks no key or value types for operands
   * compared against this column.
   */
  public static final Property<HashMap> biz_view_config = new Property<>(CourseInfo.class, "biz_view_config");

  public static final IntProperty pass_status = new IntProperty(CourseInfo.class, "pass_status");

  /**
   * Typed by a single TenantConfig object rather than a list, so its comparison operand is one
   * TenantConfig value.
   */
  public static final Property<TenantConfig> tenant_configs = new Property<>(CourseInfo.class, "tenant_configs");

  /**
   * Adapts getProperty to the BaseContentProvider.PropertyConverter interface so content-provider
   * code can turn a column name into its reference; it adds no handling of its own, so an unknown
   * name throws IllegalArgumentException here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      // Delegates directly, so the converter and getProperty cannot disagree about which names are
      // valid.
      return getProperty(columnName);
    }
  };

  /**
   * Builds a new array on each call, so a caller that changes it does not affect later callers.
   * Entries follow the declaration order of the fields; a column added as a field but left out
   * here will be missing from any code that walks all columns, even though getProperty may still
   * resolve it.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,title,pic_id,pic_url,video_id,video_url,user_count,user_suit,description,course_status,total_time,effective_time,total_period,effective_period,progress_status,course_regist_type,user_regist_status,resource_type_info,video_count,document_count,exercise_count,exam_count,single_resource,limit_access_count,available_access_count,regist_start_time,regist_end_time,course_start_time,course_end_time,status_code,appraise_total_number,appraise_avg_star,share_weblink,sequential,unlock_type,pass_all_prior_course,prior_course_vos,custom_id,modul_setting_vos,effective_period_raw,total_period_raw,fav_id,is_fav,period_unit,url_count,scorm_count,vr_count,resource_total_count,finish_resource_count,progress_percent,resource_downloadable,regist_num,is_accessed,period_display_type,summary,context_id,unit_id,has_enroll_voucher,can_scan_user_enroll_voucher,biz_view_config,pass_status,tenant_configs};
  }

  /**
   * Resolves a column name by normalizing it with QueryBuilder.quoteIfNeeded, which wraps a name
   * in backticks unless it is already quoted, and then matching the quoted form. Tracing: "title"
   * becomes "`title`" and returns title; "`title`" is left as is and also returns title. The match
   * is case-sensitive, so "Title" becomes "`Title`", hits no case and throws.
   */
  public static BaseProperty getProperty(String columnName) {
    // Every case label is in backtick-quoted form, so this switch relies on quoteIfNeeded
    // producing that form; a label written without backticks would never match.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`title`": {
        return title;
      }
      case "`pic_id`": {
        return pic_id;
      }
      case "`pic_url`": {
        return pic_url;
      }
      case "`video_id`": {
        return video_id;
      }
      case "`video_url`": {
        return video_url;
      }
      case "`user_count`": {
        return user_count;
      }
      case "`user_suit`": {
        return user_suit;
      }
      case "`description`": {
        return description;
      }
      case "`course_status`": {
        return course_status;
      }
      case "`total_time`": {
        return total_time;
      }
      case "`effective_time`": {
        return effective_time;
      }
      case "`total_period`": {
        return total_period;
      }
      case "`effective_period`": {
        return effective_period;
      }
      case "`progress_status`": {
        return progress_status;
      }
      case "`course_regist_type`": {
        return course_regist_type;
      }
      case "`user_regist_status`": {
        return user_regist_status;
      }
      case "`resource_type_info`": {
        return resource_type_info;
      }
      case "`video_count`": {
        return video_count;
      }
      case "`document_count`": {
        return document_count;
      }
      case "`exercise_count`": {
        return exercise_count;
      }
      case "`exam_count`": {
        return exam_count;
      }
      case "`single_resource`": {
        return single_resource;
      }
      case "`limit_access_count`": {
        return limit_access_count;
      }
      case "`available_access_count`": {
        return available_access_count;
      }
      case "`regist_start_time`": {
        return regist_start_time;
      }
      case "`regist_end_time`": {
        return regist_end_time;
      }
      case "`course_start_time`": {
        return course_start_time;
      }
      case "`course_end_time`": {
        return course_end_time;
      }
      case "`status_code`": {
        return status_code;
      }
      case "`appraise_total_number`": {
        return appraise_total_number;
      }
      case "`appraise_avg_star`": {
        return appraise_avg_star;
      }
      case "`share_weblink`": {
        return share_weblink;
      }
      case "`sequential`": {
        return sequential;
      }
      case "`unlock_type`": {
        return unlock_type;
      }
      case "`pass_all_prior_course`": {
        return pass_all_prior_course;
      }
      case "`prior_course_vos`": {
        return prior_course_vos;
      }
      case "`custom_id`": {
        return custom_id;
      }
      case "`modul_setting_vos`": {
        return modul_setting_vos;
      }
      case "`effective_period_raw`": {
        return effective_period_raw;
      }
      case "`total_period_raw`": {
        return total_period_raw;
      }
      case "`fav_id`": {
        return fav_id;
      }
      case "`is_fav`": {
        return is_fav;
      }
      case "`period_unit`": {
        return period_unit;
      }
      case "`url_count`": {
        return url_count;
      }
      case "`scorm_count`": {
        return scorm_count;
      }
      case "`vr_count`": {
        return vr_count;
      }
      case "`resource_total_count`": {
        return resource_total_count;
      }
      case "`finish_resource_count`": {
        return finish_resource_count;
      }
      case "`progress_percent`": {
        return progress_percent;
      }
      case "`resource_downloadable`": {
        return resource_downloadable;
      }
      case "`regist_num`": {
        return regist_num;
      }
      case "`is_accessed`": {
        return is_accessed;
      }
      case "`period_display_type`": {
        return period_display_type;
      }
      case "`summary`": {
        return summary;
      }
      case "`context_id`": {
        return context_id;
      }
      case "`unit_id`": {
        return unit_id;
      }
      case "`has_enroll_voucher`": {
        return has_enroll_voucher;
      }
      case "`can_scan_user_enroll_voucher`": {
        return can_scan_user_enroll_voucher;
      }
      case "`biz_view_config`": {
        return biz_view_config;
      }
      case "`pass_status`": {
        return pass_status;
      }
      case "`tenant_configs`": {
        return tenant_configs;
      }
      // Reached for any name that is not one of this table's columns, including another table's
      // column names or a different letter case; the method never returns null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
