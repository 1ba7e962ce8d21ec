/*
 * Maps CourseVideo objects to and from rows of the `course_video` SQLite table for DBFlow. Writes
 * go through bindToInsertValues, which fills ContentValues, or through bindToInsertStatement,
 * which fills the positional `?` parameters of the insert query. Reads go through loadFromCursor.
 * The four list-valued fields pass through converter instances held by the adapter, which turn
 * each list into one TEXT column and back. A row is identified by the pair `_id` and `user_id`:
 * this pair is the table's composite primary key and also the condition that exists builds through
 * getPrimaryConditionClause. The column lists in the query strings and the bind offsets must stay
 * in the same order.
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

import java.util.List;

/**
 * This ModelAdapter is used by DBFlow to perform database actions on a specific table.
 */
public final class CourseVideo_Adapter extends ModelAdapter<CourseVideo> {
    /**
     * One converter instance per list-valued field, shared by both bind paths and loadFromCursor,
     * so a list is encoded to a String and decoded back through the same object.
     */
    private final CourseVideo.SubtitlesEntity.SubtitlesConverter
            typeConverterSubtitlesConverter = new CourseVideo.SubtitlesEntity.SubtitlesConverter();

    private final CourseVideo.FilesEntity.FileConverter
            typeConverterFileConverter = new CourseVideo.FilesEntity.FileConverter();

    private final CourseVideo.AttachmentsEntity.AttachmentsConverter
            typeConverterAttachmentsConverter = new CourseVideo.AttachmentsEntity.AttachmentsConverter();

    private final CourseVideo.UrlsEntity.UrlsConverter
            typeConverterUrlsConverter = new CourseVideo.UrlsEntity.UrlsConverter();

