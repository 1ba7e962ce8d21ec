/*
 * DBFlow alter-table migration for the table of the class passed in. It queues an INTEGER column
 * whose name is read from the id column of PagerResultUserStudyUnitVo_Table.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_8011_MyStudyStatusCountVo extends AlterTableMigration<MyStudyStatusCountVo> {
    public Migration_8011_MyStudyStatusCountVo(Class<MyStudyStatusCountVo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, PagerResultUserStudyUnitVo_Table.id.getNameAlias().getQuery());
    }
}
