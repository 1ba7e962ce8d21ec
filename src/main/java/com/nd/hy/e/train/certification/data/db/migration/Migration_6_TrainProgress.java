/*
 * Upgrades the TrainProgress table to schema version 6 by adding a TEXT column named after
 * TrainProgress_Table.last_study_course_cmp_url.
 */
package com.nd.hy.e.train.certification.data.db.migration;

import com.nd.hy.e.train.certification.data.db.ETrainCertificationDatabase;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainProgress_Table;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 给TrainProgress 表添加last_study_course_cmp_url列
 */
@Migration(version = 6, database = ETrainCertificationDatabase.class)
public class Migration_6_TrainProgress extends AlterTableMigration<TrainProgress> {
    public Migration_6_TrainProgress(Class<TrainProgress> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Reading the name from the generated table class keeps it in step with the model field.
        // Rows that existed before the upgrade hold NULL there.
        addColumn(SQLiteType.TEXT, TrainProgress_Table.last_study_course_cmp_url.getNameAlias().getName());


    }
}
