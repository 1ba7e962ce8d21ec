/*
 * Maps DownloadResource objects to and from rows of the DownloadResource table for DBFlow. Writes
 * bind fields either into ContentValues or into a prepared statement, in a fixed column order that
 * must match the two INSERT queries at the end. The full-row variants put _id first and then reuse
 * the insert variants. Reads go through loadFromCursor, which fills a model by column name. Links
 * to ResourceRepository and DownloadTask are held as ForeignKeyContainer objects that carry only
 * the referenced _id.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class DownloadResource_Adapter extends ModelAdapter<DownloadResource> {
  public DownloadResource_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadResource> getModelClass() {
    return DownloadResource.class;
  }

  /**
   * Stores the key generated by an insert back into the model, so later updates, deletes and
   * exists checks find the row by that _id.
   */
  @Override
  public final void updateAutoIncrement(DownloadResource model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadResource model) {
    return model._id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DownloadResource_Table.getAllColumnProperties();
  }

  /**
   * Binds every column except _id, so the database assigns the auto-increment key; null object
   * fields become SQL NULL, while fileSize and progress are primitives and are always written, 0
   * included.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DownloadResource model) {
    if (model.uri != null) {
      values.put(DownloadResource_Table.uri.getCursorKey(), model.uri);
    } else {
      values.putNull(DownloadResource_Table.uri.getCursorKey());
    }

    if (model.localPath != null) {
      values.put(DownloadResource_Table.localPath.getCursorKey(), model.localPath);
    } else {
      values.putNull(DownloadResource_Table.localPath.getCursorKey());
    }

    if (model.title != null) {
      values.put(DownloadResource_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(DownloadResource_Table.title.getCursorKey());
    }

    values.put(DownloadResource_Table.fileSize.getCursorKey(), model.fileSize);

    if (model.contentType != null) {
      values.put(DownloadResource_Table.contentType.getCursorKey(), model.contentType);
    } else {
      values.putNull(DownloadResource_Table.contentType.getCursorKey());
    }

    values.put(DownloadResource_Table.progress.getCursorKey(), model.progress);

    // status is stored as the enum constant's name, e.g. STATUS_PAUSE is written as the text
    // "STATUS_PAUSE"; a null status becomes NULL.
    String refstatus = null;
    if (model.status != null) {
      refstatus = model.status.name();
    }
    if (refstatus != null) {
      values.put(DownloadResource_Table.status.getCursorKey(), refstatus);
    } else {
      values.putNull(DownloadResource_Table.status.getCursorKey());
    }

    if (model.extraData != null) {
      values.put(DownloadResource_Table.extraData.getCursorKey(), model.extraData);
    } else {
      values.putNull(DownloadResource_Table.extraData.getCursorKey());
    }

    if (model.md5 != null) {
      values.put(DownloadResource_Table.md5.getCursorKey(), model.md5);
    } else {
      values.putNull(DownloadResource_Table.md5.getCursorKey());
    }

    // Only the referenced repository's _id is stored, read from the container; with no container
    // the column is written as NULL.
    if (model.repositoryContainer != null ) {
      values.put(DownloadResource_Table.repository.getCursorKey(), model.repositoryContainer.getLngValue("_id"));
    } else {
      values.putNull("`repository`");
    }

    if (model.downloadTaskContainer != null ) {
      values.put(DownloadResource_Table.task.getCursorKey(), model.downloadTaskContainer.getLngValue("_id"));
    } else {
      values.putNull("`task`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadResource model) {
    // Full-row binding puts _id first and then the same columns as an insert.
    values.put(DownloadResource_Table._id.getCursorKey(), model._id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds parameters start+1 to start+11 in the column order of getInsertStatementQuery; with
   * start 0 this fills that query's 11 placeholders, and with start 1 it fills the slots after _id
   * in getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadResource model,
      int start) {
    if (model.uri != null) {
      statement.bindString(start + 1, model.uri);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.localPath != null) {
      statement.bindString(start + 2, model.localPath);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.title != null) {
      statement.bindString(start + 3, model.title);
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.fileSize);

    if (model.contentType != null) {
      statement.bindString(start + 5, model.contentType);
    } else {
      statement.bindNull(start + 5);
    }

    statement.bindLong(start + 6, model.progress);

    String refstatus = null;
    if (model.status != null) {
      refstatus = model.status.name();
    }
    if (refstatus != null) {
      statement.bindString(start + 7, refstatus);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.extraData != null) {
      statement.bindString(start + 8, model.extraData);
    } else {
      statement.bindNull(start + 8);
    }

    if (model.md5 != null) {
      statement.bindString(start + 9, model.md5);
    } else {
      statement.bindNull(start + 9);
    }

    // Foreign keys bind the referenced row's _id as a long, or NULL when no container is set.
    if (model.repositoryContainer != null ) {
      statement.bindLong(start + 10, model.repositoryContainer.getLngValue("_id"));
    } else {
      statement.bindNull(start + 10);
    }

    if (model.downloadTaskContainer != null ) {
      statement.bindLong(start + 11, model.downloadTaskContainer.getLngValue("_id"));
    } else {
      statement.bindNull(start + 11);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadResource model) {
    // Fills the 12-placeholder compiled query: _id goes to index 1, and the offset of 1 shifts the
    // rest to indexes 2 to 12, e.g. uri to 2 and task to 12.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use ON DELETE CASCADE, so deleting a referenced repository or task row
    // also deletes its resource rows. md5 is part of the table here for new databases, while
    // DownloadDatabase's migration adds it to older ones.
    return "CREATE TABLE IF NOT EXISTS `DownloadResource`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`uri` TEXT,`localPath` TEXT,`title` TEXT,`fileSize` INTEGER,`contentType` TEXT,`progress` INTEGER,`status` null,`extraData` TEXT,`md5` TEXT,`repository` INTEGER,`task` INTEGER, FOREIGN KEY(`repository`) REFERENCES "
        + FlowManager.getTableName(ResourceRepository.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`task`) REFERENCES " + FlowManager.getTableName(DownloadTask.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  /**
   * Reads each column by name, so the order of columns in the cursor doesn't matter; a missing or
   * NULL column sets object fields to null and primitives to 0.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DownloadResource model) {
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = 0;
    }
    int indexuri = cursor.getColumnIndex("uri");
    if (indexuri != -1 && !cursor.isNull(indexuri)) {
      model.uri = cursor.getString(indexuri);
    } else {
      model.uri = null;
    }
    int indexlocalPath = cursor.getColumnIndex("localPath");
    if (indexlocalPath != -1 && !cursor.isNull(indexlocalPath)) {
      model.localPath = cursor.getString(indexlocalPath);
    } else {
      model.localPath = null;
    }
    int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1 && !cursor.isNull(indextitle)) {
      model.title = cursor.getString(indextitle);
    } else {
      model.title = null;
    }
    int indexfileSize = cursor.getColumnIndex("fileSize");
    if (indexfileSize != -1 && !cursor.isNull(indexfileSize)) {
      model.fileSize = cursor.getLong(indexfileSize);
    } else {
      model.fileSize = 0;
    }
    int indexcontentType = cursor.getColumnIndex("contentType");
    if (indexcontentType != -1 && !cursor.isNull(indexcontentType)) {
      model.contentType = cursor.getString(indexcontentType);
    } else {
      model.contentType = null;
    }
    int indexprogress = cursor.getColumnIndex("progress");
    if (indexprogress != -1 && !cursor.isNull(indexprogress)) {
      model.progress = cursor.getInt(indexprogress);
    } else {
      model.progress = 0;
    }
    int indexstatus = cursor.getColumnIndex("status");
    if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
      // valueOf throws IllegalArgumentException if the stored text is not the name of a
      // DownloadStatus constant.
      model.status = DownloadStatus.valueOf(cursor.getString(indexstatus));
    } else {
      model.status = null;
    }
    int indexextraData = cursor.getColumnIndex("extraData");
    if (indexextraData != -1 && !cursor.isNull(indexextraData)) {
      model.extraData = cursor.getString(indexextraData);
    } else {
      model.extraData = null;
    }
    int indexmd5 = cursor.getColumnIndex("md5");
    if (indexmd5 != -1 && !cursor.isNull(indexmd5)) {
      model.md5 = cursor.getString(indexmd5);
    } else {
      model.md5 = null;
    }

    // Unlike the other columns, a missing or NULL foreign key leaves the model's existing
    // container as it is rather than clearing it; otherwise a new container holding only the _id
    // is built, so the referenced row itself is not loaded here.
    int indexrepository = cursor.getColumnIndex("repository");
    if (indexrepository != -1 && !cursor.isNull(indexrepository)) {
      ForeignKeyContainer<ResourceRepository> foreignKeyContainerrepository =  new ForeignKeyContainer<>(ResourceRepository.class);
      foreignKeyContainerrepository.put("_id", cursor.getLong(indexrepository));
      model.repositoryContainer = foreignKeyContainerrepository;
    }

    int indextask = cursor.getColumnIndex("task");
    if (indextask != -1 && !cursor.isNull(indextask)) {
      ForeignKeyContainer<DownloadTask> foreignKeyContainertask =  new ForeignKeyContainer<>(DownloadTask.class);
      foreignKeyContainertask.put("_id", cursor.getLong(indextask));
      model.downloadTaskContainer = foreignKeyContainertask;
    }
  }

  @Override
  public final boolean exists(DownloadResource model, DatabaseWrapper wrapper) {
    // An _id of 0 or below is reported as not stored without querying; otherwise a COUNT filtered
    // on the primary key decides.
    return model._id > 0 && new Select(Method.count()).from(DownloadResource.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DownloadResource model) {
    // The row is matched on _id alone, the table's only primary key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DownloadResource_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final DownloadResource newInstance() {
    return new DownloadResource();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return DownloadResource_Table.getProperty(columnName);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Paired with bindToStatement: 12 columns including _id, in the same order as
    // getAllColumnProperties.
    return "INSERT INTO `DownloadResource`(`_id`,`uri`,`localPath`,`title`,`fileSize`,`contentType`,`progress`,`status`,`extraData`,`md5`,`repository`,`task`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Paired with bindToInsertStatement at start 0: 11 columns, with _id left for the database to
    // assign.
    return "INSERT INTO `DownloadResource`(`uri`,`localPath`,`title`,`fileSize`,`contentType`,`progress`,`status`,`extraData`,`md5`,`repository`,`task`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DownloadResource`";
  }
}
