/*
 * Registers MySearchDatabase with DBFlow at version 3113, holding one model, the search module's
 * SearchKeywordHistory, in table ele_search_keyword. Foreign keys, consistency checks, backup and
 * in-memory mode are all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.ele.android.search.db.EleSearchDatabase;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory_Adapter;

/**
 * This is generated code. Please do not modify
 */
public final class EleSearchDatabaseMySearchDatabase_Database extends DatabaseDefinition {
  public EleSearchDatabaseMySearchDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(SearchKeywordHistory.class, this);

    models.add(SearchKeywordHistory.class);
    // The same table name is used in MyStudyDatabase, but the two tables live in separate database
    // files, so neither sees the other's rows.
    modelTableNames.put("ele_search_keyword", SearchKeywordHistory.class);
    modelAdapters.put(SearchKeywordHistory.class, new SearchKeywordHistory_Adapter(holder, this));

  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleSearchDatabase.class;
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
    // No migrations are registered, so upgrading from an older version to 3113 runs none from this
    // definition.
    return 3113;
  }

  @Override
  public final String getDatabaseName() {
    return "MySearchDatabase";
  }
}
