/*
 * DBFlow alter-table migration that adds a TEXT column to the EleContinueStudyInfo table. The
 * column name comes from display_name in the generated table class. onPreMigrate calls the parent
 * first and then queues the column for the ALTER step.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_3121_EleContinueStudyInfo extends AlterTableMigration<EleContinueStudyInfo> {
    public Migration_3121_EleContinueStudyInfo(Class<EleContinueStudyInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, EleContinueStudyInfo_Table.display_name.getNameAlias().getQuery());
    }
}
