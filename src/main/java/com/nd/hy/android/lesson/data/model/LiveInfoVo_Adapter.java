/*
 * Maps LiveInfoVo objects to and from rows of the SQLite table live_info_vo for DBFlow's
 * ModelAdapter machinery. Writes take one of two paths: bindToInsertValues fills ContentValues by
 * column key, while bindToInsertStatement binds thirteen positional parameters whose order must
 * match the column list in getInsertStatementQuery and getCompiledStatementQuery. loadFromCursor
 * reads the same columns back by name. The nested ThirdPartyInfo and RecordInfo objects are stored
 * as TEXT through the two converter fields, which serve both the write and the read path. Rows are
 * identified by the four-column composite key user_id, business_course_id, resource_id and
 * lesson_id, which getPrimaryConditionClause and exists rely on.
 */
package com.nd.hy.android.lesson.data.model;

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

public final class LiveInfoVo_Adapter extends ModelAdapter<LiveInfoVo> {

    /**
     * Turns a ThirdPartyInfo into its String column value with getDBValue when writing, and back
     * with getModelValue when reading; one instance serves every call on this adapter.
     */
    private final ThirdPartyInfo.ThirdPartyInfoConverter typeConverterThirdPartyInfoConverter = new ThirdPartyInfo.ThirdPartyInfoConverter();

    /**
     * Same role as the converter above, for the RecordInfo held in the record_info column.
     */
    private final RecordInfo.RecordInfoConverter typeConverterRecordInfoConverter = new RecordInfo.RecordInfoConverter();




