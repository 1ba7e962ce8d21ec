/*
 * Maps CourseKnowledgeVo objects to and from the SQLite table course_knowledge_vo for DBFlow.
 * Writes go through either ContentValues (bindToInsertValues) or a prepared statement
 * (bindToInsertStatement), and reads go through loadFromCursor. The prepared statement binds
 * values by position, so the column order in getInsertStatementQuery and getCompiledStatementQuery
 * must match the bind positions 1 to 9. Rows are identified by the composite key user_id,
 * business_course_id and _id. getPrimaryConditionClause builds that key, and exists uses it.
 * Column metadata comes from CourseKnowledgeVo_Table.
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

/**
 * This is generated code. Please do not modify
 */
public final class CourseKnowledgeVo_Adapter extends ModelAdapter<CourseKnowledgeVo> {
    /**
     * The holder argument is not used; only the database definition is passed to ModelAdapter.
     */
    public CourseKnowledgeVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Data) { super(databaseDefinition_Data); }
    @Override
    public final Class<CourseKnowledgeVo> getModelClass() { return CourseKnowledgeVo.class; }
    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseKnowledgeVo_Table.getAllColumnProperties();
    }

    /**
     * Each String column gets either its value or an explicit SQL NULL, so the key is always
     * present in ContentValues. The two int columns are always written, because a primitive has no
     * null state.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,CourseKnowledgeVo model) {
       if (model.getUserId() != null) { values.put(CourseKnowledgeVo_Table.user_id.getCursorKey(), model.getUserId()); } else { values.putNull(CourseKnowledgeVo_Table.user_id.getCursorKey()); }
       if (model.getBusinessCourseId() != null) { values.put(CourseKnowledgeVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId()); } else { values.putNull(CourseKnowledgeVo_Table.business_course_id.getCursorKey()); }
       if (model.getId() != null) { values.put(CourseKnowledgeVo_Table._id.getCursorKey(), model.getId()); } else { values.putNull(CourseKnowledgeVo_Table._id.getCursorKey()); }
       if (model.getKnowledgeId() != null) { values.put(CourseKnowledgeVo_Table.knowledge_id.getCursorKey(), model.getKnowledgeId()); } else { values.putNull(CourseKnowledgeVo_Table.knowledge_id.getCursorKey()); }
       if (model.getParentKnowledgeId() != null) { values.put(CourseKnowledgeVo_Table.parent_knowledge_id.getCursorKey(), model.getParentKnowledgeId()); } else { values.putNull(CourseKnowledgeVo_Table.parent_knowledge_id.getCursorKey()); }
       if (model.getTitle() != null) { values.put(CourseKnowledgeVo_Table.title.getCursorKey(), model.getTitle()); } else { values.putNull(CourseKnowledgeVo_Table.title.getCursorKey()); }
       if (model.getLessonId() != null) { values.put(CourseKnowledgeVo_Table.lesson_id.getCursorKey(), model.getLessonId()); } else { values.putNull(CourseKnowledgeVo_Table.lesson_id.getCursorKey()); }
       values.put(CourseKnowledgeVo_Table.order_number.getCursorKey(), model.getOrderNumber());
       values.put(CourseKnowledgeVo_Table.status.getCursorKey(), model.getStatus());
    }

    /**
     * Updates reuse the insert mapping, so the key columns user_id, business_course_id and _id are
     * also written into the update values.
     */
    @Override
    public final void bindToContentValues(ContentValues values,CourseKnowledgeVo model) {
       bindToInsertValues(values, model);
    }

    /**
     * Positions are 1-based and shifted by start, so one statement can hold several models. With
     * start 0, user_id binds to ? number 1 and status to ? number 9. With start 9, the same
     * columns bind to 10 and 18. The order here must match the column list in
     * getInsertStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,CourseKnowledgeVo model,int start) {
       if (model.getUserId() != null) { sqLiteStatement.bindString(1 + start, model.getUserId()); } else { sqLiteStatement.bindNull(1 + start); }
       if (model.getBusinessCourseId() != null) { sqLiteStatement.bindString(2 + start, model.getBusinessCourseId()); } else { sqLiteStatement.bindNull(2 + start); }
       if (model.getId() != null) { sqLiteStatement.bindString(3 + start, model.getId()); } else { sqLiteStatement.bindNull(3 + start); }
       if (model.getKnowledgeId() != null) { sqLiteStatement.bindString(4 + start, model.getKnowledgeId()); } else { sqLiteStatement.bindNull(4 + start); }
       if (model.getParentKnowledgeId() != null) { sqLiteStatement.bindString(5 + start, model.getParentKnowledgeId()); } else { sqLiteStatement.bindNull(5 + start); }
       if (model.getTitle() != null) { sqLiteStatement.bindString(6 + start, model.getTitle()); } else { sqLiteStatement.bindNull(6 + start); }
       if (model.getLessonId() != null) { sqLiteStatement.bindString(7 + start, model.getLessonId()); } else { sqLiteStatement.bindNull(7 + start); }
       // getOrderNumber and getStatus are ints, and bindLong widens them to long without any loss.
       sqLiteStatement.bindLong(8 + start, model.getOrderNumber());
       sqLiteStatement.bindLong(9 + start, model.getStatus());
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement,CourseKnowledgeVo model) {
       // Start 0 suits the single-row compiled statement, whose first placeholder is index 1.
       bindToInsertStatement(sqLiteStatement,model, 0);

    }

    @Override
    public final boolean exists(CourseKnowledgeVo model,DatabaseWrapper wrapper) {
         // Counts the rows whose three key columns equal the model's values. A count of 1 or more
         // means the row exists, so the caller can choose between an update and an insert.
         return new Select(Method.count()).from(CourseKnowledgeVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;

    }

    @Override
    public final String getTableName() {
        return "`course_knowledge_vo`";
    }

    @Override
    public final String getCreationQuery() {
        // The composite primary key means two rows with the same _id but a different user_id or
        // business_course_id are stored separately. Inserting a second row with the same three
        // values conflicts. Because of IF NOT EXISTS, running this on an existing table leaves it
        // unchanged.
        return "CREATE TABLE IF NOT EXISTS `course_knowledge_vo`(`user_id` TEXT,`business_course_id` TEXT,`_id` TEXT,`knowledge_id` TEXT,`parent_knowledge_id` TEXT,`title` TEXT,`lesson_id` TEXT,`order_number` INTEGER,`status` INTEGER, PRIMARY KEY(`user_id`,`business_course_id`,`_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_knowledge_vo`(`user_id`,`business_course_id`,`_id`,`knowledge_id`,`parent_knowledge_id`,`title`,`lesson_id`,`order_number`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is identical to the insert query, so the compiled statement uses the same
        // nine-position binding as bindToStatement.
        return "INSERT INTO `course_knowledge_vo`(`user_id`,`business_course_id`,`_id`,`knowledge_id`,`parent_knowledge_id`,`title`,`lesson_id`,`order_number`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseKnowledgeVo model) {
        // getColumnIndex returns -1 when the cursor lacks the column, so a partial projection
        // still loads: absent columns are simply treated like NULL.
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            // The field is reset to null instead of being left alone, so a reused model instance
            // does not keep a value from an earlier row.
            model.setUserId(null);
        }
        int index_business_course_id = cursor.getColumnIndex("business_course_id");
        if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
            model.setBusinessCourseId(cursor.getString(index_business_course_id));
        } else {
            model.setBusinessCourseId(null);
        }
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model.setId(cursor.getString(index__id));
        } else {
            model.setId(null);
        }
        int index_knowledge_id = cursor.getColumnIndex("knowledge_id");
        if (index_knowledge_id != -1 && !cursor.isNull(index_knowledge_id)) {
            model.setKnowledgeId(cursor.getString(index_knowledge_id));
        } else {
            model.setKnowledgeId(null);
        }
        int index_parent_knowledge_id = cursor.getColumnIndex("parent_knowledge_id");
        if (index_parent_knowledge_id != -1 && !cursor.isNull(index_parent_knowledge_id)) {
            model.setParentKnowledgeId(cursor.getString(index_parent_knowledge_id));
        } else {
            model.setParentKnowledgeId(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_lesson_id = cursor.getColumnIndex("lesson_id");
        if (index_lesson_id != -1 && !cursor.isNull(index_lesson_id)) {
            model.setLessonId(cursor.getString(index_lesson_id));
        } else {
            model.setLessonId(null);
        }
        int index_order_number = cursor.getColumnIndex("order_number");
        if (index_order_number != -1 && !cursor.isNull(index_order_number)) {
            model.setOrderNumber(cursor.getInt(index_order_number));
        } else {
            // A missing or NULL order_number becomes 0, which cannot be told apart from a stored
            // 0.
            model.setOrderNumber(0);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getInt(index_status));
        } else {
            // status gets the same default of 0 as order_number when it is missing or NULL.
            model.setStatus(0);
        }
    }

    @Override
    public final CourseKnowledgeVo newInstance() {
        return new CourseKnowledgeVo();
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseKnowledgeVo model) {
        // All three key columns are joined with AND, so matching on user_id alone would identify
        // several rows rather than one.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseKnowledgeVo_Table.user_id.eq(model.getUserId()));
        clause.and(CourseKnowledgeVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        clause.and(CourseKnowledgeVo_Table._id.eq(model.getId()));
        return clause;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
          // Delegates to the table class, so unknown names throw IllegalArgumentException there.
          return CourseKnowledgeVo_Table.getProperty(columnName);
    }

}
