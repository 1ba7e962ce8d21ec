/*
 * Registers the single UploadTask table with DBFlow in the database named CswDatabase at schema
 * version 2. The class is bound to this definition in the holder before its table name and adapter
 * are recorded.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.cs.wrap.db.CsDatabase;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Adapter;

public final class CsDatabaseCswDatabase_Database extends DatabaseDefinition {

  public CsDatabaseCswDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(UploadTask.class, this);

    models.add(UploadTask.class);
    // The table name matches the class name exactly.
    modelTableNames.put("UploadTask", UploadTask.class);
    modelAdapters.put(UploadTask.class, new UploadTask_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return CsDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return "CswDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 2, with no migration registered in this definition.
    return 2;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
