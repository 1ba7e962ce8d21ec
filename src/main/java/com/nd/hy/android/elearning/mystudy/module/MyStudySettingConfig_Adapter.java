/*
 * Maps MyStudySettingConfig objects to and from rows of the `MyStudySettingConfig` SQLite table
 * for DBFlow's ModelAdapter, with eight TEXT columns and userId as the primary key. Writes take
 * one of two paths: ContentValues through bindToInsertValues (which bindToContentValues reuses),
 * or positional statement parameters through bindToInsertStatement (which bindToStatement reuses
 * with offset 0). Reads take a Cursor through loadFromCursor. Column handles come from
 * MyStudySettingConfig_Table. The column order of the INSERT strings, the statement binder and the
 * Table's column array must stay in step, because parameters are matched by position, not by name.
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

public final class MyStudySettingConfig_Adapter extends ModelAdapter<MyStudySettingConfig> {

    /**
     * Constructs a new adapter
     * <br>
     * based around the specified table classes.
     *
     * @param databaseHolder The database holder
     */

    public MyStudySettingConfig_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        // Only the database definition reaches the base class; the holder argument is not kept by
        // this adapter.
        super(databaseDefinition);
    }

    /**
     * Returns the internal class that this adapter adapts.
     *
     * @return
     */

    @Override
    public final Class<MyStudySettingConfig> getModelClass() {
        return MyStudySettingConfig.class;
    }

    /**
     * Returns the name of the database table.
     *
     * @return
     */

    @Override
    public final String getTableName() {
        // The name is wrapped in backticks so it can be placed directly into SQL text, matching
        // the quoting used in the query strings below.
        return "`MyStudySettingConfig`";
    }

    /**
     * Returns the full column list of the table that have {@link IProperty}.
     */

    @Override
    public final IProperty[] getAllColumnProperties() {
        return MyStudySettingConfig_Table.getAllColumnProperties();
    }

    /**
     * Fills {@link ContentValues} with the bound values from the model.
     * @param values
     * @param model
     */

    @Override
    public final void bindToInsertValues(ContentValues values, MyStudySettingConfig model) {
        // Each of the eight String fields is written under its column's cursor key. A null field
        // is stored with putNull, so every column key is present in values and the column is
        // written as SQL NULL rather than left out.
        if (model.getMyStudyLiveCourseSwitch() != null) {
            values.put(MyStudySettingConfig_Table.my_study_live_course_switch.getCursorKey(), model.getMyStudyLiveCourseSwitch());
        } else {
            values.putNull(MyStudySettingConfig_Table.my_study_live_course_switch.getCursorKey());
        }
        if (model.getMobilePersonRank() != null) {
            values.put(MyStudySettingConfig_Table.mobile_person_rank.getCursorKey(), model.getMobilePersonRank());
        } else {
            values.putNull(MyStudySettingConfig_Table.mobile_person_rank.getCursorKey());
        }
        if (model.getWrongquestionModuleStatus() != null) {
            values.put(MyStudySettingConfig_Table.wrongquestion_module_status.getCursorKey(), model.getWrongquestionModuleStatus());
        } else {
            values.putNull(MyStudySettingConfig_Table.wrongquestion_module_status.getCursorKey());
        }
        if (model.getRankModuleStatus() != null) {
            values.put(MyStudySettingConfig_Table.rank_module_status.getCursorKey(), model.getRankModuleStatus());
        } else {
            values.putNull(MyStudySettingConfig_Table.rank_module_status.getCursorKey());
        }
        if (model.getFaqModuleStatus() != null) {
            values.put(MyStudySettingConfig_Table.faq_module_status.getCursorKey(), model.getFaqModuleStatus());
        } else {
            values.putNull(MyStudySettingConfig_Table.faq_module_status.getCursorKey());
        }
        if (model.getNoteModuleStatus() != null) {
            values.put(MyStudySettingConfig_Table.note_module_status.getCursorKey(), model.getNoteModuleStatus());
        } else {
            values.putNull(MyStudySettingConfig_Table.note_module_status.getCursorKey());
        }
        if (model.getMobileMeasurementModuleStatus() != null) {
            values.put(MyStudySettingConfig_Table.mobile_measurement_module_status.getCursorKey(), model.getMobileMeasurementModuleStatus());
        } else {
            values.putNull(MyStudySettingConfig_Table.mobile_measurement_module_status.getCursorKey());
        }
        // userId is the table's primary key, so this value decides which row the other seven
        // settings belong to.
        if (model.getUserId() != null) {
            values.put(MyStudySettingConfig_Table.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(MyStudySettingConfig_Table.userId.getCursorKey());
        }
    }

    /**
     * Fills {@link ContentValues} with the bound values from the model. (optional fields)
     * @param values
     * @param model
     */

    @Override
    public final void bindToContentValues(ContentValues values, MyStudySettingConfig model) {
        // The table has no columns that insert handles differently, so the general content values
        // are exactly the insert values.
        bindToInsertValues(values, model);
    }

    /**
     * Binds a value from a model to a {@link DatabaseStatement}.
     * @param statement
     * @param model
     * @param start
     */

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MyStudySettingConfig model, int start) {
        // Statement parameters are 1-based and offset by start. With start 0, the live-course
        // switch goes to ?1 and userId to ?8, the same order as the column list in
        // getCompiledStatementQuery. A null field binds SQL NULL at its position, so later
        // positions never shift.
        if (model.getMyStudyLiveCourseSwitch() != null) {
            statement.bindString(start + 1, model.getMyStudyLiveCourseSwitch());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getMobilePersonRank() != null) {
            statement.bindString(start + 2, model.getMobilePersonRank());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getWrongquestionModuleStatus() != null) {
            statement.bindString(start + 3, model.getWrongquestionModuleStatus());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getRankModuleStatus() != null) {
            statement.bindString(start + 4, model.getRankModuleStatus());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getFaqModuleStatus() != null) {
            statement.bindString(start + 5, model.getFaqModuleStatus());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getNoteModuleStatus() != null) {
            statement.bindString(start + 6, model.getNoteModuleStatus());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.getMobileMeasurementModuleStatus() != null) {
            statement.bindString(start + 7, model.getMobileMeasurementModuleStatus());
        } else {
            statement.bindNull(start + 7);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 8, model.getUserId());
        } else {
            statement.bindNull(start + 8);
        }
    }

    /**
     * Binds the model to an existing statement.
     * @param statement
     * @param model
     */

    @Override
    public final void bindToStatement(DatabaseStatement statement, MyStudySettingConfig model) {
        // An offset of 0 means the statement holds only this model's eight parameters, starting at
        // position 1.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Binds the columns from a cursor to an instance of the model class
     *
     * @param cursor
     * @param model
     */

    @Override
    public final void loadFromCursor(Cursor cursor, MyStudySettingConfig model) {
        // getColumnIndex returns -1 when the cursor has no such column, for example when a query
        // selected only some columns. In that case, and when the value is SQL NULL, the field is
        // set to null. Because of this, a reused model instance never keeps a value from a
        // previous row.
        int index_my_study_live_course_switch = cursor.getColumnIndex("my_study_live_course_switch");
        if(index_my_study_live_course_switch != -1 && !cursor.isNull(index_my_study_live_course_switch)) {
            model.setMyStudyLiveCourseSwitch(cursor.getString(index_my_study_live_course_switch));
        } else {
            model.setMyStudyLiveCourseSwitch(null);
        }
        int index_mobile_person_rank = cursor.getColumnIndex("mobile_person_rank");
        if(index_mobile_person_rank != -1 && !cursor.isNull(index_mobile_person_rank)) {
            model.setMobilePersonRank(cursor.getString(index_mobile_person_rank));
        } else {
            model.setMobilePersonRank(null);
        }
        int index_wrongquestion_module_status = cursor.getColumnIndex("wrongquestion_module_status");
        if(index_wrongquestion_module_status != -1 && !cursor.isNull(index_wrongquestion_module_status)) {
            model.setWrongquestionModuleStatus(cursor.getString(index_wrongquestion_module_status));
        } else {
            model.setWrongquestionModuleStatus(null);
        }
        int index_rank_module_status = cursor.getColumnIndex("rank_module_status");
        if(index_rank_module_status != -1 && !cursor.isNull(index_rank_module_status)) {
            model.setRankModuleStatus(cursor.getString(index_rank_module_status));
        } else {
            model.setRankModuleStatus(null);
        }
        int index_faq_module_status = cursor.getColumnIndex("faq_module_status");
        if(index_faq_module_status != -1 && !cursor.isNull(index_faq_module_status)) {
            model.setFaqModuleStatus(cursor.getString(index_faq_module_status));
        } else {
            model.setFaqModuleStatus(null);
        }
        int index_note_module_status = cursor.getColumnIndex("note_module_status");
        if(index_note_module_status != -1 && !cursor.isNull(index_note_module_status)) {
            model.setNoteModuleStatus(cursor.getString(index_note_module_status));
        } else {
            model.setNoteModuleStatus(null);
        }
        int index_mobile_measurement_module_status = cursor.getColumnIndex("mobile_measurement_module_status");
        if(index_mobile_measurement_module_status != -1 && !cursor.isNull(index_mobile_measurement_module_status)) {
            model.setMobileMeasurementModuleStatus(cursor.getString(index_mobile_measurement_module_status));
        } else {
            model.setMobileMeasurementModuleStatus(null);
        }
        // userId is read by its plain column name, the same name used as the cursor key when
        // writing.
        int index_userId = cursor.getColumnIndex("userId");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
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
    public final boolean exists(MyStudySettingConfig model, DatabaseWrapper wrapper) {
        // Counts the rows that match the model's primary-key clause and reports true for any count
        // above zero. With userId as the sole key, the count is 0 or 1 for a non-null id.
        return
        new Select(Method.count()).from(MyStudySettingConfig.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Returns the {@link ConditionGroup} of the primary keys for the model
     *
     * @param model
     * @return
     */

    @Override
    public final ConditionGroup getPrimaryConditionClause(MyStudySettingConfig model) {
        // The clause has a single condition because userId is the only primary-key column. Two
        // models with the same userId therefore refer to the same row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(MyStudySettingConfig_Table.userId.eq(model.getUserId()));
        return clause;
    }

    /**
     * Returns a new instance of the {@link MyStudySettingConfig}
     */

    @Override
    public final MyStudySettingConfig newInstance() {
        return new MyStudySettingConfig();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final BaseProperty getProperty(String name) {
        // Delegates to the Table lookup, which accepts quoted or unquoted names and throws
        // IllegalArgumentException for any name that is not one of the eight columns.
        return MyStudySettingConfig_Table.getProperty(name);
    }
    @Override
    public final String getCompiledStatementQuery() {
        // There are eight placeholders, filled in order by bindToInsertStatement. The text is
        // identical to getInsertStatementQuery.
        return "INSERT INTO `MyStudySettingConfig`(`my_study_live_course_switch`,`mobile_person_rank`,`wrongquestion_module_status`,`rank_module_status`,`faq_module_status`,`note_module_status`,`mobile_measurement_module_status`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every start without failing on an existing table. PRIMARY
        // KEY(userId) allows one row per user id, so a plain INSERT with a userId already present
        // fails on the key constraint.
        return "CREATE TABLE IF NOT EXISTS `MyStudySettingConfig`(`my_study_live_course_switch` TEXT,`mobile_person_rank` TEXT,`wrongquestion_module_status` TEXT,`rank_module_status` TEXT,`faq_module_status` TEXT,`note_module_status` TEXT,`mobile_measurement_module_status` TEXT,`userId` TEXT, PRIMARY KEY(`userId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are eight positional placeholders, matching the eight binds in
        // bindToInsertStatement.
        return "INSERT INTO `MyStudySettingConfig`(`my_study_live_course_switch`,`mobile_person_rank`,`wrongquestion_module_status`,`rank_module_status`,`faq_module_status`,`note_module_status`,`mobile_measurement_module_status`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
