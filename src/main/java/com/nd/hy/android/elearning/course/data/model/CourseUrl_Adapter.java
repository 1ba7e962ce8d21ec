/*
 * Moves CourseUrl objects between Java and the SQLite table course_url for DBFlow.
 * bindToInsertValues fills ContentValues, bindToInsertStatement fills a prepared INSERT by
 * position, and loadFromCursor copies a result row back into a model. Column metadata comes from
 * CourseUrl_Table. The primary key is the _id column, held in the model as uuid, and exists and
 * getPrimaryConditionClause use it to find a stored row. All four columns are TEXT, and a field
 * whose getter returns null is written as SQL NULL. The binding positions must match the column
 * list in the INSERT strings below.
 */
package com.nd.hy.android.elearning.course.data.model;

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

public final class CourseUrl_Adapter extends ModelAdapter<CourseUrl> {
  
    /**
     * The holder argument is not used; only the database definition goes to the base adapter.
     */
    public CourseUrl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    
    }

    public final Class<CourseUrl> getModelClass() {
        return CourseUrl.class;
    }
    
    public final IProperty[] getAllColumnProperties() {
        return CourseUrl_Table.getAllColumnProperties();
    }
    
    /**
     * Writes the _id key column along with alias, url and remark, each as a value or as an
     * explicit NULL.
     */
    public final void bindToInsertValues(ContentValues contentValues, CourseUrl model) {

        if(model.getUuid() != null){
            contentValues.put(CourseUrl_Table._id.getCursorKey(), model.getUuid());
        } else {
            contentValues.putNull(CourseUrl_Table._id.getCursorKey());
        }

        if(model.getAlias() != null){
            contentValues.put(CourseUrl_Table.alias.getCursorKey(), model.getAlias());
        } else {
            contentValues.putNull(CourseUrl_Table.alias.getCursorKey());
        }

        if(model.getUrl() != null){
            contentValues.put(CourseUrl_Table.url.getCursorKey(), model.getUrl());
        } else {
            contentValues.putNull(CourseUrl_Table.url.getCursorKey());
        }

        if(model.getRemark() != null){
            contentValues.put(CourseUrl_Table.remark.getCursorKey(), model.getRemark());
        } else {
            contentValues.putNull(CourseUrl_Table.remark.getCursorKey());
        }

    }

    /**
     * Reuses the insert binding, so an update through ContentValues also writes the _id key
     * column.
     */
    public final void bindToContentValues(ContentValues contentValues, CourseUrl model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds parameters start+1 through start+4 in the order _id, alias, url, remark. With start 0
     * these are the four ? placeholders of getInsertStatementQuery; a larger start shifts every
     * position by that amount.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, CourseUrl model, int start) {

        if(model.getUuid() != null){
            statement.bindString(start + 1, model.getUuid());
        } else {
            statement.bindNull(start + 1);
        }

        if(model.getAlias() != null){
            statement.bindString(start + 2, model.getAlias());
        } else {
            statement.bindNull(start + 2);
        }

        if(model.getUrl() != null){
            statement.bindString(start + 3, model.getUrl());
        } else {
            statement.bindNull(start + 3);
        }

        if(model.getRemark() != null){
            statement.bindString(start + 4, model.getRemark());
        } else {
            statement.bindNull(start + 4);
        }

    }

    public final void bindToStatement(DatabaseStatement statement, CourseUrl model) {
        // Offset 0 because the statement holds only this model's four parameters.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Looks each column up by name, so the cursor's column order does not matter. A column missing
     * from the projection (index -1) or holding NULL sets the field to null, replacing whatever
     * the model held.
     */
    public final void loadFromCursor(Cursor cursor, CourseUrl model) {
        int index_UUID = cursor.getColumnIndex("_id");
        if (index_UUID != -1 && !cursor.isNull(index_UUID)) {
            model.setUuid(cursor.getString(index_UUID));
        } else {
            model.setUuid(null);
        }

        int index_Alias = cursor.getColumnIndex("alias");
        if (index_Alias != -1 && !cursor.isNull(index_Alias)) {
            model.setAlias(cursor.getString(index_Alias));
        } else {
            model.setAlias(null);
        }

        int index_Url = cursor.getColumnIndex("url");
        if (index_Url != -1 && !cursor.isNull(index_Url)) {
            model.setUrl(cursor.getString(index_Url));
        } else {
            model.setUrl(null);
        }

        int index_Remark = cursor.getColumnIndex("remark");
        if (index_Remark != -1 && !cursor.isNull(index_Remark)) {
            model.setRemark(cursor.getString(index_Remark));
        } else {
            model.setRemark(null);
        }

    }

    /**
     * Counts the rows whose _id equals the model's uuid; any count above zero means the row is
     * already stored.
     */
    public final boolean exists(CourseUrl model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(CourseUrl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * The key is the single _id column, so two models with the same uuid address the same row.
     */
    public final ConditionGroup getPrimaryConditionClause(CourseUrl model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseUrl_Table._id.eq(model.getUuid()));
        return clause;
    }

    public final CourseUrl newInstance() {
        return new CourseUrl();
    }

    public final BaseProperty getProperty(String name) {
        return CourseUrl_Table.getProperty(name);
    }

    /**
     * Same text as getInsertStatementQuery; both list the columns in the order the bind methods
     * use.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_url`(`_id`,`alias`,`url`,`remark`) VALUES (?,?,?,?)";
    }
    
    public final String getCreationQuery() {
        // IF NOT EXISTS makes running this again harmless once the table exists, and PRIMARY
        // KEY(`_id`) makes a plain second insert with the same _id break the key.
        return "CREATE TABLE IF NOT EXISTS `course_url`(`_id` TEXT,`alias` TEXT,`url` TEXT,`remark` TEXT, PRIMARY KEY(`_id`));";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_url`(`_id`,`alias`,`url`,`remark`) VALUES (?,?,?,?)";
    }

    /**
     * Returned in backticks, the quoted form the SQL strings above use.
     */
    public final String getTableName() {
        return "`course_url`";
    }
}
