/*
 * Maps OfflineCourseScreens objects to rows of offline_course_screens. A row is identified by the
 * pair of _id, which holds the model's offline course id, and user_id. The items list is not
 * stored as is: a ScreenItemListConverter held by the adapter turns it into a string for the TEXT
 * items column on write and back into a list on read. Both write paths bind four columns in the
 * order of the INSERT query strings, loadFromCursor reads them by name, and
 * getPrimaryConditionClause, which exists relies on, matches on both key columns.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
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

public final class OfflineCourseScreens_Adapter extends ModelAdapter<OfflineCourseScreens> {

    /**
     * One converter instance per adapter is shared by every write and read of the items column.
     */
    private final OfflineCourseScreenItem.ScreenItemListConverter typeConverterScreenItemListConverter = new OfflineCourseScreenItem.ScreenItemListConverter();

    public OfflineCourseScreens_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
        super(databaseDefinition_);
    
    }

    @Override
    public final Class<OfflineCourseScreens> getModelClass() {
        return OfflineCourseScreens.class;
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
          return OfflineCourseScreens_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, OfflineCourseScreens model) {

        // The model's offline course id is stored in the column named _id, not in a column of its
        // own.
        if (model.getOfflineCourseId() != null) {
            contentValues.put(OfflineCourseScreens_Table._id.getCursorKey(), model.getOfflineCourseId());
        } else {
            contentValues.putNull( OfflineCourseScreens_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            contentValues.put(OfflineCourseScreens_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull( OfflineCourseScreens_Table.user_id.getCursorKey());
        }
        contentValues.put(OfflineCourseScreens_Table.total.getCursorKey(), model.getTotal());
        // A null list skips the converter and stores NULL; a converter that returns null for a
        // non-null list also stores NULL.
        String refitems = null;
        if (model.getItems() != null) {
            refitems = typeConverterScreenItemListConverter.getDBValue(model.getItems());
        }
        if (refitems != null) {
            contentValues.put(OfflineCourseScreens_Table.items.getCursorKey(), refitems);
        } else {
            contentValues.putNull( OfflineCourseScreens_Table.items.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, OfflineCourseScreens model) {
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineCourseScreens model, int start) {

        if (model.getOfflineCourseId() != null) {
            // Positions 1 to 4 follow the column order _id, user_id, total, items, shifted by
            // start; with start 0, items binds at 4.
            statement.bindString(1  + start, model.getOfflineCourseId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getUserId() != null) {
            statement.bindString(2  + start, model.getUserId());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3  + start, model.getTotal());
        String refitems = null;
        if (model.getItems() != null) {
            refitems = typeConverterScreenItemListConverter.getDBValue(model.getItems());
        }
        if (refitems != null) {
            statement.bindString(4  + start, refitems);
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, OfflineCourseScreens model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OfflineCourseScreens model) {
        // A missing or NULL column sets the field to null, or 0 for total, so a reused model never
        // keeps earlier values.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model.setOfflineCourseId(cursor.getString(index__id));
        } else {
            model.setOfflineCourseId(null);
        }
        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }
        int indextotal = cursor.getColumnIndex("total");
        if (indextotal != -1 && !cursor.isNull(indextotal)) {
            model.setTotal(cursor.getInt(indextotal));
        } else {
            model.setTotal(0);
        }
        int indexitems = cursor.getColumnIndex("items");
        if (indexitems != -1 && !cursor.isNull(indexitems)) {
            // The stored string goes through the converter's getModelValue. A NULL column gives a
            // null list, not an empty one.
            model.setItems(typeConverterScreenItemListConverter.getModelValue(cursor.getString(indexitems)));
        } else {
            model.setItems(null);
        }
    }

    @Override
    public final boolean exists(OfflineCourseScreens model, DatabaseWrapper wrapper) {
        // Counts rows that match both _id and user_id, so a course stored only for another user
        // does not count as existing.
        return new Select(Method.count()).from(OfflineCourseScreens.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OfflineCourseScreens model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Both conditions are combined with AND to match the composite PRIMARY
        // KEY(`_id`,`user_id`); the same course for two users makes two rows.
        clause.and(OfflineCourseScreens_Table._id.eq(model.getOfflineCourseId()));
        clause.and(OfflineCourseScreens_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final OfflineCourseScreens newInstance() {
        return new OfflineCourseScreens();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return OfflineCourseScreens_Table.getProperty(columnName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_course_screens`(`_id`,`user_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // items is TEXT because it holds the converter's string form of the list.
        return "CREATE TABLE IF NOT EXISTS `offline_course_screens`(`_id` TEXT,`user_id` TEXT,`total` INTEGER,`items` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `offline_course_screens`(`_id`,`user_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`offline_course_screens`";
    }
}
