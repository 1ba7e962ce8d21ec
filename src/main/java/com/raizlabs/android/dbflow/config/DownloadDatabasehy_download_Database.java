/*
 * Registers three download tables with DBFlow in the hy_download database at version 2. Each class
 * is first bound to this definition in the holder, and one migration is filed under version 2.
 * Each model then gets its table name and adapter, and two of them also get a container adapter.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.sdp.ele.android.download.core.data.model.DownloadDatabase;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Container;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository_Container;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDatabasehy_download_Database extends DatabaseDefinition {

  public DownloadDatabasehy_download_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(ResourceRepository.class, this);
    holder.putDatabaseForTable(DownloadTask.class, this);
    holder.putDatabaseForTable(DownloadResource.class, this);

    List<Migration> migration2 = new ArrayList<>();
    // Migrations are grouped by the version they upgrade to. The list goes into the map before it
    // is filled, which works because the map holds that same list object.
    migrationMap.put(2, migration2);
    // The only migration, built for the DownloadResource table.
    migration2.add(new DownloadDatabase.Migration2(DownloadResource.class));

    models.add(ResourceRepository.class);
    modelTableNames.put("ResourceRepository", ResourceRepository.class);
    modelAdapters.put(ResourceRepository.class, new ResourceRepository_Adapter(holder, this));
    // ResourceRepository and DownloadTask also get container adapters; DownloadResource gets none.
    modelContainerAdapters.put(ResourceRepository.class, new ResourceRepository_Container(holder, this));

    models.add(DownloadTask.class);
    modelTableNames.put("DownloadTask", DownloadTask.class);
    modelAdapters.put(DownloadTask.class, new DownloadTask_Adapter(holder, this));
    modelContainerAdapters.put(DownloadTask.class, new DownloadTask_Container(holder, this));

    models.add(DownloadResource.class);
    modelTableNames.put("DownloadResource", DownloadResource.class);
    modelAdapters.put(DownloadResource.class, new DownloadResource_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return DownloadDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return "hy_download";
  }

  @Override
  public final int getDatabaseVersion() {
    // Matches the key of the migration list above, so an upgrade from version 1 runs Migration2.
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
