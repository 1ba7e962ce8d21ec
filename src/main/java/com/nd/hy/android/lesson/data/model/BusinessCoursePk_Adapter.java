/*
 * Maps BusinessCoursePk objects to and from rows of the business_course_pk SQLite table for
 * DBFlow. Values are written either into ContentValues or onto a compiled insert statement, in the
 * six-column order of getInsertStatementQuery. loadFromCursor reads them back by column name. The
 * businessCourseId field is stored in the column named _id throughout, and a row is identified by
 * user_id together with _id, both in getPrimaryConditionClause and in the PRIMARY KEY of
 * getCreationQuery. Column descriptors come from BusinessCoursePk_Table.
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

public final class BusinessCoursePk_Adapter extends ModelAdapter<BusinessCoursePk> {

    /**
     * The holder argument is not used; only the database definition reaches the superclass.
     */
    public BusinessCoursePk_Adapter(@NonNull DatabaseHolder databaseHolder, @NonNull DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<BusinessCoursePk> getModelClass() {
        return BusinessCoursePk.class;
    }

    /**
     * Returns a new array each call, in insert-query column order.
     */
    public final IProperty[] getAllColumnProperties() {
        return BusinessCoursePk_Table.getAllColumnProperties();
    }

    /**
     * All six columns are put, using putNull for null fields. Because these values also serve
     * updates, a null field overwrites the stored value with NULL rather than keeping it.
     */
    @Override
    public final void bindToInsertValues(@NonNull ContentValues contentValues, @NonNull BusinessCoursePk model) {
        if (model.getUserId() != null) {
            contentValues.put(BusinessCoursePk_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(BusinessCoursePk_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCoursePkId() != null) {
            contentValues.put(BusinessCoursePk_Table.business_course_pk_id.getCursorKey(), model.getBusinessCoursePkId());
        } else {
            contentValues.putNull(BusinessCoursePk_Table.business_course_pk_id.getCursorKey());
        }
        // businessCourseId is written under the _id key, the second key column of the table.
        if (model.getBusinessCourseId() != null) {
            contentValues.put(BusinessCoursePk_Table._id.getCursorKey(), model.getBusinessCourseId());
        } else {
            contentValues.putNull(BusinessCoursePk_Table._id.getCursorKey());
        }
        if (model.getChapterId() != null) {
            contentValues.put(BusinessCoursePk_Table.chapter_id.getCursorKey(), model.getChapterId());
        } else {
            contentValues.putNull(BusinessCoursePk_Table.chapter_id.getCursorKey());
        }
        if (model.getPkId() != null) {
            contentValues.put(BusinessCoursePk_Table.pk_id.getCursorKey(), model.getPkId());
        } else {
            contentValues.putNull(BusinessCoursePk_Table.pk_id.getCursorKey());
        }
        if (model.getCreateTime() != null) {
            contentValues.put(BusinessCoursePk_Table.create_time.getCursorKey(), model.getCreateTime());
        } else {
            contentValues.putNull(BusinessCoursePk_Table.create_time.getCursorKey());
        }
    }

    /**
     * Updates use exactly the insert values, key columns included.
     */
    @Override
    public final void bindToContentValues(@NonNull ContentValues contentValues, @NonNull BusinessCoursePk model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Parameters are 1-based and offset by start. With start 0 the order is user_id ?1,
     * business_course_pk_id ?2, _id ?3, chapter_id ?4, pk_id ?5 and create_time ?6, which must
     * stay aligned with the column list of the insert query.
     */
    @Override
    public final void bindToInsertStatement(@NonNull DatabaseStatement statement, @NonNull BusinessCoursePk model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getBusinessCoursePkId() != null) {
            statement.bindString(start + 2, model.getBusinessCoursePkId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getBusinessCourseId() != null) {
            statement.bindString(start + 3, model.getBusinessCourseId());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getChapterId() != null) {
            statement.bindString(start + 4, model.getChapterId());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getPkId() != null) {
            statement.bindString(start + 5, model.getPkId());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getCreateTime() != null) {
            statement.bindString(start + 6, model.getCreateTime());
        } else {
            statement.bindNull(start + 6);
        }
    }

    /**
     * Offset 0 lines the six values up with the six placeholders of the insert query.
     */
    @Override
    public final void bindToStatement(@NonNull DatabaseStatement statement, @NonNull BusinessCoursePk model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Each field is looked up by column name. A missing column (index -1) or an SQL NULL sets the
     * field to null, so no earlier value survives on a reused model.
     */
    @Override
    public final void loadFromCursor(@NonNull Cursor cursor, @NonNull BusinessCoursePk model) {
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
        int index_business_course_pk_id = cursor.getColumnIndex("business_course_pk_id");
        if (index_business_course_pk_id != -1 && !cursor.isNull(index_business_course_pk_id)) {
            model.setBusinessCoursePkId(cursor.getString(index_business_course_pk_id));
        } else {
            model.setBusinessCoursePkId(null);
        }
        // The local variable is named after the field but reads the _id column, the one
        // businessCourseId is saved to.
        int index_business_course_id = cursor.getColumnIndex("_id");
        if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
            model.setBusinessCourseId(cursor.getString(index_business_course_id));
        } else {
            model.setBusinessCourseId(null);
        }
        int index_chapter_id = cursor.getColumnIndex("chapter_id");
        if (index_chapter_id != -1 && !cursor.isNull(index_chapter_id)) {
            model.setChapterId(cursor.getString(index_chapter_id));
        } else {
            model.setChapterId(null);
        }
        int index_pk_id = cursor.getColumnIndex("pk_id");
        if (index_pk_id != -1 && !cursor.isNull(index_pk_id)) {
            model.setPkId(cursor.getString(index_pk_id));
        } else {
            model.setPkId(null);
        }
        int index_create_time = cursor.getColumnIndex("create_time");
        if (index_create_time != -1 && !cursor.isNull(index_create_time)) {
            model.setCreateTime(cursor.getString(index_create_time));
        } else {
            model.setCreateTime(null);
        }
    }

    /**
     * Counts the rows that match the user_id and _id clause and returns true when at least one
     * exists. chapter_id, pk_id and the other columns do not affect the result.
     */
    @Override
    public final boolean exists(@NonNull BusinessCoursePk model, @NonNull DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(BusinessCoursePk.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Two conditions are ANDed, mirroring PRIMARY KEY(user_id, _id), which gives one row per user
     * and business course. Saving a second record for the same pair with a different pk or chapter
     * addresses the same row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(@NonNull BusinessCoursePk model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(BusinessCoursePk_Table.user_id.eq(model.getUserId()));
        clause.and(BusinessCoursePk_Table._id.eq(model.getBusinessCourseId()));
        return clause;
    }

    @Override
    public final BusinessCoursePk newInstance() {
        return new BusinessCoursePk();
    }

    @NonNull
    @Override
    public final BaseProperty getProperty(@NonNull String fieldName) {
        return BusinessCoursePk_Table.getProperty(fieldName);
    }

    /**
     * Identical to getInsertStatementQuery; its column order fixes the positions used by
     * bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `business_course_pk`(`user_id`,`business_course_pk_id`,`_id`,`chapter_id`,`pk_id`,`create_time`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Only user_id and _id are key columns; business_course_pk_id is an ordinary column. IF NOT
     * EXISTS leaves an existing table untouched.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `business_course_pk`(`user_id` TEXT,`business_course_pk_id` TEXT,`_id` TEXT,`chapter_id` TEXT,`pk_id` TEXT,`create_time` TEXT, PRIMARY KEY(`user_id`,`_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `business_course_pk`(`user_id`,`business_course_pk_id`,`_id`,`chapter_id`,`pk_id`,`create_time`) VALUES (?,?,?,?,?,?)";
    }

    @NonNull
    @Override
    public final String getTableName() {
        return "`business_course_pk`";
    }

}
