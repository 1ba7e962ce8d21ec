/*
 * Performs the same table mapping as ResourceRepository_Adapter, but for ModelContainer objects
 * that hold column values under string keys instead of in fields. The constructor registers each
 * key with its Java type in columnMap. The other methods read and write those same keys, with the
 * foreign key kept under downloadTaskContainer while the column is task. The binding methods pull
 * values in the same column order as the adapter, and loadFromCursor fills a container from a row.
 * toModel turns a container into a ResourceRepository, and toForeignKeyContainer goes the other
 * way, reducing a model to just its key.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ResourceRepository_Container extends ModelContainerAdapter<ResourceRepository> {

    /**
     * Creates an adapter for a specific table
     *
     * @param databaseDefinition The database that owns this table.
     * @param holder             Not used.
     */
    public ResourceRepository_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("_id", long.class);
        columnMap.put("name", String.class);
        columnMap.put("uri", String.class);
        columnMap.put("consume", boolean.class);
        columnMap.put("extraData", String.class);
        // The foreign key is registered as a ForeignKeyContainer under the field name, not under
        // the column name task.
        columnMap.put("downloadTaskContainer", ForeignKeyContainer.class);
    }

    @Override
    public final Class<ResourceRepository> getModelClass() {
        return ResourceRepository.class;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<ResourceRepository, ?> model) {
        String name = model.getStringValue("name");
        if (name != null) {
            values.put(ResourceRepository_Table.name.getCursorKey(), name);
        } else {
            values.putNull(ResourceRepository_Table.name.getCursorKey());
        }
        String uri = model.getStringValue("uri");
        if (uri != null) {
            values.put(ResourceRepository_Table.uri.getCursorKey(), uri);
        } else {
            values.putNull(ResourceRepository_Table.uri.getCursorKey());
        }
        values.put(ResourceRepository_Table.consume.getCursorKey(), model.getBoolValue("consume"));
        String extraData = model.getStringValue("extraData");
        if (extraData != null) {
            values.put(ResourceRepository_Table.extraData.getCursorKey(), extraData);
        } else {
            values.putNull(ResourceRepository_Table.extraData.getCursorKey());
        }
        // getInstance yields the stored value as a DownloadTask container. When it returns null,
        // the task column is written as NULL.
        Object downloadTaskContainer = model.getValue("downloadTaskContainer");
        ModelContainer<DownloadTask, ?> downloadTask = model.getInstance(downloadTaskContainer, DownloadTask.class);
        if (downloadTask != null) {
            values.put(ResourceRepository_Table.task.getCursorKey(), downloadTask.getLngValue("_id"));
        } else {
            values.putNull("`task`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<ResourceRepository, ?> model) {
        // The _id comes from the container's "_id" entry and is put before the other columns; the
        // rest is delegated.
        values.put(ResourceRepository_Table._id.getCursorKey(), model.getLngValue("_id"));
        bindToInsertValues(values, model);
    }

    /**
     * Offsets follow the adapter's layout: start 0 fills placeholders 1 to 5 of the insert query,
     * and start 1 leaves placeholder 1 for _id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<ResourceRepository, ?> model, int start) {
        String name = model.getStringValue("name");
        if (name != null) {
            statement.bindString(start + 1, name);
        } else {
            statement.bindNull(start + 1);
        }
        String uri = model.getStringValue("uri");
        if (uri != null) {
            statement.bindString(start + 2, uri);
        } else {
            statement.bindNull(start + 2);
        }
        // The boolean entry is bound as 1L or 0L to match the INTEGER column.
        statement.bindLong(start + 3, model.getBoolValue("consume") ? 1L : 0L);
        String extraData = model.getStringValue("extraData");
        if (extraData != null) {
            statement.bindString(start + 4, extraData);
        } else {
            statement.bindNull(start + 4);
        }
        Object downloadTaskContainer = model.getValue("downloadTaskContainer");
        ModelContainer<DownloadTask, ?> downloadTask = model.getInstance(downloadTaskContainer, DownloadTask.class);
        if (downloadTask != null) {
            statement.bindLong(start + 5, downloadTask.getLngValue("_id"));
        } else {
            statement.bindNull(start + 5);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<ResourceRepository, ?> model) {
        // Placeholder 1 holds the key, so bindToInsertStatement is given start 1.
        statement.bindLong(1, model.getLngValue("_id"));
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(ModelContainer<ResourceRepository, ?> model, DatabaseWrapper wrapper) {
        // An _id of 0 or below is treated as not stored without querying; otherwise a COUNT query
        // on _id decides.
        return model.getLngValue("_id") > 0 && new Select(Method.count()).from(ResourceRepository.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<ResourceRepository, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ResourceRepository_Table._id.eq(model.getLngValue("_id")));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`ResourceRepository`";
    }

    @Override
    public final ResourceRepository toModel(ModelContainer<ResourceRepository, ?> model) {
        // Builds a new object from the container's entries. The task link is wrapped in a new
        // ForeignKeyContainer only when getInstance finds one; otherwise the field is left as the
        // constructor set it.
        ResourceRepository resourceRepository = new ResourceRepository();
        resourceRepository._id = model.getLngValue("_id");
        resourceRepository.name = model.getStringValue("name");
        resourceRepository.uri = model.getStringValue("uri");
        resourceRepository.consume = model.getBoolValue("consume");
        resourceRepository.extraData = model.getStringValue("extraData");
        Object downloadTaskContainer = model.getValue("downloadTaskContainer");
        ModelContainer<DownloadTask, ?> downloadTask = model.getInstance(downloadTaskContainer, DownloadTask.class);
        if (downloadTask != null) {
            resourceRepository.downloadTaskContainer = new ForeignKeyContainer<>(downloadTask);
        }
        return resourceRepository;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<ResourceRepository, ?> model) {
        // An absent or NULL column goes through putDefault instead of put, so every key, task
        // included, is written either with the row value or with a default.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.put("_id", cursor.getLong(index_id));
        } else {
            model.putDefault("_id");
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.put("name", cursor.getString(indexname));
        } else {
            model.putDefault("name");
        }
        int indexuri = cursor.getColumnIndex("uri");
        if (indexuri != -1 && !cursor.isNull(indexuri)) {
            model.put("uri", cursor.getString(indexuri));
        } else {
            model.putDefault("uri");
        }
        int indexconsume = cursor.getColumnIndex("consume");
        if (indexconsume != -1 && !cursor.isNull(indexconsume)) {
            // The raw integer from the cursor is stored, not a converted boolean; readers such as
            // toModel go through getBoolValue.
            model.put("consume", cursor.getInt(indexconsume));
        } else {
            model.putDefault("consume");
        }
        int indexextraData = cursor.getColumnIndex("extraData");
        if (indexextraData != -1 && !cursor.isNull(indexextraData)) {
            model.put("extraData", cursor.getString(indexextraData));
        } else {
            model.putDefault("extraData");
        }
        int indextask = cursor.getColumnIndex("task");
        if (indextask != -1 && !cursor.isNull(indextask)) {
            // Only the DownloadTask key is stored, wrapped in a container of its own under "_id".
            ForeignKeyContainer<DownloadTask> foreignKeyContainer = new ForeignKeyContainer<>(DownloadTask.class);
            foreignKeyContainer.put("_id", cursor.getLong(indextask));
            model.put("downloadTaskContainer", foreignKeyContainer);
        } else {
            model.putDefault("downloadTaskContainer");
        }
    }

    /**
     * Builds a container holding just the primary key, enough to stand for this row in another
     * table's foreign key.
     */
    @Override
    public final ForeignKeyContainer<ResourceRepository> toForeignKeyContainer(ResourceRepository model) {
        ForeignKeyContainer<ResourceRepository> foreignKeyContainer = new ForeignKeyContainer<>(ResourceRepository.class);
        foreignKeyContainer.put(ResourceRepository_Table._id, model._id);
        return foreignKeyContainer;
    }
}
