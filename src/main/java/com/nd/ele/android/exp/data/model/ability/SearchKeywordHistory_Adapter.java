/*
 * Maps SearchKeywordHistory objects to and from the SearchKeywordHistory table for DBFlow. The
 * bind methods copy user_id, keyword and id into ContentValues or into the insert statement's
 * positional parameters, and loadFromCursor copies a row back into the model. Column metadata
 * comes from SearchKeywordHistory_Table, and exists uses the primary-key clause built on id. A
 * null field is written as SQL NULL, and a missing or NULL column is read back as null.
 */
package com.nd.ele.android.exp.data.model.ability;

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
	 * user_id and keyword come from getters while id is read as a field, and putNull writes each
	 * null value explicitly rather than leaving the column out.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, SearchKeywordHistory model) {
		if (model.getUserId() != null) {
			values.put(SearchKeywordHistory_Table.user_id.getCursorKey(), model.getUserId());
		} else {
			values.putNull(SearchKeywordHistory_Table.user_id.getCursorKey());
		}

		if (model.getKeyword() != null) {
			values.put(SearchKeywordHistory_Table.keyword.getCursorKey(), model.getKeyword());
		} else {
			values.putNull(SearchKeywordHistory_Table.keyword.getCursorKey());
		}

		if (model.id != null) {
			values.put(SearchKeywordHistory_Table.id.getCursorKey(), model.id);
		} else {
			values.putNull(SearchKeywordHistory_Table.id.getCursorKey());
		}

	}

	/**
	 * Reuses the insert mapping, so these values include id as well.
	 */
	@Override
	public final void bindToContentValues(ContentValues values, SearchKeywordHistory model) {
		bindToInsertValues(values, model);
	}

	/**
	 * Parameters are 1-based and offset by start, so with start 0 they land at positions 1, 2 and
	 * 3, the same order as the insert query's placeholders.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, SearchKeywordHistory model, int start) {
		if (model.getUserId() != null) {
			statement.bindString(start + 1, model.getUserId());
		} else {
			statement.bindNull(start + 1);
		}

		if (model.getKeyword() != null) {
			statement.bindString(start + 2, model.getKeyword());
		} else {
			statement.bindNull(start + 2);
		}

		// id is a Long, unboxed for bindLong only after the null check.
		if (model.id != null) {
			statement.bindLong(start + 3, model.id);
		} else {
			statement.bindNull(start + 3);
		}

	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, SearchKeywordHistory model) {
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final void loadFromCursor(Cursor cursor, SearchKeywordHistory model) {
		// getColumnIndex gives -1 when the cursor lacks the column. That case and a NULL cell both
		// set the field to null, so a reused model never keeps a value from an earlier row.
		int index_user_id = cursor.getColumnIndex("user_id");
		if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
			model.setUserId(cursor.getString(index_user_id));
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

	@Override
	public final boolean exists(SearchKeywordHistory model, DatabaseWrapper wrapper) {
		// Counts the rows whose id equals the model's id, and any count above 0 means the row
		// exists.
		return new Select(Method.count()).from(SearchKeywordHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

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

	@Override
	public final String getCompiledStatementQuery() {
		// Same text as getInsertStatementQuery, and its column order must match the offsets in
		// bindToInsertStatement.
		return "INSERT INTO `SearchKeywordHistory`(`user_id`,`keyword`,`id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// id is an INTEGER primary key, which SQLite treats as the rowid, so inserting a NULL id
		// makes SQLite assign a new key.
		return "CREATE TABLE IF NOT EXISTS `SearchKeywordHistory`(`user_id` TEXT,`keyword` TEXT,`id` INTEGER, PRIMARY KEY(`id`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `SearchKeywordHistory`(`user_id`,`keyword`,`id`) VALUES (?,?,?)";
	}

	@Override
	public final String getTableName() {
		return "`SearchKeywordHistory`";
	}

}
