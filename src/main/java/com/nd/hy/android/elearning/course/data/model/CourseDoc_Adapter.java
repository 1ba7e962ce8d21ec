/*
 * Maps CourseDoc objects to and from rows of the course_doc SQLite table for DBFlow's
 * ModelAdapter. Writes go through bindToInsertValues (ContentValues) or bindToInsertStatement (the
 * positional ? placeholders of the insert query), and reads go through loadFromCursor; all three
 * handle the same nineteen columns. The three list-valued fields are turned into text by the
 * converter instances held in fields. Rows are identified by the composite key of _id and user_id,
 * which getPrimaryConditionClause and exists rely on. Column keys and properties come from
 * CourseDoc_Table, so a column added here must also be added there and to both SQL strings.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.course.data.model.converter.StringListConverter;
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

public final class CourseDoc_Adapter extends ModelAdapter<CourseDoc> {

  /**
   * Converter for the hosts list. One instance serves every bind and load call on this adapter,
   * and it is only invoked for a non-null list or a non-NULL column.
   */
  private final StringListConverter typeConverterStringListConverter = new StringListConverter();

  /**
   * Converter for the files list, used the same way as the hosts converter: only for non-null
   * values, in both directions.
   */
  private final CourseDoc.FilesEntity.FilesConverter typeConverterFilesConverter = new CourseDoc.FilesEntity.FilesConverter();

  /**
   * Converter for the attachments list, used in the same way: only for non-null values, in both
   * directions.
   */
  private final CourseDoc.AttachmentsEntity.AttachmentsConverter typeConverterAttachmentsConverter = new CourseDoc.AttachmentsEntity.AttachmentsConverter();

  public CourseDoc_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseDoc> getModelClass() {
    return CourseDoc.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseDoc_Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues keyed by each column's cursor key. Each nullable object field is put
   * explicitly as null rather than left out, so an update built from these values sets the column
   * to NULL instead of keeping the old value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseDoc model) {
    if (model.getUuid() != null) {
      values.put(CourseDoc_Table._id.getCursorKey(), model.getUuid());
    } else {
      values.putNull(CourseDoc_Table._id.getCursorKey());
    }

    // user_id is half of the primary key, so a null here stores NULL in a key column.
    if (model.getUserId() != null) {
      values.put(CourseDoc_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseDoc_Table.user_id.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(CourseDoc_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseDoc_Table.title.getCursorKey());
    }

    if (model.getShowType() != null) {
      values.put(CourseDoc_Table.show_type.getCursorKey(), model.getShowType());
    } else {
      values.putNull(CourseDoc_Table.show_type.getCursorKey());
    }

    if (model.getPlayFormat() != null) {
      values.put(CourseDoc_Table.play_format.getCursorKey(), model.getPlayFormat());
    } else {
      values.putNull(CourseDoc_Table.play_format.getCursorKey());
    }

    // The int fields are written without a null check, so a value never set on the model is stored
    // as 0.
    values.put(CourseDoc_Table.page_count.getCursorKey(), model.getPageCount());
    values.put(CourseDoc_Table.page_width.getCursorKey(), model.getPageWidth());
    values.put(CourseDoc_Table.page_height.getCursorKey(), model.getPageHeight());
    values.put(CourseDoc_Table.current_pos.getCursorKey(), model.getCurrentPos());
    values.put(CourseDoc_Table.skippable_pos.getCursorKey(), model.getSkippablePos());
    values.put(CourseDoc_Table.page_require_time.getCursorKey(), model.getPageRequireTime());
    values.put(CourseDoc_Table.real_time.getCursorKey(), model.getRealTime());

    // The list is converted only when non-null. If the converter itself returns null, the column
    // is also stored as NULL, so a null list and a null conversion result look the same in the
    // row.
    String refhosts = model.getHosts() !=null?typeConverterStringListConverter.getDBValue(model.getHosts()):null;
    if (refhosts != null) {
      values.put(CourseDoc_Table.hosts.getCursorKey(), refhosts);
    } else {
      values.putNull(CourseDoc_Table.hosts.getCursorKey());
    }

    // Same pattern for files: no list or no converted text both give a NULL column.
    String reffiles = model.getFiles()!=null?typeConverterFilesConverter.getDBValue(model.getFiles()):null;
    if (reffiles != null) {
      values.put(CourseDoc_Table.files.getCursorKey(), reffiles);
    } else {
      values.putNull(CourseDoc_Table.files.getCursorKey());
    }

    String refattachments = model.getAttachments()!=null?typeConverterAttachmentsConverter.getDBValue(model.getAttachments()):null;
    if (refattachments != null) {
      values.put(CourseDoc_Table.attachments.getCursorKey(), refattachments);
    } else {
      values.putNull(CourseDoc_Table.attachments.getCursorKey());
    }

    // The boolean is stored as INTEGER 1 or 0; loadFromCursor reads only 1 back as true.
    values.put(CourseDoc_Table.skippable.getCursorKey(), model.isSkippable() ? 1 : 0);
    if (model.getWatchedData() != null) {
      values.put(CourseDoc_Table.watched_data.getCursorKey(), model.getWatchedData());
    } else {
      values.putNull(CourseDoc_Table.watched_data.getCursorKey());
    }

    if (model.getSessionId() != null) {
      values.put(CourseDoc_Table.session_id.getCursorKey(), model.getSessionId());
    } else {
      values.putNull(CourseDoc_Table.session_id.getCursorKey());
    }

    values.put(CourseDoc_Table.longest_pos.getCursorKey(), model.getLongestPos());
  }

  /**
   * Updates reuse the insert mapping, so the key columns _id and user_id are written as well.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, CourseDoc model) {
    bindToInsertValues(contentValues,model);
  }

  /**
   * Binds the 19 values to the placeholders of getInsertStatementQuery at start plus position,
   * where position is the column's 1-based place in that query's column list; with start 0, _id
   * goes to index 1 and longest_pos to 19. The binds are not in index order (skippable_pos at 14
   * is bound before hosts at 10), so when adding or moving a column, take the index from the
   * query, not from the order of the lines here.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseDoc model,
      int start) {
    if (model.getUuid() != null) {
      statement.bindString(start + 1, model.getUuid());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getShowType() != null) {
      statement.bindString(start + 4, model.getShowType());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getPlayFormat() != null) {
      statement.bindString(start + 5, model.getPlayFormat());
    } else {
      statement.bindNull(start + 5);
    }

    statement.bindLong(start + 6, model.getPageCount());
    statement.bindLong(start + 7, model.getPageWidth());
    statement.bindLong(start + 8, model.getPageHeight());
    statement.bindLong(start + 9, model.getCurrentPos());
    // Indices 14 to 16 are skippable_pos, page_require_time and real_time, which follow hosts,
    // files, attachments and skippable in the column list.
    statement.bindLong(start + 14, model.getSkippablePos());
    statement.bindLong(start + 15, model.getPageRequireTime());
    statement.bindLong(start + 16, model.getRealTime());
    // Converted lists use the same null rule as bindToInsertValues: no list or no converted text
    // binds NULL.
    String refhosts = model.getHosts()!=null?typeConverterStringListConverter.getDBValue(model.getHosts()):null;
    if (refhosts != null) {
      statement.bindString(start + 10, refhosts);
    } else {
      statement.bindNull(start + 10);
    }

    String reffiles = model.getFiles() !=null?typeConverterFilesConverter.getDBValue(model.getFiles()):null;
    if (reffiles != null) {
      statement.bindString(start + 11, reffiles);
    } else {
      statement.bindNull(start + 11);
    }

    String refattachments = model.getAttachments()!=null?typeConverterAttachmentsConverter.getDBValue(model.getAttachments()):null;
    if (refattachments != null) {
      statement.bindString(start + 12, refattachments);
    } else {
      statement.bindNull(start + 12);
    }

    // skippable sits at index 13, between attachments (12) and skippable_pos (14), stored as 1 or
    // 0.
    statement.bindLong(start + 13, model.isSkippable() ? 1L : 0L);
    if (model.getWatchedData() != null) {
      statement.bindString(start + 17, model.getWatchedData());
    } else {
      statement.bindNull(start + 17);
    }

    if (model.getSessionId() != null) {
      statement.bindString(start + 18, model.getSessionId());
    } else {
      statement.bindNull(start + 18);
    }

    // longest_pos is the last column, so index 19 must stay equal to the placeholder count.
    statement.bindLong(start + 19, model.getLongestPos());
  }

  /**
   * Offset 0 puts the first value on placeholder 1, as SQLite statement indices are 1-based.
   */
  @Override
  public final  void bindToStatement(DatabaseStatement statement, CourseDoc model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Looks each column up by name, so the cursor may hold the columns in any order or only some of
   * them. A column that is absent (index -1) or NULL resets the field: objects to null, ints to 0,
   * the boolean to false, so a reused model keeps no stale values. For example, a query selecting
   * only _id and title leaves page_count at 0 and hosts at null.
   */
  @Override
  public final  void loadFromCursor(Cursor cursor, CourseDoc model) {
    final int _idIndex = cursor.getColumnIndex("_id");
    if(_idIndex != -1 && !cursor.isNull(_idIndex)) {
      model.setUuid(cursor.getString(_idIndex));
    } else {
      model.setUuid(null);
    }

    final int userIdIndex = cursor.getColumnIndex("user_id");
    if(userIdIndex != -1 && !cursor.isNull(userIdIndex)) {
      model.setUserId(cursor.getString(userIdIndex));
    } else {
      model.setUserId(null);
    }

    final int titleIndex = cursor.getColumnIndex("title");
    if(titleIndex != -1 && !cursor.isNull(titleIndex)) {
      model.setTitle(cursor.getString(titleIndex));
    } else {
      model.setTitle(null);
    }

    final int showTypeIndex = cursor.getColumnIndex("show_type");
    if(showTypeIndex != -1 && !cursor.isNull(showTypeIndex)) {
      model.setShowType(cursor.getString(showTypeIndex));
    } else {
      model.setShowType(null);
    }

    final int playFormatIndex = cursor.getColumnIndex("play_format");
    if(playFormatIndex != -1 && !cursor.isNull(playFormatIndex)) {
      model.setPlayFormat(cursor.getString(playFormatIndex));
    } else {
      model.setPlayFormat(null);
    }

    final int pageCountIndex = cursor.getColumnIndex("page_count");
    if(pageCountIndex != -1 && !cursor.isNull(pageCountIndex)) {
      model.setPageCount(cursor.getInt(pageCountIndex));
    } else {
      model.setPageCount(0);
    }

    final int pageWidthIndex = cursor.getColumnIndex("page_width");
    if(pageWidthIndex != -1 && !cursor.isNull(pageWidthIndex)) {
      model.setPageWidth(cursor.getInt(pageWidthIndex));
    } else {
      model.setPageWidth(0);
    }

    final int pageHeightIndex = cursor.getColumnIndex("page_height");
    if(pageHeightIndex != -1 && !cursor.isNull(pageHeightIndex)) {
      model.setPageHeight(cursor.getInt(pageHeightIndex));
    } else {
      model.setPageHeight(0);
    }

    final int currentPosIndex = cursor.getColumnIndex("current_pos");
    if(currentPosIndex != -1 && !cursor.isNull(currentPosIndex)) {
      model.setCurrentPos(cursor.getInt(currentPosIndex));
    } else {
      model.setCurrentPos(0);
    }

    final int skippablePosIndex = cursor.getColumnIndex("skippable_pos");
    if(skippablePosIndex != -1 && !cursor.isNull(skippablePosIndex)) {
      model.setSkippablePos(cursor.getInt(skippablePosIndex));
    } else {
      model.setSkippablePos(0);
    }

    final int pageRequireTimeIndex = cursor.getColumnIndex("page_require_time");
    if(pageRequireTimeIndex != -1 && !cursor.isNull(pageRequireTimeIndex)) {
      model.setPageRequireTime(cursor.getInt(pageRequireTimeIndex));
    } else {
      model.setPageRequireTime(0);
    }

    final int realTimeIndex = cursor.getColumnIndex("real_time");
    if(realTimeIndex != -1 && !cursor.isNull(realTimeIndex)) {
      model.setRealTime(cursor.getInt(realTimeIndex));
    } else {
      model.setRealTime(0);
    }

    final int hostsIndex = cursor.getColumnIndex("hosts");
    if(hostsIndex != -1 && !cursor.isNull(hostsIndex)) {
      // Stored text is turned back into a list by the same converter that wrote it; a NULL column
      // skips the converter and sets null.
      model.setHosts(typeConverterStringListConverter.getModelValue(cursor.getString(hostsIndex)));
    } else {
      model.setHosts(null);
    }

    final int filesIndex = cursor.getColumnIndex("files");
    if(filesIndex != -1 && !cursor.isNull(filesIndex)) {
      model.setFiles(typeConverterFilesConverter.getModelValue(cursor.getString(filesIndex)));
    } else {
      model.setFiles(null);
    }

    final int attachmentsIndex = cursor.getColumnIndex("attachments");
    if(attachmentsIndex != -1 && !cursor.isNull(attachmentsIndex)) {
      model.setAttachments(typeConverterAttachmentsConverter.getModelValue(cursor.getString(attachmentsIndex)));
    } else {
      model.setAttachments(null);
    }

    final int skippableIndex = cursor.getColumnIndex("skippable");
    if(skippableIndex != -1 && !cursor.isNull(skippableIndex)) {
      // Only a stored 1 reads as true; 0, or any other number such as 2, reads as false.
      model.setSkippable(cursor.getInt(skippableIndex) == 1);
    } else {
      model.setSkippable(false);
    }

    final int watchedDataIndex = cursor.getColumnIndex("watched_data");
    if(watchedDataIndex != -1 && !cursor.isNull(watchedDataIndex)) {
      model.setWatchedData(cursor.getString(watchedDataIndex));
    } else {
      model.setWatchedData(null);
    }

    final int sessionIdIndex = cursor.getColumnIndex("session_id");
    if(sessionIdIndex != -1 && !cursor.isNull(sessionIdIndex)) {
      model.setSessionId(cursor.getString(sessionIdIndex));
    } else {
      model.setSessionId(null);
    }

    final int longestPosIndex = cursor.getColumnIndex("longest_pos");
    if(longestPosIndex != -1 && !cursor.isNull(longestPosIndex)) {
      model.setLongestPos(cursor.getInt(longestPosIndex));
    } else {
      model.setLongestPos(0);
    }
  }

  /**
   * Runs SELECT COUNT over course_doc filtered by the composite key and reports true when one or
   * more rows match.
   */
  @Override
  public final boolean exists(CourseDoc model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseDoc.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds _id = uuid AND user_id = userId, matching PRIMARY KEY(_id, user_id) in the creation
   * query; the same uuid under two users is two distinct rows.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseDoc model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseDoc_Table._id.eq(model.getUuid()));
    clause.and(CourseDoc_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseDoc_Table.getProperty(name);
  }

  /**
   * The name is returned already quoted with backticks, in the same form the SQL strings below use
   * for the table.
   */
  @Override
  public final String getTableName() {
    return "`course_doc`";
  }

  @Override
  public final CourseDoc newInstance() {
    return new CourseDoc();
  }

  /**
   * TEXT columns hold the strings and the converted lists; INTEGER columns hold the ints and the
   * 1/0 boolean. The composite primary key lets one document id exist once per user. IF NOT EXISTS
   * leaves an existing table as it is, even if its columns differ.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_doc`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`show_type` TEXT,`play_format` TEXT,`page_count` INTEGER,`page_width` INTEGER,`page_height` INTEGER,`current_pos` INTEGER,`hosts` TEXT,`files` TEXT,`attachments` TEXT,`skippable` INTEGER,`skippable_pos` INTEGER,`page_require_time` INTEGER,`real_time` INTEGER,`watched_data` TEXT,`session_id` TEXT,`longest_pos` INTEGER, PRIMARY KEY(`_id`,`user_id`));";
  }

  /**
   * Nineteen columns and nineteen placeholders; the column order here defines the indices used by
   * bindToInsertStatement.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_doc`(`_id`,`user_id`,`title`,`show_type`,`play_format`,`page_count`,`page_width`,`page_height`,`current_pos`,`hosts`,`files`,`attachments`,`skippable`,`skippable_pos`,`page_require_time`,`real_time`,`watched_data`,`session_id`,`longest_pos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as getInsertStatementQuery, so both statement forms bind with the same indices.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_doc`(`_id`,`user_id`,`title`,`show_type`,`play_format`,`page_count`,`page_width`,`page_height`,`current_pos`,`hosts`,`files`,`attachments`,`skippable`,`skippable_pos`,`page_require_time`,`real_time`,`watched_data`,`session_id`,`longest_pos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
