/*
 * Maps ResourceRepository objects to and from rows of the ResourceRepository SQLite table for
 * DBFlow's ModelAdapter. Writes go through bindToInsertValues and bindToInsertStatement, which
 * handle name, uri, consume, extraData and the task foreign key in that fixed order. The variants
 * that include the key put or bind _id first and then delegate to them. loadFromCursor reads a row
 * back into a model field by field, looking each column up by name. Deleting a model first deletes
 * its child resources, then the row itself.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Declares no fields, so every method works only on the model passed in, and one instance can
 * serve any number of ResourceRepository objects.
 */
public final class ResourceRepository_Adapter extends ModelAdapter<ResourceRepository> {

    /**
     * Creates an adapter for a specific table
     *
     * @param databaseDefinition The database that owns this table.
     * @param holder             Not used.
     */
    public ResourceRepository_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ResourceRepository> getModelClass() {
        return ResourceRepository.class;
    }

    @Override
    public final String getTableName() {
        return "`ResourceRepository`";
    }

    @Override
    public final void updateAutoIncrement(ResourceRepository model, Number id) {
        // The key arrives as a Number and is converted with longValue(), so an Integer 5 becomes
        // 5L in the _id field.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ResourceRepository model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // The column name here has no backticks, unlike getTableName.
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ResourceRepository_Table.getAllColumnProperties();
    }

