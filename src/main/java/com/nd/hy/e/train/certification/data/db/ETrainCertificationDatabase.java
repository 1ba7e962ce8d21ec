/*
 * Declares the DBFlow database for this module by name and schema version.
 */
package com.nd.hy.e.train.certification.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 应急组件的数据库
 *
 */
@Database(name = ETrainCertificationDatabase.NAME, version = ETrainCertificationDatabase.VERSION)
public class ETrainCertificationDatabase {
    public static final String NAME = "ETrainCertificationDatabase";
    /**
     * Migrations annotated with version 6 run when an older database is opened at this version.
     */
    public static final int VERSION = 6;
}
