/*
 * DBFlow alter-table migration that adds an INTEGER column to the MyStudyStatusCountVo table. The
 * name is read from studying_require_course_count in its generated table class.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_7010_MyStudyStatusCountVo extends AlterTableMigration<MyStudyStatusCountVo> {
    public Migration_7010_MyStudyStatusCountVo(Class<MyStudyStatusCountVo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, MyStudyStatusCountVo_Table.studying_require_course_count.getNameAlias().getQuery());
    }
}
