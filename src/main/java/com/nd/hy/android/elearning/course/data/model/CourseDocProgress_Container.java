/*
 * Does the same table mapping as the adapter for CourseDocProgress, but for ModelContainer values:
 * key-value holders read and written by the model's field names (docId, id, courseId, userId,
 * progressData) rather than through getters. The constructor registers each column's Java type in
 * columnMap. Values bound to ContentValues or to statements are fetched from the container by
 * field name and converted where needed, and a missing string is written as NULL. toModel turns a
 * container into a plain CourseDocProgress, and toForeignKeyContainer reduces a model to its _id
 * for use as a reference.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class CourseDocProgress_Container extends ModelContainerAdapter<CourseDocProgress> {

  /**
   * Converter for {@link ProgressData List}.
   */
  private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

  /**
   * Creates an instance of adapter with {@link DatabaseHolder}
   *
   * @param holder The holder
   * @param databaseDefinition The DB that stores the table this adapter backs.
   */
  public CourseDocProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
     // Keys in columnMap are column names, while the bind and load methods address values by field
     // name.
     columnMap.put("doc_id", String.class);
     columnMap.put("_id", long.class);
     columnMap.put("course_id", String.class);
     columnMap.put("user_id", String.class);
     columnMap.put("progress_data", ProgressData.class);
  }

  @Override
  public final Class<CourseDocProgress> getModelClass() {
    return CourseDocProgress.class;
  }

  /**
   * Reads each value by its field name, such as "docId", and writes it under its column key, such
   * as doc_id. A missing or null string becomes an explicit NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues Values, ModelContainer<CourseDocProgress, ?> model) {
   String refdocId= model.getStringValue("docId");
   if (refdocId != null) {
      Values.put(CourseDocProgress_Table.doc_id.getCursorKey(), refdocId);
    } else {Values.putNull(CourseDocProgress_Table.doc_id.getCursorKey());}

   String refcourseId= model.getStringValue("courseId");
   if (refcourseId != null) {
      Values.put(CourseDocProgress_Table.course_id.getCursorKey(), refcourseId);
    } else {Values.putNull(CourseDocProgress_Table.course_id.getCursorKey());}

   String refuserId= model.getStringValue("userId");
   if (refuserId != null) {
      Values.put(CourseDocProgress_Table.user_id.getCursorKey(), refuserId);
    } else {Values.putNull(CourseDocProgress_Table.user_id.getCursorKey());}

   ProgressData refprogressData= (ProgressData) model.getValue("progressData");
   // The converter's result decides the column: a null string writes NULL, and any other string is
   // stored as text.
   String refprogressDataString = typeConverterListConverter.getDBValue(refprogressData);
   if (refprogressDataString != null) {
      Values.put(CourseDocProgress_Table.progress_data.getCursorKey(), refprogressDataString);
    } else {Values.putNull(CourseDocProgress_Table.progress_data.getCursorKey());}

  }

  @Override
  public final void bindToContentValues(ContentValues Values, ModelContainer<CourseDocProgress, ?> model) {
    // The id is read as a long from the "id" entry and put before the other columns.
    Values.put(CourseDocProgress_Table._id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(Values, model);
  }

  /**
   * Positions start+1 to start+4 take doc_id, course_id, user_id and progress_data, which matches
   * the insert query's column order when start is 0.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<CourseDocProgress, ?> model, int start) {
   String refdocId= model.getStringValue("docId");
   if (refdocId != null) {
      databaseStatement.bindString(start + 1, refdocId);
    } else {databaseStatement.bindNull(start + 1);}

   String refcourseId= model.getStringValue("courseId");
   if (refcourseId != null) {
      databaseStatement.bindString(start + 2, refcourseId);
    } else {databaseStatement.bindNull(start + 2);}

   String refuserId= model.getStringValue("userId");
   if (refuserId != null) {
      databaseStatement.bindString(start + 3, refuserId);
    } else {databaseStatement.bindNull(start + 3);}

   ProgressData refprogressData= (ProgressData) model.getValue("progressData");
   String refprogressDataString = typeConverterListConverter.getDBValue(refprogressData);
   if (refprogressDataString != null) {
      databaseStatement.bindString(start + 4, refprogressDataString);
    } else {databaseStatement.bindNull(start + 4);}

  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<CourseDocProgress, ?> model) {
    // Binds the id at position 1, then, with start 1, the other four values at positions 2 to 5.
    databaseStatement.bindLong(1, model.getLngValue("id"));
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<CourseDocProgress, ?> model, DatabaseWrapper wrapper) {
    // Same rule as the adapter: an id of 0 or less returns false without a query, and any larger
    // id is checked with a COUNT.
    return model.getLngValue("id") > 0 && new Select(Method.count()).from(CourseDocProgress.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<CourseDocProgress, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseDocProgress_Table._id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final CourseDocProgress toModel(ModelContainer<CourseDocProgress, ?> model) {
    // Builds a new model from the container. progressData is read as the ProgressData object the
    // container already holds.
    CourseDocProgress retModel= new CourseDocProgress();
    retModel.setDocId(model.getStringValue("docId"));
    retModel.setId(model.getLngValue("id"));
    retModel.setCourseId(model.getStringValue("courseId"));
    retModel.setUserId(model.getStringValue("userId"));
    retModel.setProgressData((ProgressData) model.getValue("progressData"));
      return retModel;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<CourseDocProgress, ?> model) {
    // Values found in the cursor are stored under field names. For a missing or NULL column,
    // putDefault is called with the column name instead.
    int index_docId = cursor.getColumnIndex("doc_id");
    if(index_docId != -1 && !cursor.isNull(index_docId)) {
      model.put("docId", cursor.getString(index_docId));
    } else {
      model.putDefault("doc_id");
    }
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("_id");
    }
    int index_courseId = cursor.getColumnIndex("course_id");
    if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.put("courseId", cursor.getString(index_courseId));
    } else {
      model.putDefault("course_id");
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.put("userId", cursor.getString(index_userId));
    } else {
      model.putDefault("user_id");
    }
    int index_progressData = cursor.getColumnIndex("progress_data");
    if(index_progressData != -1 && !cursor.isNull(index_progressData)) {
      // The stored text is converted back by the ListConverter before it is put into the
      // container.
      model.put("progressData", typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
    } else {
      model.putDefault("progress_data");
    }
  }

  @Override
  public final ForeignKeyContainer<CourseDocProgress> toForeignKeyContainer(CourseDocProgress model) {
    // The reference holds only _id, since that one column identifies the row.
    ForeignKeyContainer<CourseDocProgress> foreignKeyContainer =
      new ForeignKeyContainer<CourseDocProgress>(CourseDocProgress.class);
    foreignKeyContainer.put(CourseDocProgress_Table._id, model.getId());
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    // Uses the same quoted name as the adapter, so both address one table.
    return "`course_doc_progress`";
  }
}
