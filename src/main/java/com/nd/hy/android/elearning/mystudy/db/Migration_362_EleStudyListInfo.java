/*
 * DBFlow alter-table migration that adds an INTEGER column, named after count in the generated
 * EleStudyListInfo table class, to that table.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_362_EleStudyListInfo extends AlterTableMigration<EleStudyListInfo> {
    public Migration_362_EleStudyListInfo(Class<EleStudyListInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Unlike the 3121 migration, this does not call super.onPreMigrate before queuing the
        // column.
        addColumn(SQLiteType.INTEGER, EleStudyListInfo_Table.count.getNameAlias().getQuery());
    }
}
