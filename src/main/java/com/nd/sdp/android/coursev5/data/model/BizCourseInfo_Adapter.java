/*
 * Maps BizCourseInfo objects to and from rows of the course_info table for DBFlow's ModelAdapter.
 * Writes go either through bindToInsertValues, which fills ContentValues keyed by column name, or
 * through bindToInsertStatement, which binds 13 positional parameters. Reads go through
 * loadFromCursor. Six object-typed fields are stored as TEXT by converter instances held in
 * fields, which turn each value into a string on write and parse it back on load. A row is
 * identified by the pair user_id and course_id, which both the primary condition clause and exists
 * rely on.
 */
package com.nd.sdp.android.coursev5.data.model;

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
public final class BizCourseInfo_Adapter extends ModelAdapter<BizCourseInfo> {
    /**
     * Each converter is created once per adapter and reused for every row; getDBValue produces the
     * TEXT written to the plugin_display column and getModelValue rebuilds the list from it on
     * load.
     */
    private final PluginItem.PluginIemListConverter typeConverterPluginIemListConverter = new PluginItem.PluginIemListConverter();

    /**
     * Used only for the enroll_plugin_info column, in the same write-and-read pairing as the other
     * converters.
     */
    private final EnrollConfig.EnrollConfigConverter typeConverterEnrollConfigConverter = new EnrollConfig.EnrollConfigConverter();

    /**
     * Used only for the urls column.
     */
    private final UrlsVo.UrlsVoConverter typeConverterUrlsVoConverter = new UrlsVo.UrlsVoConverter();

    /**
     * Used only for the user_progress column.
     */
    private final UserProgress.UserProgressConverter typeConverterUserProgressConverter = new UserProgress.UserProgressConverter();

    /**
     * Used only for the course_detail column.
     */
    private final CourseDetail.CourseDetailConverter typeConverterCourseDetailConverter = new CourseDetail.CourseDetailConverter();

    /**
     * Used only for the tenant_config column.
     */
    private final TenantConfig.TenantConfigConverter typeConverterTenantConfigConverter = new TenantConfig.TenantConfigConverter();