    /**
     * ModelAdapter constructor.
     */
    public CourseVideo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Only the database definition is passed to ModelAdapter.
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseVideo> getModelClass() {
        return CourseVideo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseVideo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseVideo model) {
        // Each nullable object field is written with putNull instead of being left out, so the key
        // is always present in the ContentValues and an update through bindToContentValues sets
        // the column to NULL rather than keeping its old value.
        if (model.getUuid() != null) {
            values.put(CourseVideo_Table._id.getCursorKey(), model.getUuid());
        } else {
            values.putNull(CourseVideo_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseVideo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseVideo_Table.user_id.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(CourseVideo_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(CourseVideo_Table.title.getCursorKey());
        }
        // type and duration are written without a null check, unlike the String and Integer fields
        // around them.
        values.put(CourseVideo_Table.type.getCursorKey(), model.getType());
        values.put(CourseVideo_Table.duration.getCursorKey(), model.getDuration());
        if (model.getFrontCoverUrl() != null) {
            values.put(CourseVideo_Table.front_cover_url.getCursorKey(), model.getFrontCoverUrl());
        } else {
            values.putNull(CourseVideo_Table.front_cover_url.getCursorKey());
        }
        if (model.getLinkDocumentId() != null) {
            values.put(CourseVideo_Table.link_document_id.getCursorKey(), model.getLinkDocumentId());
        } else {
            values.putNull(CourseVideo_Table.link_document_id.getCursorKey());
        }
        if (model.getLinkWordId() != null) {
            values.put(CourseVideo_Table.link_word_id.getCursorKey(), model.getLinkWordId());
        } else {
            values.putNull(CourseVideo_Table.link_word_id.getCursorKey());
        }
        values.put(CourseVideo_Table.current_pos.getCursorKey(), model.getCurrentPos());
        values.put(CourseVideo_Table.longest_pos.getCursorKey(), model.getLongestPos());
        // The boolean is stored as INTEGER 1 or 0; loadFromCursor reads back only the value 1 as
        // true.
        values.put(CourseVideo_Table.drawable.getCursorKey(), model.isDrawable() ? 1 : 0);
        values.put(CourseVideo_Table.drawable_pos.getCursorKey(), model.getDrawablePos());
        // video_report_status and video_report_interval are null-checked, so a missing value is
        // stored as NULL rather than 0.
        if (model.getVideoReportStatus() != null) {
            values.put(CourseVideo_Table.video_report_status.getCursorKey(), model.getVideoReportStatus());
        } else {
            values.putNull(CourseVideo_Table.video_report_status.getCursorKey());
        }
        if (model.getVideoReportInterval() != null) {
            values.put(CourseVideo_Table.video_report_interval.getCursorKey(), model.getVideoReportInterval());
        } else {
            values.putNull(CourseVideo_Table.video_report_interval.getCursorKey());
        }
        if (model.getWatchedData() != null) {
            values.put(CourseVideo_Table.watched_data.getCursorKey(), model.getWatchedData());
        } else {
            values.putNull(CourseVideo_Table.watched_data.getCursorKey());
        }
        if (model.getSessionId() != null) {
            values.put(CourseVideo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(CourseVideo_Table.session_id.getCursorKey());
        }
        // The converter is called only for a non-null list. If the converter itself returns null,
        // the column also becomes NULL: for example, a null list leaves files as null and takes
        // the putNull branch.
        String files = null;
        if(model.getFiles() != null){
            files = typeConverterFileConverter.getDBValue(model.getFiles());
        }
        if (files != null) {
            values.put(CourseVideo_Table.files.getCursorKey(), files);
        } else {
            values.putNull(CourseVideo_Table.files.getCursorKey());
        }
        String subtitles = null;
        if(model.getSubtitles() != null){
            subtitles = typeConverterSubtitlesConverter.getDBValue(model.getSubtitles());
        }
        if (subtitles != null) {
            values.put(CourseVideo_Table.subtitles.getCursorKey(), subtitles);
        } else {
            values.putNull(CourseVideo_Table.subtitles.getCursorKey());
        }
        String attachments = null;
        if(model.getAttachments() != null){
            attachments = typeConverterAttachmentsConverter.getDBValue(model.getAttachments());
        }
        if (attachments != null) {
            values.put(CourseVideo_Table.attachments.getCursorKey(), attachments);
        } else {
            values.putNull(CourseVideo_Table.attachments.getCursorKey());
        }
        String urls=null;
        if(model.getUrls()!=null){
            urls =typeConverterUrlsConverter.getDBValue(model.getUrls());
        }
        if (urls != null) {
            values.put(CourseVideo_Table.urls.getCursorKey(), urls);
        } else {
            values.putNull(CourseVideo_Table.urls.getCursorKey());
        }
    }

    /**
     * Updates use the same mapping as inserts, so the primary key columns `_id` and `user_id` are
     * written as well.
     */
    @Override
    public final void bindToContentValues(ContentValues values, CourseVideo model) {
        bindToInsertValues(values, model);
    }

    /**
     * Positions start + 1 to start + 20 follow the column order of getInsertStatementQuery: with
     * start 0, `_id` binds to parameter 1 and `urls` to parameter 20. Adding or moving a column
     * means changing both query strings and these offsets together, or values land in the wrong
     * columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseVideo model, int start) {
        if (model.getUuid() != null) {
            statement.bindString(start + 1, model.getUuid());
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
        // The int values are bound with bindLong, since the statement only offers long binding for
        // integer columns.
        statement.bindLong(start + 4, model.getType());
        statement.bindLong(start + 5, model.getDuration());
        if (model.getFrontCoverUrl() != null) {
            statement.bindString(start + 6, model.getFrontCoverUrl());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.getLinkDocumentId() != null) {
            statement.bindString(start + 7, model.getLinkDocumentId());
        } else {
            statement.bindNull(start + 7);
        }
        if (model.getLinkWordId() != null) {
            statement.bindString(start + 8, model.getLinkWordId());
        } else {
            statement.bindNull(start + 8);
        }
        statement.bindLong(start + 9, model.getCurrentPos());
        statement.bindLong(start + 10, model.getLongestPos());
        statement.bindLong(start + 11, model.isDrawable() ? 1 : 0);
        statement.bindLong(start + 12, model.getDrawablePos());
        // The Integer is unboxed only inside the non-null branch; a null value binds SQL NULL
        // instead.
        if (model.getVideoReportStatus() != null) {
            statement.bindLong(start + 13, model.getVideoReportStatus());
        } else {
            statement.bindNull(start + 13);
        }
        if (model.getVideoReportInterval() != null) {
            statement.bindLong(start + 14, model.getVideoReportInterval());
        } else {
            statement.bindNull(start + 14);
        }
        if (model.getWatchedData() != null) {
            statement.bindString(start + 15, model.getWatchedData());
        } else {
            statement.bindNull(start + 15);
        }
        if (model.getSessionId() != null) {
            statement.bindString(start + 16, model.getSessionId());
        } else {
            statement.bindNull(start + 16);
        }
        // Same encoding as in bindToInsertValues: the converter runs only for a non-null list, and
        // a null result binds NULL.
        String files = null;
        if(model.getFiles() != null){
            files = typeConverterFileConverter.getDBValue(model.getFiles());
        }
        if (files != null) {
            statement.bindString(start + 17, files);
        } else {
            statement.bindNull(start + 17);
        }
        String subtitles = null;
        if(model.getSubtitles() != null){
            subtitles = typeConverterSubtitlesConverter.getDBValue(model.getSubtitles());
        }
        if (subtitles != null) {
            statement.bindString(start + 18, subtitles);
        } else {
            statement.bindNull(start + 18);
        }
        String attachments = null;
        if(model.getAttachments() != null){
            attachments = typeConverterAttachmentsConverter.getDBValue(model.getAttachments());
        }
        if (attachments != null) {
            statement.bindString(start + 19, attachments);
        } else {
            statement.bindNull(start + 19);
        }
        String urls=null;
        if(model.getUrls()!=null){
            urls =typeConverterUrlsConverter.getDBValue(model.getUrls());
        }
        if (urls != null) {
            statement.bindString(start + 20, urls);
        } else {
            statement.bindNull(start + 20);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseVideo model) {
        // Uses offset 0, so plain statements bind the same parameter positions as the insert
        // statement.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseVideo model) {
        // Each column is looked up by name, so the cursor may have any column order or only some
        // of the columns. If a column is missing (index -1) or holds SQL NULL, the field is set to
        // null, 0 or false, so every field of the model is overwritten and a reused model keeps no
        // stale values.
        int index_uuid = cursor.getColumnIndex("_id");
        if (index_uuid != -1 && !cursor.isNull(index_uuid)) {
            model.setUuid(cursor.getString(index_uuid));
        } else {
            model.setUuid(null);
        }
        int index_userId = cursor.getColumnIndex("user_id");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }
        int index_duration = cursor.getColumnIndex("duration");
        if (index_duration != -1 && !cursor.isNull(index_duration)) {
            model.setDuration(cursor.getInt(index_duration));
        } else {
            model.setDuration(0);
        }
        int index_frontCoverUrl = cursor.getColumnIndex("front_cover_url");
        if (index_frontCoverUrl != -1 && !cursor.isNull(index_frontCoverUrl)) {
            model.setFrontCoverUrl(cursor.getString(index_frontCoverUrl));
        } else {
            model.setFrontCoverUrl(null);
        }
        int index_linkDocumentId = cursor.getColumnIndex("link_document_id");
        if (index_linkDocumentId != -1 && !cursor.isNull(index_linkDocumentId)) {
            model.setLinkDocumentId(cursor.getString(index_linkDocumentId));
        } else {
            model.setLinkDocumentId(null);
        }
        int index_linkWordId = cursor.getColumnIndex("link_word_id");
        if (index_linkWordId != -1 && !cursor.isNull(index_linkWordId)) {
            model.setLinkWordId(cursor.getString(index_linkWordId));
        } else {
            model.setLinkWordId(null);
        }
        int index_currentPos = cursor.getColumnIndex("current_pos");
        if (index_currentPos != -1 && !cursor.isNull(index_currentPos)) {
            model.setCurrentPos(cursor.getInt(index_currentPos));
        } else {
            model.setCurrentPos(0);
        }
        int index_longestPos = cursor.getColumnIndex("longest_pos");
        if (index_longestPos != -1 && !cursor.isNull(index_longestPos)) {
            model.setLongestPos(cursor.getInt(index_longestPos));
        } else {
            model.setLongestPos(0);
        }
        int index_isDrawable = cursor.getColumnIndex("drawable");
        if (index_isDrawable != -1 && !cursor.isNull(index_isDrawable)) {
            // Only exactly 1 counts as true; a stored 2 or -1 would load as false.
            model.setDrawable(cursor.getInt(index_isDrawable) == 1);
        } else {
            model.setDrawable(false);
        }
        int index_drawablePos = cursor.getColumnIndex("drawable_pos");
        if (index_drawablePos != -1 && !cursor.isNull(index_drawablePos)) {
            // drawable_pos is read with getLong, while the other position columns are read with
            // getInt.
            model.setDrawablePos(cursor.getLong(index_drawablePos));
        } else {
            model.setDrawablePos(0);
        }
        // The nullable Integer fields get null, not 0, when the column is missing or NULL, which
        // mirrors how they are written.
        int index_videoReportStatus = cursor.getColumnIndex("video_report_status");
        if (index_videoReportStatus != -1 && !cursor.isNull(index_videoReportStatus)) {
            model.setVideoReportStatus(cursor.getInt(index_videoReportStatus));
        } else {
            model.setVideoReportStatus(null);
        }
        int index_videoReportInterval = cursor.getColumnIndex("video_report_interval");
        if (index_videoReportInterval != -1 && !cursor.isNull(index_videoReportInterval)) {
            model.setVideoReportInterval(cursor.getInt(index_videoReportInterval));
        } else {
            model.setVideoReportInterval(null);
        }
        int index_watchedData = cursor.getColumnIndex("watched_data");
        if (index_watchedData != -1 && !cursor.isNull(index_watchedData)) {
            model.setWatchedData(cursor.getString(index_watchedData));
        } else {
            model.setWatchedData(null);
        }
        int index_sessionId = cursor.getColumnIndex("session_id");
        if (index_sessionId != -1 && !cursor.isNull(index_sessionId)) {
            model.setSessionId(cursor.getString(index_sessionId));
        } else {
            model.setSessionId(null);
        }
        // The stored TEXT is decoded back into the entity list by the same converter that encoded
        // it; a NULL column skips the converter and leaves the list null.
        int index_files = cursor.getColumnIndex("files");
        if (index_files != -1 && !cursor.isNull(index_files)) {
            model.setFiles(typeConverterFileConverter.getModelValue(
                    cursor.getString(index_files)));
        } else {
            model.setFiles(null);
        }
        int index_subtitles = cursor.getColumnIndex("subtitles");
        if (index_subtitles != -1 && !cursor.isNull(index_subtitles)) {
            model.setSubtitles(typeConverterSubtitlesConverter.getModelValue(
                    cursor.getString(index_subtitles)));
        } else {
            model.setSubtitles(null);
        }
        int index_attachments = cursor.getColumnIndex("attachments");
        if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
            model.setAttachments(typeConverterAttachmentsConverter.getModelValue(
                    cursor.getString(index_attachments)));
        } else {
            model.setAttachments(null);
        }
        int index_urls=cursor.getColumnIndex("urls");
        if(index_urls!=-1&&!cursor.isNull(index_urls)){
            model.setUrls(typeConverterUrlsConverter.getModelValue(
                    cursor.getString(index_urls)));
        }else {
            model.setUrls(null);
        }
    }

    @Override
    public final boolean exists(CourseVideo model, DatabaseWrapper wrapper) {
        // Counts the rows that match this model's `_id` and `user_id`; any count above zero means
        // the row exists.
        return new Select(Method.count()).from(CourseVideo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseVideo model) {
        // Both key columns are combined with AND, matching the composite PRIMARY KEY in
        // getCreationQuery, so the same `_id` stored under a different `user_id` counts as a
        // different row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseVideo_Table._id.eq(model.getUuid()));
        clause.and(CourseVideo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseVideo newInstance() {
        return new CourseVideo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to CourseVideo_Table.getProperty, which throws IllegalArgumentException for a
        // name that is not a column of this table.
        return CourseVideo_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery, with 20 columns and 20 placeholders, so both
        // statement kinds use the offsets in bindToInsertStatement.
        return "INSERT INTO `course_video`(`_id`,`user_id`,`title`,`type`,`duration`,`front_cover_url`,`link_document_id`,`link_word_id`,`current_pos`,`longest_pos`,`drawable`,`drawable_pos`,`video_report_status`,`video_report_interval`,`watched_data`,`session_id`,`files`,`subtitles`,`attachments`,`urls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op and leaves an existing table's schema
        // unchanged. No column is declared NOT NULL, so the NULLs written by the bind methods are
        // accepted. The composite key lets one video `_id` be stored once per `user_id`.
        return "CREATE TABLE IF NOT EXISTS `course_video`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`type` INTEGER,`duration` INTEGER," +
                "`front_cover_url` TEXT,`link_document_id` TEXT,`link_word_id` TEXT,`current_pos` INTEGER,`longest_pos` INTEGER,`drawable` INTEGER," +
                "`drawable_pos` INTEGER,`video_report_status` INTEGER,`video_report_interval` INTEGER," +
                "`watched_data` TEXT,`session_id` TEXT,`files` TEXT,`subtitles` TEXT,`attachments` TEXT," +
                "`urls` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_video`(`_id`,`user_id`,`title`,`type`,`duration`,`front_cover_url`,`link_document_id`,`link_word_id`,`current_pos`,`longest_pos`,`drawable`,`drawable_pos`,`video_report_status`,`video_report_interval`,`watched_data`,`session_id`,`files`,`subtitles`,`attachments`,`urls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The name is returned in backticks, quoted the same way as in the query strings.
        return "`course_video`";
    }

}
