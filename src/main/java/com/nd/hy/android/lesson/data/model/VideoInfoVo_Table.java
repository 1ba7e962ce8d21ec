/*
 * Maps each column of the VideoInfoVo table to a DBFlow property object, so queries can name
 * columns with their Java types and code that only has a column name as text can find the matching
 * property. Each static field binds one column name to VideoInfoVo. getAllColumnProperties lists
 * them all in declaration order, and getProperty, along with PROPERTY_CONVERTER which forwards to
 * it, resolves a name back to those same fields. The fields are static final, so every lookup
 * hands back the same shared instances.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;
import java.util.List;

public final class VideoInfoVo_Table {
  /**
   * Text columns use Property<String>. The second constructor argument is the exact column name
   * that getProperty matches, so renaming a column here means changing its switch case below as
   * well.
   */
  public static final Property<String> user_id = new Property<String>(VideoInfoVo.class, "user_id");

  public static final Property<String> business_course_id = new Property<String>(VideoInfoVo.class, "business_course_id");

  public static final Property<String> resource_id = new Property<String>(VideoInfoVo.class, "resource_id");

  public static final Property<String> lesson_id = new Property<String>(VideoInfoVo.class, "lesson_id");

  public static final Property<String> uuid = new Property<String>(VideoInfoVo.class, "uuid");

  public static final Property<String> title = new Property<String>(VideoInfoVo.class, "title");

  /**
   * Integer columns use IntProperty, so query conditions built on them take int values.
   */
  public static final IntProperty type = new IntProperty(VideoInfoVo.class, "type");

  public static final IntProperty default_audio_index = new IntProperty(VideoInfoVo.class, "default_audio_index");

  public static final IntProperty resource_status = new IntProperty(VideoInfoVo.class, "resource_status");

  public static final IntProperty duration = new IntProperty(VideoInfoVo.class, "duration");

  public static final Property<String> front_cover_url = new Property<String>(VideoInfoVo.class, "front_cover_url");

  public static final Property<String> link_document_id = new Property<String>(VideoInfoVo.class, "link_document_id");

  public static final Property<String> link_word_id = new Property<String>(VideoInfoVo.class, "link_word_id");

  /**
   * List columns carry their full generic element type, such as a List of VideoFileVo, so
   * conditions built on them are type-checked against that list type.
   */
  public static final Property<List<VideoInfoVo.VideoFileVo>> files = new Property<List<VideoInfoVo.VideoFileVo>>(VideoInfoVo.class, "files");

  public static final Property<List<VideoInfoVo.VideoSubTitleVo>> subtitles = new Property<List<VideoInfoVo.VideoSubTitleVo>>(VideoInfoVo.class, "subtitles");

  public static final Property<List<AttachmentVo>> attachments = new Property<List<AttachmentVo>>(VideoInfoVo.class, "attachments");

  public static final Property<List<VideoUrlVo>> urls = new Property<List<VideoUrlVo>>(VideoInfoVo.class, "urls");

  public static final IntProperty current_pos = new IntProperty(VideoInfoVo.class, "current_pos");

  public static final Property<Boolean> drawable = new Property<Boolean>(VideoInfoVo.class, "drawable");

  public static final IntProperty drawable_pos = new IntProperty(VideoInfoVo.class, "drawable_pos");

  public static final IntProperty video_report_status = new IntProperty(VideoInfoVo.class, "video_report_status");

  public static final IntProperty video_report_interval = new IntProperty(VideoInfoVo.class, "video_report_interval");

  public static final Property<List<BreakPointContentVo>> exam_points = new Property<List<BreakPointContentVo>>(VideoInfoVo.class, "exam_points");

  /**
   * This column is typed as a raw HashMap with no key or value types. HashMapConverter in this
   * package converts the same raw type to and from JSON text.
   */
  public static final Property<HashMap> break_exam_result = new Property<HashMap>(VideoInfoVo.class, "break_exam_result");

  /**
   * Adapter for DBFlow's content-provider code. It adds no logic of its own and fails exactly as
   * getProperty does on an unknown name.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * Builds a new array on each call holding all 24 columns in declaration order. A caller may
   * reorder or overwrite its copy without touching the shared fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,business_course_id,resource_id,lesson_id,uuid,title,type,default_audio_index,resource_status,duration,front_cover_url,link_document_id,link_word_id,files,subtitles,attachments,urls,current_pos,drawable,drawable_pos,video_report_status,video_report_interval,exam_points,break_exam_result};
  }

  /**
   * Matching is exact and case-sensitive, so "Title" does not find title. Any unknown name throws
   * IllegalArgumentException rather than returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded brings the name to its backtick-quoted form, so both "title" and "`title`"
    // reach the "`title`" case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`business_course_id`": {
        return business_course_id;
      }
      case "`resource_id`": {
        return resource_id;
      }
      case "`lesson_id`": {
        return lesson_id;
      }
      case "`uuid`": {
        return uuid;
      }
      case "`title`": {
        return title;
      }
      case "`type`": {
        return type;
      }
      case "`default_audio_index`": {
        return default_audio_index;
      }
      case "`resource_status`": {
        return resource_status;
      }
      case "`duration`": {
        return duration;
      }
      case "`front_cover_url`": {
        return front_cover_url;
      }
      case "`link_document_id`": {
        return link_document_id;
      }
      case "`link_word_id`": {
        return link_word_id;
      }
      case "`files`": {
        return files;
      }
      case "`subtitles`": {
        return subtitles;
      }
      case "`attachments`": {
        return attachments;
      }
      case "`urls`": {
        return urls;
      }
      case "`current_pos`": {
        return current_pos;
      }
      case "`drawable`": {
        return drawable;
      }
      case "`drawable_pos`": {
        return drawable_pos;
      }
      case "`video_report_status`": {
        return video_report_status;
      }
      case "`video_report_interval`": {
        return video_report_interval;
      }
      case "`exam_points`": {
        return exam_points;
      }
      case "`break_exam_result`": {
        return break_exam_result;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
