/*
 * Maps CourseInfo objects to and from rows of the SQLite table course_info for the DBFlow ORM, as
 * a ModelAdapter. Writes take two paths that must stay in step: bindToInsertValues fills a
 * ContentValues keyed by column name, while bindToInsertStatement fills the ? slots of the INSERT
 * text by position, 1 to 63 plus an offset. loadFromCursor reads a row back by column name, and
 * exists finds a row by the composite key (_id, user_id) built in getPrimaryConditionClause. Five
 * converter instances turn list, map and tenant-config fields into TEXT on write and back into
 * objects on read. Adding or reordering a column means editing every binder, the reader and all
 * three SQL strings together.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.course.data.model.converter.HashMapConverter;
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
 * One adapter instance serves every CourseInfo row. The converter fields below are created once
 * with the adapter and reused for each row, and no row data is kept in fields between calls. Each
 * converter's getDBValue gives the String stored in a TEXT column, and its getModelValue rebuilds
 * the object from that String.
 */
public final class CourseInfo_Adapter extends ModelAdapter<CourseInfo> {


    /**
     * Converter for type {@link TenantConfig.TenantConfigConverter}.
     */
    private final TenantConfig.TenantConfigConverter typeConverterTenantConfigConverter = new TenantConfig.TenantConfigConverter();

    /**
     * Converter for type {@link HashMapConverter}.
     */
    private final HashMapConverter typeConverterHashMapConverter = new HashMapConverter();

    /**
     * Converter for type {@link com.nd.hy.android.elearning.course.data.model.CourseInfo.PriorCourse.PriorCourseListConverter}.
     */
    private final CourseInfo.PriorCourse.PriorCourseListConverter typeConverterPriorCourseListConverter = new CourseInfo.PriorCourse.PriorCourseListConverter();

    /**
     * Converter for type {@link com.nd.hy.android.elearning.course.data.model.CourseInfo.ModulSetting.ModulSettingListConverter}.
     */
    private final CourseInfo.ModulSetting.ModulSettingListConverter typeConverterModulSettingListConverter = new CourseInfo.ModulSetting.ModulSettingListConverter();

    /**
     * Converter for type {@link com.nd.hy.android.elearning.course.data.model.CourseInfo.ResourceTypeInfoEntity.ListConverter}.
     */
    private final CourseInfo.ResourceTypeInfoEntity.ListConverter typeConverterListConverter = new CourseInfo.ResourceTypeInfoEntity.ListConverter();


    /**
     * The holder argument is not used; only the database definition is passed to the base class.
     */
    public CourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Ties this adapter to CourseInfo; exists also queries the table through this same class.
     */
    @Override
    public final Class<CourseInfo> getModelClass() {
        return CourseInfo.class;
    }

