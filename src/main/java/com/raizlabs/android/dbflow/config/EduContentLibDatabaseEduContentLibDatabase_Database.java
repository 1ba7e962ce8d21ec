/*
 * Registers one table, UserDownSource, with DBFlow in EduContentLibDatabase at version 1. The
 * holder learns which definition owns the class, and then the model, its table name and its
 * adapter are recorded. No migrations are filed, and every flag override returns false.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.content.lib.player.db.EduContentLibDatabase;
import com.nd.hy.android.content.lib.player.module.UserDownSource;
import com.nd.hy.android.content.lib.player.module.UserDownSource_Adapter;

public final class EduContentLibDatabaseEduContentLibDatabase_Database extends DatabaseDefinition {

  public EduContentLibDatabaseEduContentLibDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(UserDownSource.class, this);

    models.add(UserDownSource.class);
    modelTableNames.put("UserDownSource", UserDownSource.class);
    modelAdapters.put(UserDownSource.class, new UserDownSource_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EduContentLibDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return "EduContentLibDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 1 with no migrations, so no upgrade steps exist yet.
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
    return false;
  }
}
