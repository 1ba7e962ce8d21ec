/*
 * Registers two tables, ChannelResItemListVo and TagDbVo, with DBFlow in the database
 * eduSafetyComplianceSDK at version 1. Both classes are bound to this definition in the holder
 * before their table names and adapters are recorded, and no migrations are filed.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.EleChannelDatabase;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.TagDbVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.TagDbVo_Adapter;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo_Adapter;

public final class EleChannelDatabaseeduSafetyComplianceSDK_Database extends DatabaseDefinition {

  public EleChannelDatabaseeduSafetyComplianceSDK_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(ChannelResItemListVo.class, this);
    // Both models share this one definition, so both tables live in the same database.
    holder.putDatabaseForTable(TagDbVo.class, this);

    models.add(ChannelResItemListVo.class);
    modelTableNames.put("ChannelResItemListVo", ChannelResItemListVo.class);
    modelAdapters.put(ChannelResItemListVo.class, new ChannelResItemListVo_Adapter(holder, this));

    models.add(TagDbVo.class);
    modelTableNames.put("TagDbVo", TagDbVo.class);
    modelAdapters.put(TagDbVo.class, new TagDbVo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleChannelDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // Differs from the class name EleChannelDatabase, and DBFlow opens the database by this
    // string.
    return "eduSafetyComplianceSDK";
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
    // All four flags stay false, as in the other definitions in this package.
    return false;
  }
}
