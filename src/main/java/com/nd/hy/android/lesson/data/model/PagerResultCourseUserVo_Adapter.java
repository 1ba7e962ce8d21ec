/*
 * Maps PagerResultCourseUserVo objects to and from rows of the `pager_result_course_user_vo`
 * SQLite table through DBFlow's ModelAdapter contract. Writes go through bindToInsertValues or
 * bindToInsertStatement, which bind user_id, business_course_id, total and items in that column
 * order, storing the items list as one text value. Reads go through loadFromCursor, which reverses
 * that conversion. The two id columns form the composite primary key used by
 * getPrimaryConditionClause and exists. Column properties and lookup by name are delegated to
 * PagerResultCourseUserVo_Table.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.serializable.CourseUserVo;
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

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class PagerResultCourseUserVo_Adapter extends ModelAdapter<PagerResultCourseUserVo> {

    /**
     * One converter instance serves both the write path (getDBValue) and the read path
     * (getModelValue), so text stored in the items column is always parsed back by the same
     * converter that produced it.
     */
    private final CourseUserVo.CourseUserVoListConverter typeConverterCourseUserVoListConverter = new CourseUserVo.CourseUserVoListConverter();

    public PagerResultCourseUserVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PagerResultCourseUserVo> getModelClass() {
        return PagerResultCourseUserVo.class;
    }

    @Override
    public final String getTableName() {
        return "`pager_result_course_user_vo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
         return PagerResultCourseUserVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PagerResultCourseUserVo model) {
        // A null id is written as SQL NULL rather than left out, so the ContentValues always
        // carries both key columns.
        if (model.getUserId() != null) {
        contentValues.put(PagerResultCourseUserVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(PagerResultCourseUserVo_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCourseId() != null) {
        contentValues.put(PagerResultCourseUserVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            contentValues.putNull(PagerResultCourseUserVo_Table.business_course_id.getCursorKey());
        }
        // Unlike the string columns, total is put with no null check.
        contentValues.put(PagerResultCourseUserVo_Table.total.getCursorKey(), model.getTotal());
        Object refitems = model.getItems();
        String item = null;
        // The converter is called only for a non-null list; a null list, or a converter result of
        // null, ends up as NULL in the items column.
        if (refitems != null) {item = typeConverterCourseUserVoListConverter.getDBValue((List<CourseUserVo>) refitems);}
        if (item != null) {
        contentValues.put(PagerResultCourseUserVo_Table.items.getCursorKey(), item);
        } else {
            contentValues.putNull(PagerResultCourseUserVo_Table.items.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, PagerResultCourseUserVo model) {
        // Updates use exactly the same values as inserts, key columns included.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PagerResultCourseUserVo model, int start) {
        // Placeholders are 1-based and shifted by start. With start 0, user_id binds to 1,
        // business_course_id to 2, total to 3 and items to 4, which matches the column order in
        // getInsertStatementQuery.
        if (model.getUserId() != null) {
        statement.bindString(1 + start, model.getUserId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getBusinessCourseId() != null) {
        statement.bindString(2 + start, model.getBusinessCourseId());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3 + start, model.getTotal());
        Object refitems = model.getItems();
        String item = null;
        if (refitems != null) {item = typeConverterCourseUserVoListConverter.getDBValue((List<CourseUserVo>) refitems);}
        if (item != null) {
        statement.bindString(4 + start, item);
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PagerResultCourseUserVo model) {
        // Offset 0 fits a statement whose first four placeholders are these columns, such as the
        // insert query below.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PagerResultCourseUserVo model) {
        // Each column is found by name, so a cursor with fewer columns still works. A missing or
        // NULL column resets the field to null, or to 0 for total, which overwrites any value a
        // reused model still holds.
        int indexuserId = cursor.getColumnIndex("user_id");
        if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
            model.setUserId(cursor.getString(indexuserId));
        } else {
            model.setUserId(null);
        }
        int indexbusinessCourseId = cursor.getColumnIndex("business_course_id");
        if (indexbusinessCourseId != -1 && !cursor.isNull(indexbusinessCourseId)) {
            model.setBusinessCourseId(cursor.getString(indexbusinessCourseId));
        } else {
            model.setBusinessCourseId(null);
        }
        int indextotal = cursor.getColumnIndex("total");
        if (indextotal != -1 && !cursor.isNull(indextotal)) {
            model.setTotal(cursor.getInt(indextotal));
        } else {
            model.setTotal(0);
        }
        int indexitems = cursor.getColumnIndex("items");
        if (indexitems != -1 && !cursor.isNull(indexitems)) {
            model.setItems(typeConverterCourseUserVoListConverter.getModelValue(cursor.getString(indexitems)));
        } else {
            model.setItems(null);
        }
    }

    @Override
    public final boolean exists(PagerResultCourseUserVo model, DatabaseWrapper wrapper) {
        // Counts the rows matching both key parts and reports true when there is at least one.
        return new Select(Method.count()).from(PagerResultCourseUserVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PagerResultCourseUserVo model) {
        // Both halves of the composite key are ANDed, so a row matches only when user_id and
        // business_course_id are both equal.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PagerResultCourseUserVo_Table.user_id.eq(model.getUserId()));
        clause.and(PagerResultCourseUserVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        return clause;
    }

    @Override
    public final PagerResultCourseUserVo newInstance() {
        return new PagerResultCourseUserVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return PagerResultCourseUserVo_Table.getProperty(name);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `pager_result_course_user_vo`(`user_id`,`business_course_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The compiled statement uses the same SQL as the plain insert, so both binding paths use
        // the same placeholder order.
        return "INSERT INTO `pager_result_course_user_vo`(`user_id`,`business_course_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The primary key spans both id columns, so one user may have a row per course. IF NOT
        // EXISTS makes the call a no-op once the table exists.
        return "CREATE TABLE IF NOT EXISTS `pager_result_course_user_vo`(`user_id` TEXT,`business_course_id` TEXT,`total` INTEGER,`items` TEXT, PRIMARY KEY(`user_id`,`business_course_id`));";
    }

}
