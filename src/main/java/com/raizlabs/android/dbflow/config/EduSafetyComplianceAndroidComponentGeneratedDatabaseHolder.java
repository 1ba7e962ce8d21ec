package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the safety compliance content library database definition (EleChannelDatabaseeduSafetyComplianceSDK_Database) with FlowManager.
 */
public final class EduSafetyComplianceAndroidComponentGeneratedDatabaseHolder extends DatabaseHolder {
  public EduSafetyComplianceAndroidComponentGeneratedDatabaseHolder() {
    putDatabase(new EleChannelDatabaseeduSafetyComplianceSDK_Database(this));
  }
}
