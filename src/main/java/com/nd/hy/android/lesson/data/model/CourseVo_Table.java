/*
 * Describes each column of the CourseVo table as a typed DBFlow property object that queries can
 * use, and maps a column name back to its property. All 58 properties are static final fields
 * bound to CourseVo.class. getAllColumnProperties hands them out as an array, and getProperty
 * resolves a name to one of them. PROPERTY_CONVERTER routes content-provider name lookups through
 * getProperty. Nothing here holds mutable state, so no call order is required.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;
import java.util.List;

/**
 * A final class that only holds static members and is used through its fields and static methods.
 */
public final class CourseVo_Table {
  /**
   * Lets a BaseContentProvider turn a column name taken from a request into a property. An unknown
   * name reaches the default branch of getProperty and throws IllegalArgumentException instead of
   * returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      // Delegates so that the name matching and quoting rules live only in getProperty.
      return CourseVo_Table.getProperty(name);
    }
  };

  /**
   * Each field pairs the CourseVo model class with one column name. The generic type is the Java
   * type that comparisons and values for this column take.
   */
  public static final Property<String> user_id = new Property<>(CourseVo.class, "user_id");

  public static final Property<String> _id = new Property<>(CourseVo.class, "_id");

  public static final Property<String> custom_id = new Property<>(CourseVo.class, "custom_id");

  public static final Property<String> title = new Property<>(CourseVo.class, "title");

  public static final Property<String> pic_id = new Property<>(CourseVo.class, "pic_id");

  public static final Property<String> pic_url = new Property<>(CourseVo.class, "pic_url");

  public static final Property<String> video_id = new Property<>(CourseVo.class, "video_id");

  public static final Property<String> video_url = new Property<>(CourseVo.class, "video_url");

  public static final Property<String> user_suit = new Property<>(CourseVo.class, "user_suit");

  public static final Property<String> summary = new Property<>(CourseVo.class, "summary");

  public static final Property<String> description = new Property<>(CourseVo.class, "description");

  /**
   * Integer columns use IntProperty rather than Property<Integer>, so conditions on them can take
   * primitive int arguments.
   */
  public static final IntProperty course_status = new IntProperty(CourseVo.class, "course_status");

  public static final IntProperty total_time = new IntProperty(CourseVo.class, "total_time");

  public static final IntProperty effective_time = new IntProperty(CourseVo.class, "effective_time");

  /**
   * The double-typed total_period and the int-typed total_period_raw further down are separate
   * columns with separate properties. A query on one does not touch the other.
   */
  public static final DoubleProperty total_period = new DoubleProperty(CourseVo.class, "total_period");

  public static final DoubleProperty effective_period = new DoubleProperty(CourseVo.class, "effective_period");

  public static final IntProperty total_period_raw = new IntProperty(CourseVo.class, "total_period_raw");

  public static final IntProperty effective_period_raw = new IntProperty(CourseVo.class, "effective_period_raw");

  public static final IntProperty progress_percent = new IntProperty(CourseVo.class, "progress_percent");

  public static final IntProperty progress_status = new IntProperty(CourseVo.class, "progress_status");

  public static final IntProperty pass_status = new IntProperty(CourseVo.class, "pass_status");

  public static final Property<String> evaluate_time = new Property<>(CourseVo.class, "evaluate_time");

  /**
   * Declared with the raw HashMap type, so any map value is accepted here without checking its key
   * or value types.
   */
  public static final Property<HashMap> pass_rule = new Property<>(CourseVo.class, "pass_rule");

  public static final IntProperty resource_total_count = new IntProperty(CourseVo.class, "resource_total_count");

  public static final IntProperty effective_resource_count = new IntProperty(CourseVo.class, "effective_resource_count");

  public static final IntProperty finish_resource_count = new IntProperty(CourseVo.class, "finish_resource_count");

  public static final IntProperty video_count = new IntProperty(CourseVo.class, "video_count");

  public static final IntProperty document_count = new IntProperty(CourseVo.class, "document_count");

  public static final IntProperty exercise_count = new IntProperty(CourseVo.class, "exercise_count");

  public static final IntProperty available_access_count = new IntProperty(CourseVo.class, "available_access_count");

