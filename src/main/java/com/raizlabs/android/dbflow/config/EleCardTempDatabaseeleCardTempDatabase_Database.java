/*
 * Registers the TempDataVo table with DBFlow in a database named eleCardTempDatabase at version 1.
 * The class is bound in the holder before its table name and adapter are recorded.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.refactor.elearning.carlibrary.db.EleCardTempDatabase;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo_Adapter;

public final class EleCardTempDatabaseeleCardTempDatabase_Database extends DatabaseDefinition {

  public EleCardTempDatabaseeleCardTempDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(TempDataVo.class, this);

    models.add(TempDataVo.class);
    modelTableNames.put("TempDataVo", TempDataVo.class);
    modelAdapters.put(TempDataVo.class, new TempDataVo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleCardTempDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // The name starts lower-case, unlike the class. DBFlow opens the database by this string, so
    // changing it points at a different database.
    return "eleCardTempDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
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
    // Not in memory, so rows stay in a file between runs.
    return false;
  }
}
