/*
 * Maps BusinessCourseExamVo objects to and from rows of the business_course_exam_vo SQLite table
 * for DBFlow. Writing goes through bindToInsertValues or bindToInsertStatement, which emit the
 * four columns in the same order as the placeholders of the insert query. Reading goes through
 * loadFromCursor, which looks each column up by name. A row is identified by the user, business
 * course and exam ids together, both in getPrimaryConditionClause and in the PRIMARY KEY of
 * getCreationQuery, and exists counts the rows that match that key. Column descriptors and name
 * lookups come from BusinessCourseExamVo_Table.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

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

public final class BusinessCourseExamVo_Adapter extends ModelAdapter<BusinessCourseExamVo> {

    /**
     * The holder argument is not used; only the database definition is passed to the superclass.
     */
    public BusinessCourseExamVo_Adapter(@NonNull DatabaseHolder databaseHolder, @NonNull DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<BusinessCourseExamVo> getModelClass() {
        return BusinessCourseExamVo.class;
    }

    /**
     * Returns a new array from the table class on each call, ordered like the columns of the
     * insert query.
     */
    public final IProperty[] getAllColumnProperties() {
        return BusinessCourseExamVo_Table.getAllColumnProperties();
    }

    /**
     * Each string column is put either as its value or as an explicit null, so the ContentValues
     * always holds all four keys. progress_percent_condition is a primitive int and is always put
     * as a number.
     */
    @Override
    public final void bindToInsertValues(@NonNull ContentValues contentValues, @NonNull BusinessCourseExamVo model) {
        if (model.getUserId() != null) {
            contentValues.put(BusinessCourseExamVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(BusinessCourseExamVo_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCourseId() != null) {
            contentValues.put(BusinessCourseExamVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            contentValues.putNull(BusinessCourseExamVo_Table.business_course_id.getCursorKey());
        }
        if (model.getExamId() != null) {
            contentValues.put(BusinessCourseExamVo_Table.exam_id.getCursorKey(), model.getExamId());
        } else {
            contentValues.putNull(BusinessCourseExamVo_Table.exam_id.getCursorKey());
        }
        contentValues.put(BusinessCourseExamVo_Table.progress_percent_condition.getCursorKey(), model.getProgressPercentCondition());
    }

    /**
     * Update values are the same as insert values, key columns included.
     */
    @Override
    public final void bindToContentValues(@NonNull ContentValues contentValues, @NonNull BusinessCourseExamVo model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Placeholders are 1-based and offset by start. With start 0, the user id goes to ?1, the
     * course id to ?2, the exam id to ?3 and the progress condition to ?4, matching the column
     * list of getInsertStatementQuery. Reordering either side would store values in the wrong
     * columns.
     */
    @Override
    public final void bindToInsertStatement(@NonNull DatabaseStatement statement, @NonNull BusinessCourseExamVo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getBusinessCourseId() != null) {
            statement.bindString(start + 2, model.getBusinessCourseId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getExamId() != null) {
            statement.bindString(start + 3, model.getExamId());
        } else {
            statement.bindNull(start + 3);
        }
        // The int is widened to long for binding.
        statement.bindLong(start + 4, model.getProgressPercentCondition());
    }

    /**
     * Offset 0 makes the bound positions match the insert query's placeholders directly.
     */
    @Override
    public final void bindToStatement(@NonNull DatabaseStatement statement, @NonNull BusinessCourseExamVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Columns are found by name, not by position. If a column is missing (index -1) or holds NULL,
     * the field is reset instead of keeping its old value, so every field of the model is
     * overwritten.
     */
    @Override
    public final void loadFromCursor(@NonNull Cursor cursor, @NonNull BusinessCourseExamVo model) {
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
        int index_business_course_id = cursor.getColumnIndex("business_course_id");
        if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
            model.setBusinessCourseId(cursor.getString(index_business_course_id));
        } else {
            model.setBusinessCourseId(null);
        }
        int index_exam_id = cursor.getColumnIndex("exam_id");
        if (index_exam_id != -1 && !cursor.isNull(index_exam_id)) {
            model.setExamId(cursor.getString(index_exam_id));
        } else {
            model.setExamId(null);
        }
        // A missing or NULL progress condition becomes 0, so a stored 0 and an absent value read
        // back the same.
        int index_progress_percent_condition = cursor.getColumnIndex("progress_percent_condition");
        if (index_progress_percent_condition != -1 && !cursor.isNull(index_progress_percent_condition)) {
            model.setProgressPercentCondition(cursor.getInt(index_progress_percent_condition));
        } else {
            model.setProgressPercentCondition(0);
        }
    }

    /**
     * Runs SELECT COUNT(*) with the primary key clause; it returns true when at least one row has
     * the same user, course and exam ids.
     */
    @Override
    public final boolean exists(@NonNull BusinessCourseExamVo model, @NonNull DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(BusinessCourseExamVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * ANDs equality on all three key columns, mirroring PRIMARY KEY(user_id, business_course_id,
     * exam_id). progress_percent_condition is not part of the identity, so two objects that differ
     * only in it address the same row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(@NonNull BusinessCourseExamVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(BusinessCourseExamVo_Table.user_id.eq(model.getUserId()));
        clause.and(BusinessCourseExamVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        clause.and(BusinessCourseExamVo_Table.exam_id.eq(model.getExamId()));
        return clause;
    }

    @Override
    public final BusinessCourseExamVo newInstance() {
        return new BusinessCourseExamVo();
    }

    @NonNull
    @Override
    public final BaseProperty getProperty(@NonNull String fieldName) {
        return BusinessCourseExamVo_Table.getProperty(fieldName);
    }

    /**
     * Same text as getInsertStatementQuery; this column order fixes the parameter positions used
     * by bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `business_course_exam_vo`(`user_id`,`business_course_id`,`exam_id`,`progress_percent_condition`) VALUES (?,?,?,?)";
    }

    /**
     * IF NOT EXISTS lets this run on every open without failing when the table already exists. It
     * does not alter an existing table whose columns differ.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `business_course_exam_vo`(`user_id` TEXT,`business_course_id` TEXT,`exam_id` TEXT,`progress_percent_condition` INTEGER, PRIMARY KEY(`user_id`,`business_course_id`,`exam_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `business_course_exam_vo`(`user_id`,`business_course_id`,`exam_id`,`progress_percent_condition`) VALUES (?,?,?,?)";
    }

    @NonNull
    @Override
    public final String getTableName() {
        return "`business_course_exam_vo`";
    }

}