  public static final Property<String> regist_start_time = new Property<>(CourseVo.class, "regist_start_time");

  public static final Property<String> regist_end_time = new Property<>(CourseVo.class, "regist_end_time");

  public static final Property<String> course_start_time = new Property<>(CourseVo.class, "course_start_time");

  public static final Property<String> course_end_time = new Property<>(CourseVo.class, "course_end_time");

  public static final IntProperty status_code = new IntProperty(CourseVo.class, "status_code");

  public static final IntProperty appraise_total_number = new IntProperty(CourseVo.class, "appraise_total_number");

  /**
   * The only float column, so conditions on it take float values.
   */
  public static final FloatProperty appraise_avg_star = new FloatProperty(CourseVo.class, "appraise_avg_star");

  public static final Property<String> share_weblink = new Property<>(CourseVo.class, "share_weblink");

  public static final IntProperty sequential = new IntProperty(CourseVo.class, "sequential");

  /**
   * Boolean columns use the generic Property<Boolean> because no primitive-specific boolean
   * property class is imported.
   */
  public static final Property<Boolean> is_fav = new Property<>(CourseVo.class, "is_fav");

  public static final IntProperty fav_id = new IntProperty(CourseVo.class, "fav_id");

  /**
   * A list-valued column whose type argument is spelled out in full. Comparisons against it take a
   * List<ModulSettingVo>.
   */
  public static final Property<List<ModulSettingVo>> modul_setting_vos = new Property<List<ModulSettingVo>>(CourseVo.class, "modul_setting_vos");

  public static final Property<Boolean> resource_downloadable = new Property<>(CourseVo.class, "resource_downloadable");

  public static final Property<Boolean> is_accessed = new Property<>(CourseVo.class, "is_accessed");

  public static final Property<Boolean> has_knowledge_catalog = new Property<>(CourseVo.class, "has_knowledge_catalog");

  public static final IntProperty period_display_type = new IntProperty(CourseVo.class, "period_display_type");

  public static final Property<String> context_id = new Property<>(CourseVo.class, "context_id");

  public static final Property<String> course_area = new Property<>(CourseVo.class, "course_area");

  public static final IntProperty sub_type = new IntProperty(CourseVo.class, "sub_type");

  /**
   * An object-typed column whose values are CourseConfigVo instances.
   */
  public static final Property<CourseConfigVo> course_config_vo = new Property<CourseConfigVo>(CourseVo.class, "course_config_vo");

  public static final Property<String> business_type = new Property<>(CourseVo.class, "business_type");

  /**
   * Object-typed like course_config_vo, holding a CourseResourceSerializer value.
   */
  public static final Property<CourseResourceSerializer> adjacent_live = new Property<CourseResourceSerializer>(CourseVo.class, "adjacent_live");

  public static final Property<Boolean> has_enroll_voucher = new Property<>(CourseVo.class, "has_enroll_voucher");

  public static final Property<Boolean> can_scan_user_enroll_voucher = new Property<>(CourseVo.class, "can_scan_user_enroll_voucher");

  /**
   * Typed as Long, not Integer like the other id-like columns such as fav_id, so it can hold
   * 64-bit values.
   */
  public static final Property<Long> create_user_id = new Property<>(CourseVo.class, "create_user_id");

  /**
   * A list-valued column like modul_setting_vos, typed with ProjectSetting elements.
   */
  public static final Property<List<ProjectSetting>> project_settings = new Property<List<ProjectSetting>>(CourseVo.class, "project_settings");

  public static final Property<HashMap> biz_view_config = new Property<>(CourseVo.class, "biz_view_config");

  /**
   * The last column. Any column added after it must also be added to getAllColumnProperties and to
   * the switch in getProperty, or it will be missing from the array and rejected by name lookup.
   */
  public static final IntProperty document_copyable = new IntProperty(CourseVo.class, "document_copyable");

