package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.elearning.dynamic.db.EleDynamicCommunityDatabase;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo_Adapter;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks: the
 * dynamic module's database "eleDynamicDatabase" with its one table.
 */
public final class EleDynamicCommunityDatabaseeleDynamicDatabase_Database extends DatabaseDefinition {
  public EleDynamicCommunityDatabaseeleDynamicDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(PagerResultDynamicVo.class, this);

    models.add(PagerResultDynamicVo.class);
    modelTableNames.put("PagerResultDynamicVo", PagerResultDynamicVo.class);
    modelAdapters.put(PagerResultDynamicVo.class, new PagerResultDynamicVo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleDynamicCommunityDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return EleDynamicCommunityDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return EleDynamicCommunityDatabase.VERSION;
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
