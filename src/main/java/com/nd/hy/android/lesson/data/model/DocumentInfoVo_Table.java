/*
 * Declares one typed Property per column of document_info_vo, used by the adapter for cursor keys
 * and key conditions and available for building queries. getAllColumnProperties lists them in the
 * table's column order. getProperty resolves a quoted or bare column name back to its Property,
 * and PROPERTY_CONVERTER exposes that lookup to content-provider code.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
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
public final class DocumentInfoVo_Table {
  /**
   * This and the next three properties form the composite primary key used in the adapter's
   * getPrimaryConditionClause and exists checks.
   */
  public static final Property<String> user_id = new Property(DocumentInfoVo.class, "user_id");

  public static final Property<String> business_course_id = new Property(DocumentInfoVo.class, "business_course_id");

  public static final Property<String> resource_id = new Property(DocumentInfoVo.class, "resource_id");

  public static final Property<String> uuid = new Property(DocumentInfoVo.class, "uuid");

  public static final Property<String> title = new Property(DocumentInfoVo.class, "title");

  public static final Property<String> show_type = new Property(DocumentInfoVo.class, "show_type");

  public static final Property<String> play_format = new Property(DocumentInfoVo.class, "play_format");

  /**
   * Integer columns use IntProperty, matching the INTEGER type in the creation query and the
   * getInt reads in the adapter.
   */
  public static final IntProperty page_count = new IntProperty(DocumentInfoVo.class, "page_count");

  public static final IntProperty page_width = new IntProperty(DocumentInfoVo.class, "page_width");

  public static final IntProperty page_height = new IntProperty(DocumentInfoVo.class, "page_height");

  /**
   * Typed as a list, but the column itself holds the TEXT form produced by StringListConverter in
   * the adapter.
   */
  public static final Property<List<String>> hosts = new Property(DocumentInfoVo.class, "hosts");

  public static final Property<List<DocumentInfoVo.DocumentFileVo>> files = new Property(DocumentInfoVo.class, "files");

  public static final Property<List<AttachmentVo>> attachments = new Property(DocumentInfoVo.class, "attachments");

  public static final IntProperty current_pos = new IntProperty(DocumentInfoVo.class, "current_pos");

  /**
   * Typed as Boolean, while the column holds INTEGER 1 or 0 as written by the adapter.
   */
  public static final Property<Boolean> skippable = new Property(DocumentInfoVo.class, "skippable");

  public static final IntProperty skippable_pos = new IntProperty(DocumentInfoVo.class, "skippable_pos");

  public static final IntProperty page_require_time = new IntProperty(DocumentInfoVo.class, "page_require_time");

  public static final IntProperty real_time = new IntProperty(DocumentInfoVo.class, "real_time");

  /**
   * Holds a single bean, stored as the TEXT form produced by CategoriesBeanConverter.
   */
  public static final Property<DocumentInfoVo.CategoriesBean> categories = new Property(DocumentInfoVo.class, "categories");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the INSERT column list and the
    // adapter's binding positions.
    return new IProperty[]{user_id,business_course_id,resource_id,uuid,title,show_type,play_format,page_count,page_width,page_height,hosts,files,attachments,current_pos,skippable,skippable_pos,page_require_time,real_time,categories};
  }

  /**
   * Adapts getProperty to the content provider's name-to-property interface, so unknown names
   * surface as IllegalArgumentException there too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets a bare name such as title match the backquoted case label `title`.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`":
        return user_id;
      case "`business_course_id`":
        return business_course_id;
      case "`resource_id`":
        return resource_id;
      case "`uuid`":
        return uuid;
      case "`title`":
        return title;
      case "`show_type`":
        return show_type;
      case "`play_format`":
        return play_format;
      case "`page_count`":
        return page_count;
      case "`page_width`":
        return page_width;
      case "`page_height`":
        return page_height;
      case "`hosts`":
        return hosts;
      case "`files`":
        return files;
      case "`attachments`":
        return attachments;
      case "`current_pos`":
        return current_pos;
      case "`skippable`":
        return skippable;
      case "`skippable_pos`":
        return skippable_pos;
      case "`page_require_time`":
        return page_require_time;
      case "`real_time`":
        return real_time;
      case "`categories`":
        return categories;
      default:
      // Any name outside the 19 listed columns ends here, whether or not it was quoted.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