    /**
     * Only the database definition is passed up to ModelAdapter.
     */
    public LiveInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LiveInfoVo> getModelClass() {
        return LiveInfoVo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // The properties come from LiveInfoVo_Table in the same order as the insert column list.
        return LiveInfoVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LiveInfoVo model) {

        if (model.getUserId() != null) {
            values.put(LiveInfoVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(LiveInfoVo_Table.user_id.getCursorKey());
        }

        if (model.getBusinessCourseId() != null) {
            values.put(LiveInfoVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            values.putNull(LiveInfoVo_Table.business_course_id.getCursorKey());
        }

        if (model.getResourceId() != null) {
            values.put(LiveInfoVo_Table.resource_id.getCursorKey(), model.getResourceId());
        } else {
            values.putNull(LiveInfoVo_Table.resource_id.getCursorKey());
        }

        if (model.getLessonId() != null) {
            values.put(LiveInfoVo_Table.lesson_id.getCursorKey(), model.getLessonId());
        } else {
            values.putNull(LiveInfoVo_Table.lesson_id.getCursorKey());
        }

        if (model.getId() != null) {
            values.put(LiveInfoVo_Table.id.getCursorKey(), model.getId());
        } else {
            values.putNull(LiveInfoVo_Table.id.getCursorKey());
        }

        if (model.getTitle() != null) {
            values.put(LiveInfoVo_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(LiveInfoVo_Table.title.getCursorKey());
        }

        if (model.getLiveStartTime() != null) {
            values.put(LiveInfoVo_Table.live_start_time.getCursorKey(), model.getLiveStartTime());
        } else {
            values.putNull(LiveInfoVo_Table.live_start_time.getCursorKey());
        }

        if (model.getLiveEndTime() != null) {
            values.put(LiveInfoVo_Table.live_end_time.getCursorKey(), model.getLiveEndTime());
        } else {
            values.putNull(LiveInfoVo_Table.live_end_time.getCursorKey());
        }

        // live_status is written without a null check; a NULL or missing column is read back as 0
        // by loadFromCursor.
        values.put(LiveInfoVo_Table.live_status.getCursorKey(), model.getLiveStatus());

        if (model.getLiveProviderCode() != null) {
            values.put(LiveInfoVo_Table.live_provider_code.getCursorKey(), model.getLiveProviderCode());
        } else {
            values.putNull(LiveInfoVo_Table.live_provider_code.getCursorKey());
        }

        // The boolean is stored as INTEGER 1 or 0; loadFromCursor treats only 1 as true.
        values.put(LiveInfoVo_Table.provide_record.getCursorKey(), model.getProvideRecord() ? 1 : 0);

        // The converter runs only for a non-null object, and a null result from the converter is
        // also stored as NULL.
        String refthird_party_info = null;
        if (model.getThirdPartyInfo() != null) {

            refthird_party_info = typeConverterThirdPartyInfoConverter.getDBValue(model.getThirdPartyInfo());
        }
        if (refthird_party_info != null) {
            values.put(LiveInfoVo_Table.third_party_info.getCursorKey(), refthird_party_info);
        } else {
            values.putNull(LiveInfoVo_Table.third_party_info.getCursorKey());
        }

        String refrecord_info = null;
        if (model.getRecordInfo() != null) {

            refrecord_info = typeConverterRecordInfoConverter.getDBValue(model.getRecordInfo());
        }
        if (refrecord_info != null) {
            values.put(LiveInfoVo_Table.record_info.getCursorKey(), refrecord_info);
        } else {
            values.putNull(LiveInfoVo_Table.record_info.getCursorKey());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, LiveInfoVo model) {
        // Updates reuse the insert values, so both write the same thirteen columns, the key
        // columns included.
        bindToInsertValues(values, model);

    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LiveInfoVo model, int start) {

        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }

        if (model.getBusinessCourseId() != null) {
            statement.bindString(start + 2, model.getBusinessCourseId());
        } else {
            statement.bindNull(start + 2);
        }

        if (model.getResourceId() != null) {
            statement.bindString(start + 3, model.getResourceId());
        } else {
            statement.bindNull(start + 3);
        }

        if (model.getLessonId() != null) {
            statement.bindString(start + 4, model.getLessonId());
        } else {
            statement.bindNull(start + 4);
        }

        if (model.getId() != null) {
            statement.bindString(start + 5, model.getId());
        } else {
            statement.bindNull(start + 5);
        }

        if (model.getTitle() != null) {
            statement.bindString(start + 6, model.getTitle());
        } else {
            statement.bindNull(start + 6);
        }

        if (model.getLiveStartTime() != null) {
            statement.bindString(start + 7, model.getLiveStartTime());
        } else {
            statement.bindNull(start + 7);
        }

        if (model.getLiveEndTime() != null) {
            statement.bindString(start + 8, model.getLiveEndTime());
        } else {
            statement.bindNull(start + 8);
        }

        // bindLong widens the int status; there is no NULL branch, matching bindToInsertValues.
        statement.bindLong(start + 9, model.getLiveStatus());

        if (model.getLiveProviderCode() != null) {
            statement.bindString(start + 10, model.getLiveProviderCode());
        } else {
            statement.bindNull(start + 10);
        }

        // Same 1/0 encoding as the ContentValues path, so rows from either write path read back
        // the same in loadFromCursor.
        statement.bindLong(start + 11, model.getProvideRecord() ? 1L : 0L);

        String refthird_party_info = null;
        if (model.getThirdPartyInfo() != null) {

            // Converted exactly as in bindToInsertValues, so either path stores the same text for
            // the same object.
            refthird_party_info = typeConverterThirdPartyInfoConverter.getDBValue(model.getThirdPartyInfo());
        }
        if (refthird_party_info != null) {
            statement.bindString(start + 12, refthird_party_info);
        } else {
            statement.bindNull(start + 12);
        }

        String refrecord_info = null;
        if (model.getRecordInfo() != null) {

            refrecord_info = typeConverterRecordInfoConverter.getDBValue(model.getRecordInfo());
        }
        if (refrecord_info != null) {
            statement.bindString(start + 13, refrecord_info);
        } else {
            statement.bindNull(start + 13);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LiveInfoVo model) {
        // Offset 0 binds the thirteen values to parameters 1 through 13 of a statement that holds
        // only this insert.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, LiveInfoVo model) {

        final int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {

            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }

        final int indexbusiness_course_id = cursor.getColumnIndex("business_course_id");
        if (indexbusiness_course_id != -1 && !cursor.isNull(indexbusiness_course_id)) {

            model.setBusinessCourseId(cursor.getString(indexbusiness_course_id));
        } else {
            model.setBusinessCourseId(null);
        }

        final int indexresource_id = cursor.getColumnIndex("resource_id");
        if (indexresource_id != -1 && !cursor.isNull(indexresource_id)) {

            model.setResourceId(cursor.getString(indexresource_id));
        } else {
            model.setResourceId(null);
        }

        final int indexlesson_id = cursor.getColumnIndex("lesson_id");
        if (indexlesson_id != -1 && !cursor.isNull(indexlesson_id)) {

            model.setLessonId(cursor.getString(indexlesson_id));
        } else {
            model.setLessonId(null);
        }

        final int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {

            model.setId(cursor.getString(indexid));
        } else {
            model.setId(null);
        }

        final int indextitle = cursor.getColumnIndex("title");
        if (indextitle != -1 && !cursor.isNull(indextitle)) {

            model.setTitle(cursor.getString(indextitle));
        } else {
            model.setTitle(null);
        }

        final int indexlive_start_time = cursor.getColumnIndex("live_start_time");
        if (indexlive_start_time != -1 && !cursor.isNull(indexlive_start_time)) {

            model.setLiveStartTime(cursor.getString(indexlive_start_time));
        } else {
            model.setLiveStartTime(null);
        }

        final int indexlive_end_time = cursor.getColumnIndex("live_end_time");
        if (indexlive_end_time != -1 && !cursor.isNull(indexlive_end_time)) {

            model.setLiveEndTime(cursor.getString(indexlive_end_time));
        } else {
            model.setLiveEndTime(null);
        }

        final int indexlive_status = cursor.getColumnIndex("live_status");
        if (indexlive_status != -1 && !cursor.isNull(indexlive_status)) {

            model.setLiveStatus(cursor.getInt(indexlive_status));
        } else {
            model.setLiveStatus(0);
        }

        final int indexlive_provider_code = cursor.getColumnIndex("live_provider_code");
        if (indexlive_provider_code != -1 && !cursor.isNull(indexlive_provider_code)) {

            model.setLiveProviderCode(cursor.getString(indexlive_provider_code));
        } else {
            model.setLiveProviderCode(null);
        }

        final int indexprovide_record = cursor.getColumnIndex("provide_record");
        if (indexprovide_record != -1 && !cursor.isNull(indexprovide_record)) {

            // Any stored value other than 1, for example 2 or -1, is read as false.
            model.setProvideRecord(cursor.getInt(indexprovide_record) == 1);
        } else {
            model.setProvideRecord(false);
        }

        final int indexthird_party_info = cursor.getColumnIndex("third_party_info");
        if (indexthird_party_info != -1 && !cursor.isNull(indexthird_party_info)) {

            // The stored text is handed to the converter, which rebuilds the ThirdPartyInfo; a
            // NULL column skips the converter and sets null.
            model.setThirdPartyInfo(typeConverterThirdPartyInfoConverter.getModelValue(cursor.getString(indexthird_party_info)));
        } else {
            model.setThirdPartyInfo(null);
        }

        final int indexrecord_info = cursor.getColumnIndex("record_info");
        if (indexrecord_info != -1 && !cursor.isNull(indexrecord_info)) {

            model.setRecordInfo(typeConverterRecordInfoConverter.getModelValue(cursor.getString(indexrecord_info)));
        } else {
            model.setRecordInfo(null);
        }

    }

    @Override
    public final boolean exists(LiveInfoVo model, DatabaseWrapper wrapper) {
        // Counts rows matching the model's four key columns and reports true when at least one
        // exists.
        return new Select(Method.count()).from(LiveInfoVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(LiveInfoVo model) {
        // The four key conditions are joined with AND, so a row matches only when user_id,
        // business_course_id, resource_id and lesson_id all equal the model's values; id, title
        // and the other columns play no part in identity.
        ConditionGroup clause = ConditionGroup.clause();

        clause.and(LiveInfoVo_Table.user_id.eq(model.getUserId()));
        clause.and(LiveInfoVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        clause.and(LiveInfoVo_Table.resource_id.eq(model.getResourceId()));
        clause.and(LiveInfoVo_Table.lesson_id.eq(model.getLessonId()));
        return clause;
    }

    @Override
    public final LiveInfoVo newInstance() {
        // Creates an empty model that loadFromCursor then fills.
        return new LiveInfoVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return LiveInfoVo_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery; the thirteen placeholders take values in the order
        // set by bindToInsertStatement.
        return "INSERT INTO `live_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`,`id`,`title`,`live_start_time`,`live_end_time`,`live_status`,`live_provider_code`,`provide_record`,`third_party_info`,`record_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // All columns are TEXT except live_status and provide_record, which are INTEGER; the
        // nested objects are TEXT because the converters turn them into strings. The primary key
        // spans four columns, and IF NOT EXISTS lets the statement run again without failing when
        // the table already exists.
        return "CREATE TABLE IF NOT EXISTS `live_info_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT,`lesson_id` TEXT,`id` TEXT,`title` TEXT,`live_start_time` TEXT,`live_end_time` TEXT,`live_status` INTEGER,`live_provider_code` TEXT,`provide_record` INTEGER,`third_party_info` TEXT,`record_info` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`,`lesson_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `live_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`,`id`,`title`,`live_start_time`,`live_end_time`,`live_status`,`live_provider_code`,`provide_record`,`third_party_info`,`record_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting used in the other query strings.
        return "`live_info_vo`";
    }
}
