/*
 * Maps DocumentInfoVo objects to and from rows of the document_info_vo SQLite table for DBFlow's
 * ModelAdapter machinery. Writes take one of two paths: ContentValues keyed by column name, or a
 * compiled statement bound by position. Reads pull each column by name from a Cursor. Both
 * directions pass the list and category fields through the converter instances held as fields, so
 * each is stored as a single TEXT value. A row is identified by the four-column composite key
 * user_id, business_course_id, resource_id, uuid, which both exists and getPrimaryConditionClause
 * rely on.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.StringListConverter;
import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class DocumentInfoVo_Adapter extends ModelAdapter<DocumentInfoVo> {
  /**
   * Turns the hosts list into one TEXT value on write and back into a list on read, so what
   * getDBValue produces here must be readable by getModelValue in loadFromCursor.
   */
  private final StringListConverter typeConverterStringListConverter = new StringListConverter();

  /**
   * Handles the attachments column in both directions, in the same way as the hosts converter.
   */
  private final AttachmentVo.AttachmentVoListConverter typeConverterAttachmentVoListConverter = new AttachmentVo.AttachmentVoListConverter();

  /**
   * Handles the files column in both directions, in the same way as the hosts converter.
   */
  private final DocumentInfoVo.DocumentFileVo.DocumentFileVoListConverter typeConverterDocumentFileVoListConverter = new DocumentInfoVo.DocumentFileVo.DocumentFileVoListConverter();

  /**
   * Unlike the other three converters, this one stores a single CategoriesBean rather than a list.
   */
  private final DocumentInfoVo.CategoriesBean.CategoriesBeanConverter typeConverterCategoriesBeanConverter = new DocumentInfoVo.CategoriesBean.CategoriesBeanConverter();

  public DocumentInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DocumentInfoVo> getModelClass() {
    return DocumentInfoVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Column order here matches the INSERT column list, so callers that pair properties with
    // statement positions see the same sequence.
    return DocumentInfoVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DocumentInfoVo model) {
    // Each nullable text column is written either as its value or as an explicit NULL, so an
    // update through bindToContentValues clears a column whose model field is null instead of
    // keeping the old value.
    if (model.getUserId() != null) {
      values.put(DocumentInfoVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(DocumentInfoVo_Table.user_id.getCursorKey());
    }
    if (model.getBusinessCourseId() != null) {
      values.put(DocumentInfoVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(DocumentInfoVo_Table.business_course_id.getCursorKey());
    }
    if (model.getResourceId() != null) {
      values.put(DocumentInfoVo_Table.resource_id.getCursorKey(), model.getResourceId());
    } else {
      values.putNull(DocumentInfoVo_Table.resource_id.getCursorKey());
    }
    if (model.getUuid() != null) {
      values.put(DocumentInfoVo_Table.uuid.getCursorKey(), model.getUuid());
    } else {
      values.putNull(DocumentInfoVo_Table.uuid.getCursorKey());
    }
    if (model.getTitle() != null) {
      values.put(DocumentInfoVo_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(DocumentInfoVo_Table.title.getCursorKey());
    }
    if (model.getShowType() != null) {
      values.put(DocumentInfoVo_Table.show_type.getCursorKey(), model.getShowType());
    } else {
      values.putNull(DocumentInfoVo_Table.show_type.getCursorKey());
    }
    if (model.getPlayFormat() != null) {
      values.put(DocumentInfoVo_Table.play_format.getCursorKey(), model.getPlayFormat());
    } else {
      values.putNull(DocumentInfoVo_Table.play_format.getCursorKey());
    }
    // Numeric columns are written with no null check, so whatever the getter returns is stored as
    // is.
    values.put(DocumentInfoVo_Table.page_count.getCursorKey(), model.getPageCount());
    values.put(DocumentInfoVo_Table.page_width.getCursorKey(), model.getPageWidth());
    values.put(DocumentInfoVo_Table.page_height.getCursorKey(), model.getPageHeight());
    // A null list skips the converter and stores NULL, and a converter that returns null for a
    // non-null list also ends in NULL.
    String refhosts = null;
    if (model.getHosts() != null) {
      refhosts = typeConverterStringListConverter.getDBValue(model.getHosts());
    }

    if (refhosts != null) {
      values.put(DocumentInfoVo_Table.hosts.getCursorKey(), refhosts);
    } else {
      values.putNull(DocumentInfoVo_Table.hosts.getCursorKey());
    }
    String reffiles = null;
    if (model.getFiles() != null) {
      reffiles = typeConverterDocumentFileVoListConverter.getDBValue(model.getFiles());
    }

    if (reffiles != null) {
      values.put(DocumentInfoVo_Table.files.getCursorKey(), reffiles);
    } else {
      values.putNull(DocumentInfoVo_Table.files.getCursorKey());
    }
    String refattachments = null;
    if (model.getAttachments() != null) {
      refattachments = typeConverterAttachmentVoListConverter.getDBValue(model.getAttachments());
    }

    if (refattachments != null) {
      values.put(DocumentInfoVo_Table.attachments.getCursorKey(), refattachments);
    } else {
      values.putNull(DocumentInfoVo_Table.attachments.getCursorKey());
    }
    values.put(DocumentInfoVo_Table.current_pos.getCursorKey(), model.getCurrentPos());
    // The boolean is stored as INTEGER 1 or 0, and loadFromCursor reads it back as true only when
    // the value equals 1.
    values.put(DocumentInfoVo_Table.skippable.getCursorKey(), model.getIsSkippable() ? 1 : 0);
    values.put(DocumentInfoVo_Table.skippable_pos.getCursorKey(), model.getSkippablePos());
    values.put(DocumentInfoVo_Table.page_require_time.getCursorKey(), model.getPageRequireTime());
    values.put(DocumentInfoVo_Table.real_time.getCursorKey(), model.getRealTime());
    // Categories follow the same null handling as the lists: a null model value or a null
    // converter result becomes NULL.
    String refcategories = null;
    if (model.getCategories() != null) {
      refcategories = typeConverterCategoriesBeanConverter.getDBValue(model.getCategories());
    }

    if (refcategories != null) {
      values.put(DocumentInfoVo_Table.categories.getCursorKey(), refcategories);
    } else {
      values.putNull(DocumentInfoVo_Table.categories.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DocumentInfoVo model) {
    // Updates write the same 19 columns as inserts, key columns included, so an update through
    // ContentValues also rewrites the key values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DocumentInfoVo model,
      int start) {
    // Positions are 1-based and offset by start, and start+1 through start+19 follow the column
    // order of getInsertStatementQuery. For example, with start 0 the title binds to the fifth
    // placeholder. Adding or moving a column means changing this numbering together with both
    // INSERT strings.
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getBusinessCourseId() != null) {
      statement.bindString(start + 2, model.getBusinessCourseId());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getResourceId() != null) {
      statement.bindString(start + 3, model.getResourceId());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getUuid() != null) {
      statement.bindString(start + 4, model.getUuid());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getTitle() != null) {
      statement.bindString(start + 5, model.getTitle());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getShowType() != null) {
      statement.bindString(start + 6, model.getShowType());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getPlayFormat() != null) {
      statement.bindString(start + 7, model.getPlayFormat());
    } else {
      statement.bindNull(start + 7);
    }
    statement.bindLong(start + 8, model.getPageCount());
    statement.bindLong(start + 9, model.getPageWidth());
    statement.bindLong(start + 10, model.getPageHeight());
    // The list columns go through the same converters as in bindToInsertValues, so both write
    // paths store identical TEXT for the same model.
    String refhosts = null;
    if (model.getHosts() != null) {
      refhosts = typeConverterStringListConverter.getDBValue(model.getHosts());
    }

    if (refhosts != null) {
      statement.bindString(start + 11, refhosts);
    } else {
      statement.bindNull(start + 11);
    }
    String reffiles = null;
    if (model.getFiles() != null) {
      reffiles = typeConverterDocumentFileVoListConverter.getDBValue(model.getFiles());
    }

    if (reffiles != null) {
      statement.bindString(start + 12, reffiles);
    } else {
      statement.bindNull(start + 12);
    }
    String refattachments = null;
    if (model.getAttachments() != null) {
      refattachments = typeConverterAttachmentVoListConverter.getDBValue(model.getAttachments());
    }

    if (refattachments != null) {
      statement.bindString(start + 13, refattachments);
    } else {
      statement.bindNull(start + 13);
    }
    statement.bindLong(start + 14, model.getCurrentPos());
    // Same 1 or 0 encoding as in bindToInsertValues, keeping both write paths consistent with the
    // equals-1 check on read.
    statement.bindLong(start + 15, model.getIsSkippable() ? 1 : 0);
    statement.bindLong(start + 16, model.getSkippablePos());
    statement.bindLong(start + 17, model.getPageRequireTime());
    statement.bindLong(start + 18, model.getRealTime());
    String refcategories = null;
    if (model.getCategories() != null) {
      refcategories = typeConverterCategoriesBeanConverter.getDBValue(model.getCategories());
    }

    if (refcategories != null) {
      statement.bindString(start + 19, refcategories);
    } else {
      statement.bindNull(start + 19);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DocumentInfoVo model) {
    // A start of 0 assumes the statement holds only these 19 placeholders, as in the INSERT
    // queries below.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DocumentInfoVo model) {
    // Columns are looked up by name, not position. If a column is absent from the cursor (index
    // -1) or holds NULL, the field is reset to null, 0 or false rather than keeping the model's
    // earlier value.
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_business_course_id = cursor.getColumnIndex("business_course_id");
    if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
      model.setBusinessCourseId(cursor.getString(index_business_course_id));
    } else {
      model.setBusinessCourseId(null);
    }
    int index_resource_id = cursor.getColumnIndex("resource_id");
    if (index_resource_id != -1 && !cursor.isNull(index_resource_id)) {
      model.setResourceId(cursor.getString(index_resource_id));
    } else {
      model.setResourceId(null);
    }
    int index_uuid = cursor.getColumnIndex("uuid");
    if (index_uuid != -1 && !cursor.isNull(index_uuid)) {
      model.setUuid(cursor.getString(index_uuid));
    } else {
      model.setUuid(null);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_show_type = cursor.getColumnIndex("show_type");
    if (index_show_type != -1 && !cursor.isNull(index_show_type)) {
      model.setShowType(cursor.getString(index_show_type));
    } else {
      model.setShowType(null);
    }
    int index_play_format = cursor.getColumnIndex("play_format");
    if (index_play_format != -1 && !cursor.isNull(index_play_format)) {
      model.setPlayFormat(cursor.getString(index_play_format));
    } else {
      model.setPlayFormat(null);
    }
    // Numeric fields fall back to 0 when the column is missing or NULL, so a stored 0 and an
    // absent value read the same.
    int index_page_count = cursor.getColumnIndex("page_count");
    if (index_page_count != -1 && !cursor.isNull(index_page_count)) {
      model.setPageCount(cursor.getInt(index_page_count));
    } else {
      model.setPageCount(0);
    }
    int index_page_width = cursor.getColumnIndex("page_width");
    if (index_page_width != -1 && !cursor.isNull(index_page_width)) {
      model.setPageWidth(cursor.getInt(index_page_width));
    } else {
      model.setPageWidth(0);
    }
    int index_page_height = cursor.getColumnIndex("page_height");
    if (index_page_height != -1 && !cursor.isNull(index_page_height)) {
      model.setPageHeight(cursor.getInt(index_page_height));
    } else {
      model.setPageHeight(0);
    }
    int index_hosts = cursor.getColumnIndex("hosts");
    if (index_hosts != -1 && !cursor.isNull(index_hosts)) {
      // The stored TEXT is handed to the same converter type that produced it on write.
      model.setHosts(typeConverterStringListConverter.getModelValue(cursor.getString(index_hosts)));
    } else {
      model.setHosts(null);
    }
    int index_files = cursor.getColumnIndex("files");
    if (index_files != -1 && !cursor.isNull(index_files)) {
      model.setFiles(typeConverterDocumentFileVoListConverter.getModelValue(cursor.getString(index_files)));
    } else {
      model.setFiles(null);
    }
    int index_attachments = cursor.getColumnIndex("attachments");
    if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
      model.setAttachments(typeConverterAttachmentVoListConverter.getModelValue(cursor.getString(index_attachments)));
    } else {
      model.setAttachments(null);
    }
    int index_current_pos = cursor.getColumnIndex("current_pos");
    if (index_current_pos != -1 && !cursor.isNull(index_current_pos)) {
      model.setCurrentPos(cursor.getInt(index_current_pos));
    } else {
      model.setCurrentPos(0);
    }
    int index_skippable = cursor.getColumnIndex("skippable");
    if (index_skippable != -1 && !cursor.isNull(index_skippable)) {
      // Any stored value other than 1 reads as false; for example, a 2 written by other code would
      // load as false.
      model.setIsSkippable(cursor.getInt(index_skippable) == 1);
    } else {
      model.setIsSkippable(false);
    }
    int index_skippable_pos = cursor.getColumnIndex("skippable_pos");
    if (index_skippable_pos != -1 && !cursor.isNull(index_skippable_pos)) {
      model.setSkippablePos(cursor.getInt(index_skippable_pos));
    } else {
      model.setSkippablePos(0);
    }
    int index_page_require_time = cursor.getColumnIndex("page_require_time");
    if (index_page_require_time != -1 && !cursor.isNull(index_page_require_time)) {
      model.setPageRequireTime(cursor.getInt(index_page_require_time));
    } else {
      model.setPageRequireTime(0);
    }
    int index_real_time = cursor.getColumnIndex("real_time");
    if (index_real_time != -1 && !cursor.isNull(index_real_time)) {
      model.setRealTime(cursor.getInt(index_real_time));
    } else {
      model.setRealTime(0);
    }
    int index_categories = cursor.getColumnIndex("categories");
    if (index_categories != -1 && !cursor.isNull(index_categories)) {
      // A non-null categories value is decoded into a CategoriesBean by the converter; otherwise
      // the field is set to null.
      model.setCategories(typeConverterCategoriesBeanConverter.getModelValue(cursor.getString(index_categories)));
    } else {
      model.setCategories(null);
    }
  }

  @Override
  public final boolean exists(DocumentInfoVo model, DatabaseWrapper wrapper) {
    // Counts rows matching the whole composite key, so a row counts as existing only when all four
    // key values match.
    return new Select(Method.count()).from(DocumentInfoVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DocumentInfoVo model) {
    // The four key conditions are joined with AND, mirroring the PRIMARY KEY declared in
    // getCreationQuery.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DocumentInfoVo_Table.user_id.eq(model.getUserId()));
    clause.and(DocumentInfoVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    clause.and(DocumentInfoVo_Table.resource_id.eq(model.getResourceId()));
    clause.and(DocumentInfoVo_Table.uuid.eq(model.getUuid()));
    return clause;
  }

  @Override
  public final DocumentInfoVo newInstance() {
    // Returns a blank model that loadFromCursor then fills field by field.
    return new DocumentInfoVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, which throws IllegalArgumentException for a name that is not
    // one of the 19 columns.
    return DocumentInfoVo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled query and the plain insert query are the same text, so both are bound through
    // bindToInsertStatement with the same positions.
    return "INSERT INTO `document_info_vo`(`user_id`,`business_course_id`,`resource_id`,`uuid`,`title`,`show_type`,`play_format`,`page_count`,`page_width`,`page_height`,`hosts`,`files`,`attachments`,`current_pos`,`skippable`,`skippable_pos`,`page_require_time`,`real_time`,`categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans four TEXT columns. Because of IF NOT EXISTS, a table already present
    // on the device is left untouched, so changing this column list does not by itself change an
    // existing table.
    return "CREATE TABLE IF NOT EXISTS `document_info_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT,`uuid` TEXT,`title` TEXT,`show_type` TEXT,`play_format` TEXT,`page_count` INTEGER,`page_width` INTEGER,`page_height` INTEGER,`hosts` TEXT,`files` TEXT,`attachments` TEXT,`current_pos` INTEGER,`skippable` INTEGER,`skippable_pos` INTEGER,`page_require_time` INTEGER,`real_time` INTEGER,`categories` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`,`uuid`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `document_info_vo`(`user_id`,`business_course_id`,`resource_id`,`uuid`,`title`,`show_type`,`play_format`,`page_count`,`page_width`,`page_height`,`hosts`,`files`,`attachments`,`current_pos`,`skippable`,`skippable_pos`,`page_require_time`,`real_time`,`categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backquotes, matching the quoting used in the queries
    // above.
    return "`document_info_vo`";
  }
}
