/*
 * Maps MyStudyStatusCountVo objects to and from rows of the `my_study_status_count_vo` table,
 * which has six INTEGER count columns and a TEXT did column as the primary key. Writes go through
 * ContentValues or positional statement parameters in the same column order as the INSERT strings.
 * Reads set fields from a Cursor, and exists counts the rows that match the did clause. Only did
 * needs null handling. On read, a missing or NULL count becomes 0, so after a reload an absent
 * count cannot be told apart from a zero.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class MyStudyStatusCountVo_Adapter extends ModelAdapter<MyStudyStatusCountVo> {

    /**
     * Constructs a new adapter
     * <br>
     * based around the specified table classes.
     *
     * @param databaseHolder The database holder
     */

    public MyStudyStatusCountVo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Returns the internal class that this adapter adapts.
     *
     * @return
     */

    @Override
    public final Class<MyStudyStatusCountVo> getModelClass() {
        return MyStudyStatusCountVo.class;
    }

    /**
     * Returns the name of the database table.
     *
     * @return
     */

    @Override
    public final String getTableName() {
        return "`my_study_status_count_vo`";
    }

    /**
     * Returns the full column list of the table that have {@link IProperty}.
     */

    @Override
    public final IProperty[] getAllColumnProperties() {
        return MyStudyStatusCountVo_Table.getAllColumnProperties();
    }

    /**
     * Fills {@link ContentValues} with the bound values from the model.
     * @param values
     * @param model
     */

    @Override
    public final void bindToInsertValues(ContentValues values, MyStudyStatusCountVo model) {
        // The int counts can never be null, so each is stored directly as a value. Only did,
        // below, has a null branch.
        values.put(MyStudyStatusCountVo_Table.checking_count.getCursorKey(), model.getCheckingCount());
        values.put(MyStudyStatusCountVo_Table.enrolling_count.getCursorKey(), model.getEnrollingCount());
        values.put(MyStudyStatusCountVo_Table.studying_count.getCursorKey(), model.getStudyingCount());
        values.put(MyStudyStatusCountVo_Table.finish_count.getCursorKey(), model.getFinishCount());
        values.put(MyStudyStatusCountVo_Table.require_course_count.getCursorKey(), model.getRequireCourseCount());
        values.put(MyStudyStatusCountVo_Table.studying_require_course_count.getCursorKey(), model.getStudyingRequireCourseCount());
        if (model.getDid() != null) {
            values.put(MyStudyStatusCountVo_Table.did.getCursorKey(), model.getDid());
        } else {
            values.putNull(MyStudyStatusCountVo_Table.did.getCursorKey());
        }
    }

    /**
     * Fills {@link ContentValues} with the bound values from the model. (optional fields)
     * @param values
     * @param model
     */

    @Override
    public final void bindToContentValues(ContentValues values, MyStudyStatusCountVo model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds a value from a model to a {@link DatabaseStatement}.
     * @param statement
     * @param model
     * @param start
     */

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MyStudyStatusCountVo model, int start) {
        // The int counts go to positions start+1 through start+6, widened to long for bindLong.
        // did goes to start+7, matching the column order of getCompiledStatementQuery.
        statement.bindLong(start + 1, model.getCheckingCount());
        statement.bindLong(start + 2, model.getEnrollingCount());
        statement.bindLong(start + 3, model.getStudyingCount());
        statement.bindLong(start + 4, model.getFinishCount());
        statement.bindLong(start + 5, model.getRequireCourseCount());
        statement.bindLong(start + 6, model.getStudyingRequireCourseCount());
        if (model.getDid() != null) {
            statement.bindString(start + 7, model.getDid());
        } else {
            statement.bindNull(start + 7);
        }
    }

    /**
     * Binds the model to an existing statement.
     * @param statement
     * @param model
     */

    @Override
    public final void bindToStatement(DatabaseStatement statement, MyStudyStatusCountVo model) {
        // An offset of 0 binds the seven values to positions 1 through 7.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Binds the columns from a cursor to an instance of the model class
     *
     * @param cursor
     * @param model
     */

    @Override
    public final void loadFromCursor(Cursor cursor, MyStudyStatusCountVo model) {
        // A column that is absent from the cursor (index -1) or holds NULL sets the count to 0.
        // This is the same default an int field has, so the reloaded object never sees a null
        // count.
        int index_checking_count = cursor.getColumnIndex("checking_count");
        if(index_checking_count != -1 && !cursor.isNull(index_checking_count)) {
            model.setCheckingCount(cursor.getInt(index_checking_count));
        } else {
            model.setCheckingCount(0);
        }
        int index_enrolling_count = cursor.getColumnIndex("enrolling_count");
        if(index_enrolling_count != -1 && !cursor.isNull(index_enrolling_count)) {
            model.setEnrollingCount(cursor.getInt(index_enrolling_count));
        } else {
            model.setEnrollingCount(0);
        }
        int index_studying_count = cursor.getColumnIndex("studying_count");
        if(index_studying_count != -1 && !cursor.isNull(index_studying_count)) {
            model.setStudyingCount(cursor.getInt(index_studying_count));
        } else {
            model.setStudyingCount(0);
        }
        int index_finish_count = cursor.getColumnIndex("finish_count");
        if(index_finish_count != -1 && !cursor.isNull(index_finish_count)) {
            model.setFinishCount(cursor.getInt(index_finish_count));
        } else {
            model.setFinishCount(0);
        }
        int index_require_course_count = cursor.getColumnIndex("require_course_count");
        if(index_require_course_count != -1 && !cursor.isNull(index_require_course_count)) {
            model.setRequireCourseCount(cursor.getInt(index_require_course_count));
        } else {
            model.setRequireCourseCount(0);
        }
        int index_studying_require_course_count = cursor.getColumnIndex("studying_require_course_count");
        if(index_studying_require_course_count != -1 && !cursor.isNull(index_studying_require_course_count)) {
            model.setStudyingRequireCourseCount(cursor.getInt(index_studying_require_course_count));
        } else {
            model.setStudyingRequireCourseCount(0);
        }
        // did is the only column read as a String. When it is absent or NULL it is set to null
        // rather than 0.
        int index_did = cursor.getColumnIndex("did");
        if(index_did != -1 && !cursor.isNull(index_did)) {
            model.setDid(cursor.getString(index_did));
        } else {
            model.setDid(null);
        }
    }

    /**
     * Whether the model exists in the DB
     *
     * @param model
     * @param wrapper
     * @return
     */

    @Override
    public final boolean exists(MyStudyStatusCountVo model, DatabaseWrapper wrapper) {
        // The result is true when at least one row has the model's did. Because did is the primary
        // key, a non-null did matches 0 or 1 rows.
        return
        new Select(Method.count()).from(MyStudyStatusCountVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Returns the {@link ConditionGroup} of the primary keys for the model
     *
     * @param model
     * @return
     */

    @Override
    public final ConditionGroup getPrimaryConditionClause(MyStudyStatusCountVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        // did is the sole primary-key column, so this one equality identifies the row.
        clause.and(MyStudyStatusCountVo_Table.did.eq(model.getDid()));
        return clause;
    }

    /**
     * Returns a new instance of the {@link MyStudyStatusCountVo}
     */

    @Override
    public final MyStudyStatusCountVo newInstance() {
        return new MyStudyStatusCountVo();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final BaseProperty getProperty(String name) {
        // Unknown names make the Table lookup throw IllegalArgumentException.
        return MyStudyStatusCountVo_Table.getProperty(name);
    }
    @Override
    public final String getCompiledStatementQuery() {
        // Seven placeholders, filled in order by bindToInsertStatement, with did last.
        return "INSERT INTO `my_study_status_count_vo`(`checking_count`,`enrolling_count`,`studying_count`,`finish_count`,`require_course_count`,`studying_require_course_count`,`did`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // PRIMARY KEY(did) allows one row per did. Inserting a second object with the same did
        // fails on the key constraint, while IF NOT EXISTS keeps repeated creation from failing.
        return "CREATE TABLE IF NOT EXISTS `my_study_status_count_vo`(`checking_count` INTEGER,`enrolling_count` INTEGER,`studying_count` INTEGER,`finish_count` INTEGER,`require_course_count` INTEGER,`studying_require_course_count` INTEGER,`did` TEXT, PRIMARY KEY(`did`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The text is identical to getCompiledStatementQuery, with seven positional placeholders
        // in the same order.
        return "INSERT INTO `my_study_status_count_vo`(`checking_count`,`enrolling_count`,`studying_count`,`finish_count`,`require_course_count`,`studying_require_course_count`,`did`) VALUES (?,?,?,?,?,?,?)";
    }
}
