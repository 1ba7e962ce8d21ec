/*
 * Maps TagDbVo objects to and from a DBFlow table with two TEXT columns, `key` as the primary key
 * and `mTagVo` as a string made by TagVoConverter. The insert and update paths share one binding
 * routine, and the statement paths share another. Column order must stay the same across the SQL
 * strings, the bind methods and TagDbVo_Table: `key` first, then `mTagVo`. loadFromCursor reverses
 * the binding, and exists and getPrimaryConditionClause find a row by `key` alone.
 */
package com.nd.hy.ele.channel.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.ele.channel.module.converter.TagVoConverter;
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

public final class TagDbVo_Adapter extends ModelAdapter<TagDbVo> {

	/**
	 * One converter instance serves every bind and load method, turning a TagVo into its stored
	 * string and back.
	 */
	private final TagVoConverter tagVoConverter = new TagVoConverter();

	public TagDbVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<TagDbVo> getModelClass() {
		return TagDbVo.class;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return TagDbVo_Table.getAllColumnProperties();
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, TagDbVo model) {
		// A null key is written as an explicit NULL so the column is still present in the
		// ContentValues.
		if (model.getKey() != null) {
			contentValues.put(TagDbVo_Table.key.getCursorKey(), model.getKey());
		} else {
			contentValues.putNull(TagDbVo_Table.key.getCursorKey());
		}
		// The converter runs only for a non-null mTagVo; if either the field or the converter
		// result is null, the column gets NULL.
		String tmpmTagVo = null;
		if (model.mTagVo != null) {
			tmpmTagVo = tagVoConverter.getDBValue(model.mTagVo);
		}
		if (tmpmTagVo != null) {
			contentValues.put(TagDbVo_Table.mTagVo.getCursorKey(), tmpmTagVo);
		} else {
			contentValues.putNull(TagDbVo_Table.mTagVo.getCursorKey());
		}
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues, TagDbVo model) {
		// Update values are exactly the insert values, so the key is rewritten too.
		bindToInsertValues(contentValues, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, TagDbVo model, int start) {
		// Statement indexes are 1-based and offset by start: with start 0, key binds to
		// placeholder 1 and mTagVo to placeholder 2, matching the column order in
		// getInsertStatementQuery.
		if (model.getKey() != null) {
			statement.bindString(start + 1, model.getKey());
		} else {
			statement.bindNull(start + 1);
		}
		String tmpmTagVo = null;
		if (model.mTagVo != null) {
			tmpmTagVo = tagVoConverter.getDBValue(model.mTagVo);
		}
		if (tmpmTagVo != null) {
			statement.bindString(start + 2, tmpmTagVo);
		} else {
			statement.bindNull(start + 2);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, TagDbVo model) {
		// Zero offset, so binding begins at the first placeholder of the insert statement.
		int start = 0;
		bindToInsertStatement(statement, model, start);
	}

	@Override
	public final void loadFromCursor(Cursor cursor, TagDbVo model) {
		// Columns are found by name; a cursor without one gives -1, and the field is set to null
		// rather than an error being thrown.
		int index_key = cursor.getColumnIndex("key");
		int index_mTagVo = cursor.getColumnIndex("mTagVo");
		if (index_key != -1 && !cursor.isNull(index_key)) {
			model.setKey(cursor.getString(index_key));
		} else {
			model.setKey(null);
		}
		if (index_mTagVo != -1 && !cursor.isNull(index_mTagVo)) {
			// The stored string is turned back into a TagVo by the same converter that produced
			// it.
			model.mTagVo = tagVoConverter.getModelValue(cursor.getString(index_mTagVo));
		} else {
			model.mTagVo = null;
		}
	}

	@Override
	public final boolean exists(TagDbVo model, DatabaseWrapper databaseWrapper) {
		// Counts rows that match the primary-key clause; any count above zero means the model is
		// already stored.
		return new Select(Method.count()).from(TagDbVo.class)
				.where(getPrimaryConditionClause(model)).count(databaseWrapper)
		> 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(TagDbVo model) {
		ConditionGroup clause = ConditionGroup.clause();
		// key is the only primary-key column, so this single equality identifies a row.
		clause.and(TagDbVo_Table.key.eq(model.getKey()));
		return clause;
	}

	@Override
	public final TagDbVo newInstance() {
		return new TagDbVo();
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
		return TagDbVo_Table.getProperty(columnName);
	}

	@Override
	public final String getCompiledStatementQuery() {
		// The placeholder order key, mTagVo must match the indexes used in bindToInsertStatement.
		return "INSERT INTO `TagDbVo`(`key`,`mTagVo`) VALUES (?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes repeated creation a no-op; both values are kept as TEXT, with mTagVo
		// holding the converter string.
		return "CREATE TABLE IF NOT EXISTS `TagDbVo`(`key` TEXT,`mTagVo` TEXT, PRIMARY KEY(`key`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `TagDbVo`(`key`,`mTagVo`) VALUES (?,?)";
	}

	@Override
	public final String getTableName() {
		return "`TagDbVo`";
	}


}
