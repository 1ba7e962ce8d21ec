package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the exam player database definition (EleExpDatabaseEleExpDatabase_Database) with FlowManager.
 */
public final class EleExpDataGeneratedDatabaseHolder extends DatabaseHolder {
  public EleExpDataGeneratedDatabaseHolder() {
    putDatabase(new EleExpDatabaseEleExpDatabase_Database(this));
  }
}
