/*
 * Registers EleTagDatabase with DBFlow at version 1, holding the single model SearchTag in table
 * search_tag. Foreign keys, consistency checks, backup and in-memory mode are all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.search.tag.db.EleTagDatabase;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.model.SearchTag_Adapter;

/**
 * This is generated code. Please do not modify
 */
public final class EleTagDatabaseEleTagDatabase_Database extends DatabaseDefinition {
  public EleTagDatabaseEleTagDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(SearchTag.class, this);

    models.add(SearchTag.class);
    modelTableNames.put("search_tag", SearchTag.class);
    // The adapter stored here is the one instance DBFlow uses to read and write search_tag rows in
    // this database.
    modelAdapters.put(SearchTag.class, new SearchTag_Adapter(holder, this));

  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleTagDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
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

  @Override
  public final int getDatabaseVersion() {
    // Raising this number later triggers an upgrade, and with no migrations registered, that
    // upgrade would run none from this definition.
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "EleTagDatabase";
  }
}
