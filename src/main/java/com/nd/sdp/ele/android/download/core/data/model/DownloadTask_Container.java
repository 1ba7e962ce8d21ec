/*
 * Maps DownloadTask rows to and from ModelContainer maps, which hold column values by column name
 * rather than in DownloadTask fields. The constructor registers each column's Java type in
 * columnMap. The binding methods read values by name and write them at the same positions as the
 * object adapter. loadFromCursor fills the map, and toModel copies a filled map into a new
 * DownloadTask. toForeignKeyContainer produces the key-only reference that ResourceRepository
 * keeps to point at a task.
 */
package com.nd.sdp.ele.android.download.core.data.model;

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

@SuppressWarnings("ALL")
public final class DownloadTask_Container extends ModelContainerAdapter<DownloadTask> {
  public DownloadTask_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

    // Registers each column name with its Java type; the names must match the keys used by the get
    // and put calls below and the table's column names.
    columnMap.put("_id", long.class);

    columnMap.put("title", String.class);

    columnMap.put("description", String.class);

    columnMap.put("fileSize", long.class);

    columnMap.put("progress", int.class);

    // The status column is registered as DownloadStatus, and loadFromCursor puts an enum value
    // under this key.
    columnMap.put("status", DownloadStatus.class);

    columnMap.put("error", String.class);

    columnMap.put("extraData", String.class);
  }

  @Override
  public final Class<DownloadTask> getModelClass() {
    return DownloadTask.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<DownloadTask, ?> model) {
    String title = model.getStringValue("title");
    if (title != null) {
      values.put(DownloadTask_Table.title.getCursorKey(), title);
    } else {
      values.putNull(DownloadTask_Table.title.getCursorKey());
    }

    String description = model.getStringValue("description");
    if (description != null) {
      values.put(DownloadTask_Table.description.getCursorKey(), description);
    } else {
      values.putNull(DownloadTask_Table.description.getCursorKey());
    }

    values.put(DownloadTask_Table.fileSize.getCursorKey(), model.getLngValue("fileSize"));

    values.put(DownloadTask_Table.progress.getCursorKey(), model.getIntValue("progress"));

    // status is read as its name string, the form in which the table stores it.
    java.lang.String status = model.getStringValue("status");
    if (status != null) {
      values.put(DownloadTask_Table.status.getCursorKey(), status);
    } else {
      values.putNull(DownloadTask_Table.status.getCursorKey());
    }

    String error = model.getStringValue("error");
    if (error != null) {
      values.put(DownloadTask_Table.error.getCursorKey(), error);
    } else {
      values.putNull(DownloadTask_Table.error.getCursorKey());
    }

    String extraData = model.getStringValue("extraData");
    if (extraData != null) {
      values.put(DownloadTask_Table.extraData.getCursorKey(), extraData);
    } else {
      values.putNull(DownloadTask_Table.extraData.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<DownloadTask, ?> model) {
    // Puts _id first and then the seven non-key columns, covering all eight columns.
    values.put(DownloadTask_Table._id.getCursorKey(), model.getLngValue("_id"));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
                                          ModelContainer<DownloadTask, ?> model, int start) {
    String title = model.getStringValue("title");
    if (title != null) {
      statement.bindString(start + 1, title);
    } else {
      statement.bindNull(start + 1);
    }

    String description = model.getStringValue("description");
    if (description != null) {
      statement.bindString(start + 2, description);
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.getLngValue("fileSize"));

    statement.bindLong(start + 4, model.getIntValue("progress"));

    java.lang.String status = model.getStringValue("status");
    if (status != null) {
      statement.bindString(start + 5, status);
    } else {
      statement.bindNull(start + 5);
    }

    String error = model.getStringValue("error");
    if (error != null) {
      statement.bindString(start + 6, error);
    } else {
      statement.bindNull(start + 6);
    }

    String extraData = model.getStringValue("extraData");
    if (extraData != null) {
      statement.bindString(start + 7, extraData);
    } else {
      statement.bindNull(start + 7);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
                                    ModelContainer<DownloadTask, ?> model) {
    // _id takes position 1, which shifts the other columns to 2 through 8 for the
    // eight-placeholder insert that includes the key.
    statement.bindLong(1, model.getLngValue("_id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<DownloadTask, ?> model, DatabaseWrapper wrapper) {
    // A key of 0 or below short-circuits to false; otherwise a COUNT query on the _id clause
    // decides.
    return model.getLngValue("_id") > 0 && new Select(Method.count()).from(DownloadTask.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<DownloadTask, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DownloadTask_Table._id.eq(model.getLngValue("_id")));
    return clause;
  }

  @Override
  public final DownloadTask toModel(ModelContainer<DownloadTask, ?> model) {
    DownloadTask newModel = new DownloadTask();

    // Each field is copied from the container entry under the column name of the same spelling.
    newModel._id = model.getLngValue("_id");

    newModel.title = model.getStringValue("title");

    newModel.description = model.getStringValue("description");

    newModel.fileSize = model.getLngValue("fileSize");

    newModel.progress = model.getIntValue("progress");

    // A non-null status name must match a DownloadStatus constant. A null name yields a null status,
    // and an unknown one makes valueOf throw IllegalArgumentException.
    java.lang.String status = model.getStringValue("status");
    newModel.status = status != null ? DownloadStatus.valueOf(status) : null;

    newModel.error = model.getStringValue("error");

    newModel.extraData = model.getStringValue("extraData");

    return newModel;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
                                   ModelContainer<DownloadTask, ?> model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.put("_id", cursor.getLong(index_id));
    } else {
      model.putDefault("_id");
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.put("title", cursor.getString(index_title));
    } else {
      model.putDefault("title");
    }

    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.put("description", cursor.getString(index_description));
    } else {
      model.putDefault("description");
    }

    int index_fileSize = cursor.getColumnIndex("fileSize");
    if (index_fileSize != -1 && !cursor.isNull(index_fileSize)) {
      model.put("fileSize", cursor.getLong(index_fileSize));
    } else {
      model.putDefault("fileSize");
    }

    int index_progress = cursor.getColumnIndex("progress");
    if (index_progress != -1 && !cursor.isNull(index_progress)) {
      model.put("progress", cursor.getInt(index_progress));
    } else {
      model.putDefault("progress");
    }

    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.put("status", DownloadStatus.valueOf(cursor.getString(index_status)));
    } else {
      model.putDefault("status");
    }

    int index_error = cursor.getColumnIndex("error");
    if (index_error != -1 && !cursor.isNull(index_error)) {
      model.put("error", cursor.getString(index_error));
    } else {
      model.putDefault("error");
    }

    int index_extraData = cursor.getColumnIndex("extraData");
    if (index_extraData != -1 && !cursor.isNull(index_extraData)) {
      model.put("extraData", cursor.getString(index_extraData));
    } else {
      model.putDefault("extraData");
    }

  }

  @Override
  public final ForeignKeyContainer<DownloadTask> toForeignKeyContainer(
      DownloadTask model) {
    // The container carries only the _id value, which is enough to identify the task row;
    // ResourceRepository.setDownloadTask stores such a container and getDownloadTask loads the
    // task from it.
    ForeignKeyContainer<DownloadTask> foreignKeyContainer = new ForeignKeyContainer<>(DownloadTask.class);

    foreignKeyContainer.put(DownloadTask_Table._id, model._id);

    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    return "`DownloadTask`";
  }
}
