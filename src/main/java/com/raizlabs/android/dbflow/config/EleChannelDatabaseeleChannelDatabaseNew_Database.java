/*
 * Registers the four channel model classes with a DBFlow DatabaseHolder and describes the database
 * that stores them. The constructor first binds each model class to this definition in the holder.
 * It then fills the inherited models list, the table-name lookup and the adapter map, building
 * each adapter from the same holder and this definition. The remaining overrides return fixed
 * settings that DBFlow reads when it opens the database.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.ele.channel.module.ChannelItemListVo;
import com.nd.hy.ele.channel.module.ChannelItemListVo_Adapter;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo_Adapter;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo_Adapter;
import com.nd.hy.ele.channel.module.TagDbVo;
import com.nd.hy.ele.channel.module.TagDbVo_Adapter;
import com.nd.hy.ele.channel.module.db.EleChannelDatabase;

public final class EleChannelDatabaseeleChannelDatabaseNew_Database extends DatabaseDefinition {
  public EleChannelDatabaseeleChannelDatabaseNew_Database(DatabaseHolder holder) {
    // Each call lets the holder resolve that model class to this definition, so queries on the
    // class reach this database.
    holder.putDatabaseForTable(TagDbVo.class, this);
    holder.putDatabaseForTable(ChannelSectionsListVo.class, this);
    holder.putDatabaseForTable(ChannelResItemListVo.class, this);
    holder.putDatabaseForTable(ChannelItemListVo.class, this);

    models.add(TagDbVo.class);
    // The string key here is what lookups by table name resolve, and it maps back to the model
    // class.
    modelTableNames.put("TagDbVo", TagDbVo.class);
    modelAdapters.put(TagDbVo.class, new TagDbVo_Adapter(holder, this));

    models.add(ChannelSectionsListVo.class);
    modelTableNames.put("ChannelSectionsListVo", ChannelSectionsListVo.class);
    modelAdapters.put(ChannelSectionsListVo.class, new ChannelSectionsListVo_Adapter(holder, this));

    models.add(ChannelResItemListVo.class);
    modelTableNames.put("ChannelResItemListVo", ChannelResItemListVo.class);
    modelAdapters.put(ChannelResItemListVo.class, new ChannelResItemListVo_Adapter(holder, this));

    models.add(ChannelItemListVo.class);
    modelTableNames.put("ChannelItemListVoVo", ChannelItemListVo.class);
    modelAdapters.put(ChannelItemListVo.class, new ChannelItemListVo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleChannelDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // The name DBFlow uses for the database file that holds all four tables.
    return "eleChannelDatabaseNew";
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares version 3 with the version stored in the file to decide whether migrations
    // run when the database is opened.
    return 3;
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
  public final boolean isForeignKeysSupported() {
    return false;
  }
}