    /**
     * The holder argument is accepted but not used here; only the database definition is passed to
     * the superclass.
     */
    public BizCourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BizCourseInfo> getModelClass() {
        return BizCourseInfo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to the table class, which returns a new array in the same column order as the
        // insert parameters.
        return BizCourseInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BizCourseInfo model) {
        // A null field is never passed to the converter, and a converter that returns null is
        // treated the same way: both cases store SQL NULL in course_detail.
        String type_courseDetail = null;
        if (model.courseDetail != null) {
            type_courseDetail = typeConverterCourseDetailConverter.getDBValue(model.courseDetail);
        }
        if (type_courseDetail != null) {
            values.put(BizCourseInfo_Table.course_detail.getCursorKey(), type_courseDetail);
        } else {
            values.putNull(BizCourseInfo_Table.course_detail.getCursorKey());
        }
        String type_pluginItems = null;
        if (model.pluginItems != null) {
            type_pluginItems = typeConverterPluginIemListConverter.getDBValue(model.pluginItems);
        }
        if (type_pluginItems != null) {
            values.put(BizCourseInfo_Table.plugin_display.getCursorKey(), type_pluginItems);
        } else {
            values.putNull(BizCourseInfo_Table.plugin_display.getCursorKey());
        }
        String type_enrollConfig = null;
        if (model.enrollConfig != null) {
            type_enrollConfig = typeConverterEnrollConfigConverter.getDBValue(model.enrollConfig);
        }
        if (type_enrollConfig != null) {
            values.put(BizCourseInfo_Table.enroll_plugin_info.getCursorKey(), type_enrollConfig);
        } else {
            values.putNull(BizCourseInfo_Table.enroll_plugin_info.getCursorKey());
        }
        if (model.passRule != null) {
            values.put(BizCourseInfo_Table.pass_rule.getCursorKey(), model.passRule);
        } else {
            values.putNull(BizCourseInfo_Table.pass_rule.getCursorKey());
        }
        String type_urls = null;
        if (model.urls != null) {
            type_urls = typeConverterUrlsVoConverter.getDBValue(model.urls);
        }
        if (type_urls != null) {
            values.put(BizCourseInfo_Table.urls.getCursorKey(), type_urls);
        } else {
            values.putNull(BizCourseInfo_Table.urls.getCursorKey());
        }
        String type_userProgress = null;
        if (model.userProgress != null) {
            type_userProgress = typeConverterUserProgressConverter.getDBValue(model.userProgress);
        }
        if (type_userProgress != null) {
            values.put(BizCourseInfo_Table.user_progress.getCursorKey(), type_userProgress);
        } else {
            values.putNull(BizCourseInfo_Table.user_progress.getCursorKey());
        }
        // statusCode is a primitive, so it is always written and has no NULL case; a model that
        // never set it stores 0.
        values.put(BizCourseInfo_Table.status_code.getCursorKey(), model.statusCode);
        if (model.registStartTime != null) {
            values.put(BizCourseInfo_Table.regist_start_time.getCursorKey(), model.registStartTime);
        } else {
            values.putNull(BizCourseInfo_Table.regist_start_time.getCursorKey());
        }
        if (model.registEndTime != null) {
            values.put(BizCourseInfo_Table.regist_end_time.getCursorKey(), model.registEndTime);
        } else {
            values.putNull(BizCourseInfo_Table.regist_end_time.getCursorKey());
        }
        String type_tenantConfig = null;
        if (model.tenantConfig != null) {
            type_tenantConfig = typeConverterTenantConfigConverter.getDBValue(model.tenantConfig);
        }
        if (type_tenantConfig != null) {
            values.put(BizCourseInfo_Table.tenant_config.getCursorKey(), type_tenantConfig);
        } else {
            values.putNull(BizCourseInfo_Table.tenant_config.getCursorKey());
        }
        // user_id and course_id are the two primary key columns, so the values written here decide
        // which row an insert or update targets.
        if (model.setInstanceId != null) {
            values.put(BizCourseInfo_Table.set_instance_id.getCursorKey(), model.setInstanceId);
        } else {
            values.putNull(BizCourseInfo_Table.set_instance_id.getCursorKey());
        }
        if (model.userId != null) {
            values.put(BizCourseInfo_Table.user_id.getCursorKey(), model.userId);
        } else {
            values.putNull(BizCourseInfo_Table.user_id.getCursorKey());
        }
        if (model.courseId != null) {
            values.put(BizCourseInfo_Table.course_id.getCursorKey(), model.courseId);
        } else {
            values.putNull(BizCourseInfo_Table.course_id.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, BizCourseInfo model) {
        // Delegates to the insert path, so content values for updates and inserts are identical,
        // including both key columns.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BizCourseInfo model, int start) {
        // The null handling matches bindToInsertValues: a null field or a null converter result
        // binds SQL NULL at position 1 + start.
        String type_courseDetail = null;
        if (model.courseDetail != null) {
            type_courseDetail = typeConverterCourseDetailConverter.getDBValue(model.courseDetail);
        }
        if (type_courseDetail != null) {
            statement.bindString(1 + start, type_courseDetail);
        } else {
            statement.bindNull(1 + start);
        }
        String type_pluginItems = null;
        if (model.pluginItems != null) {
            type_pluginItems = typeConverterPluginIemListConverter.getDBValue(model.pluginItems);
        }
        if (type_pluginItems != null) {
            statement.bindString(2 + start, type_pluginItems);
        } else {
            statement.bindNull(2 + start);
        }
        String type_enrollConfig = null;
        if (model.enrollConfig != null) {
            type_enrollConfig = typeConverterEnrollConfigConverter.getDBValue(model.enrollConfig);
        }
        if (type_enrollConfig != null) {
            statement.bindString(3 + start, type_enrollConfig);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.passRule != null) {
            statement.bindString(4 + start, model.passRule);
        } else {
            statement.bindNull(4 + start);
        }
        String type_urls = null;
        if (model.urls != null) {
            type_urls = typeConverterUrlsVoConverter.getDBValue(model.urls);
        }
        if (type_urls != null) {
            statement.bindString(5 + start, type_urls);
        } else {
            statement.bindNull(5 + start);
        }
        String type_userProgress = null;
        if (model.userProgress != null) {
            type_userProgress = typeConverterUserProgressConverter.getDBValue(model.userProgress);
        }
        if (type_userProgress != null) {
            statement.bindString(6 + start, type_userProgress);
        } else {
            statement.bindNull(6 + start);
        }
        // The int statusCode is widened to long for binding and always bound, since it cannot be
        // null.
        statement.bindLong(7 + start, model.statusCode);
        if (model.registStartTime != null) {
            statement.bindString(8 + start, model.registStartTime);
        } else {
            statement.bindNull(8 + start);
        }
        if (model.registEndTime != null) {
            statement.bindString(9 + start, model.registEndTime);
        } else {
            statement.bindNull(9 + start);
        }
        String type_tenantConfig = null;
        if (model.tenantConfig != null) {
            type_tenantConfig = typeConverterTenantConfigConverter.getDBValue(model.tenantConfig);
        }
        if (type_tenantConfig != null) {
            statement.bindString(10 + start, type_tenantConfig);
        } else {
            statement.bindNull(10 + start);
        }
        if (model.setInstanceId != null) {
            statement.bindString(11 + start, model.setInstanceId);
        } else {
            statement.bindNull(11 + start);
        }
        if (model.userId != null) {
            statement.bindString(12 + start, model.userId);
        } else {
            statement.bindNull(12 + start);
        }
        if (model.courseId != null) {
            statement.bindString(13 + start, model.courseId);
        } else {
            statement.bindNull(13 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BizCourseInfo model) {
        // Uses offset 0, so the 13 parameters take positions 1 through 13 exactly as in the insert
        // query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, BizCourseInfo model) {
        int index_course_detail = cursor.getColumnIndex("course_detail");
        if (index_course_detail != -1) {
            if (cursor.isNull(index_course_detail)) {
                model.courseDetail = null;
            } else {
                // Only non-null TEXT reaches the converter; parsing a malformed string is left
                // entirely to the converter.
                model.courseDetail = typeConverterCourseDetailConverter.getModelValue(cursor.getString(index_course_detail));
            }
        } else {
            model.courseDetail = null;
        }
        int index_plugin_display = cursor.getColumnIndex("plugin_display");
        if (index_plugin_display != -1) {
            if (cursor.isNull(index_plugin_display)) {
                model.pluginItems = null;
            } else {
                model.pluginItems = typeConverterPluginIemListConverter.getModelValue(cursor.getString(index_plugin_display));
            }
        } else {
            model.pluginItems = null;
        }
        int index_enroll_plugin_info = cursor.getColumnIndex("enroll_plugin_info");
        if (index_enroll_plugin_info != -1) {
            if (cursor.isNull(index_enroll_plugin_info)) {
                model.enrollConfig = null;
            } else {
                model.enrollConfig = typeConverterEnrollConfigConverter.getModelValue(cursor.getString(index_enroll_plugin_info));
            }
        } else {
            model.enrollConfig = null;
        }
        int index_pass_rule = cursor.getColumnIndex("pass_rule");
        if (index_pass_rule != -1) {
            if (cursor.isNull(index_pass_rule)) {
                model.passRule = null;
            } else {
                model.passRule = cursor.getString(index_pass_rule);
            }
        } else {
            model.passRule = null;
        }
        int index_urls = cursor.getColumnIndex("urls");
        if (index_urls != -1) {
            if (cursor.isNull(index_urls)) {
                model.urls = null;
            } else {
                model.urls = typeConverterUrlsVoConverter.getModelValue(cursor.getString(index_urls));
            }
        } else {
            model.urls = null;
        }
        int index_user_progress = cursor.getColumnIndex("user_progress");
        if (index_user_progress != -1) {
            if (cursor.isNull(index_user_progress)) {
                model.userProgress = null;
            } else {
                model.userProgress = typeConverterUserProgressConverter.getModelValue(cursor.getString(index_user_progress));
            }
        } else {
            model.userProgress = null;
        }
        // Both a NULL and a missing status_code give 0, so a stored 0 cannot be told apart from an
        // absent value after loading.
        int index_status_code = cursor.getColumnIndex("status_code");
        if (index_status_code != -1) {
            if (cursor.isNull(index_status_code)) {
                model.statusCode = 0;
            } else {
                model.statusCode = cursor.getInt(index_status_code);
            }
        } else {
            model.statusCode = 0;
        }
        int index_regist_start_time = cursor.getColumnIndex("regist_start_time");
        if (index_regist_start_time != -1) {
            if (cursor.isNull(index_regist_start_time)) {
                model.registStartTime = null;
            } else {
                model.registStartTime = cursor.getString(index_regist_start_time);
            }
        } else {
            model.registStartTime = null;
        }
        int index_regist_end_time = cursor.getColumnIndex("regist_end_time");
        if (index_regist_end_time != -1) {
            if (cursor.isNull(index_regist_end_time)) {
                model.registEndTime = null;
            } else {
                model.registEndTime = cursor.getString(index_regist_end_time);
            }
        } else {
            model.registEndTime = null;
        }
        int index_tenant_config = cursor.getColumnIndex("tenant_config");
        if (index_tenant_config != -1) {
            if (cursor.isNull(index_tenant_config)) {
                model.tenantConfig = null;
            } else {
                model.tenantConfig = typeConverterTenantConfigConverter.getModelValue(cursor.getString(index_tenant_config));
            }
        } else {
            model.tenantConfig = null;
        }
        int index_set_instance_id = cursor.getColumnIndex("set_instance_id");
        if (index_set_instance_id != -1) {
            if (cursor.isNull(index_set_instance_id)) {
                model.setInstanceId = null;
            } else {
                model.setInstanceId = cursor.getString(index_set_instance_id);
            }
        } else {
            model.setInstanceId = null;
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1) {
            if (cursor.isNull(index_user_id)) {
                model.userId = null;
            } else {
                model.userId = cursor.getString(index_user_id);
            }
        } else {
            model.userId = null;
        }
        int index_course_id = cursor.getColumnIndex("course_id");
        if (index_course_id != -1) {
            if (cursor.isNull(index_course_id)) {
                model.courseId = null;
            } else {
                model.courseId = cursor.getString(index_course_id);
            }
        } else {
            model.courseId = null;
        }
    }

    @Override
    public final boolean exists(BizCourseInfo model, DatabaseWrapper wrapper) {
        // Runs a COUNT over rows that match the model's user_id and course_id, and reports true
        // when at least one exists; with the composite primary key that count is at most 1.
        return new Select(Method.count()).from(BizCourseInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(BizCourseInfo model) {
        // Both key conditions are joined with AND, so a row matches only when user_id and
        // course_id are both equal; matching on one of them alone is not enough.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(BizCourseInfo_Table.user_id.eq(model.userId));
        clause.and(BizCourseInfo_Table.course_id.eq(model.courseId));
        return clause;
    }

    @Override
    public final BizCourseInfo newInstance() {
        return new BizCourseInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return BizCourseInfo_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery; its 13 placeholders line up with positions 1 to 13
        // used by bindToInsertStatement.
        return "INSERT INTO `course_info`(`course_detail`,`plugin_display`,`enroll_plugin_info`,`pass_rule`,`urls`,`user_progress`,`status_code`,`regist_start_time`,`regist_end_time`,`tenant_config`,`set_instance_id`,`user_id`,`course_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite PRIMARY KEY(user_id, course_id) lets one user hold one row per course. IF
        // NOT EXISTS makes repeated calls harmless, but it also means an existing table keeps its
        // old schema.
        return "CREATE TABLE IF NOT EXISTS `course_info`(`course_detail` TEXT,`plugin_display` TEXT,`enroll_plugin_info` TEXT,`pass_rule` TEXT,`urls` TEXT,`user_progress` TEXT,`status_code` INTEGER,`regist_start_time` TEXT,`regist_end_time` TEXT,`tenant_config` TEXT,`set_instance_id` TEXT,`user_id` TEXT,`course_id` TEXT, PRIMARY KEY(`user_id`,`course_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column list here sets the order that bindToInsertStatement's positions must follow.
        return "INSERT INTO `course_info`(`course_detail`,`plugin_display`,`enroll_plugin_info`,`pass_rule`,`urls`,`user_progress`,`status_code`,`regist_start_time`,`regist_end_time`,`tenant_config`,`set_instance_id`,`user_id`,`course_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The name is returned with its backticks already included.
        return "`course_info`";
    }
}
