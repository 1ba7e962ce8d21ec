/*
 * Registers the six training certification tables with DBFlow in ETrainCertificationDatabase at
 * schema version 6. The constructor binds each class to this definition in the holder and files
 * two migrations under version 6. It then records every model with its table name and adapter. The
 * other overrides switch off consistency checks, foreign keys, backup and in-memory storage.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.e.train.certification.data.db.ETrainCertificationDatabase;
import com.nd.hy.e.train.certification.data.db.migration.Migration_6_TrainCourse;
import com.nd.hy.e.train.certification.data.db.migration.Migration_6_TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainActionRule_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainCourse_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainProgress_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class ETrainCertificationDatabaseETrainCertificationDatabase_Database extends DatabaseDefinition {

  public ETrainCertificationDatabaseETrainCertificationDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(TrainActionRule.class, this);
    holder.putDatabaseForTable(TrainCourse.class, this);
    holder.putDatabaseForTable(TrainInfoIntro.class, this);
    holder.putDatabaseForTable(TrainIntroExam.class, this);
    holder.putDatabaseForTable(TrainInfoItem.class, this);
    holder.putDatabaseForTable(TrainProgress.class, this);

    // Only version 6 has migrations, so an upgrade from any earlier version to 6 runs just this
    // list; versions 2 to 5 have no steps registered.
    List<Migration> migration6 = new ArrayList<>();
    migrationMap.put(6, migration6);
    // The list keeps this order, with the TrainProgress migration added before the TrainCourse
    // one.
    migration6.add(new Migration_6_TrainProgress(TrainProgress.class));
    migration6.add(new Migration_6_TrainCourse(TrainCourse.class));

    models.add(TrainActionRule.class);
    // Each table name here is the same as its class name.
    modelTableNames.put("TrainActionRule", TrainActionRule.class);
    modelAdapters.put(TrainActionRule.class, new TrainActionRule_Adapter(holder, this));

    models.add(TrainCourse.class);
    modelTableNames.put("TrainCourse", TrainCourse.class);
    modelAdapters.put(TrainCourse.class, new TrainCourse_Adapter(holder, this));

    models.add(TrainInfoIntro.class);
    modelTableNames.put("TrainInfoIntro", TrainInfoIntro.class);
    modelAdapters.put(TrainInfoIntro.class, new TrainInfoIntro_Adapter(holder, this));

    models.add(TrainIntroExam.class);
    modelTableNames.put("TrainIntroExam", TrainIntroExam.class);
    modelAdapters.put(TrainIntroExam.class, new TrainIntroExam_Adapter(holder, this));

    models.add(TrainInfoItem.class);
    modelTableNames.put("TrainInfoItem", TrainInfoItem.class);
    modelAdapters.put(TrainInfoItem.class, new TrainInfoItem_Adapter(holder, this));

    models.add(TrainProgress.class);
    modelTableNames.put("TrainProgress", TrainProgress.class);
    // TrainProgress and TrainCourse are the two tables that have migrations above; the other four
    // have none.
    modelAdapters.put(TrainProgress.class, new TrainProgress_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return ETrainCertificationDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return "ETrainCertificationDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must stay at 6 or above for the version-6 migrations to be reached on upgrade.
    return 6;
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