    /**
     * Binds every column except _id, so the database can assign the key. Null strings are put as
     * explicit NULLs rather than left out.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ResourceRepository model) {
        if (model.name != null) {
            values.put(ResourceRepository_Table.name.getCursorKey(), model.name);
        } else {
            values.putNull(ResourceRepository_Table.name.getCursorKey());
        }
        if (model.uri != null) {
            values.put(ResourceRepository_Table.uri.getCursorKey(), model.uri);
        } else {
            values.putNull(ResourceRepository_Table.uri.getCursorKey());
        }
        // The boolean is stored as INTEGER 1 or 0. loadFromCursor reverses this by treating only 1
        // as true.
        values.put(ResourceRepository_Table.consume.getCursorKey(), model.consume ? 1 : 0);
        if (model.extraData != null) {
            values.put(ResourceRepository_Table.extraData.getCursorKey(), model.extraData);
        } else {
            values.putNull(ResourceRepository_Table.extraData.getCursorKey());
        }
        // Only the referenced DownloadTask's key, taken from the container's "_id" entry, is
        // stored in the task column.
        if (model.downloadTaskContainer != null) {
            values.put(ResourceRepository_Table.task.getCursorKey(), model.downloadTaskContainer.getLngValue("_id"));
        } else {
            // With no task container, the row gets a NULL foreign key and is linked to no
            // DownloadTask.
            values.putNull("`task`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ResourceRepository model) {
        // The current _id is written as it stands, so a model whose _id is still 0 is written with
        // 0 rather than left for the database to assign.
        values.put(ResourceRepository_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    /**
     * Positions are offsets from start. With start 0 the five values fill placeholders 1 to 5 of
     * getInsertStatementQuery; bindToStatement passes start 1, so they fill 2 to 6 after _id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ResourceRepository model, int start) {
        if (model.name != null) {
            statement.bindString(start + 1, model.name);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.uri != null) {
            statement.bindString(start + 2, model.uri);
        } else {
            statement.bindNull(start + 2);
        }
        statement.bindLong(start + 3, model.consume ? 1L : 0L);
        if (model.extraData != null) {
            statement.bindString(start + 4, model.extraData);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.downloadTaskContainer != null) {
            statement.bindLong(start + 5, model.downloadTaskContainer.getLngValue("_id"));
        } else {
            statement.bindNull(start + 5);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ResourceRepository model) {
        // Placeholder 1 is _id in getCompiledStatementQuery, which is why the remaining columns
        // are bound from offset 1.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getCreationQuery() {
        // ON DELETE CASCADE on task means deleting a DownloadTask row removes the
        // ResourceRepository rows pointing at it, when SQLite foreign key enforcement is on.
        return "CREATE TABLE IF NOT EXISTS `ResourceRepository`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`name` TEXT," +
            "`uri` TEXT," +
            "`consume` INTEGER," +
            "`extraData` TEXT," +
            "`task` INTEGER, FOREIGN KEY(`task`) REFERENCES " + FlowManager.getTableName(DownloadTask.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ResourceRepository model) {
        // Each column is skipped to a default when it is absent from the cursor (-1) or NULL. A
        // partial projection therefore leaves _id 0, strings null and consume false.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model._id = cursor.getLong(index__id);
        } else {
            model._id = 0;
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.name = cursor.getString(indexname);
        } else {
            model.name = null;
        }
        int indexuri = cursor.getColumnIndex("uri");
        if (indexuri != -1 && !cursor.isNull(indexuri)) {
            model.uri = cursor.getString(indexuri);
        } else {
            model.uri = null;
        }
        int indexconsume = cursor.getColumnIndex("consume");
        if (indexconsume != -1 && !cursor.isNull(indexconsume)) {
            // Any stored value other than 1 reads as false, so 2 gives false.
            model.consume = cursor.getInt(indexconsume) == 1;
        } else {
            model.consume = false;
        }
        int indexextraData = cursor.getColumnIndex("extraData");
        if (indexextraData != -1 && !cursor.isNull(indexextraData)) {
            model.extraData = cursor.getString(indexextraData);
        } else {
            model.extraData = null;
        }
        // With no task value, downloadTaskContainer keeps whatever the model already held, unlike
        // the other fields, which are reset.
        int indextask = cursor.getColumnIndex("task");
        if (indextask != -1 && !cursor.isNull(indextask)) {
            // Only the key is placed in the container; no DownloadTask row is queried here.
            model.downloadTaskContainer = new ForeignKeyContainer<>(DownloadTask.class);
            model.downloadTaskContainer.put("_id", cursor.getLong(indextask));
        }
    }

    @Override
    public final boolean exists(ResourceRepository model, DatabaseWrapper wrapper) {
        // A model with _id 0 or below counts as not stored without touching the database;
        // otherwise a COUNT query on the primary key decides.
        return model._id > 0 && new Select(Method.count()).from(ResourceRepository.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ResourceRepository model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ResourceRepository_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final void delete(ResourceRepository model) {
        // Each child from getResources() is deleted before the parent row, and downloadResources
        // is then set to null so the model no longer refers to the deleted children.
        if (model.getResources() != null) {
            for (BaseModel downloadResources : model.getResources()) {
                downloadResources.delete();
            }
        }
        model.downloadResources = null;
        super.delete(model);
    }

    @Override
    public final void delete(ResourceRepository model, DatabaseWrapper wrapper) {
        // The children are deleted through the same wrapper as the parent, so all deletions run on
        // the same database connection.
        if (model.getResources() != null) {
            for (BaseModel downloadResources : model.getResources()) {
                downloadResources.delete(wrapper);
            }
        }
        model.downloadResources = null;
        super.delete(model, wrapper);
    }

    /**
     * save, insert and update, with or without a wrapper, add nothing to the base ModelAdapter
     * behaviour.
     */
    @Override
    public final void save(ResourceRepository model) {
        super.save(model);
    }

    @Override
    public final void insert(ResourceRepository model) {
        super.insert(model);
    }

    @Override
    public final void update(ResourceRepository model) {
        super.update(model);
    }

    @Override
    public final void save(ResourceRepository model, DatabaseWrapper wrapper) {
        super.save(model, wrapper);
    }

    @Override
    public final void insert(ResourceRepository model, DatabaseWrapper wrapper) {
        super.insert(model, wrapper);
    }

    @Override
    public final void update(ResourceRepository model, DatabaseWrapper wrapper) {
        super.update(model, wrapper);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has six placeholders including _id, matching the six bindings made by bindToStatement.
        return "INSERT INTO `ResourceRepository`(`_id`,`name`,`uri`,`consume`,`extraData`,`task`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out _id so AUTOINCREMENT assigns it. The five placeholders match
        // bindToInsertStatement's offsets start+1 to start+5 when start is 0.
        return "INSERT INTO `ResourceRepository`(`name`,`uri`,`consume`,`extraData`,`task`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final ResourceRepository newInstance() {
        return new ResourceRepository();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to the table class, which throws IllegalArgumentException for an unknown
        // column name.
        return ResourceRepository_Table.getProperty(name);
    }
}
