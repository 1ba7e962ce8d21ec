/*
 * Maps CourseCatalog objects to and from rows of the course_catalog table for DBFlow. Writes go
 * through bindToInsertValues or bindToInsertStatement. Both use the same null handling, and both
 * turn the nested children, resource list, study data, extra and lecturer values into strings with
 * the converter fields. Reads go through loadFromCursor, which runs the same converters in
 * reverse. Rows are identified by the pair of _id and user_id, which forms the table's primary key
 * and is also the condition clause that exists relies on.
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

public final class CourseCatalog_Adapter extends ModelAdapter<CourseCatalog> {
	/**
	 * Each converter instance is created once per adapter and reused by every bind and load call;
	 * it turns one nested field into a String column value and back again.
	 */
	private final CourseCatalog.ResourceListEntity.ResListConverter typeConverterResListConverter = new CourseCatalog.ResourceListEntity.ResListConverter();

	private final CatalogUserData.HashMapUserDataConverter typeConverterHashMapUserDataConverter = new CatalogUserData.HashMapUserDataConverter();

	private final CourseCatalogLecturerInfo.HashMapLecturerInfoConverter typeConverterHashMapLecturerInfoConverter = new CourseCatalogLecturerInfo.HashMapLecturerInfoConverter();

	private final CourseCatalog.ChildrenEntity.ChildListConverter typeConverterChildListConverter = new CourseCatalog.ChildrenEntity.ChildListConverter();

	private final CourseCatalog.CatalogExtraVo.ExtraConverter typeConverterExtraConverter = new CourseCatalog.CatalogExtraVo.ExtraConverter();

	/**
	 * The holder argument is not used; only the database definition is handed to ModelAdapter.
	 */
	public CourseCatalog_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<CourseCatalog> getModelClass() {
		return CourseCatalog.class;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		// Column order comes from CourseCatalog_Table, which lists the columns in the same order
		// as the insert column list and the bind offsets below.
		return CourseCatalog_Table.getAllColumnProperties();
	}

	@Override
	public final void bindToInsertValues(ContentValues values, CourseCatalog model) {
		// Each String field is put under its column key, or put as an explicit null, so the key is
		// present in the values whether or not the field is set.
		if (model.getId() != null) {
			values.put(CourseCatalog_Table._id.getCursorKey(), model.getId()); 
		} else {
			values.putNull(CourseCatalog_Table._id.getCursorKey());
		}
		if (model.getUserId() != null) {
			values.put(CourseCatalog_Table.user_id.getCursorKey(), model.getUserId()); 
		} else {
			values.putNull(CourseCatalog_Table.user_id.getCursorKey());
		}
		if (model.getTitle() != null) {
			values.put(CourseCatalog_Table.title.getCursorKey(), model.getTitle()); 
		} else {
			values.putNull(CourseCatalog_Table.title.getCursorKey());
		}
		// Primitive fields have no null case; the flag is stored as the integer 1 or 0 because the
		// column type is INTEGER.
		values.put(CourseCatalog_Table.sort_num.getCursorKey(), model.getSortNum());
		values.put(CourseCatalog_Table.resource_flag.getCursorKey(), model.isResourceFlag() ? 1 : 0);
		// Nested values are converted only when present; a null field and a converter that returns
		// null both end up as a null column.
		String child = null;
		if(model.getChildren() != null){
			child = typeConverterChildListConverter.getDBValue(model.getChildren());
		}
		if (child != null) {
			values.put(CourseCatalog_Table.children.getCursorKey(), child);
		} else {
			values.putNull(CourseCatalog_Table.children.getCursorKey());
		}
		String resource_list = null;
		if(model.getResourceList() != null) {
			resource_list = typeConverterResListConverter.getDBValue(model.getResourceList());
		}
		if (resource_list != null) {
			values.put(CourseCatalog_Table.resource_list.getCursorKey(), resource_list);
		} else {
			values.putNull(CourseCatalog_Table.resource_list.getCursorKey());
		}
		if (model.getLastStudyResourceType() != null) {
			values.put(CourseCatalog_Table.last_study_resource_type.getCursorKey(), model.getLastStudyResourceType()); 
		} else {
			values.putNull(CourseCatalog_Table.last_study_resource_type.getCursorKey());
		}
		if (model.getLast_study_resource() != null) {
			values.put(CourseCatalog_Table.last_study_resource.getCursorKey(), model.getLast_study_resource()); 
		} else {
			values.putNull(CourseCatalog_Table.last_study_resource.getCursorKey());
		}
		String study_data = null;
		if(model.getResourceUserStudyData() != null) {
			study_data = typeConverterHashMapUserDataConverter.getDBValue(model.getResourceUserStudyData());
		}
		if (study_data != null) {
			values.put(CourseCatalog_Table.resource_user_study_data.getCursorKey(), study_data);
		} else {
			values.putNull(CourseCatalog_Table.resource_user_study_data.getCursorKey());
		}
		String extra = null;
		if(model.getExtra() != null) {
			extra = typeConverterExtraConverter.getDBValue(model.getExtra());
		}
		if (extra != null) {
			values.put(CourseCatalog_Table.extra.getCursorKey(), extra);
		} else {
			values.putNull(CourseCatalog_Table.extra.getCursorKey());
		}
		String lecturers = null;
		if(model.getLecturers() != null) {
			lecturers = typeConverterHashMapLecturerInfoConverter.getDBValue(model.getLecturers());
		}
		if (lecturers != null) {
			values.put(CourseCatalog_Table.lecturers.getCursorKey(), lecturers);
		} else {
			values.putNull(CourseCatalog_Table.lecturers.getCursorKey());
		}
	}

	/**
	 * Updates use the same content values as inserts, so an update rewrites every column,
	 * including both key columns.
	 */
	@Override
	public final void bindToContentValues(ContentValues values, CourseCatalog model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, CourseCatalog model, int start) {
		// Each parameter position is start plus the column's 1-based place in the insert query:
		// with start 0, _id binds to 1 and lecturers to 12. A larger start lets these twelve
		// values follow other parameters already bound in the same statement.
		if (model.getId() != null) {
			statement.bindString(start + 1, model.getId());
		} else {
			statement.bindNull(start + 1);
		}
		if (model.getUserId() != null) {
			statement.bindString(start + 2, model.getUserId());
		} else {
			statement.bindNull(start + 2);
		}
		if (model.getTitle() != null) {
			statement.bindString(start + 3, model.getTitle());
		} else {
			statement.bindNull(start + 3);
		}
		// Positions are not checked against column names, so reordering these bindings without
		// changing the query string would put values into the wrong columns.
		statement.bindLong(start + 4, model.getSortNum());
		statement.bindLong(start + 5, model.isResourceFlag() ? 1 : 0);
		String child = null;
		if(model.getChildren() != null){
			child = typeConverterChildListConverter.getDBValue(model.getChildren());
		}
		if (child != null) {
			statement.bindString(start + 6, child);
		} else {
			statement.bindNull(start + 6);
		}
		String resource_list = null;
		if(model.getResourceList() != null) {
			resource_list = typeConverterResListConverter.getDBValue(model.getResourceList());
		}
		if (resource_list != null) {
			statement.bindString(start + 7, resource_list);
		} else {
			statement.bindNull(start + 7);
		}
		if (model.getLastStudyResourceType() != null) {
			statement.bindString(start + 8, model.getLastStudyResourceType());
		} else {
			statement.bindNull(start + 8);
		}
		if (model.getLast_study_resource() != null) {
			statement.bindString(start + 9, model.getLast_study_resource());
		} else {
			statement.bindNull(start + 9);
		}
		String study_data = null;
		if(model.getResourceUserStudyData() != null) {
			study_data = typeConverterHashMapUserDataConverter.getDBValue(model.getResourceUserStudyData());
		}
		if (study_data != null) {
			statement.bindString(start + 10, study_data);
		} else {
			statement.bindNull(start + 10);
		}
		String extra = null;
		if(model.getExtra() != null) {
			extra = typeConverterExtraConverter.getDBValue(model.getExtra());
		}
		if (extra != null) {
			statement.bindString(start + 11, extra);
		} else {
			statement.bindNull(start + 11);
		}
		String lecturers = null;
		if(model.getLecturers() != null) {
			lecturers = typeConverterHashMapLecturerInfoConverter.getDBValue(model.getLecturers());
		}
		if (lecturers != null) {
			statement.bindString(start + 12, lecturers);
		} else {
			statement.bindNull(start + 12);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, CourseCatalog model) {
		// Starting from 0 means binding begins at position 1, which lines up with the twelve
		// placeholders of the insert statement.
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final void loadFromCursor(Cursor cursor, CourseCatalog model) {
		// Columns are looked up by name, so a cursor from a projection with fewer columns still
		// loads. A column that is missing (index -1) or holds SQL NULL resets the field to null, 0
		// or false rather than keeping an earlier value.
		int _id_index = cursor.getColumnIndex("_id");
		if(_id_index != -1 && !cursor.isNull(_id_index)) {
			model.setId(cursor.getString(_id_index));
		} else {
			model.setId(null);
		}
		int user_id_index = cursor.getColumnIndex("user_id");
		if(user_id_index != -1 && !cursor.isNull(user_id_index)) {
			model.setUserId(cursor.getString(user_id_index));
		} else {
			model.setUserId(null);
		}
		int title_index = cursor.getColumnIndex("title");
		if(title_index != -1 && !cursor.isNull(title_index)) {
			model.setTitle(cursor.getString(title_index));
		} else {
			model.setTitle(null);
		}
		int sort_num_index = cursor.getColumnIndex("sort_num");
		if(sort_num_index != -1 && !cursor.isNull(sort_num_index)) {
			model.setSortNum(cursor.getInt(sort_num_index));
		} else {
			model.setSortNum(0);
		}
		int resource_flag_index = cursor.getColumnIndex("resource_flag");
		if(resource_flag_index != -1 && !cursor.isNull(resource_flag_index)) {
			// Only a stored 1 reads back as true; any other integer, such as 2, reads as false.
			model.setResourceFlag(cursor.getInt(resource_flag_index) == 1);
		} else {
			model.setResourceFlag(false);
		}
		int children_index = cursor.getColumnIndex("children");
		if(children_index != -1 && !cursor.isNull(children_index)){
			// Stored text goes back through the same converter used when binding, so the write and
			// read sides of each converter must stay in step for a value to survive a round trip.
			model.setChildren(typeConverterChildListConverter.getModelValue(cursor.getString(children_index)));
		} else {
			model.setChildren(null);
		}
		int resource_list_index = cursor.getColumnIndex("resource_list");
		if(resource_list_index != -1 && !cursor.isNull(resource_list_index)) {
			model.setResourceList(typeConverterResListConverter.getModelValue(cursor.getString(resource_list_index)));
		} else {
			model.setResourceList(null);
		}
		int last_study_resource_type_index = cursor.getColumnIndex("last_study_resource_type");
		if(last_study_resource_type_index != -1 && !cursor.isNull(last_study_resource_type_index)) {
			model.setLastStudyResourceType(cursor.getString(last_study_resource_type_index));
		} else {
			model.setLastStudyResourceType(null);
		}
		int last_study_resource_index = cursor.getColumnIndex("last_study_resource");
		if(last_study_resource_index != -1 && !cursor.isNull(last_study_resource_index)) {
			model.setLast_study_resource(cursor.getString(last_study_resource_index));
		} else {
			model.setLast_study_resource(null);
		}
		int resource_user_study_data_index = cursor.getColumnIndex("resource_user_study_data");
		if(resource_user_study_data_index != -1 && !cursor.isNull(resource_user_study_data_index)) {
			model.setResourceUserStudyData(typeConverterHashMapUserDataConverter.getModelValue(cursor.getString(resource_user_study_data_index)));
		} else {
			model.setResourceUserStudyData(null);
		}
		int extra_index = cursor.getColumnIndex("extra");
		if(extra_index != -1 && !cursor.isNull(extra_index)) {
			model.setExtra(typeConverterExtraConverter.getModelValue(cursor.getString(extra_index)));
		} else {
			model.setExtra(null);
		}
		int lecturers_index = cursor.getColumnIndex("lecturers");
		if(lecturers_index != -1 && !cursor.isNull(lecturers_index)) {
			model.setLecturers(typeConverterHashMapLecturerInfoConverter.getModelValue(cursor.getString(lecturers_index)));
		} else {
			model.setLecturers(null);
		}
	}

	@Override
	public final boolean exists(CourseCatalog model, DatabaseWrapper wrapper) {
		// Counts the rows that match both key columns; any count above zero means the row exists.
		return new Select(Method.count())
			.from(CourseCatalog.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(CourseCatalog model) {
		// Both parts of the composite key are used; matching on _id alone could hit the same
		// catalog saved under another user, since the key allows one row per _id and user_id pair.
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(CourseCatalog_Table._id.eq(model.getId()));
		clause.and(CourseCatalog_Table.user_id.eq(model.getUserId()));
		return clause;
	}

	@Override
	public final CourseCatalog newInstance() {
		return new CourseCatalog();
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
		return CourseCatalog_Table.getProperty(columnName);
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Same text as getInsertStatementQuery; its placeholder order is the one
		// bindToInsertStatement follows.
		return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`,`resource_user_study_data`,`extra`,`lecturers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// No column is declared NOT NULL. The table-level key pairs _id with user_id, so one
		// catalog id may appear once per user.
		return "CREATE TABLE IF NOT EXISTS `course_catalog`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`sort_num` INTEGER,`resource_flag` INTEGER,`children` TEXT,`resource_list` TEXT,`last_study_resource_type` TEXT,`last_study_resource` TEXT,`resource_user_study_data` TEXT,`extra` TEXT,`lecturers` TEXT, PRIMARY KEY(`_id`,`user_id`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`,`resource_user_study_data`,`extra`,`lecturers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getTableName() {
		// Returned with backticks so it can be placed directly into SQL text.
		return "`course_catalog`";
	}
}
