/*
 * Maps DownloadTask objects to and from rows of the DownloadTask table. Writes use two bindings:
 * the insert form covers the seven non-key columns, and the full form puts _id first and then
 * reuses the insert form. The column order in the table class, the SQL strings and the bind
 * positions must therefore stay aligned. Reads copy cursor columns back into fields, falling back
 * to 0 or null. Deleting a task first deletes its repositories and resources, then the task row
 * itself.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@SuppressWarnings("ALL")
public final class DownloadTask_Adapter extends ModelAdapter<DownloadTask> {
  public DownloadTask_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadTask> getModelClass() {
    return DownloadTask.class;
  }

  @Override
  public final void updateAutoIncrement(DownloadTask model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadTask model) {
    return model._id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DownloadTask_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadTask model) {
    if (model.title != null) {
      values.put(DownloadTask_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(DownloadTask_Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(DownloadTask_Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(DownloadTask_Table.description.getCursorKey());
    }
    values.put(DownloadTask_Table.fileSize.getCursorKey(), model.fileSize);
    values.put(DownloadTask_Table.progress.getCursorKey(), model.progress);
    // The status enum is stored by its constant name, and loadFromCursor turns it back with
    // DownloadStatus.valueOf, so stored names must keep matching the constant names.
    String refstatus = null;
    if (model.status != null) {
      refstatus = model.status.name();
    }
    if (refstatus != null) {
      values.put(DownloadTask_Table.status.getCursorKey(), refstatus);
    } else {
      values.putNull(DownloadTask_Table.status.getCursorKey());
    }
    if (model.error != null) {
      values.put(DownloadTask_Table.error.getCursorKey(), model.error);
    } else {
      values.putNull(DownloadTask_Table.error.getCursorKey());
    }
    if (model.extraData != null) {
      values.put(DownloadTask_Table.extraData.getCursorKey(), model.extraData);
    } else {
      values.putNull(DownloadTask_Table.extraData.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadTask model) {
    values.put(DownloadTask_Table._id.getCursorKey(), model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadTask model,
                                          int start) {
    if (model.title != null) {
      statement.bindString(start + 1, model.title);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.description != null) {
      statement.bindString(start + 2, model.description);
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.fileSize);
    statement.bindLong(start + 4, model.progress);
    String refstatus = null;
    if (model.status != null) {
      refstatus = model.status.name();
    }
    if (refstatus != null) {
      statement.bindString(start + 5, refstatus);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.error != null) {
      statement.bindString(start + 6, model.error);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.extraData != null) {
      statement.bindString(start + 7, model.extraData);
    } else {
      statement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadTask model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DownloadTask model) {
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model._id = cursor.getLong(index_id);
    } else {
      model._id = 0;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_fileSize = cursor.getColumnIndex("fileSize");
    if(index_fileSize != -1 && !cursor.isNull(index_fileSize)) {
      model.fileSize = cursor.getLong(index_fileSize);
    } else {
      model.fileSize = 0;
    }
    int index_progress = cursor.getColumnIndex("progress");
    if(index_progress != -1 && !cursor.isNull(index_progress)) {
      model.progress = cursor.getInt(index_progress);
    } else {
      model.progress = 0;
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      // A stored name that matches no DownloadStatus constant makes valueOf throw
      // IllegalArgumentException, which aborts the load.
      model.status = DownloadStatus.valueOf(cursor.getString(index_status));
    } else {
      model.status = null;
    }
    int index_error = cursor.getColumnIndex("error");
    if(index_error != -1 && !cursor.isNull(index_error)) {
      model.error = cursor.getString(index_error);
    } else {
      model.error = null;
    }
    int index_extraData = cursor.getColumnIndex("extraData");
    if(index_extraData != -1 && !cursor.isNull(index_extraData)) {
      model.extraData = cursor.getString(index_extraData);
    } else {
      model.extraData = null;
    }
  }

  @Override
  public final boolean exists(DownloadTask model, DatabaseWrapper wrapper) {
    return model._id > 0 && new Select(Method.count()).from(DownloadTask.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DownloadTask model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DownloadTask_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final void delete(DownloadTask model) {
    // region delete repositories
    if (model.getRepositories() != null) {
      for (BaseModel repository : model.getRepositories()) {
        repository.delete();
      }
    }
    model.resourceRepositories = null;
    // endregion delete repositories
    
    // region delete resources
    if (model.getResources() != null) {
      for (BaseModel resource : model.getResources()) {
        resource.delete();
      }
    }
    model.downloadResources = null;
    // endregion delete resources
    
    super.delete(model);
  }

  @Override
  public final void delete(DownloadTask model, DatabaseWrapper wrapper) {
    // region delete repositories
    if (model.getRepositories() != null) {
      for (BaseModel repository : model.getRepositories()) {
        repository.delete(wrapper);
      }
    }
    model.resourceRepositories = null;
    // endregion delete repositories
    
    // region delete resources
    if (model.getResources() != null) {
      for (BaseModel resource : model.getResources()) {
        resource.delete(wrapper);
      }
    }
    model.downloadResources = null;
    // endregion delete resources
    
    super.delete(model, wrapper);
  }

  @Override
  public final void save(DownloadTask model) {
    super.save(model);
  }

  @Override
  public final void insert(DownloadTask model) {
    super.insert(model);
  }

  @Override
  public final void update(DownloadTask model) {
    super.update(model);
  }

  @Override
  public final void save(DownloadTask model, DatabaseWrapper wrapper) {
    super.save(model, wrapper);
  }

  @Override
  public final void insert(DownloadTask model, DatabaseWrapper wrapper) {
    super.insert(model, wrapper);
  }

  @Override
  public final void update(DownloadTask model, DatabaseWrapper wrapper) {
    super.update(model, wrapper);
  }

  @Override
  public final DownloadTask newInstance() {
    return new DownloadTask();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return DownloadTask_Table.getProperty(name);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadTask`(`_id`,`title`,`description`,`fileSize`,`progress`,`status`,`error`,`extraData`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, which is why
    // getAutoIncrementingColumnName names it and the insert query leaves it out.
    return "CREATE TABLE IF NOT EXISTS `DownloadTask`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`description` TEXT,`fileSize` INTEGER,`progress` INTEGER,`status` null,`error` TEXT,`extraData` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DownloadTask`(`title`,`description`,`fileSize`,`progress`,`status`,`error`,`extraData`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DownloadTask`";
  }
}
