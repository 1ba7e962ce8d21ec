/*
 * Upgrades the TrainCourse table to schema version 6 by adding a TEXT column named after
 * TrainCourse_Table.cmpUrl.
 */
package com.nd.hy.e.train.certification.data.db.migration;

import com.nd.hy.e.train.certification.data.db.ETrainCertificationDatabase;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainCourse_Table;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 给TrainCourse 表添加cmpUrl列
 */
@Migration(version = 6, database = ETrainCertificationDatabase.class)
public class Migration_6_TrainCourse extends AlterTableMigration<TrainCourse> {
    public Migration_6_TrainCourse(Class<TrainCourse> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Takes the column name from the generated table class, so it matches the model's mapping.
        // Existing rows get NULL in the new column.
        addColumn(SQLiteType.TEXT, TrainCourse_Table.cmpUrl.getNameAlias().getName());


    }
}
