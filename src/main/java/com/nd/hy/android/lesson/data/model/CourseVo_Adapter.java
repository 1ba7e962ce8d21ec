/*
 * Maps CourseVo objects to and from rows of the SQLite table course_new_vo for DBFlow's
 * ModelAdapter machinery. Data is written by one of two paths, and both must cover the same 58
 * columns. bindToInsertValues fills ContentValues by column key. bindToInsertStatement binds a
 * prepared statement by position, in the column order of the INSERT text from
 * getInsertStatementQuery. Data is read by loadFromCursor, which finds each column by name and
 * resets a missing or NULL one to null, 0 or false. Nested objects, lists and maps are turned into
 * TEXT by five converter instances held in fields and shared by all calls, and a row is identified
 * by the pair user_id and _id used in getPrimaryConditionClause and exists.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.HashMapConverter;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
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
 * 课程model适配器
 *
 */
public final class CourseVo_Adapter extends ModelAdapter<CourseVo> {
    /**
     * 项目设置列表converter
     */
    private final ProjectSetting.ProjectSettinggListConverter typeConverterProjectSettinggListConverter = new ProjectSetting.ProjectSettinggListConverter();
    /**
     * 通过规则及业务视图配置converter
     */
    private final HashMapConverter typeConverterHashMapConverter = new HashMapConverter();
    /**
     * 课程配置converter
     */
    private final CourseConfigVo.CourseConfigVoConverter typeConverterCourseConfigVoConverter = new CourseConfigVo.CourseConfigVoConverter();
    /**
     * 临近直播课程资源converter
     */
    private final CourseResourceSerializer.CourseResourceConverter typeConverterCourseResourceConverter = new CourseResourceSerializer.CourseResourceConverter();
    /**
     * 模块设置列表converter
     */
    private final ModulSettingVo.ModulSettingListConverter typeConverterModulSettingListConverter = new ModulSettingVo.ModulSettingListConverter();

