/*
 * Maps TrainProgress objects to rows of the SQLite table `TrainProgress` for DBFlow. Writes go
 * through bindToInsertValues or bindToInsertStatement, which place twenty fields in a fixed column
 * order. That order must match getInsertStatementQuery and getCreationQuery. Reads go through
 * loadFromCursor, which finds each column by name, and rows are identified by trainId alone via
 * getPrimaryConditionClause, which exists also uses. TrainProgress_Table supplies the cursor keys,
 * properties and conditions used throughout.
 */
package com.nd.hy.e.train.certification.data.model;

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

public final class TrainProgress_Adapter extends ModelAdapter<TrainProgress> {

	public TrainProgress_Adapter(DatabaseHolder holder,
			DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

    @Override
    public final Class<TrainProgress> getModelClass() {
        return TrainProgress.class;
    }

    /**
     * Delegates to TrainProgress_Table, so the column list lives beside the cursor keys used
     * below.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return TrainProgress_Table.getAllColumnProperties();
    }

    /**
     * Fills ContentValues with the twenty persisted columns, keyed by each property's cursor key.
     * Each String field has an explicit null check, so a null is written as putNull rather than
     * left out. The int and double fields have no null state and are always put, so an unset value
     * is stored as 0. progress, the resource counts and lastStudyCourseName are not included.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, TrainProgress model) {
        if (model.getTrainId() != null) {
            values.put(TrainProgress_Table.trainId.getCursorKey(), model.getTrainId());
        } else {
            values.putNull(TrainProgress_Table.trainId.getCursorKey());
        }

        // The ContentValues.put overloads box int and double values, which matches the INTEGER and
        // REAL columns.
        values.put(TrainProgress_Table.registStatus.getCursorKey(), model.getRegistStatus());
        values.put(TrainProgress_Table.requireHour.getCursorKey(), model.getRequireHour());
        values.put(TrainProgress_Table.optionHour.getCursorKey(), model.getOptionHour());
        values.put(TrainProgress_Table.courseHour.getCursorKey(), model.getCourseHour());
        values.put(TrainProgress_Table.demandRequireHour.getCursorKey(), model.getDemandRequireHour());
        values.put(TrainProgress_Table.demandOptionHour.getCursorKey(), model.getDemandOptionHour());
        values.put(TrainProgress_Table.demandCourseHour.getCursorKey(), model.getDemandCourseHour());
        values.put(TrainProgress_Table.finishRequireHour.getCursorKey(), model.getFinishRequireHour());
        values.put(TrainProgress_Table.finishOptionHour.getCursorKey(), model.getFinishOptionHour());
        values.put(TrainProgress_Table.finishDemandCourseHour.getCursorKey(), model.getFinishDemandCourseHour());
        if (model.getLastStudyCourseId() != null) {
            values.put(TrainProgress_Table.lastStudyCourseId.getCursorKey(), model.getLastStudyCourseId());
        } else {
            values.putNull(TrainProgress_Table.lastStudyCourseId.getCursorKey());
        }
        if (model.getLastStudyCourseCmpUrl() != null) {
            // Uses the snake_case property, the same column name that loadFromCursor looks up.
            values.put(TrainProgress_Table.last_study_course_cmp_url.getCursorKey(), model.getLastStudyCourseCmpUrl());
        } else {
            values.putNull(TrainProgress_Table.last_study_course_cmp_url.getCursorKey());
        }

        values.put(TrainProgress_Table.last_study_course_id_source.getCursorKey(), model.getLastStudyCourseIdSource());
        if (model.getTargetId() != null) {
            values.put(TrainProgress_Table.targetId.getCursorKey(), model.getTargetId());
        } else {
            values.putNull(TrainProgress_Table.targetId.getCursorKey());
        }

        values.put(TrainProgress_Table.targetType.getCursorKey(), model.getTargetType());
        values.put(TrainProgress_Table.studyTime.getCursorKey(), model.getStudyTime());
        if (model.getLastStudyDate() != null) {
            values.put(TrainProgress_Table.lastStudyDate.getCursorKey(), model.getLastStudyDate());
        } else {
            values.putNull(TrainProgress_Table.lastStudyDate.getCursorKey());
        }

        if (model.getBeginStudyDate() != null) {
            values.put(TrainProgress_Table.beginStudyDate.getCursorKey(), model.getBeginStudyDate());
        } else {
            values.putNull(TrainProgress_Table.beginStudyDate.getCursorKey());
        }

        values.put(TrainProgress_Table.userTrainStudyStatus.getCursorKey(), model.getUserTrainStudyStatus());
    }

    /**
     * Updates reuse the insert mapping. An update therefore rewrites every one of the twenty
     * columns, trainId included, with the model's current values.
     */
    @Override
    public final void bindToContentValues(ContentValues values, TrainProgress model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds positions start+1 through start+20 in the same order as the column list in
     * getInsertStatementQuery. With start 0, trainId goes to placeholder 1 and
     * userTrainStudyStatus to 20. Adding or moving a column means shifting every later index here
     * and editing both query strings together.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TrainProgress model, int start) {
        if (model.getTrainId() != null) {
            statement.bindString(start + 1, model.getTrainId());
        } else {
            statement.bindNull(start + 1);
        }
        // bindLong widens int values to long, and the double fields use bindDouble for their REAL
        // columns.
        statement.bindLong(start + 2, model.getRegistStatus());
        statement.bindDouble(start + 3, model.getRequireHour());
        statement.bindDouble(start + 4, model.getOptionHour());
        statement.bindDouble(start + 5, model.getCourseHour());
        statement.bindDouble(start + 6, model.getDemandRequireHour());
        statement.bindDouble(start + 7, model.getDemandOptionHour());
        statement.bindDouble(start + 8, model.getDemandCourseHour());
        statement.bindDouble(start + 9, model.getFinishRequireHour());
        statement.bindDouble(start + 10, model.getFinishOptionHour());
        statement.bindDouble(start + 11, model.getFinishDemandCourseHour());
        if (model.getLastStudyCourseId() != null) {
            statement.bindString(start + 12, model.getLastStudyCourseId());
        } else {
            statement.bindNull(start + 12);
        }
        if (model.getLastStudyCourseCmpUrl() != null) {
            statement.bindString(start + 13, model.getLastStudyCourseCmpUrl());
        } else {
            statement.bindNull(start + 13);
        }
        statement.bindLong(start + 14, model.getLastStudyCourseIdSource());
        if (model.getTargetId() != null) {
            statement.bindString(start + 15, model.getTargetId());
        } else {
            statement.bindNull(start + 15);
        }
        statement.bindLong(start + 16, model.getTargetType());
        statement.bindLong(start + 17, model.getStudyTime());
        if (model.getLastStudyDate() != null) {
            statement.bindString(start + 18, model.getLastStudyDate());
        } else {
            statement.bindNull(start + 18);
        }
        if (model.getBeginStudyDate() != null) {
            statement.bindString(start + 19, model.getBeginStudyDate());
        } else {
            statement.bindNull(start + 19);
        }
        // start+20 must stay the last position, since the query lists exactly twenty columns and
        // twenty placeholders.
        statement.bindLong(start + 20, model.getUserTrainStudyStatus());
    }

    /**
     * Uses offset 0, so placeholders 1 to 20 line up with the compiled statement query.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, TrainProgress model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Reads each column by name, not position, so the cursor may come from any projection. A
     * column that is absent (getColumnIndex returns -1) or NULL sets the field to null for strings
     * or 0 for numbers, overwriting whatever the model held. For example, a cursor with only
     * trainId and studyTime leaves every other persisted field at its default.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, TrainProgress model) {
        int index_TrainId = cursor.getColumnIndex("trainId");
        if (index_TrainId != -1 && !cursor.isNull(index_TrainId)) {
            model.setTrainId(cursor.getString(index_TrainId));
        } else {
            model.setTrainId(null);
        }
        int index_RegistStatus = cursor.getColumnIndex("registStatus");
        if (index_RegistStatus != -1 && !cursor.isNull(index_RegistStatus)) {
            model.setRegistStatus(cursor.getInt(index_RegistStatus));
        } else {
            model.setRegistStatus(0);
        }
        int index_RequireHour = cursor.getColumnIndex("requireHour");
        if (index_RequireHour != -1 && !cursor.isNull(index_RequireHour)) {
            model.setRequireHour(cursor.getDouble(index_RequireHour));
        } else {
            model.setRequireHour(0);
        }
        int index_OptionHour = cursor.getColumnIndex("optionHour");
        if (index_OptionHour != -1 && !cursor.isNull(index_OptionHour)) {
            model.setOptionHour(cursor.getDouble(index_OptionHour));
        } else {
            model.setOptionHour(0);
        }
        int index_CourseHour = cursor.getColumnIndex("courseHour");
        if (index_CourseHour != -1 && !cursor.isNull(index_CourseHour)) {
            model.setCourseHour(cursor.getDouble(index_CourseHour));
        } else {
            model.setCourseHour(0);
        }
        int index_DemandRequireHour = cursor.getColumnIndex("demandRequireHour");
        if (index_DemandRequireHour != -1 && !cursor.isNull(index_DemandRequireHour)) {
            model.setDemandRequireHour(cursor.getDouble(index_DemandRequireHour));
        } else {
            model.setDemandRequireHour(0);
        }
        int index_DemandOptionHour = cursor.getColumnIndex("demandOptionHour");
        if (index_DemandOptionHour != -1 && !cursor.isNull(index_DemandOptionHour)) {
            model.setDemandOptionHour(cursor.getDouble(index_DemandOptionHour));
        } else {
            model.setDemandOptionHour(0);
        }
        int index_DemandCourseHour = cursor.getColumnIndex("demandCourseHour");
        if (index_DemandCourseHour != -1 && !cursor.isNull(index_DemandCourseHour)) {
            model.setDemandCourseHour(cursor.getDouble(index_DemandCourseHour));
        } else {
            model.setDemandCourseHour(0);
        }
        int index_FinishRequireHour = cursor.getColumnIndex("finishRequireHour");
        if (index_FinishRequireHour != -1 && !cursor.isNull(index_FinishRequireHour)) {
            model.setFinishRequireHour(cursor.getDouble(index_FinishRequireHour));
        } else {
            model.setFinishRequireHour(0);
        }
        int index_FinishOptionHour = cursor.getColumnIndex("finishOptionHour");
        if (index_FinishOptionHour != -1 && !cursor.isNull(index_FinishOptionHour)) {
            model.setFinishOptionHour(cursor.getDouble(index_FinishOptionHour));
        } else {
            model.setFinishOptionHour(0);
        }
        int index_FinishDemandCourseHour = cursor.getColumnIndex("finishDemandCourseHour");
        if (index_FinishDemandCourseHour != -1 && !cursor.isNull(index_FinishDemandCourseHour)) {
            model.setFinishDemandCourseHour(cursor.getDouble(index_FinishDemandCourseHour));
        } else {
            model.setFinishDemandCourseHour(0);
        }
        int index_LastStudyCourseId = cursor.getColumnIndex("lastStudyCourseId");
        if (index_LastStudyCourseId != -1 && !cursor.isNull(index_LastStudyCourseId)) {
            model.setLastStudyCourseId(cursor.getString(index_LastStudyCourseId));
        } else {
            model.setLastStudyCourseId(null);
        }
        // These two look up the snake_case names from the creation query. A camel-case name would
        // return -1 and load null or 0.
        int index_last_study_course_cmp_url = cursor.getColumnIndex("last_study_course_cmp_url");
        if (index_last_study_course_cmp_url != -1 && !cursor.isNull(index_last_study_course_cmp_url)) {
            model.setLastStudyCourseCmpUrl(cursor.getString(index_last_study_course_cmp_url));
        } else {
            model.setLastStudyCourseCmpUrl(null);
        }
        int index_LastStudyCourseIdSource = cursor.getColumnIndex("last_study_course_id_source");
        if (index_LastStudyCourseIdSource != -1 && !cursor.isNull(index_LastStudyCourseIdSource)) {
            model.setLastStudyCourseIdSource(cursor.getInt(index_LastStudyCourseIdSource));
        } else {
            model.setLastStudyCourseIdSource(0);
        }
        int index_TargetId = cursor.getColumnIndex("targetId");
        if (index_TargetId != -1 && !cursor.isNull(index_TargetId)) {
            model.setTargetId(cursor.getString(index_TargetId));
        } else {
            model.setTargetId(null);
        }
        int index_TargetType = cursor.getColumnIndex("targetType");
        if (index_TargetType != -1 && !cursor.isNull(index_TargetType)) {
            model.setTargetType(cursor.getInt(index_TargetType));
        } else {
            model.setTargetType(0);
        }
        int index_StudyTime = cursor.getColumnIndex("studyTime");
        if (index_StudyTime != -1 && !cursor.isNull(index_StudyTime)) {
            model.setStudyTime(cursor.getInt(index_StudyTime));
        } else {
            model.setStudyTime(0);
        }
        int index_LastStudyDate = cursor.getColumnIndex("lastStudyDate");
        if (index_LastStudyDate != -1 && !cursor.isNull(index_LastStudyDate)) {
            model.setLastStudyDate(cursor.getString(index_LastStudyDate));
        } else {
            model.setLastStudyDate(null);
        }
        int index_BeginStudyDate = cursor.getColumnIndex("beginStudyDate");
        if (index_BeginStudyDate != -1 && !cursor.isNull(index_BeginStudyDate)) {
            model.setBeginStudyDate(cursor.getString(index_BeginStudyDate));
        } else {
            model.setBeginStudyDate(null);
        }
        // This is the last persisted field. progress, the resource counts and lastStudyCourseName
        // are not touched, so they keep whatever the model already held.
        int index_UserTrainStudyStatus = cursor.getColumnIndex("userTrainStudyStatus");
        if (index_UserTrainStudyStatus != -1 && !cursor.isNull(index_UserTrainStudyStatus)) {
            model.setUserTrainStudyStatus(cursor.getInt(index_UserTrainStudyStatus));
        } else {
            model.setUserTrainStudyStatus(0);
        }
    }

    /**
     * Runs a SELECT COUNT over rows matching the trainId clause and returns true for any count
     * above zero. Because trainId is the primary key, a non-null id matches at most one row.
     */
    @Override
    public final boolean exists(TrainProgress model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(TrainProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds a single trainId equals condition from the model. Anything using this clause targets
     * rows by that id alone, so changing trainId on a model makes it address a different row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(TrainProgress model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(TrainProgress_Table.trainId.eq(model.getTrainId()));
        return clause;
    }

    /**
     * Returns a model with default field values, ready for loadFromCursor to fill.
     */
    @Override
    public final TrainProgress newInstance() {
        return new TrainProgress();
    }

    /**
     * Looks up a column property by name through TrainProgress_Table. The accepted name forms are
     * defined there.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return TrainProgress_Table.getProperty(name);
    }

	/**
	 * The backticks quote the identifier so it can be placed straight into SQL.
	 */
	@Override
	public final String getTableName() {
		return "`TrainProgress`";
	}

	/**
	 * A plain INSERT with twenty placeholders, in the exact order bindToInsertStatement fills
	 * them. There is no conflict clause, so inserting a trainId that already exists breaks the
	 * primary key constraint and the statement fails. An existing row has to go through an update
	 * instead.
	 */
	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `TrainProgress`(`trainId`,`registStatus`,`requireHour`,`optionHour`,`courseHour`,`demandRequireHour`,`demandOptionHour`,`demandCourseHour`,`finishRequireHour`,`finishOptionHour`,`finishDemandCourseHour`,`lastStudyCourseId`,`last_study_course_cmp_url`,`last_study_course_id_source`,`targetId`,`targetType`,`studyTime`,`lastStudyDate`,`beginStudyDate`,`userTrainStudyStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * The same text as the insert query. Both strings and the bind order have to change together.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `TrainProgress`(`trainId`,`registStatus`,`requireHour`,`optionHour`,`courseHour`,`demandRequireHour`,`demandOptionHour`,`demandCourseHour`,`finishRequireHour`,`finishOptionHour`,`finishDemandCourseHour`,`lastStudyCourseId`,`last_study_course_cmp_url`,`last_study_course_id_source`,`targetId`,`targetType`,`studyTime`,`lastStudyDate`,`beginStudyDate`,`userTrainStudyStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Runs only if the table is absent, so an existing table keeps its old columns when this
	 * definition changes. Column types follow the Java fields: TEXT for String, INTEGER for int
	 * and REAL for double, with trainId as the primary key.
	 */
	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `TrainProgress`(`trainId` TEXT,`registStatus` INTEGER,`requireHour` REAL,`optionHour` REAL,`courseHour` REAL,`demandRequireHour` REAL,`demandOptionHour` REAL,`demandCourseHour` REAL,`finishRequireHour` REAL,`finishOptionHour` REAL,`finishDemandCourseHour` REAL,`lastStudyCourseId` TEXT,`last_study_course_cmp_url` TEXT,`last_study_course_id_source` INTEGER,`targetId` TEXT,`targetType` INTEGER,`studyTime` INTEGER,`lastStudyDate` TEXT,`beginStudyDate` TEXT,`userTrainStudyStatus` INTEGER, PRIMARY KEY(`trainId`));";
	}
}
