package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the download database definition (DownloadDatabasehy_download_Database) with FlowManager.
 */
public final class HyDlGeneratedDatabaseHolder extends DatabaseHolder {
  public HyDlGeneratedDatabaseHolder() {
    putDatabase(new DownloadDatabasehy_download_Database(this));
  }
}
