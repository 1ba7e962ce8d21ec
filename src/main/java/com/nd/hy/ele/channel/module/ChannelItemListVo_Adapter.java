/*
 * Maps ChannelItemListVo to rows of the SQLite table `ChannelItemListVoVo`, whose TEXT columns are
 * key, the primary key, and items. Writing binds key first and items second, into either
 * ContentValues or a prepared statement, and turns the item list into one string with
 * ChannelItemVoConverter; reading turns that string back into a list. The content-values and
 * statement paths delegate to the insert binders, and exists and getPrimaryConditionClause find a
 * row by key alone.
 */
package com.nd.hy.ele.channel.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.ele.channel.module.converter.ChannelItemVoConverter;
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
public final class ChannelItemListVo_Adapter extends ModelAdapter<ChannelItemListVo> {
    /**
     * Type converter that handles the list of ChannelItemVo
     */
    private final ChannelItemVoConverter typeConverterChannelItemVoConverter =
            new ChannelItemVoConverter();

    public ChannelItemListVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

    }

    @Override
    public final Class<ChannelItemListVo> getModelClass() {
        return ChannelItemListVo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ChannelItemListVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
                                         ChannelItemListVo model) {
        if (model.getKey() != null) {
            contentValues.put(ChannelItemListVo_Table.key.getCursorKey(), model.getKey());
        } else {
            contentValues.putNull(ChannelItemListVo_Table.key.getCursorKey());
        }

        // The converter runs only for a non-null list; a null list, or a null string from the
        // converter, is stored as SQL NULL.
        List<ChannelItemVo> refchannelItemVo = model.getItems();
        java.lang.String refChannelItemVo2 = null;
        if (refchannelItemVo != null) {
            refChannelItemVo2 = typeConverterChannelItemVoConverter.getDBValue(refchannelItemVo);
        }
        if (refChannelItemVo2 != null) {
            contentValues.put(ChannelItemListVo_Table.items.getCursorKey(), refChannelItemVo2);
        } else {
            contentValues.putNull(ChannelItemListVo_Table.items.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
                                          ChannelItemListVo model) {
        // Reuses the insert binding, so the key column is written here as well.
        bindToInsertValues(contentValues, model);

    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            ChannelItemListVo model, int start) {
        // Statement parameters are 1-based and shifted by start: with start 0, key binds to slot 1
        // and items to slot 2, matching the column order of the insert query.
        if (model.getKey() != null) {
            databaseStatement.bindString(1 + start, model.getKey());
        } else {
            databaseStatement.bindNull(1 + start);
        }

        List<ChannelItemVo> refchannelItemVo = model.getItems();
        java.lang.String refChannelItemVo2 = null;
        if (refchannelItemVo != null) {
            refChannelItemVo2 = typeConverterChannelItemVoConverter.getDBValue(refchannelItemVo);
        }
        if (refChannelItemVo2 != null) {
            databaseStatement.bindString(2 + start, refChannelItemVo2);
        } else {
            databaseStatement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
                                      ChannelItemListVo model) {
        // Start is 0 because the insert query's two placeholders are exactly this table's two
        // columns.
        bindToInsertStatement(databaseStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ChannelItemListVo model) {
        // getColumnIndex returns -1 when the cursor lacks the column, for example under a
        // projection without it; the field is then set to null rather than left as it was.
        int index_key = cursor.getColumnIndex("key");
        if (index_key != -1 && !cursor.isNull(index_key)) {
            model.setKey(cursor.getString(index_key));
        } else {
            model.setKey(null);
        }

        int index_items = cursor.getColumnIndex("items");
        if (index_items != -1 && !cursor.isNull(index_items)) {
            model.setItems(typeConverterChannelItemVoConverter.getModelValue(cursor.getString(index_items)));
        } else {
            model.setItems(null);
        }
    }

    @Override
    public final boolean exists(ChannelItemListVo model, DatabaseWrapper wrapper) {
        // Counts rows whose key equals the model's key; any count above zero means the row exists.
        return new Select(Method.count()).from(ChannelItemListVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ChannelItemListVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ChannelItemListVo_Table.key.eq(model.getKey()));
        return clause;
    }

    @Override
    public final ChannelItemListVo newInstance() {
        return new ChannelItemListVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return ChannelItemListVo_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The placeholder order (key, items) must match the slots used in bindToInsertStatement.
        return "INSERT INTO `ChannelItemListVoVo`(`key`,`items`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless; with key as the primary key, a plain
        // INSERT of a key already stored fails on the constraint.
        return "CREATE TABLE IF NOT EXISTS `ChannelItemListVoVo`(`key` TEXT,`items` TEXT, PRIMARY KEY(`key`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ChannelItemListVoVo`(`key`,`items`) VALUES (?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned quoted with backticks, as in the SQL text above.
        return "`ChannelItemListVoVo`";
    }
}
