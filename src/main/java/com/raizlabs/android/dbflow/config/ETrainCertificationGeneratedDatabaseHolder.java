package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the train certification database definition (ETrainCertificationDatabaseETrainCertificationDatabase_Database) with FlowManager.
 */
public final class ETrainCertificationGeneratedDatabaseHolder extends DatabaseHolder {
  public ETrainCertificationGeneratedDatabaseHolder() {
    putDatabase(new ETrainCertificationDatabaseETrainCertificationDatabase_Database(this));
  }
}
