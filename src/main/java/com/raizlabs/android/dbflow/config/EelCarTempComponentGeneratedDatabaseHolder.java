package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the card template database definition (EleCardTempDatabaseeleCardTempDatabase_Database) with FlowManager.
 */
public final class EelCarTempComponentGeneratedDatabaseHolder extends DatabaseHolder {
  public EelCarTempComponentGeneratedDatabaseHolder() {
    putDatabase(new EleCardTempDatabaseeleCardTempDatabase_Database(this));
  }
}