  /**
   * Builds a new array on every call, so a caller that reorders or overwrites entries does not
   * affect other callers.
   */
  public static final IProperty[] getAllColumnProperties() {
    // Lists all 58 column properties in the same order as the field declarations. Code that relies
    // on column positions depends on this order.
    return new IProperty[]{user_id,_id,custom_id,title,pic_id,pic_url,video_id,video_url,user_suit,summary,description,course_status,total_time,effective_time,total_period,effective_period,total_period_raw,effective_period_raw,progress_percent,progress_status,pass_status,evaluate_time,pass_rule,resource_total_count,effective_resource_count,finish_resource_count,video_count,document_count,exercise_count,available_access_count,regist_start_time,regist_end_time,course_start_time,course_end_time,status_code,appraise_total_number,appraise_avg_star,share_weblink,sequential,is_fav,fav_id,modul_setting_vos,resource_downloadable,is_accessed,has_knowledge_catalog,period_display_type,context_id,course_area,sub_type,course_config_vo,business_type,adjacent_live,has_enroll_voucher,can_scan_user_enroll_voucher,create_user_id,project_settings,biz_view_config,document_copyable};
  }

  /**
   * Resolves a column name to its property. It accepts the name with or without surrounding
   * backticks and throws for any name that is not a column of this table.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when the name is not already quoted. For example, title
    // becomes `title`, and `title` stays as it is, so both forms reach the same case label below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // A switch on a String compares with equals, so matching is case-sensitive. For example, Title
    // is quoted to `Title`, matches no label, and throws.
    switch (columnName) {
      // Every label includes the backticks because the name has already been quoted above.
      case "`user_id`": {
        return user_id;
      }
      case "`_id`": {
        return _id;
      }
      case "`custom_id`": {
        return custom_id;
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
      case "`user_suit`": {
        return user_suit;
      }
      case "`summary`": {
        return summary;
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
      // Matching is exact, so `total_period` never falls into the `total_period_raw` case even
      // though one name is a prefix of the other.
      case "`total_period`": {
        return total_period;
      }
      case "`effective_period`": {
        return effective_period;
      }
      case "`total_period_raw`": {
        return total_period_raw;
      }
      case "`effective_period_raw`": {
        return effective_period_raw;
      }
      case "`progress_percent`": {
        return progress_percent;
      }
      case "`progress_status`": {
        return progress_status;
      }
      case "`pass_status`": {
        return pass_status;
      }
      case "`evaluate_time`": {
        return evaluate_time;
      }
      // Returns the raw-HashMap property, so a caller receives it only as a BaseProperty and must
      // cast it to use its value type.
      case "`pass_rule`": {
        return pass_rule;
      }
      case "`resource_total_count`": {
        return resource_total_count;
      }
      case "`effective_resource_count`": {
        return effective_resource_count;
      }
      case "`finish_resource_count`": {
        return finish_resource_count;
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
      case "`is_fav`": {
        return is_fav;
      }
      case "`fav_id`": {
        return fav_id;
      }
      // List- and object-typed columns resolve the same way as simple ones. The declared return
      // type BaseProperty hides their generic type.
      case "`modul_setting_vos`": {
        return modul_setting_vos;
      }
      case "`resource_downloadable`": {
        return resource_downloadable;
      }
      case "`is_accessed`": {
        return is_accessed;
      }
      case "`has_knowledge_catalog`": {
        return has_knowledge_catalog;
      }
      case "`period_display_type`": {
        return period_display_type;
      }
      case "`context_id`": {
        return context_id;
      }
      case "`course_area`": {
        return course_area;
      }
      case "`sub_type`": {
        return sub_type;
      }
      case "`course_config_vo`": {
        return course_config_vo;
      }
      case "`business_type`": {
        return business_type;
      }
      // Returns the property whose value type is CourseResourceSerializer.
      case "`adjacent_live`": {
        return adjacent_live;
      }
      case "`has_enroll_voucher`": {
        return has_enroll_voucher;
      }
      case "`can_scan_user_enroll_voucher`": {
        return can_scan_user_enroll_voucher;
      }
      // The Long-typed column is found by name like any other and is returned as a BaseProperty.
      case "`create_user_id`": {
        return create_user_id;
      }
      case "`project_settings`": {
        return project_settings;
      }
      case "`biz_view_config`": {
        return biz_view_config;
      }
      // The last case, which must stay in step with the final entry of getAllColumnProperties.
      case "`document_copyable`": {
        return document_copyable;
      }
      // Reached for any name outside the 58 columns, including a column name that belongs to a
      // different table. The exception stops a query from being built against the wrong table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
