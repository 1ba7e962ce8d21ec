/*
 * Maps UserTaskResult objects to the `user_task_result` table for DBFlow, with three columns:
 * total as INTEGER, items as TEXT and user_id as TEXT. Writes go either to ContentValues or to a
 * prepared statement in the fixed order total, items, user_id. The items list is turned into one
 * string by UserTaskVo.ListConverter on write and parsed back in loadFromCursor. Null values in
 * either direction become SQL NULL or a null field. user_id is the sole primary key, and exists
 * and getPrimaryConditionClause look rows up by it.
 */
package com.nd.hy.android.elearning.mystudy.module;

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

public final class UserTaskResult_Adapter extends ModelAdapter<UserTaskResult> {
  /**
   * Shared by bindToInsertValues, bindToInsertStatement and loadFromCursor. It is only called for
   * non-null values.
   */
  private final UserTaskVo.ListConverter typeConverterItemsList = new UserTaskVo.ListConverter();

  public UserTaskResult_Adapter(DatabaseHolder holderParam,
      DatabaseDefinition databaseDefinitionParam) {
    super(databaseDefinitionParam);
  }

  @Override
  public final Class<UserTaskResult> getModelClass() {
    return UserTaskResult.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The order here must match the column order in the INSERT text: total, items, user_id.
    IProperty[] result = new IProperty[3];
    result[0] = UserTaskResult_Table.total;
    result[1] = UserTaskResult_Table.items;
    result[2] = UserTaskResult_Table.user_id;
    return result;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserTaskResult modelParam) {
    // A null total is written as SQL NULL, not as 0, so "unknown" stays distinct from "zero
    // tasks".
    if (modelParam.getTotal() != null) {
      values.put(UserTaskResult_Table.total.getCursorKey(), modelParam.getTotal());
    } else {
      values.putNull(UserTaskResult_Table.total.getCursorKey());
    }
    String refItemsList = null;

    if (modelParam.getItems() != null) {
      refItemsList = typeConverterItemsList.getDBValue(modelParam.getItems());
    }
    if (refItemsList != null) {
      values.put(UserTaskResult_Table.items.getCursorKey(), refItemsList);
    } else {
      values.putNull(UserTaskResult_Table.items.getCursorKey());
    }
    if (modelParam.getUserId() != null) {
      values.put(UserTaskResult_Table.user_id.getCursorKey(), modelParam.getUserId());
    } else {
      values.putNull(UserTaskResult_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserTaskResult modelParam) {
    // Same values as insert: the table has no auto-increment column, so user_id is always
    // included.
    bindToInsertValues(values, modelParam);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statementParam,
      UserTaskResult modelParam, int startParam) {
    // Placeholders are 1-based and offset by startParam. With startParam 0, total binds to 1,
    // items to 2 and user_id to 3. The Integer total is widened to long for bindLong.
    if (modelParam.getTotal() != null) {
      statementParam.bindLong(startParam + 1, modelParam.getTotal());
    } else {
      statementParam.bindNull(startParam + 1);
    }
    String refItemsList = null;

    if (modelParam.getItems() != null) {
      refItemsList = typeConverterItemsList.getDBValue(modelParam.getItems());
    }
    if (refItemsList != null) {
      statementParam.bindString(startParam + 2, refItemsList);
    } else {
      statementParam.bindNull(startParam + 2);
    }
    if (modelParam.getUserId() != null) {
      statementParam.bindString(startParam + 3, modelParam.getUserId());
    } else {
      statementParam.bindNull(startParam + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statementParam, UserTaskResult modelParam) {
    bindToInsertStatement(statementParam, modelParam, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursorParam, UserTaskResult modelParam) {
    // Each column index is found by name, so a missing column (-1) and a NULL value both produce a
    // null field.
    int indextotal = cursorParam.getColumnIndex("total");
    if (indextotal != -1 && !cursorParam.isNull(indextotal)) {
      modelParam.setTotal(cursorParam.getInt(indextotal));
    } else {
      modelParam.setTotal(null);
    }
    int indexitemsList = cursorParam.getColumnIndex("items");
    if (indexitemsList != -1 && !cursorParam.isNull(indexitemsList)) {
      // Only non-NULL text is passed to the converter, so the converter never sees a null string
      // from this path.
      modelParam.setItems(typeConverterItemsList.getModelValue(cursorParam.getString(indexitemsList)));
    } else {
      modelParam.setItems(null);
    }
    int indexuserId = cursorParam.getColumnIndex("user_id");
    if (indexuserId != -1 && !cursorParam.isNull(indexuserId)) {
      modelParam.setUserId(cursorParam.getString(indexuserId));
    } else {
      modelParam.setUserId(null);
    }
  }

  @Override
  public final boolean exists(UserTaskResult modelParam, DatabaseWrapper wrapper) {
    // Counts rows with this user_id and reports true when at least one exists.
    return new Select(Method.count()).from(UserTaskResult.class).where(getPrimaryConditionClause(modelParam)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserTaskResult modelParam) {
    ConditionGroup clause = ConditionGroup.clause();
    // The row is matched on user_id only, in line with PRIMARY KEY(`user_id`).
    clause.and(UserTaskResult_Table.user_id.eq(modelParam.getUserId()));
    return clause;
  }

  @Override
  public final UserTaskResult newInstance() {
    return new UserTaskResult();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return UserTaskResult_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `user_task_result`(`total`,`items`,`user_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // total is stored as INTEGER, which is why loadFromCursor reads it back with getInt.
    return "CREATE TABLE IF NOT EXISTS `user_task_result`(`total` INTEGER,`items` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `user_task_result`(`total`,`items`,`user_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backquotes, matching the quoting in the query strings.
    return "`user_task_result`";
  }
}