    /**
     * Delegates to CourseInfo_Table, the same source as the cursor keys in bindToInsertValues and
     * the name lookup in getProperty.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseInfo_Table.getAllColumnProperties();
    }

    /**
     * Fills contentValues with all 63 columns, keyed by each property's cursor key from
     * CourseInfo_Table. Nullable objects get an explicit putNull rather than being left out, so
     * the column is set to NULL instead of being skipped. Booleans go in as 1 or 0, matching the
     * INTEGER columns and the == 1 test in loadFromCursor. Primitive numbers are put directly and
     * have no null case.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, CourseInfo model) {
        // refId and refId1 hold converter output; each is reassigned just before it is read, so
        // reusing them for different columns carries no value over.
        String refId = null;
        String refId1 = null;
        // _id and user_id are the two parts of the composite primary key declared in
        // getCreationQuery; here they are written like any other nullable text.
        if (model.getId() != null) {
            contentValues.put(CourseInfo_Table._id.getCursorKey(), model.getId());
        } else {
            contentValues.putNull(CourseInfo_Table._id.getCursorKey());
        }

        if (model.getUserId() != null) {
            contentValues.put(CourseInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(CourseInfo_Table.user_id.getCursorKey());
        }

        if (model.getTitle() != null) {
            contentValues.put(CourseInfo_Table.title.getCursorKey(), model.getTitle());
        } else {
            contentValues.putNull(CourseInfo_Table.title.getCursorKey());
        }

        if (model.getPicId() != null) {
            contentValues.put(CourseInfo_Table.pic_id.getCursorKey(), model.getPicId());
        } else {
            contentValues.putNull(CourseInfo_Table.pic_id.getCursorKey());
        }

        if (model.getPicUrl() != null) {
            contentValues.put(CourseInfo_Table.pic_url.getCursorKey(), model.getPicUrl());
        } else {
            contentValues.putNull(CourseInfo_Table.pic_url.getCursorKey());
        }

        if (model.getVideoId() != null) {
            contentValues.put(CourseInfo_Table.video_id.getCursorKey(), model.getVideoId());
        } else {
            contentValues.putNull(CourseInfo_Table.video_id.getCursorKey());
        }

        if (model.getVideoUrl() != null) {
            contentValues.put(CourseInfo_Table.video_url.getCursorKey(), model.getVideoUrl());
        } else {
            contentValues.putNull(CourseInfo_Table.video_url.getCursorKey());
        }

        // user_count is a primitive with no null branch; a missing value reads back as 0 in
        // loadFromCursor.
        contentValues.put(CourseInfo_Table.user_count.getCursorKey(), model.getUserCount());

        if (model.getUserSuit() != null) {
            contentValues.put(CourseInfo_Table.user_suit.getCursorKey(), model.getUserSuit());
        } else {
            contentValues.putNull(CourseInfo_Table.user_suit.getCursorKey());
        }

        if (model.getDescription() != null) {
            contentValues.put(CourseInfo_Table.description.getCursorKey(), model.getDescription());
        } else {
            contentValues.putNull(CourseInfo_Table.description.getCursorKey());
        }

        // These numeric fields are stored as they are; total_period and effective_period go to
        // REAL columns and the rest to INTEGER columns, as getCreationQuery declares.
        contentValues.put(CourseInfo_Table.course_status.getCursorKey(), model.getCourseStatus());
        contentValues.put(CourseInfo_Table.total_time.getCursorKey(), model.getTotalTime());
        contentValues.put(CourseInfo_Table.effective_time.getCursorKey(), model.getEffectiveTime());
        contentValues.put(CourseInfo_Table.total_period.getCursorKey(), model.getTotalPeriod());
        contentValues.put(CourseInfo_Table.effective_period.getCursorKey(), model.getEffectivePeriod());
        contentValues.put(CourseInfo_Table.progress_status.getCursorKey(), model.getProgressStatus());
        contentValues.put(CourseInfo_Table.course_regist_type.getCursorKey(), model.getCourseRegistType());
        contentValues.put(CourseInfo_Table.user_regist_status.getCursorKey(), model.getUserRegistStatus());
        // The resource type info list is turned into text by the ListConverter. If the list is
        // null the converter is not called, and if the converter returns null the column is also
        // set to NULL.
        String refId2 = model.getResourceTypeInfo() != null ? typeConverterListConverter.getDBValue(model.getResourceTypeInfo()) : null;
        if (refId2 != null) {
            contentValues.put(CourseInfo_Table.resource_type_info.getCursorKey(), refId2);
        } else {
            contentValues.putNull(CourseInfo_Table.resource_type_info.getCursorKey());
        }

        contentValues.put(CourseInfo_Table.video_count.getCursorKey(), model.getVideoCount());
        contentValues.put(CourseInfo_Table.document_count.getCursorKey(), model.getDocumentCount());
        contentValues.put(CourseInfo_Table.exercise_count.getCursorKey(), model.getExerciseCount());
        contentValues.put(CourseInfo_Table.exam_count.getCursorKey(), model.getExamCount());
        // true becomes 1 and false 0; loadFromCursor reads the column back as true only when it
        // equals 1.
        contentValues.put(CourseInfo_Table.single_resource.getCursorKey(), model.isSingleResource() ? 1 : 0);
        contentValues.put(CourseInfo_Table.limit_access_count.getCursorKey(), model.getLimitAccessCount());
        contentValues.put(CourseInfo_Table.available_access_count.getCursorKey(), model.getAvailableAccessCount());

        // The four time fields are stored as text exactly as the getters return them; nothing here
        // parses or checks their format.
        if (model.getRegistStartTime() != null) {
            contentValues.put(CourseInfo_Table.regist_start_time.getCursorKey(), model.getRegistStartTime());
        } else {
            contentValues.putNull(CourseInfo_Table.regist_start_time.getCursorKey());
        }

        if (model.getRegistEndTime() != null) {
            contentValues.put(CourseInfo_Table.regist_end_time.getCursorKey(), model.getRegistEndTime());
        } else {
            contentValues.putNull(CourseInfo_Table.regist_end_time.getCursorKey());
        }

        if (model.getCourseStartTime() != null) {
            contentValues.put(CourseInfo_Table.course_start_time.getCursorKey(), model.getCourseStartTime());
        } else {
            contentValues.putNull(CourseInfo_Table.course_start_time.getCursorKey());
        }

        if (model.getCourseEndTime() != null) {
            contentValues.put(CourseInfo_Table.course_end_time.getCursorKey(), model.getCourseEndTime());
        } else {
            contentValues.putNull(CourseInfo_Table.course_end_time.getCursorKey());
        }

        // status_code and appraise_total_number go to INTEGER columns, while appraise_avg_star
        // goes to a REAL column.
        contentValues.put(CourseInfo_Table.status_code.getCursorKey(), model.getStatusCode());
        contentValues.put(CourseInfo_Table.appraise_total_number.getCursorKey(), model.getAppraiseTotalNumber());
        contentValues.put(CourseInfo_Table.appraise_avg_star.getCursorKey(), model.getAppraiseAvgStar());
        if (model.getShareWebLink() != null) {
            contentValues.put(CourseInfo_Table.share_weblink.getCursorKey(), model.getShareWebLink());
        } else {
            contentValues.putNull(CourseInfo_Table.share_weblink.getCursorKey());
        }

        contentValues.put(CourseInfo_Table.sequential.getCursorKey(), model.isSequential() ? 1 : 0);
        contentValues.put(CourseInfo_Table.unlock_type.getCursorKey(), model.getUnlockType());
        // pass_all_prior_course is a 1/0 flag, kept apart from the prior course list that is
        // converted just below.
        contentValues.put(CourseInfo_Table.pass_all_prior_course.getCursorKey(), model.isPassAllPriorCourse() ? 1 : 0);

        // refId1 holds the prior course list here and is reused later for biz_view_config; this
        // value is written before the variable is overwritten.
        refId1 = model.getPriorCourses() != null ? typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses()) : null;
        if (refId1 != null) {
            contentValues.put(CourseInfo_Table.prior_course_vos.getCursorKey(), refId1);
        } else {
            contentValues.putNull(CourseInfo_Table.prior_course_vos.getCursorKey());
        }

        if (model.getCustomId() != null) {
            contentValues.put(CourseInfo_Table.custom_id.getCursorKey(), model.getCustomId());
        } else {
            contentValues.putNull(CourseInfo_Table.custom_id.getCursorKey());
        }

        // The modul settings list goes through its own converter into modul_setting_vos; a null
        // list and a null converter result both give NULL.
        refId = model.getModulSettings() != null ? typeConverterModulSettingListConverter.getDBValue(model.getModulSettings()) : null;
        if (refId != null) {
            contentValues.put(CourseInfo_Table.modul_setting_vos.getCursorKey(), refId);
        } else {
            contentValues.putNull(CourseInfo_Table.modul_setting_vos.getCursorKey());
        }

        // The raw period values are integers with no null case, unlike the REAL total_period and
        // effective_period above.
        contentValues.put(CourseInfo_Table.effective_period_raw.getCursorKey(), model.getEffectivePeriodRaw());
        contentValues.put(CourseInfo_Table.total_period_raw.getCursorKey(), model.getTotalPeriodRaw());
        if (model.getFavId() != null) {
            contentValues.put(CourseInfo_Table.fav_id.getCursorKey(), model.getFavId());
        } else {
            contentValues.putNull(CourseInfo_Table.fav_id.getCursorKey());
        }

        // is_fav pairs with isFav and setFav; the column and accessor names differ, so search for
        // both when tracing this flag.
        contentValues.put(CourseInfo_Table.is_fav.getCursorKey(), model.isFav() ? 1 : 0);
        if (model.getPeriodUnit() != null) {
            contentValues.put(CourseInfo_Table.period_unit.getCursorKey(), model.getPeriodUnit());
        } else {
            contentValues.putNull(CourseInfo_Table.period_unit.getCursorKey());
        }

        // The resource count columns are primitive integers stored directly, with 0 as the default
        // when read back.
        contentValues.put(CourseInfo_Table.url_count.getCursorKey(), model.getUrlCount());
        contentValues.put(CourseInfo_Table.scorm_count.getCursorKey(), model.getScormCount());
        contentValues.put(CourseInfo_Table.vr_count.getCursorKey(), model.getVrCount());
        contentValues.put(CourseInfo_Table.resource_total_count.getCursorKey(), model.getResourceTotalCount());
        contentValues.put(CourseInfo_Table.finish_resource_count.getCursorKey(), model.getFinishResourceCount());
        // progress_percent is nullable: null is stored as NULL, and loadFromCursor turns NULL back
        // into null rather than 0, so a missing percent stays distinct from 0.
        if (model.getProgressPercent() != null) {
            contentValues.put(CourseInfo_Table.progress_percent.getCursorKey(), model.getProgressPercent());
        } else {
            contentValues.putNull(CourseInfo_Table.progress_percent.getCursorKey());
        }

        // resource_downloadable and is_accessed are 1/0 flags, with regist_num between them as a
        // plain integer.
        contentValues.put(CourseInfo_Table.resource_downloadable.getCursorKey(), model.isResourceDownloadable() ? 1 : 0);
        contentValues.put(CourseInfo_Table.regist_num.getCursorKey(), model.getRegistNum());
        contentValues.put(CourseInfo_Table.is_accessed.getCursorKey(), model.isAccessed() ? 1 : 0);
        // period_display_type is also nullable and keeps null distinct from 0, the same way as
        // progress_percent.
        if (model.getPeriodDisplayType() != null) {
            contentValues.put(CourseInfo_Table.period_display_type.getCursorKey(), model.getPeriodDisplayType());
        } else {
            contentValues.putNull(CourseInfo_Table.period_display_type.getCursorKey());
        }

        if (model.getSummary() != null) {
            contentValues.put(CourseInfo_Table.summary.getCursorKey(), model.getSummary());
        } else {
            contentValues.putNull(CourseInfo_Table.summary.getCursorKey());
        }

        if (model.getContextId() != null) {
            contentValues.put(CourseInfo_Table.context_id.getCursorKey(), model.getContextId());
        } else {
            contentValues.putNull(CourseInfo_Table.context_id.getCursorKey());
        }

        if (model.getUnitId() != null) {
            contentValues.put(CourseInfo_Table.unit_id.getCursorKey(), model.getUnitId());
        } else {
            contentValues.putNull(CourseInfo_Table.unit_id.getCursorKey());
        }

        // The two voucher flags follow the same 1/0 rule as the other booleans.
        contentValues.put(CourseInfo_Table.has_enroll_voucher.getCursorKey(), model.isHasEnrollVoucher() ? 1 : 0);
        contentValues.put(CourseInfo_Table.can_scan_user_enroll_voucher.getCursorKey(), model.isCanScanUserEnrollVoucher() ? 1 : 0);
        // biz_view_config is turned into text by HashMapConverter; refId1 is reused from the prior
        // course list, which has already been written.
        refId1 = model.getBizViewConfig() != null ? typeConverterHashMapConverter.getDBValue(model.getBizViewConfig()) : null;
        if (refId1 != null) {
            contentValues.put(CourseInfo_Table.biz_view_config.getCursorKey(), refId1);
        } else {
            contentValues.putNull(CourseInfo_Table.biz_view_config.getCursorKey());
        }

        contentValues.put(CourseInfo_Table.pass_status.getCursorKey(), model.getPassStatus());
        // tenantConfig is read as a field, not through a getter, and lands in tenant_configs.
        // refId2 is reused from resource_type_info, which has already been written.
        refId2 = model.tenantConfig != null ? typeConverterTenantConfigConverter.getDBValue(model.tenantConfig) : null;
        if (refId2 != null) {
            contentValues.put(CourseInfo_Table.tenant_configs.getCursorKey(), refId2);
        } else {
            contentValues.putNull(CourseInfo_Table.tenant_configs.getCursorKey());
        }

    }

    /**
     * Updates use exactly the same column set as inserts, including both key columns, because this
     * delegates to bindToInsertValues; any change made there applies here too.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, CourseInfo model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds the 63 values into a compiled INSERT by position. Position n + start must match the
     * n-th column name in getInsertStatementQuery and getCompiledStatementQuery. For example, with
     * start 0, _id goes to 1 and tenant_configs to 63; with start 10 they go to 11 and 73.
     * Inserting a column in the middle means renumbering every later bind call here and editing
     * both query strings in the same order.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseInfo model, int start) {
        String refId = null;
        String refId1 = null;
        // Positions 1 and 2 hold the key columns _id and user_id, in the same order as the INSERT
        // column list.
        if (model.getId() != null) {
            statement.bindString(1 + start, model.getId());
        } else {
            statement.bindNull(1 + start);
        }

        if (model.getUserId() != null) {
            statement.bindString(2 + start, model.getUserId());
        } else {
            statement.bindNull(2 + start);
        }

        if (model.getTitle() != null) {
            statement.bindString(3 + start, model.getTitle());
        } else {
            statement.bindNull(3 + start);
        }

        if (model.getPicId() != null) {
            statement.bindString(4 + start, model.getPicId());
        } else {
            statement.bindNull(4 + start);
        }

        if (model.getPicUrl() != null) {
            statement.bindString(5 + start, model.getPicUrl());
        } else {
            statement.bindNull(5 + start);
        }

        if (model.getVideoId() != null) {
            statement.bindString(6 + start, model.getVideoId());
        } else {
            statement.bindNull(6 + start);
        }

        if (model.getVideoUrl() != null) {
            statement.bindString(7 + start, model.getVideoUrl());
        } else {
            statement.bindNull(7 + start);
        }

        // Primitive ints bind with bindLong and have no null branch.
        statement.bindLong(8 + start, model.getUserCount());
        if (model.getUserSuit() != null) {
            statement.bindString(9 + start, model.getUserSuit());
        } else {
            statement.bindNull(9 + start);
        }

        if (model.getDescription() != null) {
            statement.bindString(10 + start, model.getDescription());
        } else {
            statement.bindNull(10 + start);
        }

        statement.bindLong(11 + start, model.getCourseStatus());
        statement.bindLong(12 + start, model.getTotalTime());
        statement.bindLong(13 + start, model.getEffectiveTime());
        // total_period and effective_period bind with bindDouble into REAL columns. loadFromCursor
        // reads them with getFloat, so the model gets the value back as a float.
        statement.bindDouble(14 + start, model.getTotalPeriod());
        statement.bindDouble(15 + start, model.getEffectivePeriod());
        statement.bindLong(16 + start, model.getProgressStatus());
        statement.bindLong(17 + start, model.getCourseRegistType());
        statement.bindLong(18 + start, model.getUserRegistStatus());
        // Same conversion as in bindToInsertValues: a null list or a null converter result binds
        // NULL at position 19.
        String refId2 = model.getResourceTypeInfo() != null ? typeConverterListConverter.getDBValue(model.getResourceTypeInfo()) : null;
        if (refId2 != null) {
            statement.bindString(19 + start, refId2);
        } else {
            statement.bindNull(19 + start);
        }

        statement.bindLong(20 + start, model.getVideoCount());
        statement.bindLong(21 + start, model.getDocumentCount());
        statement.bindLong(22 + start, model.getExerciseCount());
        statement.bindLong(23 + start, model.getExamCount());
        // Booleans bind as 1 or 0, the same encoding bindToInsertValues uses.
        statement.bindLong(24 + start, model.isSingleResource() ? 1 : 0);
        statement.bindLong(25 + start, model.getLimitAccessCount());
        statement.bindLong(26 + start, model.getAvailableAccessCount());
        if (model.getRegistStartTime() != null) {
            statement.bindString(27 + start, model.getRegistStartTime());
        } else {
            statement.bindNull(27 + start);
        }

        if (model.getRegistEndTime() != null) {
            statement.bindString(28 + start, model.getRegistEndTime());
        } else {
            statement.bindNull(28 + start);
        }

        if (model.getCourseStartTime() != null) {
            statement.bindString(29 + start, model.getCourseStartTime());
        } else {
            statement.bindNull(29 + start);
        }

        if (model.getCourseEndTime() != null) {
            statement.bindString(30 + start, model.getCourseEndTime());
        } else {
            statement.bindNull(30 + start);
        }

        statement.bindLong(31 + start, model.getStatusCode());
        statement.bindLong(32 + start, model.getAppraiseTotalNumber());
        // appraise_avg_star at position 33 is the third REAL column and binds as a double.
        statement.bindDouble(33 + start, model.getAppraiseAvgStar());
        if (model.getShareWebLink() != null) {
            statement.bindString(34 + start, model.getShareWebLink());
        } else {
            statement.bindNull(34 + start);
        }

        statement.bindLong(35 + start, model.isSequential() ? 1 : 0);
        statement.bindLong(36 + start, model.getUnlockType());
        statement.bindLong(37 + start, model.isPassAllPriorCourse() ? 1 : 0);
        // The converted prior course list fills position 38; it is the same String
        // bindToInsertValues puts under prior_course_vos.
        refId1 = model.getPriorCourses() != null ? typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses()) : null;
        if (refId1 != null) {
            statement.bindString(38 + start, refId1);
        } else {
            statement.bindNull(38 + start);
        }

        if (model.getCustomId() != null) {
            statement.bindString(39 + start, model.getCustomId());
        } else {
            statement.bindNull(39 + start);
        }

        refId = model.getModulSettings() != null ? typeConverterModulSettingListConverter.getDBValue(model.getModulSettings()) : null;
        if (refId != null) {
            statement.bindString(40 + start, refId);
        } else {
            statement.bindNull(40 + start);
        }

        // The raw period values bind as longs at 41 and 42, apart from the REAL periods at 14 and
        // 15.
        statement.bindLong(41 + start, model.getEffectivePeriodRaw());
        statement.bindLong(42 + start, model.getTotalPeriodRaw());
        if (model.getFavId() != null) {
            statement.bindString(43 + start, model.getFavId());
        } else {
            statement.bindNull(43 + start);
        }

        statement.bindLong(44 + start, model.isFav() ? 1 : 0);
        if (model.getPeriodUnit() != null) {
            statement.bindString(45 + start, model.getPeriodUnit());
        } else {
            statement.bindNull(45 + start);
        }

        statement.bindLong(46 + start, model.getUrlCount());
        statement.bindLong(47 + start, model.getScormCount());
        statement.bindLong(48 + start, model.getVrCount());
        statement.bindLong(49 + start, model.getResourceTotalCount());
        statement.bindLong(50 + start, model.getFinishResourceCount());
        // progress_percent is nullable, so only a non-null value is bound as a long; otherwise
        // position 51 gets NULL.
        if (model.getProgressPercent() != null) {
            statement.bindLong(51 + start, model.getProgressPercent());
        } else {
            statement.bindNull(51 + start);
        }

        statement.bindLong(52 + start, model.isResourceDownloadable() ? 1 : 0);
        statement.bindLong(53 + start, model.getRegistNum());
        statement.bindLong(54 + start, model.isAccessed() ? 1 : 0);
        // period_display_type at 55 follows the same nullable rule as progress_percent at 51.
        if (model.getPeriodDisplayType() != null) {
            statement.bindLong(55 + start, model.getPeriodDisplayType());
        } else {
            statement.bindNull(55 + start);
        }

        if (model.getSummary() != null) {
            statement.bindString(56 + start, model.getSummary());
        } else {
            statement.bindNull(56 + start);
        }

        if (model.getContextId() != null) {
            statement.bindString(57 + start, model.getContextId());
        } else {
            statement.bindNull(57 + start);
        }

        if (model.getUnitId() != null) {
            statement.bindString(58 + start, model.getUnitId());
        } else {
            statement.bindNull(58 + start);
        }

        statement.bindLong(59 + start, model.isHasEnrollVoucher() ? 1 : 0);
        statement.bindLong(60 + start, model.isCanScanUserEnrollVoucher() ? 1 : 0);
        // biz_view_config at 61 and tenant_configs at 63 are the last converted columns;
        // pass_status between them is a plain integer.
        refId1 = model.getBizViewConfig() != null ? typeConverterHashMapConverter.getDBValue(model.getBizViewConfig()) : null;
        if (refId1 != null) {
            statement.bindString(61 + start, refId1);
        } else {
            statement.bindNull(61 + start);
        }

        statement.bindLong(62 + start, model.getPassStatus());
        // Position 63 is the final slot and tenant_configs is last in the INSERT text, so a column
        // appended after it would bind at 64 + start.
        refId2 = model.tenantConfig != null ? typeConverterTenantConfigConverter.getDBValue(model.tenantConfig) : null;
        if (refId2 != null) {
            statement.bindString(63 + start, refId2);
        } else {
            statement.bindNull(63 + start);
        }

    }

    /**
     * Calls bindToInsertStatement with start 0, so positions run from 1 to 63 with no offset.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseInfo model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Copies one cursor row into model by looking up each column by name, so the cursor may hold
     * the columns in any order or only some of them. getColumnIndex gives -1 for a column not in
     * the projection; that case and SQL NULL both reset the field to null, 0 or false. Every field
     * is assigned on each call, so a reused model keeps nothing from an earlier row. The cursor
     * must already be on a row, since this method never moves it.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, CourseInfo model) {
        // _id and user_id are read like any other text; if either is absent, that part of the
        // model's key becomes null.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }

        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }

        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }

        int index_pic_id = cursor.getColumnIndex("pic_id");
        if (index_pic_id != -1 && !cursor.isNull(index_pic_id)) {
            model.setPicId(cursor.getString(index_pic_id));
        } else {
            model.setPicId(null);
        }

        int index_pic_url = cursor.getColumnIndex("pic_url");
        if (index_pic_url != -1 && !cursor.isNull(index_pic_url)) {
            model.setPicUrl(cursor.getString(index_pic_url));
        } else {
            model.setPicUrl(null);
        }

        int index_video_id = cursor.getColumnIndex("video_id");
        if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
            model.setVideoId(cursor.getString(index_video_id));
        } else {
            model.setVideoId(null);
        }

        int index_video_url = cursor.getColumnIndex("video_url");
        if (index_video_url != -1 && !cursor.isNull(index_video_url)) {
            model.setVideoUrl(cursor.getString(index_video_url));
        } else {
            model.setVideoUrl(null);
        }

        int index_user_count = cursor.getColumnIndex("user_count");
        if (index_user_count != -1 && !cursor.isNull(index_user_count)) {
            // Integer columns use getInt. A missing or NULL value becomes 0, so 0 in the model can
            // mean a stored 0 or no value at all.
            model.setUserCount(cursor.getInt(index_user_count));
        } else {
            model.setUserCount(0);
        }

        int index_user_suit = cursor.getColumnIndex("user_suit");
        if (index_user_suit != -1 && !cursor.isNull(index_user_suit)) {
            model.setUserSuit(cursor.getString(index_user_suit));
        } else {
            model.setUserSuit(null);
        }

        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            model.setDescription(cursor.getString(index_description));
        } else {
            model.setDescription(null);
        }

        int index_course_status = cursor.getColumnIndex("course_status");
        if (index_course_status != -1 && !cursor.isNull(index_course_status)) {
            model.setCourseStatus(cursor.getInt(index_course_status));
        } else {
            model.setCourseStatus(0);
        }

        int index_total_time = cursor.getColumnIndex("total_time");
        if (index_total_time != -1 && !cursor.isNull(index_total_time)) {
            model.setTotalTime(cursor.getInt(index_total_time));
        } else {
            model.setTotalTime(0);
        }

        int index_effective_time = cursor.getColumnIndex("effective_time");
        if (index_effective_time != -1 && !cursor.isNull(index_effective_time)) {
            model.setEffectiveTime(cursor.getInt(index_effective_time));
        } else {
            model.setEffectiveTime(0);
        }

        int index_total_period = cursor.getColumnIndex("total_period");
        if (index_total_period != -1 && !cursor.isNull(index_total_period)) {
            // REAL values come back through getFloat, so the double stored by
            // bindToInsertStatement is narrowed to a float here; absent values become 0.
            model.setTotalPeriod(cursor.getFloat(index_total_period));
        } else {
            model.setTotalPeriod(0);
        }

        int index_effective_period = cursor.getColumnIndex("effective_period");
        if (index_effective_period != -1 && !cursor.isNull(index_effective_period)) {
            model.setEffectivePeriod(cursor.getFloat(index_effective_period));
        } else {
            model.setEffectivePeriod(0);
        }

        int index_progress_status = cursor.getColumnIndex("progress_status");
        if (index_progress_status != -1 && !cursor.isNull(index_progress_status)) {
            model.setProgressStatus(cursor.getInt(index_progress_status));
        } else {
            model.setProgressStatus(0);
        }

        int index_course_regist_type = cursor.getColumnIndex("course_regist_type");
        if (index_course_regist_type != -1 && !cursor.isNull(index_course_regist_type)) {
            model.setCourseRegistType(cursor.getInt(index_course_regist_type));
        } else {
            model.setCourseRegistType(0);
        }

        int index_user_regist_status = cursor.getColumnIndex("user_regist_status");
        if (index_user_regist_status != -1 && !cursor.isNull(index_user_regist_status)) {
            model.setUserRegistStatus(cursor.getInt(index_user_regist_status));
        } else {
            model.setUserRegistStatus(0);
        }

        int index_resource_type_info = cursor.getColumnIndex("resource_type_info");
        if (index_resource_type_info != -1 && !cursor.isNull(index_resource_type_info)) {
            // The stored text goes to the ListConverter to rebuild the list; NULL text gives a
            // null list without calling the converter.
            model.setResourceTypeInfo(typeConverterListConverter.getModelValue(cursor.getString(index_resource_type_info)));
        } else {
            model.setResourceTypeInfo(null);
        }

        int index_video_count = cursor.getColumnIndex("video_count");
        if (index_video_count != -1 && !cursor.isNull(index_video_count)) {
            model.setVideoCount(cursor.getInt(index_video_count));
        } else {
            model.setVideoCount(0);
        }

        int index_document_count = cursor.getColumnIndex("document_count");
        if (index_document_count != -1 && !cursor.isNull(index_document_count)) {
            model.setDocumentCount(cursor.getInt(index_document_count));
        } else {
            model.setDocumentCount(0);
        }

        int index_exercise_count = cursor.getColumnIndex("exercise_count");
        if (index_exercise_count != -1 && !cursor.isNull(index_exercise_count)) {
            model.setExerciseCount(cursor.getInt(index_exercise_count));
        } else {
            model.setExerciseCount(0);
        }

        int index_exam_count = cursor.getColumnIndex("exam_count");
        if (index_exam_count != -1 && !cursor.isNull(index_exam_count)) {
            model.setExamCount(cursor.getInt(index_exam_count));
        } else {
            model.setExamCount(0);
        }

        int index_single_resource = cursor.getColumnIndex("single_resource");
        if (index_single_resource != -1 && !cursor.isNull(index_single_resource)) {
            // Only a stored 1 reads as true; 0, any other integer such as 2, NULL or an absent
            // column all give false.
            model.setSingleResource(cursor.getInt(index_single_resource) == 1);
        } else {
            model.setSingleResource(false);
        }

        int index_limit_access_count = cursor.getColumnIndex("limit_access_count");
        if (index_limit_access_count != -1 && !cursor.isNull(index_limit_access_count)) {
            model.setLimitAccessCount(cursor.getInt(index_limit_access_count));
        } else {
            model.setLimitAccessCount(0);
        }

        int index_available_access_count = cursor.getColumnIndex("available_access_count");
        if (index_available_access_count != -1 && !cursor.isNull(index_available_access_count)) {
            model.setAvailableAccessCount(cursor.getInt(index_available_access_count));
        } else {
            model.setAvailableAccessCount(0);
        }

        // Time strings come back unchanged, in whatever format they were stored.
        int index_regist_start_time = cursor.getColumnIndex("regist_start_time");
        if (index_regist_start_time != -1 && !cursor.isNull(index_regist_start_time)) {
            model.setRegistStartTime(cursor.getString(index_regist_start_time));
        } else {
            model.setRegistStartTime(null);
        }

        int index_regist_end_time = cursor.getColumnIndex("regist_end_time");
        if (index_regist_end_time != -1 && !cursor.isNull(index_regist_end_time)) {
            model.setRegistEndTime(cursor.getString(index_regist_end_time));
        } else {
            model.setRegistEndTime(null);
        }

        int index_course_start_time = cursor.getColumnIndex("course_start_time");
        if (index_course_start_time != -1 && !cursor.isNull(index_course_start_time)) {
            model.setCourseStartTime(cursor.getString(index_course_start_time));
        } else {
            model.setCourseStartTime(null);
        }

        int index_course_end_time = cursor.getColumnIndex("course_end_time");
        if (index_course_end_time != -1 && !cursor.isNull(index_course_end_time)) {
            model.setCourseEndTime(cursor.getString(index_course_end_time));
        } else {
            model.setCourseEndTime(null);
        }

        int index_status_code = cursor.getColumnIndex("status_code");
        if (index_status_code != -1 && !cursor.isNull(index_status_code)) {
            model.setStatusCode(cursor.getInt(index_status_code));
        } else {
            model.setStatusCode(0);
        }

        int index_appraise_total_number = cursor.getColumnIndex("appraise_total_number");
        if (index_appraise_total_number != -1 && !cursor.isNull(index_appraise_total_number)) {
            model.setAppraiseTotalNumber(cursor.getInt(index_appraise_total_number));
        } else {
            model.setAppraiseTotalNumber(0);
        }

        int index_appraise_avg_star = cursor.getColumnIndex("appraise_avg_star");
        if (index_appraise_avg_star != -1 && !cursor.isNull(index_appraise_avg_star)) {
            // appraise_avg_star is read as a float, with 0 when the column is absent or NULL.
            model.setAppraiseAvgStar(cursor.getFloat(index_appraise_avg_star));
        } else {
            model.setAppraiseAvgStar(0);
        }

        int index_share_weblink = cursor.getColumnIndex("share_weblink");
        if (index_share_weblink != -1 && !cursor.isNull(index_share_weblink)) {
            model.setShareWebLink(cursor.getString(index_share_weblink));
        } else {
            model.setShareWebLink(null);
        }

        int index_sequential = cursor.getColumnIndex("sequential");
        if (index_sequential != -1 && !cursor.isNull(index_sequential)) {
            model.setSequential(cursor.getInt(index_sequential) == 1);
        } else {
            model.setSequential(false);
        }

        int index_unlock_type = cursor.getColumnIndex("unlock_type");
        if (index_unlock_type != -1 && !cursor.isNull(index_unlock_type)) {
            model.setUnlockType(cursor.getInt(index_unlock_type));
        } else {
            model.setUnlockType(0);
        }

        int index_pass_all_prior_course = cursor.getColumnIndex("pass_all_prior_course");
        if (index_pass_all_prior_course != -1 && !cursor.isNull(index_pass_all_prior_course)) {
            model.setPassAllPriorCourse(cursor.getInt(index_pass_all_prior_course) == 1);
        } else {
            model.setPassAllPriorCourse(false);
        }

        int index_prior_course_vos = cursor.getColumnIndex("prior_course_vos");
        if (index_prior_course_vos != -1 && !cursor.isNull(index_prior_course_vos)) {
            // prior_course_vos text is rebuilt into the prior course list by its converter; only
            // non-NULL text reaches getModelValue.
            model.setPriorCourses(typeConverterPriorCourseListConverter.getModelValue(cursor.getString(index_prior_course_vos)));
        } else {
            model.setPriorCourses(null);
        }

        int index_custom_id = cursor.getColumnIndex("custom_id");
        if (index_custom_id != -1 && !cursor.isNull(index_custom_id)) {
            model.setCustomId(cursor.getString(index_custom_id));
        } else {
            model.setCustomId(null);
        }

        int index_modul_setting_vos = cursor.getColumnIndex("modul_setting_vos");
        if (index_modul_setting_vos != -1 && !cursor.isNull(index_modul_setting_vos)) {
            // modul_setting_vos text is rebuilt by the modul setting converter under the same
            // non-NULL rule.
            model.setModulSettings(typeConverterModulSettingListConverter.getModelValue(cursor.getString(index_modul_setting_vos)));
        } else {
            model.setModulSettings(null);
        }

        int index_effective_period_raw = cursor.getColumnIndex("effective_period_raw");
        if (index_effective_period_raw != -1 && !cursor.isNull(index_effective_period_raw)) {
            model.setEffectivePeriodRaw(cursor.getInt(index_effective_period_raw));
        } else {
            model.setEffectivePeriodRaw(0);
        }

        int index_total_period_raw = cursor.getColumnIndex("total_period_raw");
        if (index_total_period_raw != -1 && !cursor.isNull(index_total_period_raw)) {
            model.setTotalPeriodRaw(cursor.getInt(index_total_period_raw));
        } else {
            model.setTotalPeriodRaw(0);
        }

        int index_fav_id = cursor.getColumnIndex("fav_id");
        if (index_fav_id != -1 && !cursor.isNull(index_fav_id)) {
            model.setFavId(cursor.getString(index_fav_id));
        } else {
            model.setFavId(null);
        }

        int index_is_fav = cursor.getColumnIndex("is_fav");
        if (index_is_fav != -1 && !cursor.isNull(index_is_fav)) {
            // is_fav is mapped to setFav, using the same rule that only 1 means true.
            model.setFav(cursor.getInt(index_is_fav) == 1);
        } else {
            model.setFav(false);
        }

        int index_period_unit = cursor.getColumnIndex("period_unit");
        if (index_period_unit != -1 && !cursor.isNull(index_period_unit)) {
            model.setPeriodUnit(cursor.getString(index_period_unit));
        } else {
            model.setPeriodUnit(null);
        }

        int index_url_count = cursor.getColumnIndex("url_count");
        if (index_url_count != -1 && !cursor.isNull(index_url_count)) {
            model.setUrlCount(cursor.getInt(index_url_count));
        } else {
            model.setUrlCount(0);
        }

        int index_scorm_count = cursor.getColumnIndex("scorm_count");
        if (index_scorm_count != -1 && !cursor.isNull(index_scorm_count)) {
            model.setScormCount(cursor.getInt(index_scorm_count));
        } else {
            model.setScormCount(0);
        }

        int index_vr_count = cursor.getColumnIndex("vr_count");
        if (index_vr_count != -1 && !cursor.isNull(index_vr_count)) {
            model.setVrCount(cursor.getInt(index_vr_count));
        } else {
            model.setVrCount(0);
        }

        int index_resource_total_count = cursor.getColumnIndex("resource_total_count");
        if (index_resource_total_count != -1 && !cursor.isNull(index_resource_total_count)) {
            model.setResourceTotalCount(cursor.getInt(index_resource_total_count));
        } else {
            model.setResourceTotalCount(0);
        }

        int index_finish_resource_count = cursor.getColumnIndex("finish_resource_count");
        if (index_finish_resource_count != -1 && !cursor.isNull(index_finish_resource_count)) {
            model.setFinishResourceCount(cursor.getInt(index_finish_resource_count));
        } else {
            model.setFinishResourceCount(0);
        }

        int index_progress_percent = cursor.getColumnIndex("progress_percent");
        if (index_progress_percent != -1 && !cursor.isNull(index_progress_percent)) {
            // Unlike the plain integer columns, progress_percent falls back to null, which matches
            // the nullable write at position 51.
            model.setProgressPercent(cursor.getInt(index_progress_percent));
        } else {
            model.setProgressPercent(null);
        }

        int index_resource_downloadable = cursor.getColumnIndex("resource_downloadable");
        if (index_resource_downloadable != -1 && !cursor.isNull(index_resource_downloadable)) {
            model.setResourceDownloadable(cursor.getInt(index_resource_downloadable) == 1);
        } else {
            model.setResourceDownloadable(false);
        }

        int index_regist_num = cursor.getColumnIndex("regist_num");
        if (index_regist_num != -1 && !cursor.isNull(index_regist_num)) {
            model.setRegistNum(cursor.getInt(index_regist_num));
        } else {
            model.setRegistNum(0);
        }

        int index_is_accessed = cursor.getColumnIndex("is_accessed");
        if (index_is_accessed != -1 && !cursor.isNull(index_is_accessed)) {
            model.setAccessed(cursor.getInt(index_is_accessed) == 1);
        } else {
            model.setAccessed(false);
        }

        int index_period_display_type = cursor.getColumnIndex("period_display_type");
        if (index_period_display_type != -1 && !cursor.isNull(index_period_display_type)) {
            // period_display_type also falls back to null, matching its nullable write at position
            // 55.
            model.setPeriodDisplayType(cursor.getInt(index_period_display_type));
        } else {
            model.setPeriodDisplayType(null);
        }

        int index_summary = cursor.getColumnIndex("summary");
        if (index_summary != -1 && !cursor.isNull(index_summary)) {
            model.setSummary(cursor.getString(index_summary));
        } else {
            model.setSummary(null);
        }

        int index_context_id = cursor.getColumnIndex("context_id");
        if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
            model.setContextId(cursor.getString(index_context_id));
        } else {
            model.setContextId(null);
        }

        int index_unit_id = cursor.getColumnIndex("unit_id");
        if (index_unit_id != -1 && !cursor.isNull(index_unit_id)) {
            model.setUnitId(cursor.getString(index_unit_id));
        } else {
            model.setUnitId(null);
        }

        int index_has_enroll_voucher = cursor.getColumnIndex("has_enroll_voucher");
        if (index_has_enroll_voucher != -1 && !cursor.isNull(index_has_enroll_voucher)) {
            model.setHasEnrollVoucher(cursor.getInt(index_has_enroll_voucher) == 1);
        } else {
            model.setHasEnrollVoucher(false);
        }

        int index_can_scan_user_enroll_voucher = cursor.getColumnIndex("can_scan_user_enroll_voucher");
        if (index_can_scan_user_enroll_voucher != -1 && !cursor.isNull(index_can_scan_user_enroll_voucher)) {
            model.setCanScanUserEnrollVoucher(cursor.getInt(index_can_scan_user_enroll_voucher) == 1);
        } else {
            model.setCanScanUserEnrollVoucher(false);
        }

        int index_biz_view_config = cursor.getColumnIndex("biz_view_config");
        if (index_biz_view_config != -1 && !cursor.isNull(index_biz_view_config)) {
            // biz_view_config text is turned back into a map by HashMapConverter; NULL gives a
            // null map.
            model.setBizViewConfig(typeConverterHashMapConverter.getModelValue(cursor.getString(index_biz_view_config)));
        } else {
            model.setBizViewConfig(null);
        }

        int index_pass_status = cursor.getColumnIndex("pass_status");
        if (index_pass_status != -1 && !cursor.isNull(index_pass_status)) {
            model.setPassStatus(cursor.getInt(index_pass_status));
        } else {
            model.setPassStatus(0);
        }

        int index_tenant_configs = cursor.getColumnIndex("tenant_configs");
        if (index_tenant_configs != -1 && !cursor.isNull(index_tenant_configs)) {
            // tenantConfig is assigned directly as a field, the same way both write paths read it.
            model.tenantConfig = typeConverterTenantConfigConverter.getModelValue(cursor.getString(index_tenant_configs));
        } else {
            model.tenantConfig = null;
        }

    }

    /**
     * Counts the rows whose _id and user_id equal the model's, using the WHERE clause from
     * getPrimaryConditionClause; any count above 0 returns true. Because the key is composite, a
     * row with the same _id but a different user_id does not count.
     */
    @Override
    public final boolean exists(CourseInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(CourseInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the WHERE clause for one row: _id equals the model id AND user_id equals the model
     * user id, the two columns of PRIMARY KEY in getCreationQuery. Both conditions are needed,
     * because matching on _id alone could hit the same course stored for several users.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseInfo_Table._id.eq(model.getId()));
        clause.and(CourseInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    /**
     * Only the no-argument constructor runs; no column value is set here.
     */
    @Override
    public final CourseInfo newInstance() {
        return new CourseInfo();
    }

    /**
     * Resolves a column name to its property through CourseInfo_Table, the same class that
     * supplies the cursor keys used in bindToInsertValues.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return CourseInfo_Table.getProperty(name);
    }

    /**
     * Returns the same text as getInsertStatementQuery; both list the 63 columns in the order
     * bindToInsertStatement binds them, and the ? slots are filled by position.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_count`,`user_suit`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`progress_status`,`course_regist_type`,`user_regist_status`,`resource_type_info`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`single_resource`,`limit_access_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`unlock_type`,`pass_all_prior_course`,`prior_course_vos`,`custom_id`,`modul_setting_vos`,`effective_period_raw`,`total_period_raw`,`fav_id`,`is_fav`,`period_unit`,`url_count`,`scorm_count`,`vr_count`,`resource_total_count`,`finish_resource_count`,`progress_percent`,`resource_downloadable`,`regist_num`,`is_accessed`,`period_display_type`,`summary`,`context_id`,`unit_id`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`biz_view_config`,`pass_status`,`tenant_configs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing course_info table untouched, so a column added
     * to this string does not appear in a table that already exists. List, map and tenant-config
     * fields are TEXT because their converters store Strings, and booleans are INTEGER 0/1.
     * PRIMARY KEY(_id, user_id) makes the pair unique, which exists and getPrimaryConditionClause
     * rely on.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `course_info`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_count` INTEGER,`user_suit` TEXT,`description` TEXT,`course_status` INTEGER,`total_time` INTEGER,`effective_time` INTEGER,`total_period` REAL,`effective_period` REAL,`progress_status` INTEGER,`course_regist_type` INTEGER,`user_regist_status` INTEGER,`resource_type_info` TEXT,`video_count` INTEGER,`document_count` INTEGER,`exercise_count` INTEGER,`exam_count` INTEGER,`single_resource` INTEGER,`limit_access_count` INTEGER,`available_access_count` INTEGER,`regist_start_time` TEXT,`regist_end_time` TEXT,`course_start_time` TEXT,`course_end_time` TEXT,`status_code` INTEGER,`appraise_total_number` INTEGER,`appraise_avg_star` REAL,`share_weblink` TEXT,`sequential` INTEGER,`unlock_type` INTEGER,`pass_all_prior_course` INTEGER,`prior_course_vos` TEXT,`custom_id` TEXT,`modul_setting_vos` TEXT,`effective_period_raw` INTEGER,`total_period_raw` INTEGER,`fav_id` TEXT,`is_fav` INTEGER,`period_unit` TEXT,`url_count` INTEGER,`scorm_count` INTEGER,`vr_count` INTEGER,`resource_total_count` INTEGER,`finish_resource_count` INTEGER,`progress_percent` INTEGER,`resource_downloadable` INTEGER,`regist_num` INTEGER,`is_accessed` INTEGER,`period_display_type` INTEGER,`summary` TEXT,`context_id` TEXT,`unit_id` TEXT,`has_enroll_voucher` INTEGER,`can_scan_user_enroll_voucher` INTEGER,`biz_view_config` TEXT,`pass_status` INTEGER,`tenant_configs` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    /**
     * Kept in step with getCompiledStatementQuery and with bind positions 1 to 63; a column moved
     * in one of these must move in all three.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_count`,`user_suit`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`progress_status`,`course_regist_type`,`user_regist_status`,`resource_type_info`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`single_resource`,`limit_access_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`unlock_type`,`pass_all_prior_course`,`prior_course_vos`,`custom_id`,`modul_setting_vos`,`effective_period_raw`,`total_period_raw`,`fav_id`,`is_fav`,`period_unit`,`url_count`,`scorm_count`,`vr_count`,`resource_total_count`,`finish_resource_count`,`progress_percent`,`resource_downloadable`,`regist_num`,`is_accessed`,`period_display_type`,`summary`,`context_id`,`unit_id`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`biz_view_config`,`pass_status`,`tenant_configs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The name is backtick-quoted, the same quoting the SQL strings above use for course_info.
     */
    @Override
    public final String getTableName() {
        return "`course_info`";
    }
}