    /**
     * 课程model对象构建器
     *
     * @param databaseHolder    数据库持有类
     * @param databaseDefinition 数据库定义类
     */
    public CourseVo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        // The converter fields are initialized right after this super call returns, so every bind
        // and load method can use them on any constructed instance.
        super(databaseDefinition);
    }


    /**
     * Reports CourseVo as the model type; exists also names CourseVo.class in its from clause to
     * reach the same table.
     */
    @Override
    public final Class<CourseVo> getModelClass() {
        return CourseVo.class;
    }


    /**
     * Column properties come from CourseVo_Table, which also supplies the cursor keys used by
     * bindToInsertValues and the properties in getPrimaryConditionClause. Renaming a column
     * therefore means changing it there and in every hardcoded SQL string below.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseVo_Table.getAllColumnProperties();
    }


    /**
     * Fills ContentValues with one entry per column, keyed by the CourseVo_Table cursor keys. An
     * object-typed field writes an explicit NULL when it is absent, so its key is present either
     * way. A primitive number is always written, so a zero count is stored as 0, not NULL.
     * Booleans become 1 or 0, and structured fields go through their converters to TEXT.
     * bindToContentValues reuses this method, so both ContentValues paths share one mapping.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, CourseVo courseVo) {

        // user_id is the first half of the composite primary key; putNull keeps the key in the
        // ContentValues even when no user id is set.
        if (courseVo.getUserId() != null) {
            contentValues.put(CourseVo_Table.user_id.getCursorKey(), courseVo.getUserId());
        } else {
            contentValues.putNull(CourseVo_Table.user_id.getCursorKey());
        }


        // businessCourseId is stored under the column named _id, the second half of the primary
        // key, and loadFromCursor reads it back from that same name.
        if (courseVo.getBusinessCourseId() != null) {
            contentValues.put(CourseVo_Table._id.getCursorKey(), courseVo.getBusinessCourseId());
        } else {
            contentValues.putNull(CourseVo_Table._id.getCursorKey());
        }


        // Optional text fields like this one write NULL when unset, so loading them back gives
        // null rather than some placeholder text.
        if (courseVo.getCustomId() != null) {
            contentValues.put(CourseVo_Table.custom_id.getCursorKey(), courseVo.getCustomId());
        } else {
            contentValues.putNull(CourseVo_Table.custom_id.getCursorKey());
        }


        if (courseVo.getTitle() != null) {
            contentValues.put(CourseVo_Table.title.getCursorKey(), courseVo.getTitle());
        } else {
            contentValues.putNull(CourseVo_Table.title.getCursorKey());
        }


        if (courseVo.getPicId() != null) {
            contentValues.put(CourseVo_Table.pic_id.getCursorKey(), courseVo.getPicId());
        } else {
            contentValues.putNull(CourseVo_Table.pic_id.getCursorKey());
        }


        if (courseVo.getPicUrl() != null) {
            contentValues.put(CourseVo_Table.pic_url.getCursorKey(), courseVo.getPicUrl());
        } else {
            contentValues.putNull(CourseVo_Table.pic_url.getCursorKey());
        }


        if (courseVo.getVideoId() != null) {
            contentValues.put(CourseVo_Table.video_id.getCursorKey(), courseVo.getVideoId());
        } else {
            contentValues.putNull(CourseVo_Table.video_id.getCursorKey());
        }


        if (courseVo.getVideoUrl() != null) {
            contentValues.put(CourseVo_Table.video_url.getCursorKey(), courseVo.getVideoUrl());
        } else {
            contentValues.putNull(CourseVo_Table.video_url.getCursorKey());
        }


        if (courseVo.getUserSuit() != null) {
            contentValues.put(CourseVo_Table.user_suit.getCursorKey(), courseVo.getUserSuit());
        } else {
            contentValues.putNull(CourseVo_Table.user_suit.getCursorKey());
        }


        if (courseVo.getSummary() != null) {
            contentValues.put(CourseVo_Table.summary.getCursorKey(), courseVo.getSummary());
        } else {
            contentValues.putNull(CourseVo_Table.summary.getCursorKey());
        }


        if (courseVo.getDescription() != null) {
            contentValues.put(CourseVo_Table.description.getCursorKey(), courseVo.getDescription());
        } else {
            contentValues.putNull(CourseVo_Table.description.getCursorKey());
        }

        // Primitive getters cannot return null, so these numeric columns skip the null check; if
        // such a column holds NULL, it still loads back as 0.
        contentValues.put(CourseVo_Table.course_status.getCursorKey(), courseVo.getCourseStatus());

        contentValues.put(CourseVo_Table.total_time.getCursorKey(), courseVo.getTotalTime());

        contentValues.put(CourseVo_Table.effective_time.getCursorKey(), courseVo.getEffectiveTime());

        // total_period and effective_period go into REAL columns, while the _raw counterparts just
        // below go into INTEGER columns.
        contentValues.put(CourseVo_Table.total_period.getCursorKey(), courseVo.getTotalPeriod());

        contentValues.put(CourseVo_Table.effective_period.getCursorKey(), courseVo.getEffectivePeriod());

        contentValues.put(CourseVo_Table.total_period_raw.getCursorKey(), courseVo.getTotalPeriodRaw());

        contentValues.put(CourseVo_Table.effective_period_raw.getCursorKey(), courseVo.getEffectivePeriodRaw());

        contentValues.put(CourseVo_Table.progress_percent.getCursorKey(), courseVo.getProgressPercent());

        contentValues.put(CourseVo_Table.progress_status.getCursorKey(), courseVo.getProgressStatus());

        contentValues.put(CourseVo_Table.pass_status.getCursorKey(), courseVo.getPassStatus());


        // Time-like values are stored as the exact text the getter returns; nothing here parses or
        // formats them.
        if (courseVo.getEvaluateTime() != null) {
            contentValues.put(CourseVo_Table.evaluate_time.getCursorKey(), courseVo.getEvaluateTime());
        } else {
            contentValues.putNull(CourseVo_Table.evaluate_time.getCursorKey());
        }

        // The converter is called only for a non-null map, and the column gets NULL either when
        // the map is null or when the converter returns null. The same HashMapConverter instance
        // serializes biz_view_config further down.
        String refpass_rule = courseVo.getPassRule() != null ? typeConverterHashMapConverter.getDBValue(courseVo.getPassRule()) : null;
        if (refpass_rule != null) {
            contentValues.put(CourseVo_Table.pass_rule.getCursorKey(), refpass_rule);
        } else {
            contentValues.putNull(CourseVo_Table.pass_rule.getCursorKey());
        }


        // Seven resource and access counters follow, each written as a number with no null check.
        contentValues.put(CourseVo_Table.resource_total_count.getCursorKey(), courseVo.getResourceTotalCount());

        contentValues.put(CourseVo_Table.effective_resource_count.getCursorKey(), courseVo.getEffectiveResourceCount());

        contentValues.put(CourseVo_Table.finish_resource_count.getCursorKey(), courseVo.getFinishResourceCount());

        contentValues.put(CourseVo_Table.video_count.getCursorKey(), courseVo.getVideoCount());

        contentValues.put(CourseVo_Table.document_count.getCursorKey(), courseVo.getDocumentCount());

        contentValues.put(CourseVo_Table.exercise_count.getCursorKey(), courseVo.getExerciseCount());

        contentValues.put(CourseVo_Table.available_access_count.getCursorKey(), courseVo.getAvailableAccessCount());


        // The registration and course start and end times are TEXT, so any ordering done in SQL on
        // these columns compares text, not points in time.
        if (courseVo.getRegistStartTime() != null) {
            contentValues.put(CourseVo_Table.regist_start_time.getCursorKey(), courseVo.getRegistStartTime());
        } else {
            contentValues.putNull(CourseVo_Table.regist_start_time.getCursorKey());
        }


        if (courseVo.getRegistEndTime() != null) {
            contentValues.put(CourseVo_Table.regist_end_time.getCursorKey(), courseVo.getRegistEndTime());
        } else {
            contentValues.putNull(CourseVo_Table.regist_end_time.getCursorKey());
        }


        if (courseVo.getCourseStartTime() != null) {
            contentValues.put(CourseVo_Table.course_start_time.getCursorKey(), courseVo.getCourseStartTime());
        } else {
            contentValues.putNull(CourseVo_Table.course_start_time.getCursorKey());
        }


        if (courseVo.getCourseEndTime() != null) {
            contentValues.put(CourseVo_Table.course_end_time.getCursorKey(), courseVo.getCourseEndTime());
        } else {
            contentValues.putNull(CourseVo_Table.course_end_time.getCursorKey());
        }

        // status_code and the appraisal count are plain numbers written as they are; a zero is
        // stored as 0.
        contentValues.put(CourseVo_Table.status_code.getCursorKey(), courseVo.getStatusCode());

        contentValues.put(CourseVo_Table.appraise_total_number.getCursorKey(), courseVo.getAppraiseTotalNumber());

        // The average star rating goes into a REAL column; loadFromCursor reads it back as a
        // float.
        contentValues.put(CourseVo_Table.appraise_avg_star.getCursorKey(), courseVo.getAppraiseAvgStar());


        if (courseVo.getShareWeblink() != null) {
            contentValues.put(CourseVo_Table.share_weblink.getCursorKey(), courseVo.getShareWeblink());
        } else {
            contentValues.putNull(CourseVo_Table.share_weblink.getCursorKey());
        }

        // sequential is written as a plain number, not in the 1/0 boolean form used by the flags
        // nearby.
        contentValues.put(CourseVo_Table.sequential.getCursorKey(), courseVo.getSequential());

        // Booleans are encoded as 1 for true and 0 for false; loadFromCursor treats only a stored
        // 1 as true.
        contentValues.put(CourseVo_Table.is_fav.getCursorKey(), courseVo.getIsFav() ? 1 : 0);

        contentValues.put(CourseVo_Table.fav_id.getCursorKey(), courseVo.getFavId());

        // A null list writes NULL. A non-null list, even an empty one, is passed to the converter,
        // and its text is stored, or NULL if the converter returns null.
        String refmodul_setting_vos = courseVo.getModulSettingVos() != null ? typeConverterModulSettingListConverter.getDBValue(courseVo.getModulSettingVos()) : null;
        if (refmodul_setting_vos != null) {
            contentValues.put(CourseVo_Table.modul_setting_vos.getCursorKey(), refmodul_setting_vos);
        } else {
            contentValues.putNull(CourseVo_Table.modul_setting_vos.getCursorKey());
        }

        // Three more flags follow, all using the same 1/0 encoding as is_fav.
        contentValues.put(CourseVo_Table.resource_downloadable.getCursorKey(), courseVo.getResourceDownloadable() ? 1 : 0);

        contentValues.put(CourseVo_Table.is_accessed.getCursorKey(), courseVo.getIsAccessed() ? 1 : 0);

        contentValues.put(CourseVo_Table.has_knowledge_catalog.getCursorKey(), courseVo.getHasKnowledgeCatalog() ? 1 : 0);

        // period_display_type is kept as a raw integer with no mapping applied here.
        contentValues.put(CourseVo_Table.period_display_type.getCursorKey(), courseVo.getPeriodDisplayType());


        if (courseVo.getContextId() != null) {
            contentValues.put(CourseVo_Table.context_id.getCursorKey(), courseVo.getContextId());
        } else {
            contentValues.putNull(CourseVo_Table.context_id.getCursorKey());
        }


        // course_area and business_type are optional strings that become NULL when unset.
        if (courseVo.getCourseArea() != null) {
            contentValues.put(CourseVo_Table.course_area.getCursorKey(), courseVo.getCourseArea());
        } else {
            contentValues.putNull(CourseVo_Table.course_area.getCursorKey());
        }

        contentValues.put(CourseVo_Table.sub_type.getCursorKey(), courseVo.getSubType());

        // course_config_vo holds one nested configuration object serialized by its own converter;
        // a null object leaves the column NULL.
        String refcourse_config_vo = courseVo.getCourseConfigVo() != null ? typeConverterCourseConfigVoConverter.getDBValue(courseVo.getCourseConfigVo()) : null;
        if (refcourse_config_vo != null) {
            contentValues.put(CourseVo_Table.course_config_vo.getCursorKey(), refcourse_config_vo);
        } else {
            contentValues.putNull(CourseVo_Table.course_config_vo.getCursorKey());
        }


        if (courseVo.getBusinessType() != null) {
            contentValues.put(CourseVo_Table.business_type.getCursorKey(), courseVo.getBusinessType());
        } else {
            contentValues.putNull(CourseVo_Table.business_type.getCursorKey());
        }

        // adjacent_live is serialized by the course resource converter, with the same null rule as
        // the other converted fields.
        String refadjacent_live = courseVo.getAdjacentLive() != null ? typeConverterCourseResourceConverter.getDBValue(courseVo.getAdjacentLive()) : null;
        if (refadjacent_live != null) {
            contentValues.put(CourseVo_Table.adjacent_live.getCursorKey(), refadjacent_live);
        } else {
            contentValues.putNull(CourseVo_Table.adjacent_live.getCursorKey());
        }

        // The two voucher flags are stored as 1 or 0 like the other booleans.
        contentValues.put(CourseVo_Table.has_enroll_voucher.getCursorKey(), courseVo.getHasEnrollVoucher() ? 1 : 0);

        contentValues.put(CourseVo_Table.can_scan_user_enroll_voucher.getCursorKey(), courseVo.getCanScanUserEnrollVoucher() ? 1 : 0);


        // Unlike the TEXT user_id, create_user_id lives in an INTEGER column and can be null, so
        // it gets a null check even though it is numeric.
        if (courseVo.getCreateUserId() != null) {
            contentValues.put(CourseVo_Table.create_user_id.getCursorKey(), courseVo.getCreateUserId());
        } else {
            contentValues.putNull(CourseVo_Table.create_user_id.getCursorKey());
        }

        // project_settings serializes a list through the project settings converter; null gives
        // NULL.
        String refproject_settings = courseVo.getProjectSettings() != null ? typeConverterProjectSettinggListConverter.getDBValue(courseVo.getProjectSettings()) : null;
        if (refproject_settings != null) {
            contentValues.put(CourseVo_Table.project_settings.getCursorKey(), refproject_settings);
        } else {
            contentValues.putNull(CourseVo_Table.project_settings.getCursorKey());
        }

        // This reuses the HashMapConverter instance used for pass_rule.
        String refbiz_view_config = courseVo.getBizViewConfig() != null ? typeConverterHashMapConverter.getDBValue(courseVo.getBizViewConfig()) : null;
        if (refbiz_view_config != null) {
            contentValues.put(CourseVo_Table.biz_view_config.getCursorKey(), refbiz_view_config);
        } else {
            contentValues.putNull(CourseVo_Table.biz_view_config.getCursorKey());
        }

        // document_copyable is written as a plain integer, not reduced to 1/0, and loadFromCursor
        // reads it back with getInt, so values other than 0 and 1 are kept as they are.
        contentValues.put(CourseVo_Table.document_copyable.getCursorKey(), courseVo.getDocumentCopyable());
    }


    /**
     * Updates built from ContentValues use exactly the insert mapping, including both primary key
     * columns, so such an update also writes user_id and _id from the model's current values.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, CourseVo courseVo) {
        bindToInsertValues(contentValues, courseVo);
    }


    /**
     * Binds each field at start + N, where N is the column's 1-based position in the INSERT column
     * list of getInsertStatementQuery. With start = 0, user_id goes to index 1 and
     * document_copyable to index 58. Adding, removing or reordering a column means changing the
     * SQL text, these offsets and bindToInsertValues together, or values land in the wrong
     * columns. The null checks and converter calls match the ContentValues path, so both write
     * paths store the same values.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, CourseVo courseVo, int start) {

        // Slot start + 1 is user_id, the first column in the INSERT list.
        if (courseVo.getUserId() != null) {
            databaseStatement.bindString(start + 1, courseVo.getUserId());
        } else {
            databaseStatement.bindNull(start + 1);
        }


        // Slot start + 2 is the _id column, which holds businessCourseId.
        if (courseVo.getBusinessCourseId() != null) {
            databaseStatement.bindString(start + 2, courseVo.getBusinessCourseId());
        } else {
            databaseStatement.bindNull(start + 2);
        }


        if (courseVo.getCustomId() != null) {
            databaseStatement.bindString(start + 3, courseVo.getCustomId());
        } else {
            databaseStatement.bindNull(start + 3);
        }


        if (courseVo.getTitle() != null) {
            databaseStatement.bindString(start + 4, courseVo.getTitle());
        } else {
            databaseStatement.bindNull(start + 4);
        }


        if (courseVo.getPicId() != null) {
            databaseStatement.bindString(start + 5, courseVo.getPicId());
        } else {
            databaseStatement.bindNull(start + 5);
        }


        if (courseVo.getPicUrl() != null) {
            databaseStatement.bindString(start + 6, courseVo.getPicUrl());
        } else {
            databaseStatement.bindNull(start + 6);
        }


        if (courseVo.getVideoId() != null) {
            databaseStatement.bindString(start + 7, courseVo.getVideoId());
        } else {
            databaseStatement.bindNull(start + 7);
        }


        if (courseVo.getVideoUrl() != null) {
            databaseStatement.bindString(start + 8, courseVo.getVideoUrl());
        } else {
            databaseStatement.bindNull(start + 8);
        }


        if (courseVo.getUserSuit() != null) {
            databaseStatement.bindString(start + 9, courseVo.getUserSuit());
        } else {
            databaseStatement.bindNull(start + 9);
        }


        if (courseVo.getSummary() != null) {
            databaseStatement.bindString(start + 10, courseVo.getSummary());
        } else {
            databaseStatement.bindNull(start + 10);
        }


        if (courseVo.getDescription() != null) {
            databaseStatement.bindString(start + 11, courseVo.getDescription());
        } else {
            databaseStatement.bindNull(start + 11);
        }

        // Integer-like fields go through bindLong, which widens int values without loss.
        databaseStatement.bindLong(start + 12, courseVo.getCourseStatus());

        databaseStatement.bindLong(start + 13, courseVo.getTotalTime());

        databaseStatement.bindLong(start + 14, courseVo.getEffectiveTime());

        // Slots 15 and 16 use bindDouble to match their REAL columns; slots 17 and 18 are the
        // INTEGER _raw values.
        databaseStatement.bindDouble(start + 15, courseVo.getTotalPeriod());

        databaseStatement.bindDouble(start + 16, courseVo.getEffectivePeriod());

        databaseStatement.bindLong(start + 17, courseVo.getTotalPeriodRaw());

        databaseStatement.bindLong(start + 18, courseVo.getEffectivePeriodRaw());

        databaseStatement.bindLong(start + 19, courseVo.getProgressPercent());

        databaseStatement.bindLong(start + 20, courseVo.getProgressStatus());

        databaseStatement.bindLong(start + 21, courseVo.getPassStatus());


        if (courseVo.getEvaluateTime() != null) {
            databaseStatement.bindString(start + 22, courseVo.getEvaluateTime());
        } else {
            databaseStatement.bindNull(start + 22);
        }

        // The converter runs again here because this path builds its own text; slot 23 and slot 57
        // both go through the one HashMapConverter.
        String refpass_rule = courseVo.getPassRule() != null ? typeConverterHashMapConverter.getDBValue(courseVo.getPassRule()) : null;
        if (refpass_rule != null) {
            databaseStatement.bindString(start + 23, refpass_rule);
        } else {
            databaseStatement.bindNull(start + 23);
        }

        // Slots 24 to 30 hold the seven counters, in the same order as in the ContentValues path.
        databaseStatement.bindLong(start + 24, courseVo.getResourceTotalCount());

        databaseStatement.bindLong(start + 25, courseVo.getEffectiveResourceCount());

        databaseStatement.bindLong(start + 26, courseVo.getFinishResourceCount());

        databaseStatement.bindLong(start + 27, courseVo.getVideoCount());

        databaseStatement.bindLong(start + 28, courseVo.getDocumentCount());

        databaseStatement.bindLong(start + 29, courseVo.getExerciseCount());

        databaseStatement.bindLong(start + 30, courseVo.getAvailableAccessCount());


        // Slots 31 to 34 bind the four time strings, or NULL when unset.
        if (courseVo.getRegistStartTime() != null) {
            databaseStatement.bindString(start + 31, courseVo.getRegistStartTime());
        } else {
            databaseStatement.bindNull(start + 31);
        }


        if (courseVo.getRegistEndTime() != null) {
            databaseStatement.bindString(start + 32, courseVo.getRegistEndTime());
        } else {
            databaseStatement.bindNull(start + 32);
        }


        if (courseVo.getCourseStartTime() != null) {
            databaseStatement.bindString(start + 33, courseVo.getCourseStartTime());
        } else {
            databaseStatement.bindNull(start + 33);
        }


        if (courseVo.getCourseEndTime() != null) {
            databaseStatement.bindString(start + 34, courseVo.getCourseEndTime());
        } else {
            databaseStatement.bindNull(start + 34);
        }

        databaseStatement.bindLong(start + 35, courseVo.getStatusCode());

        databaseStatement.bindLong(start + 36, courseVo.getAppraiseTotalNumber());

        // The rating is bound as a double to fit its REAL column.
        databaseStatement.bindDouble(start + 37, courseVo.getAppraiseAvgStar());


        if (courseVo.getShareWeblink() != null) {
            databaseStatement.bindString(start + 38, courseVo.getShareWeblink());
        } else {
            databaseStatement.bindNull(start + 38);
        }

        databaseStatement.bindLong(start + 39, courseVo.getSequential());

        // Boolean flags bind as 1 or 0, the same encoding the ContentValues path uses.
        databaseStatement.bindLong(start + 40, courseVo.getIsFav() ? 1 : 0);

        databaseStatement.bindLong(start + 41, courseVo.getFavId());

        // Slot 42 holds the module settings list as converter text, or NULL.
        String refmodul_setting_vos = courseVo.getModulSettingVos() != null ? typeConverterModulSettingListConverter.getDBValue(courseVo.getModulSettingVos()) : null;
        if (refmodul_setting_vos != null) {
            databaseStatement.bindString(start + 42, refmodul_setting_vos);
        } else {
            databaseStatement.bindNull(start + 42);
        }

        databaseStatement.bindLong(start + 43, courseVo.getResourceDownloadable() ? 1 : 0);

        databaseStatement.bindLong(start + 44, courseVo.getIsAccessed() ? 1 : 0);

        databaseStatement.bindLong(start + 45, courseVo.getHasKnowledgeCatalog() ? 1 : 0);

        databaseStatement.bindLong(start + 46, courseVo.getPeriodDisplayType());


        if (courseVo.getContextId() != null) {
            databaseStatement.bindString(start + 47, courseVo.getContextId());
        } else {
            databaseStatement.bindNull(start + 47);
        }


        if (courseVo.getCourseArea() != null) {
            databaseStatement.bindString(start + 48, courseVo.getCourseArea());
        } else {
            databaseStatement.bindNull(start + 48);
        }

        databaseStatement.bindLong(start + 49, courseVo.getSubType());

        // Slot 50 holds the course config object as converter text, or NULL.
        String refcourse_config_vo = courseVo.getCourseConfigVo() != null ? typeConverterCourseConfigVoConverter.getDBValue(courseVo.getCourseConfigVo()) : null;
        if (refcourse_config_vo != null) {
            databaseStatement.bindString(start + 50, refcourse_config_vo);
        } else {
            databaseStatement.bindNull(start + 50);
        }


        if (courseVo.getBusinessType() != null) {
            databaseStatement.bindString(start + 51, courseVo.getBusinessType());
        } else {
            databaseStatement.bindNull(start + 51);
        }

        // Slot 52 holds the adjacent live resource as converter text, or NULL.
        String refadjacent_live = courseVo.getAdjacentLive() != null ? typeConverterCourseResourceConverter.getDBValue(courseVo.getAdjacentLive()) : null;
        if (refadjacent_live != null) {
            databaseStatement.bindString(start + 52, refadjacent_live);
        } else {
            databaseStatement.bindNull(start + 52);
        }

        databaseStatement.bindLong(start + 53, courseVo.getHasEnrollVoucher() ? 1 : 0);

        databaseStatement.bindLong(start + 54, courseVo.getCanScanUserEnrollVoucher() ? 1 : 0);


        // create_user_id is numeric but nullable, so it is bound with bindLong behind a null check
        // instead of bindString.
        if (courseVo.getCreateUserId() != null) {
            databaseStatement.bindLong(start + 55, courseVo.getCreateUserId());
        } else {
            databaseStatement.bindNull(start + 55);
        }

        // Slots 56 and 57 hold the project settings list and the business view map as converter
        // text.
        String refproject_settings = courseVo.getProjectSettings() != null ? typeConverterProjectSettinggListConverter.getDBValue(courseVo.getProjectSettings()) : null;
        if (refproject_settings != null) {
            databaseStatement.bindString(start + 56, refproject_settings);
        } else {
            databaseStatement.bindNull(start + 56);
        }

        String refbiz_view_config = courseVo.getBizViewConfig() != null ? typeConverterHashMapConverter.getDBValue(courseVo.getBizViewConfig()) : null;
        if (refbiz_view_config != null) {
            databaseStatement.bindString(start + 57, refbiz_view_config);
        } else {
            databaseStatement.bindNull(start + 57);
        }

        // The last slot, start + 58, matches document_copyable, the last column in the INSERT
        // list.
        databaseStatement.bindLong(start + 58, courseVo.getDocumentCopyable());
    }


    /**
     * Passes start = 0, so the bound indices run from 1 to 58, matching the 1-based parameter
     * numbering of SQLite statements.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, CourseVo courseVo) {
        bindToInsertStatement(databaseStatement, courseVo, 0);
    }


    /**
     * Looks up every column by name, so the cursor's column order does not matter and a query that
     * selects only some columns still loads. For each column, a missing index (-1) or an SQL NULL
     * sets the field to null for object types, 0 for numbers and false for booleans, so a reused
     * CourseVo keeps no values from an earlier row. For example, a cursor with only user_id and
     * _id yields both ids set, title null, video_count 0 and is_fav false.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, CourseVo courseVo) {
        // The -1 test comes first, so isNull is never called for a column the cursor does not
        // have.
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            courseVo.setUserId(cursor.getString(index_user_id));
        } else {
            courseVo.setUserId(null);
        }
        // _id feeds businessCourseId, mirroring the write side.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            courseVo.setBusinessCourseId(cursor.getString(index__id));
        } else {
            courseVo.setBusinessCourseId(null);
        }
        // Text columns come back through getString unchanged; a NULL becomes a null field.
        int index_custom_id = cursor.getColumnIndex("custom_id");
        if (index_custom_id != -1 && !cursor.isNull(index_custom_id)) {
            courseVo.setCustomId(cursor.getString(index_custom_id));
        } else {
            courseVo.setCustomId(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            courseVo.setTitle(cursor.getString(index_title));
        } else {
            courseVo.setTitle(null);
        }
        int index_pic_id = cursor.getColumnIndex("pic_id");
        if (index_pic_id != -1 && !cursor.isNull(index_pic_id)) {
            courseVo.setPicId(cursor.getString(index_pic_id));
        } else {
            courseVo.setPicId(null);
        }
        int index_pic_url = cursor.getColumnIndex("pic_url");
        if (index_pic_url != -1 && !cursor.isNull(index_pic_url)) {
            courseVo.setPicUrl(cursor.getString(index_pic_url));
        } else {
            courseVo.setPicUrl(null);
        }
        int index_video_id = cursor.getColumnIndex("video_id");
        if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
            courseVo.setVideoId(cursor.getString(index_video_id));
        } else {
            courseVo.setVideoId(null);
        }
        int index_video_url = cursor.getColumnIndex("video_url");
        if (index_video_url != -1 && !cursor.isNull(index_video_url)) {
            courseVo.setVideoUrl(cursor.getString(index_video_url));
        } else {
            courseVo.setVideoUrl(null);
        }
        int index_user_suit = cursor.getColumnIndex("user_suit");
        if (index_user_suit != -1 && !cursor.isNull(index_user_suit)) {
            courseVo.setUserSuit(cursor.getString(index_user_suit));
        } else {
            courseVo.setUserSuit(null);
        }
        int index_summary = cursor.getColumnIndex("summary");
        if (index_summary != -1 && !cursor.isNull(index_summary)) {
            courseVo.setSummary(cursor.getString(index_summary));
        } else {
            courseVo.setSummary(null);
        }
        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            courseVo.setDescription(cursor.getString(index_description));
        } else {
            courseVo.setDescription(null);
        }
        // Numeric fields fall back to 0 when a column is missing or NULL. Because the write paths
        // store a zero value as 0, a stored NULL and a stored 0 load the same way.
        int index_course_status = cursor.getColumnIndex("course_status");
        if (index_course_status != -1 && !cursor.isNull(index_course_status)) {
            courseVo.setCourseStatus(cursor.getInt(index_course_status));
        } else {
            courseVo.setCourseStatus(0);
        }
        int index_total_time = cursor.getColumnIndex("total_time");
        if (index_total_time != -1 && !cursor.isNull(index_total_time)) {
            courseVo.setTotalTime(cursor.getInt(index_total_time));
        } else {
            courseVo.setTotalTime(0);
        }
        int index_effective_time = cursor.getColumnIndex("effective_time");
        if (index_effective_time != -1 && !cursor.isNull(index_effective_time)) {
            courseVo.setEffectiveTime(cursor.getInt(index_effective_time));
        } else {
            courseVo.setEffectiveTime(0);
        }
        // REAL columns are read with getDouble and default to 0D.
        int index_total_period = cursor.getColumnIndex("total_period");
        if (index_total_period != -1 && !cursor.isNull(index_total_period)) {
            courseVo.setTotalPeriod(cursor.getDouble(index_total_period));
        } else {
            courseVo.setTotalPeriod(0D);
        }
        int index_effective_period = cursor.getColumnIndex("effective_period");
        if (index_effective_period != -1 && !cursor.isNull(index_effective_period)) {
            courseVo.setEffectivePeriod(cursor.getDouble(index_effective_period));
        } else {
            courseVo.setEffectivePeriod(0D);
        }
        int index_total_period_raw = cursor.getColumnIndex("total_period_raw");
        if (index_total_period_raw != -1 && !cursor.isNull(index_total_period_raw)) {
            courseVo.setTotalPeriodRaw(cursor.getInt(index_total_period_raw));
        } else {
            courseVo.setTotalPeriodRaw(0);
        }
        int index_effective_period_raw = cursor.getColumnIndex("effective_period_raw");
        if (index_effective_period_raw != -1 && !cursor.isNull(index_effective_period_raw)) {
            courseVo.setEffectivePeriodRaw(cursor.getInt(index_effective_period_raw));
        } else {
            courseVo.setEffectivePeriodRaw(0);
        }
        int index_progress_percent = cursor.getColumnIndex("progress_percent");
        if (index_progress_percent != -1 && !cursor.isNull(index_progress_percent)) {
            courseVo.setProgressPercent(cursor.getInt(index_progress_percent));
        } else {
            courseVo.setProgressPercent(0);
        }
        int index_progress_status = cursor.getColumnIndex("progress_status");
        if (index_progress_status != -1 && !cursor.isNull(index_progress_status)) {
            courseVo.setProgressStatus(cursor.getInt(index_progress_status));
        } else {
            courseVo.setProgressStatus(0);
        }
        int index_pass_status = cursor.getColumnIndex("pass_status");
        if (index_pass_status != -1 && !cursor.isNull(index_pass_status)) {
            courseVo.setPassStatus(cursor.getInt(index_pass_status));
        } else {
            courseVo.setPassStatus(0);
        }
        // evaluate_time is restored as the raw text that was stored, with no parsing.
        int index_evaluate_time = cursor.getColumnIndex("evaluate_time");
        if (index_evaluate_time != -1 && !cursor.isNull(index_evaluate_time)) {
            courseVo.setEvaluateTime(cursor.getString(index_evaluate_time));
        } else {
            courseVo.setEvaluateTime(null);
        }
        // Converted columns pass the stored text to getModelValue only when it is not NULL; a NULL
        // column gives a null map without calling the converter.
        int index_pass_rule = cursor.getColumnIndex("pass_rule");
        if (index_pass_rule != -1 && !cursor.isNull(index_pass_rule)) {
            courseVo.setPassRule(typeConverterHashMapConverter.getModelValue(cursor.getString(index_pass_rule)));
        } else {
            courseVo.setPassRule(null);
        }
        // The seven counters load with getInt and default to 0, in the same order as they are
        // written.
        int index_resource_total_count = cursor.getColumnIndex("resource_total_count");
        if (index_resource_total_count != -1 && !cursor.isNull(index_resource_total_count)) {
            courseVo.setResourceTotalCount(cursor.getInt(index_resource_total_count));
        } else {
            courseVo.setResourceTotalCount(0);
        }
        int index_effective_resource_count = cursor.getColumnIndex("effective_resource_count");
        if (index_effective_resource_count != -1 && !cursor.isNull(index_effective_resource_count)) {
            courseVo.setEffectiveResourceCount(cursor.getInt(index_effective_resource_count));
        } else {
            courseVo.setEffectiveResourceCount(0);
        }
        int index_finish_resource_count = cursor.getColumnIndex("finish_resource_count");
        if (index_finish_resource_count != -1 && !cursor.isNull(index_finish_resource_count)) {
            courseVo.setFinishResourceCount(cursor.getInt(index_finish_resource_count));
        } else {
            courseVo.setFinishResourceCount(0);
        }
        int index_video_count = cursor.getColumnIndex("video_count");
        if (index_video_count != -1 && !cursor.isNull(index_video_count)) {
            courseVo.setVideoCount(cursor.getInt(index_video_count));
        } else {
            courseVo.setVideoCount(0);
        }
        int index_document_count = cursor.getColumnIndex("document_count");
        if (index_document_count != -1 && !cursor.isNull(index_document_count)) {
            courseVo.setDocumentCount(cursor.getInt(index_document_count));
        } else {
            courseVo.setDocumentCount(0);
        }
        int index_exercise_count = cursor.getColumnIndex("exercise_count");
        if (index_exercise_count != -1 && !cursor.isNull(index_exercise_count)) {
            courseVo.setExerciseCount(cursor.getInt(index_exercise_count));
        } else {
            courseVo.setExerciseCount(0);
        }
        int index_available_access_count = cursor.getColumnIndex("available_access_count");
        if (index_available_access_count != -1 && !cursor.isNull(index_available_access_count)) {
            courseVo.setAvailableAccessCount(cursor.getInt(index_available_access_count));
        } else {
            courseVo.setAvailableAccessCount(0);
        }
        // Each of the four time strings loads back as text, or null if absent.
        int index_regist_start_time = cursor.getColumnIndex("regist_start_time");
        if (index_regist_start_time != -1 && !cursor.isNull(index_regist_start_time)) {
            courseVo.setRegistStartTime(cursor.getString(index_regist_start_time));
        } else {
            courseVo.setRegistStartTime(null);
        }
        int index_regist_end_time = cursor.getColumnIndex("regist_end_time");
        if (index_regist_end_time != -1 && !cursor.isNull(index_regist_end_time)) {
            courseVo.setRegistEndTime(cursor.getString(index_regist_end_time));
        } else {
            courseVo.setRegistEndTime(null);
        }
        int index_course_start_time = cursor.getColumnIndex("course_start_time");
        if (index_course_start_time != -1 && !cursor.isNull(index_course_start_time)) {
            courseVo.setCourseStartTime(cursor.getString(index_course_start_time));
        } else {
            courseVo.setCourseStartTime(null);
        }
        int index_course_end_time = cursor.getColumnIndex("course_end_time");
        if (index_course_end_time != -1 && !cursor.isNull(index_course_end_time)) {
            courseVo.setCourseEndTime(cursor.getString(index_course_end_time));
        } else {
            courseVo.setCourseEndTime(null);
        }
        int index_status_code = cursor.getColumnIndex("status_code");
        if (index_status_code != -1 && !cursor.isNull(index_status_code)) {
            courseVo.setStatusCode(cursor.getInt(index_status_code));
        } else {
            courseVo.setStatusCode(0);
        }
        int index_appraise_total_number = cursor.getColumnIndex("appraise_total_number");
        if (index_appraise_total_number != -1 && !cursor.isNull(index_appraise_total_number)) {
            courseVo.setAppraiseTotalNumber(cursor.getInt(index_appraise_total_number));
        } else {
            courseVo.setAppraiseTotalNumber(0);
        }
        // The REAL value is read with getFloat, so it comes back at float precision: 4.5 is
        // restored exactly, while a value with more digits than a float holds is rounded.
        int index_appraise_avg_star = cursor.getColumnIndex("appraise_avg_star");
        if (index_appraise_avg_star != -1 && !cursor.isNull(index_appraise_avg_star)) {
            courseVo.setAppraiseAvgStar(cursor.getFloat(index_appraise_avg_star));
        } else {
            courseVo.setAppraiseAvgStar(0);
        }
        int index_share_weblink = cursor.getColumnIndex("share_weblink");
        if (index_share_weblink != -1 && !cursor.isNull(index_share_weblink)) {
            courseVo.setShareWeblink(cursor.getString(index_share_weblink));
        } else {
            courseVo.setShareWeblink(null);
        }
        int index_sequential = cursor.getColumnIndex("sequential");
        if (index_sequential != -1 && !cursor.isNull(index_sequential)) {
            courseVo.setSequential(cursor.getInt(index_sequential));
        } else {
            courseVo.setSequential(0);
        }
        // Only a stored 1 reads as true; 0 or any other number, such as 2, reads as false.
        int index_is_fav = cursor.getColumnIndex("is_fav");
        if (index_is_fav != -1 && !cursor.isNull(index_is_fav)) {
            courseVo.setIsFav(cursor.getInt(index_is_fav) == 1);
        } else {
            courseVo.setIsFav(false);
        }
        int index_fav_id = cursor.getColumnIndex("fav_id");
        if (index_fav_id != -1 && !cursor.isNull(index_fav_id)) {
            courseVo.setFavId(cursor.getInt(index_fav_id));
        } else {
            courseVo.setFavId(0);
        }
        // The module settings list is rebuilt by the list converter from its stored text; NULL
        // gives a null list, not an empty one.
        int index_modul_setting_vos = cursor.getColumnIndex("modul_setting_vos");
        if (index_modul_setting_vos != -1 && !cursor.isNull(index_modul_setting_vos)) {
            courseVo.setModulSettingVos(typeConverterModulSettingListConverter.getModelValue(cursor.getString(index_modul_setting_vos)));
        } else {
            courseVo.setModulSettingVos(null);
        }
        // resource_downloadable, is_accessed and has_knowledge_catalog follow the same rule that
        // only 1 means true.
        int index_resource_downloadable = cursor.getColumnIndex("resource_downloadable");
        if (index_resource_downloadable != -1 && !cursor.isNull(index_resource_downloadable)) {
            courseVo.setResourceDownloadable(cursor.getInt(index_resource_downloadable) == 1);
        } else {
            courseVo.setResourceDownloadable(false);
        }
        int index_is_accessed = cursor.getColumnIndex("is_accessed");
        if (index_is_accessed != -1 && !cursor.isNull(index_is_accessed)) {
            courseVo.setIsAccessed(cursor.getInt(index_is_accessed) == 1);
        } else {
            courseVo.setIsAccessed(false);
        }
        int index_has_knowledge_catalog = cursor.getColumnIndex("has_knowledge_catalog");
        if (index_has_knowledge_catalog != -1 && !cursor.isNull(index_has_knowledge_catalog)) {
            courseVo.setHasKnowledgeCatalog(cursor.getInt(index_has_knowledge_catalog) == 1);
        } else {
            courseVo.setHasKnowledgeCatalog(false);
        }
        int index_period_display_type = cursor.getColumnIndex("period_display_type");
        if (index_period_display_type != -1 && !cursor.isNull(index_period_display_type)) {
            courseVo.setPeriodDisplayType(cursor.getInt(index_period_display_type));
        } else {
            courseVo.setPeriodDisplayType(0);
        }
        int index_context_id = cursor.getColumnIndex("context_id");
        if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
            courseVo.setContextId(cursor.getString(index_context_id));
        } else {
            courseVo.setContextId(null);
        }
        int index_course_area = cursor.getColumnIndex("course_area");
        if (index_course_area != -1 && !cursor.isNull(index_course_area)) {
            courseVo.setCourseArea(cursor.getString(index_course_area));
        } else {
            courseVo.setCourseArea(null);
        }
        int index_sub_type = cursor.getColumnIndex("sub_type");
        if (index_sub_type != -1 && !cursor.isNull(index_sub_type)) {
            courseVo.setSubType(cursor.getInt(index_sub_type));
        } else {
            courseVo.setSubType(0);
        }
        // The course config object is rebuilt from text only when the column has a value.
        int index_course_config_vo = cursor.getColumnIndex("course_config_vo");
        if (index_course_config_vo != -1 && !cursor.isNull(index_course_config_vo)) {
            courseVo.setCourseConfigVo(typeConverterCourseConfigVoConverter.getModelValue(cursor.getString(index_course_config_vo)));
        } else {
            courseVo.setCourseConfigVo(null);
        }
        int index_business_type = cursor.getColumnIndex("business_type");
        if (index_business_type != -1 && !cursor.isNull(index_business_type)) {
            courseVo.setBusinessType(cursor.getString(index_business_type));
        } else {
            courseVo.setBusinessType(null);
        }
        // adjacent_live is restored through the course resource converter, the reverse of its
        // write step.
        int index_adjacent_live = cursor.getColumnIndex("adjacent_live");
        if (index_adjacent_live != -1 && !cursor.isNull(index_adjacent_live)) {
            courseVo.setAdjacentLive(typeConverterCourseResourceConverter.getModelValue(cursor.getString(index_adjacent_live)));
        } else {
            courseVo.setAdjacentLive(null);
        }
        int index_has_enroll_voucher = cursor.getColumnIndex("has_enroll_voucher");
        if (index_has_enroll_voucher != -1 && !cursor.isNull(index_has_enroll_voucher)) {
            courseVo.setHasEnrollVoucher(cursor.getInt(index_has_enroll_voucher) == 1);
        } else {
            courseVo.setHasEnrollVoucher(false);
        }
        int index_can_scan_user_enroll_voucher = cursor.getColumnIndex("can_scan_user_enroll_voucher");
        if (index_can_scan_user_enroll_voucher != -1 && !cursor.isNull(index_can_scan_user_enroll_voucher)) {
            courseVo.setCanScanUserEnrollVoucher(cursor.getInt(index_can_scan_user_enroll_voucher) == 1);
        } else {
            courseVo.setCanScanUserEnrollVoucher(false);
        }
        // create_user_id is read with getLong and left null, not 0, when missing, so an absent
        // creator id stays separate from an id of 0.
        int index_create_user_id = cursor.getColumnIndex("create_user_id");
        if (index_create_user_id != -1 && !cursor.isNull(index_create_user_id)) {
            courseVo.setCreateUserId(cursor.getLong(index_create_user_id));
        } else {
            courseVo.setCreateUserId(null);
        }
        // project_settings and biz_view_config are rebuilt by their converters; biz_view_config
        // shares the HashMapConverter with pass_rule.
        int index_project_settings = cursor.getColumnIndex("project_settings");
        if (index_project_settings != -1 && !cursor.isNull(index_project_settings)) {
            courseVo.setProjectSettings(typeConverterProjectSettinggListConverter.getModelValue(cursor.getString(index_project_settings)));
        } else {
            courseVo.setProjectSettings(null);
        }
        int index_biz_view_config = cursor.getColumnIndex("biz_view_config");
        if (index_biz_view_config != -1 && !cursor.isNull(index_biz_view_config)) {
            courseVo.setBizViewConfig(typeConverterHashMapConverter.getModelValue(cursor.getString(index_biz_view_config)));
        } else {
            courseVo.setBizViewConfig(null);
        }
        // document_copyable is restored as an integer and defaults to 0.
        int index_document_copyable = cursor.getColumnIndex("document_copyable");
        if (index_document_copyable != -1 && !cursor.isNull(index_document_copyable)) {
            courseVo.setDocumentCopyable(cursor.getInt(index_document_copyable));
        } else {
            courseVo.setDocumentCopyable(0);
        }
    }


    /**
     * Counts the rows whose user_id and _id equal this model's, and returns true for any count
     * above 0. With non-null keys, the composite primary key keeps that count at 0 or 1.
     */
    @Override
    public final boolean exists(CourseVo courseVo, DatabaseWrapper databaseWrapper) {
        return new Select(Method.count()).from(CourseVo.class).where(getPrimaryConditionClause(courseVo)).count(databaseWrapper) > 0;
    }


    /**
     * Builds a user_id equal AND _id equal condition from the model, matching PRIMARY KEY(user_id,
     * _id) in getCreationQuery. Both parts are needed, since the same course id can appear once
     * for each user.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseVo courseVo) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseVo_Table.user_id.eq(courseVo.getUserId()));
        clause.and(CourseVo_Table._id.eq(courseVo.getBusinessCourseId()));
        return clause;
    }


    /**
     * Returns an empty CourseVo for loadFromCursor to fill; that method then sets each mapped
     * field from the cursor.
     */
    @Override
    public final CourseVo newInstance() {
        return new CourseVo();
    }


    /**
     * Resolves a column name to its property through CourseVo_Table, so the names used there must
     * match those in the SQL strings here.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseVo_Table.getProperty(columnName);
    }


    /**
     * This is the same text as getInsertStatementQuery; its column order is the order the
     * bindToInsertStatement offsets follow, so the strings and the binding code must change
     * together.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_new_vo`(`user_id`,`_id`,`custom_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`summary`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`total_period_raw`,`effective_period_raw`,`progress_percent`,`progress_status`,`pass_status`,`evaluate_time`,`pass_rule`,`resource_total_count`,`effective_resource_count`,`finish_resource_count`,`video_count`,`document_count`,`exercise_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`is_fav`,`fav_id`,`modul_setting_vos`,`resource_downloadable`,`is_accessed`,`has_knowledge_catalog`,`period_display_type`,`context_id`,`course_area`,`sub_type`,`course_config_vo`,`business_type`,`adjacent_live`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`create_user_id`,`project_settings`,`biz_view_config`,`document_copyable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }


    /**
     * 获取创建sql
     */
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing course_new_vo as it is, so a column added to this text
        // does not appear in a table that already exists. The types follow the binders: TEXT for
        // strings and converter output, INTEGER for ints, longs and 1/0 booleans, and REAL for the
        // two periods and the star rating. The composite key makes each (user_id, _id) pair
        // unique.
        return "CREATE TABLE IF NOT EXISTS `course_new_vo`(`user_id` TEXT,`_id` TEXT,`custom_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_suit` TEXT,`summary` TEXT,`description` TEXT,`course_status` INTEGER,`total_time` INTEGER,`effective_time` INTEGER,`total_period` REAL,`effective_period` REAL,`total_period_raw` INTEGER,`effective_period_raw` INTEGER,`progress_percent` INTEGER,`progress_status` INTEGER,`pass_status` INTEGER,`evaluate_time` TEXT,`pass_rule` TEXT,`resource_total_count` INTEGER,`effective_resource_count` INTEGER,`finish_resource_count` INTEGER,`video_count` INTEGER,`document_count` INTEGER,`exercise_count` INTEGER,`available_access_count` INTEGER,`regist_start_time` TEXT,`regist_end_time` TEXT,`course_start_time` TEXT,`course_end_time` TEXT,`status_code` INTEGER,`appraise_total_number` INTEGER,`appraise_avg_star` REAL,`share_weblink` TEXT,`sequential` INTEGER,`is_fav` INTEGER,`fav_id` INTEGER,`modul_setting_vos` TEXT,`resource_downloadable` INTEGER,`is_accessed` INTEGER,`has_knowledge_catalog` INTEGER,`period_display_type` INTEGER,`context_id` TEXT,`course_area` TEXT,`sub_type` INTEGER,`course_config_vo` TEXT,`business_type` TEXT,`adjacent_live` TEXT,`has_enroll_voucher` INTEGER,`can_scan_user_enroll_voucher` INTEGER,`create_user_id` INTEGER,`project_settings` TEXT,`biz_view_config` TEXT,`document_copyable` INTEGER, PRIMARY KEY(`user_id`,`_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // This is a plain INSERT with no conflict clause, so inserting a second row with the same
        // user_id and _id breaks the primary key constraint instead of replacing the first row.
        return "INSERT INTO `course_new_vo`(`user_id`,`_id`,`custom_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`summary`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`total_period_raw`,`effective_period_raw`,`progress_percent`,`progress_status`,`pass_status`,`evaluate_time`,`pass_rule`,`resource_total_count`,`effective_resource_count`,`finish_resource_count`,`video_count`,`document_count`,`exercise_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`is_fav`,`fav_id`,`modul_setting_vos`,`resource_downloadable`,`is_accessed`,`has_knowledge_catalog`,`period_display_type`,`context_id`,`course_area`,`sub_type`,`course_config_vo`,`business_type`,`adjacent_live`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`create_user_id`,`project_settings`,`biz_view_config`,`document_copyable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the name already wrapped in backticks, the same quoting the SQL strings use, so it
     * can go into a query as it is.
     */
    @Override
    public final String getTableName() {
        return "`course_new_vo`";
    }
}
