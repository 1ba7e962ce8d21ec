/*
 * Maps SearchKeywordHistory objects to and from rows of the `ele_search_keyword` table through
 * DBFlow's ModelAdapter contract. The column order userId, keyword, id is shared by
 * getAllColumnProperties, the insert query text and the bind indexes in bindToInsertStatement, so
 * all of them must change together. Reads go through loadFromCursor, writes through the
 * ContentValues or statement binders, and row identity through getPrimaryConditionClause, which
 * exists also uses.
 */
package com.nd.hy.ele.android.search.module;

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

/**
 * This is generated code. Please do not modify
 */
public final class SearchKeywordHistory_Adapter extends ModelAdapter<SearchKeywordHistory> {

    public SearchKeywordHistory_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SearchKeywordHistory> getModelClass() {
        return SearchKeywordHistory.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return SearchKeywordHistory_Table.getAllColumnProperties();
    }

    /**
     * A null field is written as an explicit NULL rather than left out, so every column key is
     * always present in the values.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, SearchKeywordHistory model) {
        if (model.getUserId() != null) {
            contentValues.put(SearchKeywordHistory_Table.userId.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(SearchKeywordHistory_Table.userId.getCursorKey());
        }

        if (model.getKeyword() != null) {
            contentValues.put(SearchKeywordHistory_Table.keyword.getCursorKey(), model.getKeyword());
        } else {
            contentValues.putNull(SearchKeywordHistory_Table.keyword.getCursorKey());
        }


        // id is read from the public field, not a getter; a null id is stored as NULL, and SQLite
        // then assigns the row id itself because `id` is the INTEGER primary key.
        if (model.id != null) {
            contentValues.put(SearchKeywordHistory_Table.id.getCursorKey(), model.id);
        } else {
            contentValues.putNull(SearchKeywordHistory_Table.id.getCursorKey());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SearchKeywordHistory model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * SQLite bind positions are 1-based and offset by start, so with start 0 userId, keyword and
     * id go to placeholders 1, 2 and 3, matching the column order in getInsertStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SearchKeywordHistory model, int start) {
        if (model.getUserId() != null) {
            sqLiteStatement.bindString(start + 1, model.getUserId());
        } else {
            sqLiteStatement.bindNull(start + 1);
        }

        if (model.getKeyword() != null) {
            sqLiteStatement.bindString(start + 2, model.getKeyword());
        } else {
            sqLiteStatement.bindNull(start + 2);
        }

        if (model.id != null) {
            sqLiteStatement.bindLong(start + 3, model.id);
        } else {
            sqLiteStatement.bindNull(start + 3);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, SearchKeywordHistory model) {
        // Offset 0 binds the three columns to the first three placeholders of the statement.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * Columns are found by name, so a cursor whose projection lacks a column (index -1) and a SQL
     * NULL value both set that field to null.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, SearchKeywordHistory model) {
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }

        int index_keyword = cursor.getColumnIndex("keyword");
        if (index_keyword != -1 && !cursor.isNull(index_keyword)) {
            model.setKeyword(cursor.getString(index_keyword));
        } else {
            model.setKeyword(null);
        }

        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = null;
        }
    }

    /**
     * Counts the rows whose id equals the model's id and reports true when at least one exists.
     */
    @Override
    public final boolean exists(SearchKeywordHistory model, DatabaseWrapper wrapper) {
        return new Select(Method.count())
                .from(SearchKeywordHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * Rows are identified only by id; userId and keyword play no part in matching.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(SearchKeywordHistory model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchKeywordHistory_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final SearchKeywordHistory newInstance() {
        return new SearchKeywordHistory();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return SearchKeywordHistory_Table.getProperty(name);
    }


    /**
     * Same text as getInsertStatementQuery; its placeholder order must match the bind positions
     * used above.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the only key, so the schema allows the same userId and keyword pair in several
        // rows.
        return "CREATE TABLE IF NOT EXISTS `ele_search_keyword`(`userId` TEXT,`keyword` TEXT,`id` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`ele_search_keyword`";
    }
}
